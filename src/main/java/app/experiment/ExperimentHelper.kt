/*
 * Reads experiment switches and parameters from ConfigCenter by name and falls back to a default
 * whenever the item is missing or disabled. isEnabled and isEnabledOrDefault go through
 * ConfigCenter.getItemOrDefault. Every other helper calls ConfigCenter.getItem and checks the item
 * itself. getParam checks only that an item and its config exist, not isEnabled.
 */
package app.experiment

import configcenter.ConfigCenter

/** 文件：app/experiment/ExperimentHelper.kt */
object ExperimentHelper {
    fun isEnabledOrDefault(experimentName: String?, defaultValue: Boolean): Boolean {
        val item = ConfigCenter.getItemOrDefault(experimentName, defaultValue)
        return item.isEnabled()
    }

    fun isEnabled(experimentName: String?): Boolean {
        return isEnabledOrDefault(experimentName, false)
    }

    fun isControlGroup(experimentName: String?): Boolean {
        val item = ConfigCenter.getItem(experimentName)
        // A missing item, a disabled item or a missing config all count as not in the control
        // group; otherwise the group name must be exactly control_group.
        return if (item == null || !item.isEnabled() || item.getConfig() == null) {
            false
        } else {
            val experimentGroup = item.getConfig()
            "control_group" == experimentGroup.getGroupName()
        }
    }

    fun isExperimentValueEqual(experimentName: String?, key: String?, defValue: Int, value: Int): Boolean {
        val item = ConfigCenter.getItem(experimentName)
        return if (item != null && item.isEnabled()) {
            val temp = item.getConfig().getParam(key, defValue)
            temp != null && (temp as Int) == value
        } else {
            false
        }
    }

    fun getStringParam(experimentName: String?, key: String?, defaultExperimentValue: String): String {
        val item = ConfigCenter.getItem(experimentName)
        // A missing or disabled item yields an empty string, not defaultExperimentValue.
        return if (item != null && item.isEnabled()) item.getConfig().getStringParam(key, defaultExperimentValue) else ""
    }

    fun <T> getParam(experimentName: String?, key: String?, defValue: T): T {
        val item = ConfigCenter.getItem(experimentName)
        val config = item?.getConfig() ?: return defValue
        return config.getParam(key, defValue)
    }

    fun getIntParam(experimentName: String?, key: String?, defaultExperimentValue: Int): Int {
        var result = defaultExperimentValue
        val item = ConfigCenter.getItem(experimentName)
        if (item != null && item.isEnabled()) {
            val temp = item.getConfig().getParam(key, defaultExperimentValue)
            // Going through Number lets a stored Long or Double convert as well, e.g. 7.9 becomes
            // 7.
            result = (temp as Number).toInt()
        }
        return result
    }
}
