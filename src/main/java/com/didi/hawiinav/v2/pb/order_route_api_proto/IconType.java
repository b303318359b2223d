/*
 * Wire ProtoEnum of route icon types for restriction, jam and closure on the main or alternative
 * route, with None as 0.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum IconType implements ProtoEnum {
  None(0),

  /**
   * 主路或者差异路约束
   */
  Restrict(1),

  /**
   * 主路或者差异路拥堵
   */
  Jam(2),

  /**
   * 主路或者差异路封闭
   */
  Close(3);

  public final int value;

  private IconType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
