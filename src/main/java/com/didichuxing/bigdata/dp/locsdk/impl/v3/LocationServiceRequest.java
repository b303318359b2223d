package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A network-location request: the Wi-Fi access points and cells the phone sees, the earlier
 * fixes and answers the caches keep, the last GPS and system network fixes, and the last
 * position the SDK handed out.
 */
public class LocationServiceRequest {
    public long timestamp;
    public String app_id;
    public int coordinate_type;
    public List<com.didichuxing.bigdata.dp.locsdk.LocDataDef.LocWifiInfo> wifis = new ArrayList<>();
    public cell_info_t cell = new cell_info_t();
    public List<pre_gps_t> pre_gps = new ArrayList<>();
    public List<pre_didi_nlp_t> pre_didi_nlp = new ArrayList<>();
    public List<sys_nlp_t> pre_sys_nlp = new ArrayList<>();
    public List<pre_cells_t> pre_cells = new ArrayList<>();
    public List<gps_info_t> order_poi = new ArrayList<>();
    public int loc_history_cnt;
    public gps_info_t gps;
    public gps_info_t os_nlp;
    public gps_info_t last_loc;

    public String toJson() {
        return new Gson().toJson(this);
    }

    /** A short form for the SDK's log: what the request carries, without the access points' addresses. */
    public String toBamaiLog() {
        return "wifis=" + wifis.size() + ", cell=" + cell.cellid_bsid + "(+" + cell.neighcells.size() + ")"
                + ", pre_gps=" + pre_gps.size() + ", pre_nlp=" + pre_didi_nlp.size() + ", pre_sys_nlp=" + pre_sys_nlp.size()
                + ", gps=" + (gps != null) + ", os_nlp=" + (os_nlp != null);
    }
}
