/*
 * Flattens one OrderQualityStats into a string-keyed map, adds a fixed tag of 1 and the uid from
 * the VDR trace manager, and sends the map as one "tech_loc_common_status" event through
 * Omega.trackEvent.
 */
package com.didichuxing.bigdata.dp.locsdk.quality

import com.didichuxing.omega.sdk.Omega

import app.vdr.trace.TraceManager as VDRTraceManager

import java.util.HashMap

fun pushOmegaForQualityInspection(stats: OrderQualityStats) {
    HashMap<String, Any>().apply {
        put("tag", 1)
        put("uid", VDRTraceManager.getInstance().uid)
        put("start_time", stats.startTime)
        put("total_duration", (stats.totalDuration / 1000))
        put("fusion_recall_rate", stats.fusionRecallRate)
        // Each stage pair sends only its missingRate, and the whole-trajectory rate goes under the
        // "stage_all" key.
        put("stage_2_to_3_missing_rate", stats.stage2to3.missingRate)
        put("stage_3_to_4_missing_rate", stats.stage3to4.missingRate)
        put("stage_4_to_5_missing_rate", stats.stage4to5.missingRate)
        put("stage_all_missing_rate", stats.overallTrajectory.missingRate)
        put("self_developed_recall_rate", stats.selfDevelopedRecallRate)
    }.also { params -> Omega.trackEvent("tech_loc_common_status", params) }
}
