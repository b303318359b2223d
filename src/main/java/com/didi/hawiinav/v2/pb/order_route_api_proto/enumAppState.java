/*
 * Wire ProtoEnum of app states, Active 0, InActive 1 and Background 2, read through getValue.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum enumAppState implements ProtoEnum {
  Active(0),
  InActive(1),
  Background(2);

  public final int value;

  private enumAppState(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
