/*
 * Wire ProtoEnum of client OS types numbered from 1, so no constant uses 0.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum enumOSType implements ProtoEnum {
  Android(1),
  IOS(2),
  WebApp(3);

  public final int value;

  private enumOSType(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
