/*
 * Enumerates coordinate systems for Wire protobuf messages; the wire numbers are 1, 2 and 4, with
 * no constant for 3.
 */
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Coordinate info.
 */
public enum CoordinateType implements ProtoEnum {
  BD_09(1),

  GCJ_02(2),

  WGS_84(4);

  public final int value;

  private CoordinateType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
