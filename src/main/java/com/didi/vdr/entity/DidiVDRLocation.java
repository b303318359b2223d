/*
 * Holds one dead-reckoning position result as public fields and turns it into either a fixed-order
 * CSV row or JSON through one shared Gson instance. Three checks judge it: isValid needs a
 * positive ts, isEffective also needs localTime to be under 1005 ms old by the wall clock, and
 * isPosValid needs the first two pos components to be positive.
 */
package com.didi.vdr.entity;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class DidiVDRLocation {

    /**
     * Gson skips static fields by default, so this shared instance is never written into the JSON
     * it produces.
     */
    public static final Gson GSON = new Gson();

    @Keep
    public long ts;
    @Keep
    public float[] a = new float[3];
    @Keep
    public float[] ac = new float[3];
    @Keep
    public int[] as = new int[3];
    @Keep
    public int cs;

    @Keep
    public float csc;

    @Keep
    public int ps;
    @Keep
    public float psc;
    @Keep
    public float s;
    @Keep
    public float sc;
    @Keep
    public int src;
    @Keep
    public int ss;
    @Keep
    public double[] pos = new double[3];
    @Keep
    public float[] posa = new float[2];
    @Keep
    public int[] poss = new int[2];
    @Keep
    public long tg;
    @Keep
    public float[] phoa = new float[3];
    @Keep
    public float[] phoac = new float[3];
    @Keep
    public long ts_elapsed_realtime;

    @Keep
    public int eskfSrc = 0;

    @Keep
    public float vdr_bearing = -1;
    @Keep
    public float vdr_bearing_confidence = -1;
    @Keep
    public int staticStatus = -1;
    @Keep
    public float vdr_angle_diff = -1;
    @Keep
    public int vdr_recall_state = -1;

    @Keep
    public int slopeStatus = -1;
    @Keep
    public float slopeStatusConfidence = -1;

    @Keep
    public float relativeAltitude = -1;

    /**
     * Left null unless set; Gson omits null fields by default, and when this is set toJson writes
     * it as a nested object.
     */
    @Keep
    public DidiVDRLocation extraVdrPos = null;
    @Keep
    public int confidence4Use = 1;
    @Keep
    public float ekfGpsAccuracy = -1;
    @Keep
    public int vdrErrorCode = -1;
    @Keep
    public int fusionStatus = -1;


    // [ms] localTime
    @Keep
    public long localTime = -1;

    /**
     * Written as the 17th CSV column, between psc and src.
     */
    public float v;


    /**
     * Builds 24 comma-separated columns with no trailing comma or newline, in the order of the
     * appends below; all three pos values are written, but from posa, a, as, ac, phoa and phoac
     * only index 0, and fields such as tg, ss, poss and extraVdrPos are left out.
     */
    public String getCSV() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.ts).append(",");
        sb.append(this.pos[0]).append(",");
        sb.append(this.pos[1]).append(",");
        sb.append(this.pos[2]).append(",");
        sb.append(this.posa[0]).append(",");
        sb.append(this.s).append(",");
        sb.append(this.sc).append(",");
        sb.append(this.a[0]).append(",");
        sb.append(this.as[0]).append(",");
        sb.append(this.ac[0]).append(",");
        sb.append(this.phoa[0]).append(",");
        sb.append(this.phoac[0]).append(",");
        sb.append(this.cs).append(",");
        sb.append(this.csc).append(",");
        sb.append(this.ps).append(",");
        sb.append(this.psc).append(",");
        sb.append(this.v).append(",");
        sb.append(this.src).append(",");
        sb.append(this.vdr_bearing).append(",");
        sb.append(this.staticStatus).append(",");
        sb.append(this.vdr_angle_diff).append(",");
        sb.append(this.vdr_recall_state).append(",");
        sb.append(this.eskfSrc).append(",");
        sb.append(this.fusionStatus);

        return sb.toString();
    }


    /**
     * 航位推算的数据是否有效，约1秒内有效
     *
     * @return 位置是否有效
     */
    public boolean isEffective() {
        // isValid runs first, so a zero or negative ts fails even when localTime is recent; with
        // localTime = now - 1000 the difference 1000 < 1005 passes, while now - 1005 fails.
        return isValid() && System.currentTimeMillis() - localTime < 1005;
    }

    /**
     * 该点是否为有效点
     */
    public boolean isPosValid() {
        // The strict > 0 makes the all-zero default array invalid, along with any zero or negative
        // coordinate; pos[2] is not checked.
        return pos[0] > 0 && pos[1] > 0;
    }

    /**
     * 航位推算的数据是否有效
     *
     * @return 位置是否有效
     */
    public boolean isValid() {
        return ts > 0;
    }


    /**
     * 转化成Json String
     *
     * @return String
     */
    public String toJson() {
        // Serializes every non-static, non-transient field, including v and any nested
        // extraVdrPos.
        return GSON.toJson(this);
    }
}
