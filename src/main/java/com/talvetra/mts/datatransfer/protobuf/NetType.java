/*
 * Protocol buffer enum for network type: NO_NET 0, WIFI 1, _2G 2, _3G 3, _4G 4, and UNKOWN -1.
 * forNumber maps a number back to its constant and returns null for anything outside -1 to 4.
 * valueOf and the map from internalGetValueMap both delegate to forNumber. getNumber returns the
 * number each constant was built with.
 */
package com.talvetra.mts.datatransfer.protobuf;

import com.google.protobuf.Internal;

public enum NetType implements Internal.EnumLite {
  /**
   * <code>NO_NET = 0;</code>
   */
  NO_NET(0),
  /**
   * <code>UNKOWN = -1;</code>
   */
  UNKOWN(-1),
  /**
   * <code>WIFI = 1;</code>
   */
  WIFI(1),
  /**
   * <code>_2G = 2;</code>
   */
  _2G(2),
  /**
   * <code>_3G = 3;</code>
   */
  _3G(3),
  /**
   * <code>_4G = 4;</code>
   */
  _4G(4),
  /**
   * UNRECOGNIZED also holds -1, so getNumber returns -1 for both it and UNKOWN.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>NO_NET = 0;</code>
   */
  public static final int NO_NET_VALUE = 0;
  /**
   * <code>UNKOWN = -1;</code>
   */
  public static final int UNKOWN_VALUE = -1;
  /**
   * <code>WIFI = 1;</code>
   */
  public static final int WIFI_VALUE = 1;
  /**
   * <code>_2G = 2;</code>
   */
  public static final int _2G_VALUE = 2;
  /**
   * <code>_3G = 3;</code>
   */
  public static final int _3G_VALUE = 3;
  /**
   * <code>_4G = 4;</code>
   */
  public static final int _4G_VALUE = 4;


  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static NetType valueOf(int value) {
    return forNumber(value);
  }

  public static NetType forNumber(int value) {
    switch (value) {
      case 0: return NO_NET;
      // Because of this case, -1 always resolves to UNKOWN, and forNumber never returns
      // UNRECOGNIZED.
      case -1: return UNKOWN;
      case 1: return WIFI;
      case 2: return _2G;
      case 3: return _3G;
      case 4: return _4G;
      // For example, 5 or -2 gives null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<NetType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      NetType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<NetType>() {
          public NetType findValueByNumber(int number) {
            return NetType.forNumber(number);
          }
        };


  /**
   * Holds the wire number fixed by the constructor, and getNumber returns it.
   */
  private final int value;


  private NetType(int value) {
    this.value = value;
  }
}
