/*
 * Wire ProtoEnum of navigation pages; getValue returns each constant's wire number, with
 * UnknownPage as 0.
 */
package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.ProtoEnum;

public enum NaviPage implements ProtoEnum {
  UnknownPage(0),
  Light(1),
  FullScreen(2),
  RouteView(3);

  public final int value;

  private NaviPage(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
