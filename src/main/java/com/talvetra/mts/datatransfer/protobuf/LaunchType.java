/*
 * Protocol buffer enum with NEW at 0 and SWITCH at 1. forNumber maps a number back to its constant
 * and returns null for any other number. valueOf and the map from internalGetValueMap both
 * delegate to forNumber. UNRECOGNIZED holds -1, and forNumber never returns it.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

public enum LaunchType implements Internal.EnumLite {
  /**
   * <code>NEW = 0;</code>
   */
  NEW(0),
  /**
   * <code>SWITCH = 1;</code>
   */
  SWITCH(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NEW = 0;</code>
   */
  public static final int NEW_VALUE = 0;
  /**
   * <code>SWITCH = 1;</code>
   */
  public static final int SWITCH_VALUE = 1;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static LaunchType valueOf(int value) {
    return forNumber(value);
  }

  public static LaunchType forNumber(int value) {
    switch (value) {
      case 0: return NEW;
      case 1: return SWITCH;
      // For example, 2 or -1 both give null here, not UNRECOGNIZED.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<LaunchType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      LaunchType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<LaunchType>() {
          public LaunchType findValueByNumber(int number) {
            return LaunchType.forNumber(number);
          }
        };


  /**
   * Holds the wire number fixed by the constructor, and getNumber returns it.
   */
  private final int value;


  private LaunchType(int value) {
    this.value = value;
  }
}
