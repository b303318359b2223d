package com.didi.safety.jalnovel.business;

import configcenter.ConfigCenter;
import configcenter.ConfigItem;

/**
 * The collect SDK's remote switches, read from the config centre: a toggle it has not sent is
 * off, a number it has not sent takes its default.
 */
public final class ApolloHolder {
    private ApolloHolder() {
    }

    private static boolean on(String name) {
        return ConfigCenter.getToggle(name).isEnabled();
    }

    private static int number(String name, String key, int def) {
        ConfigItem item = ConfigCenter.getToggle(name);
        return item.isEnabled() && item.getParams() != null ? item.getParams().getInt(key, def) : def;
    }

    /** Whether business is on the toggle's list ("list", comma separated). */
    public static boolean isInBluetoothWhiteList(String business) {
        ConfigItem item = ConfigCenter.getToggle("jalnovel_bluetooth_list");
        if (!item.isEnabled() || item.getParams() == null) {
            return false;
        }
        for (String s : item.getParams().getString("list", "").split(",")) {
            if (s.trim().equals(business)) {
                return true;
            }
        }
        return false;
    }

    /** Colour temperatures at which white balance starts and ends (params of jalnovel_temperature). */
    public static Integer getTemperatureStart() {
        return number("jalnovel_temperature", "start", 0);
    }

    public static Integer getTemperatureEnd() {
        return number("jalnovel_temperature", "end", 0);
    }

    /** Whether the security library collects the device environment for each step. */
    public static boolean isWsgEnabled() {
        return on("jalnovel_wsg_enabled");
    }

    public static boolean isWsgTrigger() {
        return on("jalnovel_wsg_trigger");
    }

    /** Whether capture screens start on a worker thread. */
    public static boolean isCameraToggle() {
        return on("jalnovel_camera_toggle");
    }

    public static boolean isCollectDeviceInfo() {
        return on("jalnovel_collect_device_info");
    }

    public static boolean isColorGainDisabled() {
        return on("jalnovel_color_gain_disabled");
    }

    public static boolean isFingerprintCameraSwitch() {
        return on("jalnovel_fingerprint_camera");
    }

    public static boolean isFoldScreenAdaptation() {
        return on("jalnovel_fold_screen");
    }

    public static boolean isFrameUploadEnabled() {
        return on("jalnovel_frame_upload");
    }

    public static boolean isInterfaceEncrypt() {
        return on("jalnovel_interface_encrypt");
    }

    public static boolean isShortVideoEnabled() {
        return on("jalnovel_short_video");
    }

    public static boolean isUnloadAttackModel() {
        return on("jalnovel_unload_attack_model");
    }

    public static boolean isVideoRetryEnabled() {
        return on("jalnovel_video_retry");
    }

    public static boolean isVideoUploadEnabled() {
        return on("jalnovel_video_upload");
    }

    public static boolean isApplyCamera2() {
        return on("jalnovel_camera2");
    }

    /** Whether real-time upload keeps the first video. */
    public static boolean isRealtimeFirstVideo() {
        return on("jalnovel_realtime_first_video");
    }

    /** Whether the security library collects at each detection step. */
    public static boolean isStepCollect() {
        return on("jalnovel_step_collect");
    }

    /** Whether each detection step is reported to the security library. */
    public static boolean isStepEvent() {
        return on("jalnovel_step_event");
    }

    /** Whether battery state is collected with each step. */
    public static boolean isBatteryInfo() {
        return on("jalnovel_battery_info");
    }

    /** Whether video capture. */
    public static boolean isVideoCapture() {
        return on("jalnovel_video_capture");
    }

    /** Whether video capture on this device. */
    public static boolean isVideoCaptureDevice() {
        return on("jalnovel_video_capture_device");
    }

    /** Whether the video file is awaited before upload. */
    public static boolean isWaitVideoFile() {
        return on("jalnovel_wait_video_file");
    }

    /** Total video length, seconds. */
    public static int getVideoTotalSeconds() {
        return number("jalnovel_video_total_seconds", "value", 10);
    }

    /** First video part, ms. */
    public static int getVideoFirstMs() {
        return number("jalnovel_video_first_ms", "value", 0);
    }

    /** Second video part, ms. */
    public static int getVideoSecondMs() {
        return number("jalnovel_video_second_ms", "value", 0);
    }

    /** The security collection timeout, ms. */
    public static int getWsgTimeout() {
        return number("jalnovel_wsg_timeout_ms", "value", 1000);
    }

    public static int getCameraLength() {
        return number("jalnovel_fingerprint_camera_length", "value", 0);
    }
}
