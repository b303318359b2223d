/*
 * Enumerates page kinds for Wire protobuf messages; each constant carries the wire number returned
 * by getValue.
 */
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Application page info.
 */
public enum AppPage implements ProtoEnum {
  OTHERS(1),

  DRIVER_FULL_NAVI(2),

  DRIVER_LIGHT_NAVI(3);

  public final int value;

  private AppPage(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
