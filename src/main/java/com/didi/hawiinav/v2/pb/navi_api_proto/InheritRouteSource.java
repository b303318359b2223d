/*
 * Wire ProtoEnum of route inheritance sources; getValue returns each constant's fixed wire number,
 * 1 to 3.
 */
package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.ProtoEnum;

public enum InheritRouteSource implements ProtoEnum {
  PsgMulti(1),
  EstimatePrice(2),
  DriverNavi(3);

  public final int value;

  private InheritRouteSource(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
