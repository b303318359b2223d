/*
 * Wire ProtoEnum of navigation scenes; getValue returns each constant's fixed wire number, from
 * Unknown at 0 through PsgSelfnavi at 7.
 */
package com.didi.hawiinav.v2.pb.navi_api_proto;

import com.squareup.wire.ProtoEnum;

public enum NaviScene implements ProtoEnum {
  Unknown(0),
  Hotnavi(1),
  Aftermarket(2),
  HomepageDispatch(3),
  Intervene(4),
  Xversion(5),
  Selfnavi(6),
  PsgSelfnavi(7);

  public final int value;

  private NaviScene(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
