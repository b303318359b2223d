/*
 * Keeps one shared QualityInspectionApolloParams, starting with both flags false, and returns it;
 * only a forced call rereads the toggle and updates that same object in place.
 */
package com.didichuxing.bigdata.dp.locsdk.quality

import configcenter.ConfigCenter

@Volatile
private var qualityInspectionApolloParams = QualityInspectionApolloParams(false,false)

    @Synchronized
    fun getQualityInspectionApolloParams(forceRequest:Boolean = false):QualityInspectionApolloParams{
        if (forceRequest) {
            qualityInspectionApolloParams.apply {
                val configItem = ConfigCenter.getToggle("locsdk_quality_inspection_manager")
                // If the toggle is disabled, both flags keep their earlier values; if it is
                // enabled, a missing key reads as 0 and sets its flag false.
                if (configItem.isEnabled()) {
                    open = configItem.getConfig().getInt("is_open",0) > 0
                    enablePushOmega = configItem.getConfig().getInt("is_enable_push_omega",0) > 0
                }
            }
        }
        return qualityInspectionApolloParams
    }
