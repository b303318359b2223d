package com.didi.vdr.entity;

/**
 * A point of the engine's plane (x, y) with the index of the route point it lies on (tunnel points also carry
 * their end flag and speed limit).
 */
public class GeoPoint {
    public final int x;
    public final int y;
    public final int coorIndex;
    /** 1 at the end of a tunnel. */
    public short flag;
    /** The speed limit in the tunnel. */
    public long tunnelLimitSpeed;

    public GeoPoint(int x, int y, int coorIndex) {
        this.x = x;
        this.y = y;
        this.coorIndex = coorIndex;
    }

    public void setFlag(short flag) {
        this.flag = flag;
    }

    public void setTunnelLimitSpeed(long speed) {
        this.tunnelLimitSpeed = speed;
    }
}
