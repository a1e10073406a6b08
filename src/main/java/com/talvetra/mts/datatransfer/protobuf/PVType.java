/*
 * Protocol buffer enum with BEGIN at 0 and END at 1. forNumber maps those numbers back and returns
 * null for any other number, including UNRECOGNIZED's -1. valueOf and the map from
 * internalGetValueMap both delegate to forNumber, and getNumber returns the stored number.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

public enum PVType implements Internal.EnumLite {
  /**
   * <code>BEGIN = 0;</code>
   */
  BEGIN(0),
  /**
   * <code>END = 1;</code>
   */
  END(1),
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>BEGIN = 0;</code>
   */
  public static final int BEGIN_VALUE = 0;
  /**
   * <code>END = 1;</code>
   */
  public static final int END_VALUE = 1;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static PVType valueOf(int value) {
    return forNumber(value);
  }

  public static PVType forNumber(int value) {
    switch (value) {
      case 0: return BEGIN;
      case 1: return END;
      // For example, 2 gives null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<PVType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      PVType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<PVType>() {
          public PVType findValueByNumber(int number) {
            return PVType.forNumber(number);
          }
        };


  /**
   * Holds the wire number fixed by the constructor, and getNumber returns it.
   */
  private final int value;


  private PVType(int value) {
    this.value = value;
  }
}
