/*
 * Holds the guide response for a liveness check: top-level scalars plus nested groups for
 * stability, capture, appeal, log, prompt, model and constant settings. Five groups (appealInfo,
 * customizedInfo, didiAliveParam, extra, warnInfo) have getters that create and store an empty
 * instance on first call, so callers of those getters never see null. The other groups are read
 * straight from their public fields and may be null. ModelParam applies the same lazy pattern to
 * its three sub-groups, and the toString methods print chosen subsets of fields for logging.
 */
package com.didi.security.cysaro.bioassay;

import androidx.annotation.Keep;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.dfbasesdk.data.BaseInnerResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CysaRoGuideResponseResult extends BaseInnerResult {
    public String user_name;
    public int plan_code;
    public String session_id;
    public PlanContent plan_content;

    public int maxBrightness;
    public int minBrightness;
    public int youtuBrightness;
    public float changeVolume;

    public boolean show_guide_page;
    /**
     * Starts as an empty list, so it is non-null unless something assigns null to it.
     */
    public List<String> flipCameraType = new ArrayList<>();
    public int secure;
    public boolean syncOpenCamera = false;
    public GuideResponseResult.ViewColor viewColor;
    public boolean antiAttack;

    public String extraCode;
    public String oneStopModel;
    public String getFileType;
    public GifResource resources;
    public ColorInfo colorInfo;
    public CaptureInfo captureInfo;
    public Steady steady;
    public int featureNumbers;
    public int alivePlan;

    public String[] highlightKeys;

    public int waterMarking;
    public int buried;
    public String isBarrierFree;
    public String videoCapture;
    public ModelParam didiAliveParam;

    public int mark;
    // 申诉入口信息
    public AppealInfo appealInfo;
    // 日志信息
    public Extra extra;
    // 提示语
    public WarnInfo warnInfo;
    // 常量配置
    public CustomizedInfo customizedInfo;

    /**
     * Several flags and counts here, such as isNeedOffset and faceBehaviorDataMaxLength, are held
     * as strings, so callers must parse or compare them as text.
     */
    public static class Steady implements Serializable {
        public float offsety;
        public String isNeedOffset;
        /**
         * retryTimes and timeLimit start at -1 and 60 rather than zero, and keep those values
         * unless assigned.
         */
        public float retryTimes = -1;
        public float timeLimit = 60;
        public float minRatios;
        public float maxRatios;
        public float satisfyRatios;
        public String isFaceBehaviorData;
        public String faceBehaviorDataMaxLength;
        public String isUpload;
        public String isFaceKeyPointsData;
        // 每隔多少个点存储一个点
        public String isFaceKeyPointsInterval;
        public String isFaceKeyBufferInterval;
        public String isFaceBufferData;
        public String isFaceActionData;

        /**
         * Prints only isNeedOffset, isUpload and retryTimes; the ratio and data-collection fields
         * are left out.
         */
        @Override
        public String toString() {
            return "Steady{" +
                    "isNeedOffset =" + isNeedOffset +
                    ", isUpload=" + isUpload +
                    ", retryTimes = " + retryTimes +
                    '}';
        }
    }

    @Keep
    public static class GifResource {
        public String blink;
        public String nod;
        public String openMouth;
        public String shakeHead;

        public GifResource() {
        }


    }

    public static class CaptureInfo implements Serializable {
        public int maxTime;
        public int fps;
        public float bpp;
        public int thresholdWifi;
        public int threshold4G;
        public boolean captureEnable;
        public boolean captureDetectEnable;
        public int captureDetectType;
        public boolean captureAttackEnable;
        public int captureAttackType;
        public int captureDetectActionType;
        /**
         * Held as a string defaulting to "0", not as a boolean.
         */
        public String isRealTimeUpload = "0";

        /**
         * Omits the detection and attack fields and isRealTimeUpload.
         */
        @Override
        public String toString() {
            return "CaptureInfo{" +
                    "fps=" + fps +
                    ", bpp=" + bpp +
                    ", maxTime=" + maxTime +
                    ", thresholdWifi=" + thresholdWifi +
                    ", threshold4G=" + threshold4G +
                    ", captureEnable=" + captureEnable +
                    '}';
        }
    }

    public static class AppealInfo implements Serializable{
        // 申诉使用的faceSessionId
        public String faceSessionId;
        // 审核状态
        public int status;
        // 认证使用身份证
        public String idCard;
        // 认证使用名字
        public String name;
        // 审核失败原因
        public String auditErrorReason;
        // 线下链接
        public String offlineLink;

        /**
         * Prints idCard and name as stored and leaves out offlineLink.
         */
        @Override
        public String toString() {
            return "AppealInfo{" +
                    "faceSessionId='" + faceSessionId + '\'' +
                    ", status=" + status +
                    ", idCard='" + idCard + '\'' +
                    ", name='" + name + '\'' +
                    ", auditErrorReason='" + auditErrorReason + '\'' +
                    '}';
        }
    }

    public static class Extra implements Serializable {
        /**
         * Four untyped string slots; nothing in this class gives them a fixed meaning.
         */
        public String value1;
        public String value2;
        public String value3;
        public String value4;
    }


    public static class WarnInfo implements Serializable {
        public int sceneLevel;

        public String guidePageTxt;

        // 活体检测过程中状态提示语
        public String livingPageTxt;
    }

    /**
     * Each getter creates its sub-group on first use and stores it, so later calls return the same
     * instance and edits to it persist in this ModelParam.
     */
    public static class ModelParam implements Serializable {
        public Alive alive;
        public Detect detect;
        public Quality quality;

        public Alive getAlive() {
            if (alive == null) {
                alive = new Alive();
            }
            return alive;
        }

        public Detect getDetect() {
            if (detect == null) {
                detect = new Detect();
            }
            return detect;
        }

        public Quality getQuality() {
            if (quality == null) {
                quality = new Quality();
            }
            return quality;
        }

        /**
         * Alive's getters return the fields as stored, except getPicNum4AntiAttack, which enforces
         * a floor.
         */
        public static class Alive implements Serializable {
            // 抗攻击参数
            // 抗攻击模型需要的输入图片的大小
            public int antiAttackNetInputHeight;
            public int antiAttackNetInputWidth;
            /**
             * Returned directly by its getter, so changes to the array show up here.
             */
            public int[] antiAttackNetIONodes;
            // 本地质量判断能接受的最低quality阈值
            public int minFaceQuality4AntiAttack;
            // 如果设置为图片模式,用于抗攻击判断的图片个数
            public int picNum4AntiAttack;
            // 如果设置为视频模式,视频的时间长度
            public int time4AntiAttack;
            public int frameNum4antiAttack;
            /**
             * Defaults to 500, while the other int fields of Alive default to 0.
             */
            public int frameTimeInterval = 500;


            public boolean antiAttackIsSupportedVideo;

            // 闭眼判断时.眨眼判断阈值
            public double blinkThresh = 0.3;
            // 闭眼判断时遮挡判断阈值
            public double occEyeThresh = 0.8;
            // 闭眼判断时crop判断阈值
            public double cropEyeThresh = 0.8;

            public int[] getAntiAttackNetIONodes() {
                return antiAttackNetIONodes;
            }

            public int getAntiAttackNetInputHeight() {
                return antiAttackNetInputHeight;
            }

            public int getAntiAttackNetInputWidth() {
                return antiAttackNetInputWidth;
            }

            public double getBlinkThresh() {
                return blinkThresh;
            }

            public double getCropEyeThresh() {
                return cropEyeThresh;
            }

            public int getFrameTimeInterval() {
                return frameTimeInterval;
            }

            public int getMinFaceQuality4AntiAttack() {
                return minFaceQuality4AntiAttack;
            }

            public double getOccEyeThresh() {
                return occEyeThresh;
            }

            // 至少为1
            public int getPicNum4AntiAttack() {
                // Math.max clamps the stored value: 0 or -2 give 1, and 3 gives 3.
                return Math.max(picNum4AntiAttack, 1);
            }

            public int getTime4AntiAttack() {
                return time4AntiAttack;
            }
        }

        public static class Detect implements Serializable {
            /**
             * The three node arrays are returned as-is by their getters and may be null.
             */
            public int[] pNetIONodes;
            public int[] rNetIONodes;
            public int[] oNetIONodes;
            public float detectorFactor;
            public float minCropRatio;
            public float maxCropRatio;
            /**
             * The only field of Detect with a non-zero starting value.
             */
            public float centerRatio = 0.3f;

            public float getCenterRatio() {
                return centerRatio;
            }

            public float getDetectorFactor() {
                return detectorFactor;
            }

            public float getMaxCropRatio() {
                return maxCropRatio;
            }

            public float getMinCropRatio() {
                return minCropRatio;
            }

            public int[] getONetIONodes() {
                return oNetIONodes;
            }

            public int[] getPNetIONodes() {
                return pNetIONodes;
            }

            public int[] getRNetIONodes() {
                return rNetIONodes;
            }

        }

        /**
         * The snake_case fields are exposed through camelCase getters, e.g. pitch_thresh through
         * getPitchThresh. The five thresholds start at the values below and the int fields at 0.
         */
        public static class Quality implements Serializable {
            // online 质量评估,俯仰角阈值
            public float pitch_thresh = 0.3f;
            // online 质量评估,偏航角阈值
            public float yaw_thresh = 0.3f;
            // online 质量评估,遮挡阈值
            public float occ_thresh = 0.6f;
            // online 质量评估,光照阈值
            public float illum_thresh = 0.78f;
            // online 质量评估,模糊阈值
            public float blur_thresh = 0.1f;
            /**
             * Has no starting value, so it reads 0 unless assigned.
             */
            public int minFaceQuality;
            // 质量模型需要的输入图片的大小
            public int qualityNetInputWidth;
            public int qualityNetInputHeight;
            public int[] qualityNetIONodes;

            public float getBlurThresh() {
                return blur_thresh;
            }

            public float getIllumThresh() {
                return illum_thresh;
            }

            public int getMinFaceQuality() {
                return minFaceQuality;
            }

            public float getOccThresh() {
                return occ_thresh;
            }

            public float getPitchThresh() {
                return pitch_thresh;
            }

            public int[] getQualityNetIONodes() {
                return qualityNetIONodes;
            }

            public int getQualityNetInputHeight() {
                return qualityNetInputHeight;
            }

            public int getQualityNetInputWidth() {
                return qualityNetInputWidth;
            }

            public float getYawThresh() {
                return yaw_thresh;
            }

        }

    }

    /**
     * Prints a subset for logging. Null groups print as "null", while plan_content, appealInfo and
     * captureInfo use their own toString.
     */
    @Override
    public String toString() {
        return "Result{" +
                "user_name='" + user_name + '\'' +
                ", plan_code=" + plan_code +
                ", session_id='" + session_id + '\'' +
                ", plan_content=" + plan_content +
                ", maxBrightness=" + maxBrightness +
                ", minBrightness=" + minBrightness +
                ", youtuBrightness=" + youtuBrightness +
                ", changeVolume=" + changeVolume +
                ", show_guide_page=" + show_guide_page +
                ", flipCameraType=" + flipCameraType +
                ", appealInfo=" + appealInfo +
                ", captureInfo=" + captureInfo +
                '}';
    }

    public static class PlanContent implements Serializable {

        public int[] face_plus_action;
        public int face_plus_upload;

        /**
         * Arrays.toString prints the action codes, e.g. [1, 3], or "null" when the array is null.
         */
        @Override
        public String toString() {
            return "PlanContent{" +
                    "face_plus_action=" + Arrays.toString(face_plus_action) +
                    ", face_plus_upload=" + face_plus_upload +
                    '}';
        }
    }

    /**
     * Kept from shrinking like GifResource. Its counts and flags are held as strings, and
     * colorErrorTypeArray has no starting value.
     */
    @Keep
    public static class ColorInfo {
        public String colorYaw;
        public String colorPitch;
        public String colorMin;
        public String colorMax;
        public String colorErrorCount;
        public String colorWaitCount;
        public String isAddLightSensor;

        public int[] colorErrorTypeArray;

        public String wireframeUrl;

        public ColorInfo() {
        }


    }

    /**
     * Default ratios run from mirrorShortest 1.0 to mirrorLongest 3.0, and qualityThreshold starts
     * at 1.0.
     */
    public static class CustomizedInfo implements Serializable {
        // 单边镜子最短的占比
        public float mirrorShortest = 1.0f;

        public float figureCenterCoordinates = 0.6f;

        // 单边镜子最长的占比
        public float mirrorLongest = 3.0f;

        // 人脸质量分的阈值 > qualityThreshold
        public float qualityThreshold = 1.0f;
    }

    /**
     * Creating and storing the empty AppealInfo changes this object: after the first call,
     * toString shows an AppealInfo with null fields instead of null.
     */
    public AppealInfo getAppealInfo() {
        if (appealInfo == null) {
            appealInfo = new AppealInfo();
        }
        return appealInfo;
    }

    /**
     * Same lazy pattern as getAppealInfo; the new CustomizedInfo then carries its field defaults.
     */
    public CustomizedInfo getCustomizedInfo() {
        if (customizedInfo == null) {
            customizedInfo = new CustomizedInfo();
        }
        return customizedInfo;
    }

    /**
     * Lazily created like the other group getters, and the empty ModelParam also creates its
     * sub-groups on demand.
     */
    public ModelParam getDidiAliveParam() {
        if (didiAliveParam == null) {
            didiAliveParam = new ModelParam();
        }
        return didiAliveParam;
    }

    /**
     * Same create-on-first-call pattern; the four strings of Extra stay null until set.
     */
    public Extra getExtra() {
        if (extra == null) {
            extra = new Extra();
        }
        return extra;
    }

    /**
     * Lazily created; sceneLevel then reads 0 and both texts are null.
     */
    public WarnInfo getWarnInfo() {
        if (warnInfo == null) {
            warnInfo = new WarnInfo();
        }
        return warnInfo;
    }

    /**
     * Plain read; waterMarking has no lazy default and reads 0 unless assigned.
     */
    public int getWaterMarking() {
        return waterMarking;
    }
}
