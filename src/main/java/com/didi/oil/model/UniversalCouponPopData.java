/*
 * Holds public fields only, with no accessors; three are org.json JSONArray values, mutable and
 * null until assigned.
 */
package com.didi.oil.model;

import org.json.JSONArray;

public class UniversalCouponPopData {

    public String autoSend;
    public String btnWord;
    public String image;
    public int maxGearMoney;
    public JSONArray prizes;
    public String type;
    public JSONArray userJourneyInfo;
    public String activityId;
    public String link;
    public String stageInstanceId;
    public JSONArray effectingCouponInfo;
}
