/*
 * Wire ProtoEnum with two point types, BOARDING as 0 and BREAKOUT as 1.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum PointType implements ProtoEnum {
  BOARDING(0),
  BREAKOUT(1);

  public final int value;

  private PointType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
