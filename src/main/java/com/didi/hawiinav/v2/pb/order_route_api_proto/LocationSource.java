/*
 * Wire ProtoEnum of location sources; Unknown is numbered 999 instead of following VDR at 2.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum LocationSource implements ProtoEnum {
  GPS(0),
  Network(1),

  /**
   * 方向传感器
   */
  VDR(2),
  Unknown(999);

  public final int value;

  private LocationSource(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
