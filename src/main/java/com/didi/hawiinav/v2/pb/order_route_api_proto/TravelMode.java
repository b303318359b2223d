/*
 * Wire ProtoEnum of travel modes; getValue returns each wire number, DRIVING 0 through BYCYCLING
 * 2.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum TravelMode implements ProtoEnum {
  DRIVING(0),
  WALKING(1),
  BYCYCLING(2);

  public final int value;

  private TravelMode(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
