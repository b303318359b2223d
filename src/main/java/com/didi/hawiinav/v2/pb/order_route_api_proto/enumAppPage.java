/*
 * Wire ProtoEnum of app pages; UnSet is 0 and Others is 999, apart from the two navigation pages
 * at 1 and 2.
 */
package com.didi.hawiinav.v2.pb.order_route_api_proto;

import com.squareup.wire.ProtoEnum;

public enum enumAppPage implements ProtoEnum {
  UnSet(0),
  LightNavi(1),
  FullNavi(2),
  Others(999);

  public final int value;

  private enumAppPage(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
