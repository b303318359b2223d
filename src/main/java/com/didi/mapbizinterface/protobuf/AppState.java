/*
 * Enumerates app states for Wire protobuf messages; getValue returns each constant's wire number,
 * from 1 to 3.
 */
package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * APP state info.
 */
public enum AppState implements ProtoEnum {
  FOREGROUND_ACTIVE(1),

  FOREGROUND_INACTIVE(2),

  BACKGROUND(3);

  public final int value;

  private AppState(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
