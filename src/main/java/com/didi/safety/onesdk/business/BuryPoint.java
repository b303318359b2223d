/*
 * Builds analytics events for the guide, collection, upload, appeal, agreement, camera and exit
 * flows, and hands each one to JalnoVel.reportLog. The constructor first fills several fields of
 * the caller's LogParams from JalnoVel and ApolloHolder. For every event, newLogBuilder then
 * copies those shared fields onto a new JalnovelLogBean.Builder. Each report method adds its own
 * event id, event type, optional page or element id and custom key-value pairs before build(). A
 * few methods do more: some read JSON, lists or parameter objects, some catch every Throwable, and
 * the reportAllError group sends nothing for the success code. CollectCard is the per-card record
 * that the card-based init report sends as a list.
 */
package com.didi.safety.onesdk.business;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didi.safety.jalnovel.JalnoVelParam;
import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didi.safety.jalnovel.business.model.RandomPositionParam;
import com.didi.safety.onesdk.report.JalnovelLogBean;
import com.didi.safety.jalnovel.business.ApolloHolder;

import jalnovel.ResultCode;
import app.safety.onesdk.core.config.BizOptions;
import jalnovel.core.JalnoVel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One method per analytics event. Each starts from newLogBuilder(), adds an event id, an event
 * type and event-specific fields, and passes the built bean to JalnoVel.reportLog. Apart from params
 * the class keeps no state, and no method synchronizes, so params is read at the moment each
 * report is made.
 */
public class BuryPoint {
    /**
     * This is the object the caller passed in, not a copy. The constructor's writes to sdkVersion,
     * platformCode, apolloVersion, sdkStatus and nfcFlag are therefore visible to the caller. Any
     * later write through that same reference shows up in events built afterwards. A null argument
     * makes the constructor throw NullPointerException when it first touches a field.
     */
    public LogParams params;

    /**
     * Must run before any report, because it fills the SDK-derived fields that newLogBuilder
     * reads. Each step overwrites or defaults one field in place and does not depend on the
     * others.
     */
    public BuryPoint(LogParams params) {
        this.params = params;
        // Only a non-empty biz token replaces sdkVersion and platformCode. With a null or empty
        // token, both keep the caller's values, so platformCode stays 0 if the caller never set
        // it. The token reaches every event through setToken.
        if (!TextUtils.isEmpty(JalnoVel.getBizToken())) {
            params.sdkVersion = JalnoVel.getBizToken();
            // Whenever a token is present, the platform code is fixed here and any caller value is
            // replaced.
            params.platformCode = 99991;
        }
        // Always replaces the caller's apolloVersion with the string form of
        // ApolloHolder.isApplyCamera2(). newLogBuilder sends it through setUseCamera2.
        params.apolloVersion = String.valueOf(ApolloHolder.isApplyCamera2());
        // Zero counts as "not set". Any non-zero value from the caller wins over JalnoVel.getStep(),
        // and so does a step that itself returns 0.
        if (this.params.sdkStatus == 0) {
            this.params.sdkStatus = JalnoVel.getStep();
        }
        // Always overwritten, so an nfcFlag set by the caller never reaches an event. The value is
        // "1" when JalnoVel reports the camera permission as deferred and "0" otherwise.
        // newLogBuilder passes it to setCameraPermissionBackloaded.
        this.params.nfcFlag = JalnoVel.isCameraPermissionDeferred() ? "1" : "0";
    }

    /**
     * Every report starts here, so each event gets a new builder and no event-specific field
     * carries over to the next. Field names do not match the setters they feed: sdkVersion goes to
     * setToken, platformCode to setBizCode, sdkStatus to setProduct, tags to setCardArray,
     * deviceId to setCollectCard and pattern to setAlivePlan. Likewise, pageName goes to setPreId,
     * channel to setOneStopModel, featureCount to setFeatureNumbers and oneStopModel to
     * setRealTimeUpload.
     */
    private JalnovelLogBean.Builder newLogBuilder() {
        // setPageId(params.bizType) is applied twice with the same value. Report methods that call
        // setPageId, setAlivePlan, setOneStopModel or setFeatureNumbers do so after these
        // defaults. The custom keys algo and captureSeq are already present on every event, which
        // matters for the methods that put "algo" again.
        return new JalnovelLogBean.Builder()
                .setOneId(params.traceId)
                .setToken(params.sdkVersion)
                .setBizCode(params.platformCode)
                .setProduct(params.sdkStatus)
                .setCardArray(params.tags)
                .setCollectCard(params.deviceId)
                .setAlivePlan(params.pattern)
                .setPageId(params.bizType)
                .setUseCamera2(params.apolloVersion)
                .setCameraPermissionBackloaded(params.nfcFlag)
                .setPreId(params.pageName)
                .setPageId(params.bizType)
                .setOneStopModel(params.channel)
                .setFeatureNumbers(params.featureCount)
                .setRealTimeUpload(params.oneStopModel)
                .putCustomParam("algo", params.algo)
                .putCustomParam("captureSeq", params.captureSeq);
    }

    /**
     * A mutable holder with no validation; null String and List fields are passed to the builder
     * unchanged. Unset int fields keep their defaults: algo and pattern are -1; featureCount,
     * captureSeq and platformCode are 0; sdkStatus is 0, which the constructor treats as unset.
     */
    public static class LogParams {
        public String traceId;
        public int platformCode;
        public String bizType;
        public String pageName;
        public String apolloVersion;
        /**
         * Passed to setCardArray on every event.
         */
        public List<String> tags;
        /**
         * -1 means the caller never set it. The value is still sent as the custom param algo on
         * every event.
         */
        public int algo = -1;
        /**
         * Sent through setAlivePlan on every event, -1 when unset. reportBioassayTrack calls
         * setAlivePlan with its own count after this default.
         */
        public int pattern = -1;
        public int featureCount = 0;
        /**
         * Sent through setRealTimeUpload, not setOneStopModel. An untouched instance reports the
         * string "0".
         */
        public String oneStopModel = "0";
        /**
         * newLogBuilder passes this value to setOneStopModel. reportUploadTrackWithParam and
         * reportInitWithSteady call that setter again afterwards with their own value.
         */
        public String channel;
        /**
         * Sent as the custom param captureSeq on every event; 0 unless the caller sets it.
         */
        public int captureSeq;

        /**
         * The constructor replaces this with JalnoVel.getBizToken() when that token is non-empty.
         * It is sent through setToken.
         */
        public String sdkVersion;
        /**
         * Passed to setCollectCard on every event.
         */
        public String deviceId;
        /**
         * 0 means unset. The constructor replaces it with JalnoVel.getStep() only in that case.
         */
        public int sdkStatus;
        /**
         * The constructor always sets this to "1" or "0", so a caller-assigned value is never
         * reported.
         */
        public String nfcFlag;
    }

    /**
     * The simplest form of a report: the shared fields from newLogBuilder plus an event id and
     * type, built and sent immediately. Each call sends one event, and repeated calls are not
     * deduplicated.
     */
    public void reportPreGuideRequest() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_preguide_request")
                .setEventType("log")
                .build());
    }

    /**
     * Counterpart to reportPreGuideRequest. code and message are recorded exactly as given, with
     * no check that the code is known.
     */
    public void reportPreGuideCallback(int code, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_preguide_callback")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    /**
     * bioType, bizToken and livenessId are custom params here, separate from the token the
     * constructor put into sdkVersion. The start, detect and verify reports below repeat the same
     * three keys with the same names.
     */
    public void reportFppInitCallback(int bioType, String bizToken, String livenessId,
                                      int code, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_fpp_init_callback")
                .setEventType("log")
                .putCustomParam("bioType", bioType)
                .putCustomParam("bizToken", bizToken)
                .putCustomParam("livenessId", livenessId)
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    public void reportFppStart(int bioType, String bizToken, String livenessId) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_fpp_start")
                .setEventType("log")
                .putCustomParam("bioType", bioType)
                .putCustomParam("bizToken", bizToken)
                .putCustomParam("livenessId", livenessId)
                .build());
    }

    /**
     * Adds detectPath to the usual callback fields. A null path is passed to putCustomParam
     * unchanged.
     */
    public void reportFppDetectCallback(int bioType, String bizToken, String livenessId, int code,
                                        String message, String detectPath) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_fpp_detect_callback")
                .setEventType("log")
                .putCustomParam("bioType", bioType)
                .putCustomParam("bizToken", bizToken)
                .putCustomParam("livenessId", livenessId)
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("detectPath", detectPath)
                .build());
    }

    /**
     * The verify request and callback use event type "tk", while the init, start and detect
     * reports above use "log".
     */
    public void reportFppVerifyRequest(int bioType, String bizToken, String livenessId) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_fpp_verify_request")
                .setEventType("tk")
                .putCustomParam("bioType", bioType)
                .putCustomParam("bizToken", bizToken)
                .putCustomParam("livenessId", livenessId)
                .build());
    }

    /**
     * subCode and subMessage are Strings here. reportSdkExitWithSub and reportBiometricAuth send
     * subCode as an int under the same key.
     */
    public void reportFppVerifyCallback(int bioType, String bizToken, String livenessId, int code,
                                        String message, String subCode, String subMessage) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_fpp_verify_callback")
                .setEventType("tk")
                .putCustomParam("bioType", bioType)
                .putCustomParam("bizToken", bizToken)
                .putCustomParam("livenessId", livenessId)
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("subCode", subCode)
                .putCustomParam("subMessage", subMessage)
                .build());
    }

    /**
     * Sends both timestamps as given rather than a duration. A reader computes the span, e.g.
     * end_time 1500 minus start_time 1200 gives 300.
     */
    public void reportX1RuleCheck(int code, String msg, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("x1_rule_check_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", code)
                .putCustomParam("msg", msg)
                .build());
    }

    /**
     * Request half of the appeal config pair. The result goes out from reportAppealConfigCallback
     * under a different event id with the same type "tk".
     */
    public void reportAppealConfigRequest() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_config_request")
                .setEventType("tk")
                .build());
    }

    public void reportAppealConfigCallback(int code, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_config_callback")
                .setEventType("tk")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    /**
     * The materials array is put as a single custom param, unchanged. This switch event also sets
     * element id "pg".
     */
    public void reportAppealConfigSwitch(String[] materialList) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_config_sw")
                .setEventType("sw")
                .setElementId("pg")
                .putCustomParam("materials", materialList)
                .build());
    }

    /**
     * networkType is stored under the generic key type, the same key reportAppealConfigBackClick
     * uses for its ckType. The two events differ only by event id.
     */
    public void reportAppealConfigNextClick(String networkType) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_config_next_ck")
                .setEventType("ck")
                .putCustomParam("type", networkType)
                .build());
    }

    public void reportAppealConfigBackClick(String ckType) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_config_back_ck")
                .setEventType("ck")
                .putCustomParam("type", ckType)
                .build());
    }

    public void reportAppealSingleGuideSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_single_guide_sw")
                .setEventType("sw")
                .build());
    }

    /**
     * The appeal single-capture, card-capture, ok, recapture and back clicks in this run carry no
     * custom fields; the event id alone identifies the button.
     */
    public void reportAppealCardCaptureClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_card_capture_ck")
                .setEventType("ck")
                .build());
    }

    public void reportAppealSingleCaptureClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_single_capture_ck")
                .setEventType("ck")
                .build());
    }

    public void reportAppealCardOkClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_card_ok_ck")
                .setEventType("ck")
                .build());
    }

    public void reportAppealCardRecaptureClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_card_recapture_ck")
                .setEventType("ck")
                .build());
    }

    public void reportAppealCardBackClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_card_back_ck")
                .setEventType("ck")
                .build());
    }

    /**
     * Event type is "ck" here although the event id ends in _sw. reportAppealSubmitSwitch below
     * uses "sw" together with element id "pg".
     */
    public void reportAppealCaptureSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_capture_sw")
                .setEventType("ck")
                .build());
    }

    /**
     * Differs from reportAppealSubmitClick further down: different event id, and no element or
     * page id.
     */
    public void reportAppealSubmitClickCheck() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_submit_ck")
                .setEventType("ck")
                .build());
    }

    /**
     * The submit callback reuses event type "ck", whereas the appeal config callback uses "tk".
     */
    public void reportAppealSubmitCallback(int code, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_submit_callback")
                .setEventType("ck")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    public void reportAppealSubmitSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_submit_sw")
                .setEventType("sw")
                .setElementId("pg")
                .build());
    }

    /**
     * type is recorded verbatim under global_appeal_submit_item_log. One call sends one item.
     */
    public void reportAppealSubmitItem(String type) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_submit_item_log")
                .setEventType("ck")
                .putCustomParam("type", type)
                .build());
    }

    public void reportAppealResultExitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_result_exit_ck")
                .setEventType("ck")
                .build());
    }

    public void reportAppealResultReappealClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_result_reappeal_ck")
                .setEventType("ck")
                .build());
    }

    /**
     * Shares its name with the no-argument reportAppealResultSwitch below, but the two send
     * different event ids: global_appeal_result_sw here, appealResultpg_sw there. Only this one
     * carries status.
     */
    public void reportAppealResultSwitch(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_appeal_result_sw")
                .setEventType("sw")
                .putCustomParam("status", code)
                .build());
    }

    /**
     * Result-page clicks pair an event id ending in _ck with an element id that is the same string
     * without the suffix.
     */
    public void reportResultX1Click() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("resultpg_X1_bt_ck")
                .setEventType("ck")
                .setElementId("resultpg_X1_bt")
                .build());
    }

    public void reportResultVinClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("resultpg_vin_bt_ck")
                .setEventType("ck")
                .setElementId("resultpg_vin_bt")
                .build());
    }

    public void reportResultVinRecapClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("resultpg_vin_recap_bt_ck")
                .setEventType("ck")
                .setElementId("resultpg_vin_recap_bt")
                .build());
    }

    /**
     * Here the pairing is the other way round: event id resultpg_enlarge_bt and element id
     * resultpg_enlarge_bt_ck. Anything matching on either string depends on this exact pairing.
     */
    public void reportResultEnlargeClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("resultpg_enlarge_bt")
                .setEventType("ck")
                .setElementId("resultpg_enlarge_bt_ck")
                .build());
    }

    /**
     * The int ckType is sent under the key code; reportResultRecapClick does the same for its
     * button.
     */
    public void reportResultOkClick(int ckType) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("resultpg_ok_bt_ck")
                .setEventType("ck")
                .setElementId("resultpg_ok_bt")
                .putCustomParam("code", ckType)
                .build());
    }

    public void reportResultRecapClick(int ckType) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("resultpg_recap_bt_ck")
                .setEventType("ck")
                .setElementId("resultpg_recap_bt")
                .putCustomParam("code", ckType)
                .build());
    }

    /**
     * source goes under code and voice under the key spelled vioce. The album upload reports and
     * several guide reports use that same spelling, so keep it when adding fields.
     */
    public void reportAlbumChoose(int voice, int source) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("album_choose_tk")
                .setEventType("tk")
                .putCustomParam("code", source)
                .putCustomParam("vioce", voice)
                .build());
    }

    /**
     * The source argument is recorded under vioce, not under a source key.
     */
    public void reportAlbumUploadClick(int source) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("album_upload_bt_ck")
                .setEventType("ck")
                .putCustomParam("vioce", source)
                .build());
    }

    public void reportAlbumUploadSwitch(int source) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("album_upload_bt_sw")
                .setEventType("sw")
                .putCustomParam("vioce", source)
                .build());
    }

    /**
     * Same event id as reportAlbumUploadClick, but the page id is set to guidepg after
     * newLogBuilder's default, and no vioce field is added. The page id is what separates the two.
     */
    public void reportAlbumUploadGuideClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("album_upload_bt_ck")
                .setEventType("ck")
                .setPageId("guidepg")
                .build());
    }

    /**
     * Mirrors reportAlbumUploadSwitch with page id guidepg and no vioce field, under the same
     * event id.
     */
    public void reportGuideAlbumUploadSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("album_upload_bt_sw")
                .setEventType("sw")
                .setPageId("guidepg")
                .build());
    }

    /**
     * reportShootClickMode sends this same event id with type "tk", no element id and a mode
     * field.
     */
    public void reportShootButtonClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_shoot_bt_ck")
                .setEventType("ck")
                .setElementId("collpg_shoot_bt")
                .build());
    }

    /**
     * Event type is "tk" even though the event id ends in _sw.
     */
    public void reportShootButtonSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_shoot_bt_sw")
                .setEventType("tk")
                .build());
    }

    public void reportLightButtonClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_light_bt_ck")
                .setEventType("ck")
                .setElementId("collpg_light_bt")
                .build());
    }

    /**
     * Unlike the other collection-page buttons, this one sets page id collpg explicitly after the
     * bizType default.
     */
    public void reportAudioButtonClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_audio_bt_ck")
                .setEventType("ck")
                .setElementId("collpg_audio_bt")
                .setPageId("collpg")
                .build());
    }

    /**
     * The event and element ids use the spelling vioce. reportVoiceClickLog sends a separate
     * voice_click event.
     */
    public void reportVoiceClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("vioce_bt_ck")
                .setEventType("ck")
                .setElementId("vioce_bt")
                .build());
    }

    public void reportExampleClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("example_bt_ck")
                .setEventType("ck")
                .setElementId("example_bt")
                .build());
    }

    /**
     * code is recorded under the key status, not code.
     */
    public void reportGuideNextClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_next_bt_ck")
                .setEventType("ck")
                .setElementId("guidepg_next_bt")
                .putCustomParam("status", code)
                .build());
    }

    /**
     * For quit, confirm-yes and confirm-no, the plain and int overloads send the same event and
     * element ids. Only the int versions add code, so an event without code came from a plain
     * overload.
     */
    public void reportQuitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_bt_ck")
                .setEventType("ck")
                .setElementId("quit")
                .build());
    }

    public void reportQuitClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_bt_ck")
                .setEventType("ck")
                .setElementId("quit")
                .putCustomParam("code", code)
                .build());
    }

    public void reportQuitConfirmYesClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_confirm_dl_yes_bt_ck")
                .setEventType("ck")
                .setElementId("quit_confirm_dl_yes_bt")
                .build());
    }

    public void reportQuitConfirmYesClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_confirm_dl_yes_bt_ck")
                .setEventType("ck")
                .setElementId("quit_confirm_dl_yes_bt")
                .putCustomParam("code", code)
                .build());
    }

    public void reportQuitConfirmNoClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_confirm_dl_no_bt_ck")
                .setEventType("ck")
                .setElementId("quit_confirm_dl_no_bt")
                .build());
    }

    public void reportQuitConfirmNoClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_confirm_dl_no_bt_ck")
                .setEventType("ck")
                .setElementId("quit_confirm_dl_no_bt")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * Same event id as reportQuitConfirmYesClick, but the element id is collpg instead of the
     * button id. reportQuitConfirmNoCollect follows the same pattern for the no button.
     */
    public void reportQuitConfirmYesCollect() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_confirm_dl_yes_bt_ck")
                .setEventType("ck")
                .setElementId("collpg")
                .build());
    }

    public void reportQuitConfirmNoCollect() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("quit_confirm_dl_no_bt_ck")
                .setEventType("ck")
                .setElementId("collpg")
                .build());
    }

    public void reportFindNfcClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_findnfc_bt_ck")
                .setEventType("ck")
                .setElementId("collpg_findnfc_bt")
                .build());
    }

    /**
     * The url is logged as linkUrl and is passed through unchanged when null. Page id collpg is
     * set after the bizType default.
     */
    public void reportCheckAgreementClick(String url) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_checkAgreement_bt_ck")
                .setEventType("ck")
                .setElementId("collpg_checkAgreement_bt")
                .setPageId("collpg")
                .putCustomParam("linkUrl", url)
                .build());
    }

    public void reportUploadRecapClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_recap_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_recap_bt")
                .build());
    }

    public void reportUploadButtonClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_upload_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_upload_bt")
                .build());
    }

    public void reportUploadEnlargeClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_enlarge_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_enlarge_bt")
                .build());
    }

    /**
     * Appeal page buttons set page id appealpg after newLogBuilder's bizType page id.
     */
    public void reportAppealTakePhotoClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_takePhoto_bt_ck")
                .setEventType("ck")
                .setElementId("appealpg_takePhoto_bt")
                .setPageId("appealpg")
                .build());
    }

    /**
     * Shares event id appealpg_sumit_bt_ck with reportAppealSubmitClick. Only element id
     * appealpg_Eid_bt_ck tells an Eid click from a submit click.
     */
    public void reportAppealEidClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_sumit_bt_ck")
                .setEventType("ck")
                .setElementId("appealpg_Eid_bt_ck")
                .setPageId("appealpg")
                .build());
    }

    public void reportAppealSubmitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_sumit_bt_ck")
                .setEventType("ck")
                .setElementId("appealpg_sumit_bt")
                .setPageId("appealpg")
                .build());
    }

    /**
     * The result page uses page id appealpgResult, which reportAppealResultSwitch() also sets.
     */
    public void reportAppealResultKnownClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealResultpg_known_bt_ck")
                .setEventType("ck")
                .setElementId("appealResultpg_known_bt")
                .setPageId("appealpgResult")
                .build());
    }

    public void reportAppealPageSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_sw")
                .setEventType("sw")
                .setPageId("appealpg")
                .build());
    }

    public void reportAppealResultSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealResultpg_sw")
                .setEventType("sw")
                .setPageId("appealpgResult")
                .build());
    }

    /**
     * The variant without an eid code. reportUploadErrOkWithEid sends the same event and element
     * ids plus eidcode.
     */
    public void reportUploadErrOkClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_ok_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl_ok_bt")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * The retry and try reports share element id uploadpg_err_dl with the exit reports. Of the
     * two, only retry sets page id collpg.
     */
    public void reportUploadErrRetryClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_retry_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl")
                .setPageId("collpg")
                .build());
    }

    public void reportUploadErrTryClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_try_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl")
                .build());
    }

    /**
     * reportUploadErrExitClick and reportUploadErrExitClickCollect build identical events, so the
     * event alone cannot tell which method sent it.
     */
    public void reportUploadErrExitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_exit_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl")
                .setPageId("collpg")
                .build());
    }

    public void reportUploadErrExitClickCollect() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_exit_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl")
                .setPageId("collpg")
                .build());
    }

    /**
     * Uses the same event id as the two exit reports above. It differs by the button's own element
     * id, page id uploadpg and a code field; the others use the dialog element id and page collpg.
     */
    public void reportUploadErrExitButtonClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_exit_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl_exit_bt")
                .setPageId("uploadpg")
                .putCustomParam("code", code)
                .build());
    }

    public void reportUploadErrAppealClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_appeal_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl_appeal_bt")
                .setPageId("uploadpg")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * The recap click carries code; reportUploadErrRecapWithEid adds eidcode to the same event.
     */
    public void reportUploadErrRecapClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_recap_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl_recap_bt")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * reportGuideActionButtonClick and reportGuideActionStatus share event and element ids. The
     * first carries vioce and the second status, so each event has exactly one of the two keys.
     */
    public void reportGuideActionButtonClick(int voice) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_action_bt_ck")
                .setEventType("ck")
                .setElementId("guidepg_action_bt")
                .putCustomParam("vioce", voice)
                .build());
    }

    public void reportGuideActionStatus(int status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_action_bt_ck")
                .setEventType("ck")
                .setElementId("guidepg_action_bt")
                .putCustomParam("status", status)
                .build());
    }

    public void reportGuideLinkButtonClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_link_bt_ck")
                .setEventType("ck")
                .setElementId("guidepg_link_bt")
                .build());
    }

    public void reportVideoFailOkClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_vidfail_dl_ok_bt_ck")
                .setEventType("ck")
                .setElementId("collpg_vidfail_dl_ok_bt")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * The dialog switch carries code under the same key as reportVideoFailOkClick, with element id
     * collpg_vidfail_dl.
     */
    public void reportVideoFailDialogSwitch(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_vidfail_dl_sw")
                .setEventType("sw")
                .setElementId("collpg_vidfail_dl")
                .putCustomParam("code", code)
                .build());
    }

    public void reportOvertimeOkClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("overtime_dl_ok_bt_ck")
                .setEventType("ck")
                .setElementId("overtime_dl_ok_bt")
                .build());
    }

    /**
     * The event id carries the collpg prefix but the element id overtime_dl does not.
     * reportOvertimeOkClick uses no prefix in either id.
     */
    public void reportOvertimeDialogSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_overtime_dl_sw")
                .setEventType("sw")
                .setElementId("overtime_dl")
                .build());
    }

    /**
     * Distinct from reportGuideLinkButtonClick: event id guidepg_link_ck, no element id, and a
     * vioce field.
     */
    public void reportGuideLinkClick(int voice) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_link_ck")
                .setEventType("ck")
                .putCustomParam("vioce", voice)
                .build());
    }

    /**
     * Entry event with type "en". The sdk_ex reports further down use type "ex" for exits.
     */
    public void reportSdkEnter(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("sdk_en")
                .setEventType("en")
                .putCustomParam("code", code)
                .build());
    }

    public void reportUploadPageSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_sw")
                .setEventType("sw")
                .build());
    }

    /**
     * reportGuidePageSwitch and reportGuidePageSwitchStatus share guidepg_sw; only the second adds
     * type and status.
     */
    public void reportGuidePageSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_sw")
                .setEventType("sw")
                .build());
    }

    public void reportGuidePageSwitchStatus(String pageType, int status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guidepg_sw")
                .setEventType("sw")
                .putCustomParam("type", pageType)
                .putCustomParam("status", status)
                .build());
    }

    /**
     * source has its own key here, unlike the album reports, which put source under vioce or code.
     * Element id is "pg".
     */
    public void reportCollectPageSwitch(int source) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_sw")
                .setEventType("sw")
                .setElementId("pg")
                .putCustomParam("source", source)
                .build());
    }

    /**
     * The agreement page reports all set page id agreementpg after the bizType default.
     */
    public void reportAgreementPageSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("agreementpg_sw")
                .setEventType("sw")
                .setPageId("agreementpg")
                .build());
    }

    public void reportAgreementCheckEntireClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("agreementpg_checkEntireAgreement_bt_ck")
                .setEventType("ck")
                .setElementId("agreementpg_checkEntireAgreement_bt")
                .setPageId("agreementpg")
                .build());
    }

    /**
     * docId is sent as given; trackAgreeClick sends docId under face_agreement_agree_click.
     */
    public void reportAgreementAgreeClick(String docId) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("agreementpg_agree_bt_ck")
                .setEventType("ck")
                .setElementId("agreementpg_agree_bt")
                .setPageId("agreementpg")
                .putCustomParam("docId", docId)
                .build());
    }

    public void reportAgreementExitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("agreementpg_exit_bt_ck")
                .setEventType("ck")
                .setElementId("agreementpg_exit_bt")
                .setPageId("agreementpg")
                .build());
    }

    /**
     * Takes the biz type, biz code and oneId from the JalnoVelParam argument, not from params, and
     * sends them as custom params next to the shared fields. The argument must be non-null because
     * its fields are read directly. timestamp is the wall-clock time of this call in milliseconds.
     */
    public void reportTriggerBluetooth(JalnoVelParam param) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("trigger_bluetooth_log")
                .setEventType("log")
                .setPageId("collpg")
                .putCustomParam("biz_type", param.bizType)
                .putCustomParam("biz_code", param.bizCode)
                .putCustomParam("oneId", param.oneId)
                .putCustomParam("timestamp", System.currentTimeMillis())
                .build());
    }

    public void reportLightSensor(String msg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("light_sensor_log")
                .setEventType("log")
                .putCustomParam("msg", msg)
                .build());
    }

    /**
     * Both stack traces are caller-supplied strings; nothing here captures a trace.
     */
    public void reportDetectProcessNull(String stackTrace1, String stackTrace2) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_process_null_log")
                .setEventType("log")
                .putCustomParam("npeStackTrace", stackTrace1)
                .putCustomParam("finishStackTrace", stackTrace2)
                .build());
    }

    public void reportWsgenvCache() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("wsgenv_cache")
                .setEventType("tk")
                .build());
    }

    /**
     * orderId is stored under type and startTime under start_time. This start event has no end
     * time.
     */
    public void reportWsgenvStart(String orderId, long startTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("wsgenv_start_log")
                .setEventType("log")
                .putCustomParam("start_time", startTime)
                .putCustomParam("type", orderId)
                .build());
    }

    /**
     * Maps arguments to keys: startTime and endTime to start_time and end_time, listenerKey to
     * status, signedOnly to type, matchCount to wsgenvLength, and padding to synchTime.
     */
    public void reportWsgenvData(String signedOnly, String listenerKey, int matchCount,
                                 int padding, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("wsgenv_data_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("status", listenerKey)
                .putCustomParam("type", signedOnly)
                .putCustomParam("wsgenvLength", matchCount)
                .putCustomParam("synchTime", padding)
                .build());
    }

    /**
     * start is sent as audio_size and end as video_size, both as the longs given. Page id is
     * collpg.
     */
    public void reportCollectData(long start, long end) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("track_collect_data_log")
                .setEventType("log")
                .setPageId("collpg")
                .putCustomParam("audio_size", start)
                .putCustomParam("video_size", end)
                .build());
    }

    /**
     * Event id recruit_bt with element id recruit_bt_ck, the same order as in
     * reportResultEnlargeClick.
     */
    public void reportRecruitClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("recruit_bt")
                .setEventType("ck")
                .setElementId("recruit_bt_ck")
                .putCustomParam("code", code)
                .build());
    }

    public void reportColorInfo(String msg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("color_info_log")
                .setEventType("log")
                .putCustomParam("msg", msg)
                .build());
    }

    /**
     * code goes to code, status to msg and type to color, plus the two times. Page id is collpg.
     */
    public void reportColorTrack(int code, String status, int count, int type,
                                 long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_color_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("code", code)
                .putCustomParam("msg", status)
                .putCustomParam("color", type)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .build());
    }

    /**
     * Three take-photo reports share collpg_take_photo_log and element id collpg. This one has no
     * code; reportTakePhotoCode adds ResultCode.SUCCESS.code; reportTakePhotoWithMsg adds
     * ResultCode.TAKE_PHOTO_ERROR.code and the message.
     */
    public void reportTakePhotoLog() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_take_photo_log")
                .setEventType("log")
                .setElementId("collpg")
                .build());
    }

    public void reportTakePhotoCode() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_take_photo_log")
                .setEventType("log")
                .setElementId("collpg")
                .putCustomParam("code", ResultCode.SUCCESS.code)
                .build());
    }

    public void reportTakePhotoWithMsg(String msg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_take_photo_log")
                .setEventType("log")
                .setElementId("collpg")
                .putCustomParam("code", ResultCode.TAKE_PHOTO_ERROR.code)
                .putCustomParam("msg", msg)
                .build());
    }

    /**
     * This method takes (error, traceId), and reportLowPicUploadAfterQuality takes (traceId,
     * error). Because one is an int and the other a String, swapping them at a call site fails to
     * compile rather than mixing values. The literal event field tells the two apart.
     */
    public void reportLowPicUploadBeforeQuality(int error, String traceId) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("low_pic_upload_log")
                .setEventType("tk")
                .setElementId("collpg")
                .putCustomParam("event", "before_quality")
                .putCustomParam("error", error)
                .putCustomParam("traceid", traceId)
                .build());
    }

    public void reportLowPicUploadAfterQuality(String traceId, int error) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("low_pic_upload_log")
                .setEventType("tk")
                .setElementId("collpg")
                .putCustomParam("event", "after_quality")
                .putCustomParam("error", error)
                .putCustomParam("traceid", traceId)
                .build());
    }

    public void reportFaceDetect() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_face_detect_log")
                .setEventType("log")
                .build());
    }

    /**
     * msg is recorded as status and recordKey as message.
     */
    public void reportVideoInfo(String msg, String recordKey) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_video_info")
                .setEventType("tk")
                .putCustomParam("status", msg)
                .putCustomParam("message", recordKey)
                .build());
    }

    public void reportAudioRecordLog() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_audio_record_log")
                .setEventType("log")
                .build());
    }

    public void reportAudioTipStart() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("track_audio_tip_start_log")
                .setEventType("log")
                .build());
    }

    public void reportAudioTipDone() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("track_audio_tip_done_log")
                .setEventType("log")
                .build());
    }

    public void reportEncoderException(String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("a_encoder_exception_log")
                .setEventType("log")
                .putCustomParam("msg", message)
                .build());
    }

    /**
     * length is sent under the key audio_length.
     */
    public void reportVideoStart(int length) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_video_start_log")
                .setEventType("log")
                .putCustomParam("audio_length", length)
                .build());
    }

    /**
     * count is applied through setAlivePlan after the params.pattern default, not as a custom
     * param. info's five getters are called while the chain is built, so a null info throws
     * NullPointerException before anything is reported.
     */
    public void reportBioassayTrack(int code, String status, int count, long startTime,
                                    long endTime, RandomPositionParam info) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_bioassay_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .setAlivePlan(count)
                .putCustomParam("code", code)
                .putCustomParam("msg", status)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("isNeedOffset", info.getIsNeedOffset())
                .putCustomParam("offsetY", info.getOffsetY())
                .putCustomParam("max_ratios", info.getMaxRatios())
                .putCustomParam("min_ratios", info.getMinRatios())
                .putCustomParam("satisfy_ratios", info.getSatisfyRatios())
                .build());
    }

    /**
     * Same as the overload above, plus the data array under allCount.
     */
    public void reportBioassayTrack(int code, String status, int count, long startTime,
                                    long endTime, RandomPositionParam info, int[] data) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_bioassay_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .setAlivePlan(count)
                .putCustomParam("code", code)
                .putCustomParam("msg", status)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("isNeedOffset", info.getIsNeedOffset())
                .putCustomParam("offsetY", info.getOffsetY())
                .putCustomParam("max_ratios", info.getMaxRatios())
                .putCustomParam("min_ratios", info.getMinRatios())
                .putCustomParam("satisfy_ratios", info.getSatisfyRatios())
                .putCustomParam("allCount", data)
                .build());
    }

    /**
     * Puts result under custom key algo, which newLogBuilder already filled from params.algo; this
     * put comes second. reportStartVideoTrack sends the same event id with type "sw" and no extra
     * field.
     */
    public void reportStartVideoResult(int result) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_starvid_tk")
                .setEventType("tk")
                .putCustomParam("algo", result)
                .build());
    }

    public void reportStartVideoTrack() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_starvid_tk")
                .setEventType("sw")
                .build());
    }

    /**
     * mode is recorded as face_flag and type as times.
     */
    public void reportInterruptFaceError(int type, int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_interrupt_face_err_log")
                .setEventType("log")
                .putCustomParam("face_flag", mode)
                .putCustomParam("times", type)
                .build());
    }

    /**
     * code is sent as a custom param named alivePlan. This is separate from the alive plan
     * newLogBuilder sets from params.pattern.
     */
    public void reportNoFace(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_no_face")
                .setEventType("log")
                .setPageId("collpg")
                .putCustomParam("alivePlan", code)
                .build());
    }

    public void reportFaceSuspectLog() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_face_sus_log")
                .setEventType("log")
                .setPageId("collpg")
                .build());
    }

    public void reportFaceTimeout() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_face_timeout_log")
                .setEventType("log")
                .setPageId("collpg")
                .build());
    }

    /**
     * true becomes 1 and false becomes 0 under the key focus.
     */
    public void reportQualifiedFrame(boolean isQualified) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_qualified_frame_log")
                .setEventType("log")
                .putCustomParam("focus", isQualified ? 1 : 0)
                .build());
    }

    /**
     * The decibel list is passed whole, and interruptTime goes under times.
     */
    public void reportInterruptDecibelErr(int interruptTime, ArrayList<Double> decibel) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_interrupt_decibel_err_log")
                .setEventType("log")
                .putCustomParam("decibels", decibel)
                .putCustomParam("times", interruptTime)
                .build());
    }

    /**
     * size goes to result, duration to source, length to audio_length, and the two times to
     * audio_start and audio_end. reportVideoSuccessTimes sends the same event id with video_ keys
     * instead.
     */
    public void reportVideoSuccessLog(int size, int duration, ArrayList<Double> decibel,
                                      int length, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_video_success_log")
                .setEventType("log")
                .putCustomParam("result", size)
                .putCustomParam("source", duration)
                .putCustomParam("decibels", decibel)
                .putCustomParam("audio_length", length)
                .putCustomParam("audio_start", startTime)
                .putCustomParam("audio_end", endTime)
                .build());
    }

    /**
     * param is required because its getters run while the chain is built; options is optional. The
     * builder is kept in a local so that the option fields can be added before build.
     */
    public void reportRandomError(BizOptions options, RandomPositionParam param, int errorType) {
        JalnovelLogBean.Builder builder = newLogBuilder()
                .setEventId("randomerror_log")
                .setEventType("log")
                .putCustomParam("isNeedOffset", param.getIsNeedOffset())
                .putCustomParam("max_ratios", param.getMaxRatios())
                .putCustomParam("min_ratios", param.getMinRatios())
                .putCustomParam("satisfy_ratios", param.getSatisfyRatios())
                .putCustomParam("code", errorType);
        // The offset and margin fields come from BizOptions only when it is non-null; with null
        // options the event is still sent without them. The ratio fields above come from param in
        // every case.
        if (options != null) {
            builder.putCustomParam("offsetY", options.offsetY)
                    .putCustomParam("top", options.top)
                    .putCustomParam("bottom", options.bottom)
                    .putCustomParam("right", options.right)
                    .putCustomParam("left", options.left);
        }
        // Built after the optional fields, so everything added above is included.
        JalnoVel.reportLog(builder.build());
    }

    public void reportModelLoadStart(int mode, String content) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("model_load_start_log")
                .setEventType("log")
                .putCustomParam("code", mode)
                .putCustomParam("message", content)
                .build());
    }

    /**
     * end_time is read from the clock when this runs. If startTime also came from
     * System.currentTimeMillis, the event covers load time: a start of 1000 reported at 1450 gives
     * end_time 1450, a 450 ms span.
     */
    public void reportModelLoadEnd(int mode, String content, long startTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("model_load_end_log")
                .setEventType("log")
                .putCustomParam("code", mode)
                .putCustomParam("message", content)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", System.currentTimeMillis())
                .build());
    }

    /**
     * The click and switch reports for this button both use type "tk" and carry mode.
     */
    public void reportDoudiClick(int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("doudi_bt_ck")
                .setEventType("tk")
                .putCustomParam("mode", mode)
                .build());
    }

    public void reportDoudiSwitch(int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("doudi_bt_sw")
                .setEventType("tk")
                .putCustomParam("mode", mode)
                .build());
    }

    /**
     * reportPreviewWithSeq and reportPreviewWithCameraInfo share collpg_preview_log. The first
     * sends ResultCode.PREVIEW_ERROR.code with the text under msg; the second sends
     * ResultCode.SUCCESS.code with the text under cameraInfo.
     */
    public void reportPreviewWithSeq(int seq, String camerainfo) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_preview_log")
                .setEventType("log")
                .putCustomParam("previewSeq", seq)
                .putCustomParam("code", ResultCode.PREVIEW_ERROR.code)
                .putCustomParam("msg", camerainfo)
                .build());
    }

    public void reportPreviewWithCameraInfo(int seq, String camerainfo) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_preview_log")
                .setEventType("log")
                .putCustomParam("previewSeq", seq)
                .putCustomParam("code", ResultCode.SUCCESS.code)
                .putCustomParam("cameraInfo", camerainfo)
                .build());
    }

    /**
     * The key is chosen by the caller, so errorMsg lands under whatever key is passed. A null key
     * reaches putCustomParam unchanged.
     */
    public void reportFacePic(int mode, String key, String errorMsg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_pic_log")
                .setEventType("log")
                .putCustomParam("code", mode)
                .putCustomParam(key, errorMsg)
                .build());
    }

    /**
     * collpg_algo_result_tk puts type under algoresult. reportAlgoResultLog puts its result under
     * status on a separate log event.
     */
    public void reportAlgoResultTrack(int type) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_algo_result_tk")
                .setEventType("tk")
                .putCustomParam("algoresult", type)
                .build());
    }

    public void reportAlgoStart() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_algo_start_log")
                .setEventType("log")
                .build());
    }

    public void reportAlgoResultLog(int result) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_algo_result_log")
                .setEventType("log")
                .putCustomParam("status", result)
                .build());
    }

    /**
     * Four methods share collpg_endvid_tk and differ in the fixed code. SUCCESS is used here and
     * in reportEndVideoThreshold, VIDEO_END_ERROR with a message, and VIDEO_END_CHECK_FAILED with
     * counts.
     */
    public void reportEndVideoCode() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_endvid_tk")
                .setEventType("tk")
                .putCustomParam("code", ResultCode.SUCCESS.code)
                .build());
    }

    public void reportEndVideoWithMsg(long startTime, long endTime, float threshold,
                                      String errorMsg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_endvid_tk")
                .setEventType("tk")
                .putCustomParam("code", ResultCode.VIDEO_END_ERROR.code)
                .putCustomParam("msg", errorMsg)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("threshold", threshold)
                .build());
    }

    /**
     * totalCount goes to allcount and correctCount to failcount.
     */
    public void reportEndVideoStats(long startTime, long endTime, float threshold, int totalCount,
                                    int correctCount) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_endvid_tk")
                .setEventType("tk")
                .putCustomParam("threshold", threshold)
                .putCustomParam("start_time", startTime)
                .putCustomParam("allcount", totalCount)
                .putCustomParam("failcount", correctCount)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", ResultCode.VIDEO_END_CHECK_FAILED.code)
                .build());
    }

    public void reportEndVideoThreshold(long startTime, long endTime, float threshold) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_endvid_tk")
                .setEventType("tk")
                .putCustomParam("code", ResultCode.SUCCESS.code)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("threshold", threshold)
                .build());
    }

    /**
     * type goes under alivePlan and errorMsg under fail_type. Page id is collpg.
     */
    public void reportFppFailType(int type, String errorMsg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_fpp_fail_type")
                .setEventType("log")
                .setPageId("collpg")
                .putCustomParam("alivePlan", type)
                .putCustomParam("fail_type", errorMsg)
                .build());
    }

    /**
     * failCount true gives focustype 1 and false gives 2; err true gives status 1 and false gives
     * 0. For example, err false with failCount true sends focustype 1, status 0. total goes to
     * autoSeq.
     */
    public void reportFocusTrack(boolean err, boolean failCount, int total, long startTime,
                                 long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_focus_tk")
                .setEventType("tk")
                .putCustomParam("focustype", failCount ? 1 : 2)
                .putCustomParam("status", err ? 1 : 0)
                .putCustomParam("autoSeq", total)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .build());
    }

    /**
     * Every upload_tk variant puts count under vioce, status under code and errorUrl under msg.
     * Only this one and reportUploadTrackWithStatus set page id collpg.
     */
    public void reportUploadTrack(int status, String errorUrl, int count, long startTime,
                                  long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .build());
    }

    /**
     * mode goes under the key mode here, while the image and album variants use uploadMode.
     */
    public void reportUploadTrackMode(int status, String errorUrl, int count, long startTime,
                                      long endTime, int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("mode", mode)
                .build());
    }

    /**
     * Same keys as reportUploadTrackImage; the only difference is that size is a float here and a
     * double there, under IMGkb.
     */
    public void reportUploadTrackImageFloat(int status, String errorUrl, int count, long startTime,
                                            long endTime, int mode, float size) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("uploadMode", mode)
                .putCustomParam("IMGkb", size)
                .build());
    }

    public void reportUploadTrackImage(int status, String errorUrl, int count, long startTime,
                                       long endTime, int mode, double size) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("uploadMode", mode)
                .putCustomParam("IMGkb", size)
                .build());
    }

    /**
     * Album uploads send size under albumUploadImgActualSize instead of IMGkb.
     */
    public void reportUploadTrackAlbum(int status, String errorUrl, int count, long startTime,
                                       long endTime, int mode, double size) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("uploadMode", mode)
                .putCustomParam("albumUploadImgActualSize", size)
                .build());
    }

    public void reportUploadTrackSimple(int status, String errorUrl, int count, long startTime,
                                        long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .build());
    }

    public void reportShootClickMode(int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_shoot_bt_ck")
                .setEventType("tk")
                .putCustomParam("mode", mode)
                .build());
    }

    /**
     * uploadMode is added to the same event id and element id that reportUploadButtonClick sends
     * without it.
     */
    public void reportUploadButtonClickMode(int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_upload_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_upload_bt")
                .putCustomParam("uploadMode", mode)
                .build());
    }

    /**
     * stauts is sent under vioce and count under status. This differs from reportUploadTrack,
     * which sends count under vioce.
     */
    public void reportUploadTrackWithStatus(int status, String errorUrl, int count, int stauts,
                                            long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", stauts)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("status", count)
                .build());
    }

    /**
     * entranceBR and brWatermark are each sent twice. They go to setOneStopModel and
     * setFeatureNumbers after the params.channel and params.featureCount defaults, and also as
     * custom params oneStopModel and featureNumbers. options must be non-null because its five
     * getters are called.
     */
    public void reportUploadTrackWithParam(int status, String errorUrl, int count, long startTime,
                                           long endTime, String entranceBR, int brWatermark,
                                           RandomPositionParam options) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_tk")
                .setEventType("tk")
                .setFeatureNumbers(brWatermark)
                .setOneStopModel(entranceBR)
                .putCustomParam("start_time", startTime)
                .putCustomParam("vioce", count)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("oneStopModel", entranceBR)
                .putCustomParam("featureNumbers", brWatermark)
                .putCustomParam("isNeedOffset", options.getIsNeedOffset())
                .putCustomParam("offsetY", options.getOffsetY())
                .putCustomParam("max_ratios", options.getMaxRatios())
                .putCustomParam("min_ratios", options.getMinRatios())
                .putCustomParam("satisfy_ratios", options.getSatisfyRatios())
                .build());
    }

    /**
     * state goes under alivePlan and progress under liveness_end.
     */
    public void reportDetectEnd(int state, String progress) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_detect_end")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("alivePlan", state)
                .putCustomParam("liveness_end", progress)
                .build());
    }

    /**
     * status is sent as memoryInfo and result as batteryInfo. Page id is collpg.
     */
    public void reportDeviceStatus(String status, String result) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("device_status_log")
                .setEventType("log")
                .setPageId("collpg")
                .putCustomParam("memoryInfo", status)
                .putCustomParam("batteryInfo", result)
                .build());
    }

    /**
     * Shares collpg_video_success_log with reportVideoSuccessLog but sends video_length,
     * video_start and video_end with page id collpg.
     */
    public void reportVideoSuccessTimes(int duration, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_video_success_log")
                .setEventType("log")
                .setPageId("collpg")
                .putCustomParam("video_length", duration)
                .putCustomParam("video_start", startTime)
                .putCustomParam("video_end", endTime)
                .build());
    }

    public void reportGetOcrResult(int status, String errorUrl, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_getocr_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .build());
    }

    public void reportAppealEidTrack(int errorCode, String errorMsg, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_Eid_tk")
                .setEventType("tk")
                .setPageId("appealpg")
                .putCustomParam("code", errorCode)
                .putCustomParam("msg", errorMsg)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .build());
    }

    /**
     * Uses page id uploadpg even though its event id starts with appealpg. reportAppealEidMissing
     * does the same.
     */
    public void reportAppealEidSession(int status, String errorUrl, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_eidsessionid_tk")
                .setEventType("tk")
                .setPageId("uploadpg")
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .build());
    }

    public void reportAppealEidMissing() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appealpg_eid_missing_log")
                .setEventType("log")
                .setPageId("uploadpg")
                .build());
    }

    /**
     * true becomes 1 and false becomes 0 under have; reportEidOpenNfc does the same under open.
     */
    public void reportEidHaveNfc(boolean have) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_have_nfc")
                .setEventType("tk")
                .putCustomParam("have", have ? 1 : 0)
                .build());
    }

    public void reportEidOpenNfc(boolean open) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_open_nfc")
                .setEventType("tk")
                .putCustomParam("open", open ? 1 : 0)
                .build());
    }

    public void reportEidUploadErrShootClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_uploadpg_err_dl_shoot_bt_ck")
                .setEventType("ck")
                .build());
    }

    public void reportEidUploadErrShootSwitch() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_uploadpg_err_dl_shoot_bt_sw")
                .setEventType("sw")
                .build());
    }

    /**
     * Three query_unsigned_tk variants: this one sends status under isSuccess; the next sends it
     * under code with msg. The agreement variant adds page id agreementpg, status and docId.
     */
    public void reportQueryUnsigned(int status, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("query_unsigned_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("isSuccess", status)
                .putCustomParam("end_time", endTime)
                .build());
    }

    public void reportQueryUnsignedResult(int status, String errorUrl, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("query_unsigned_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("end_time", endTime)
                .build());
    }

    public void reportQueryUnsignedAgreement(int errorCode, String errorMsg, int status,
                                             String docId, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("query_unsigned_tk")
                .setEventType("tk")
                .setPageId("agreementpg")
                .putCustomParam("start_time", startTime)
                .putCustomParam("code", errorCode)
                .putCustomParam("msg", errorMsg)
                .putCustomParam("end_time", endTime)
                .putCustomParam("status", status)
                .putCustomParam("docId", docId)
                .build());
    }

    /**
     * Four init reports share init_tk. This one carries a caller-supplied code and msg; the JSON
     * and card variants fix code at ResultCode.SUCCESS.code.
     */
    public void reportInitResult(int status, String errorUrl, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("init_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("code", status)
                .putCustomParam("msg", errorUrl)
                .putCustomParam("end_time", endTime)
                .build());
    }

    public void reportInitWithGuideJson(long startTime, long endTime, JSONObject response) {
        // Everything is inside try, so the event is dropped silently on any failure in building or
        // reporting. This includes a null response, which throws NullPointerException at
        // optJSONObject.
        try {
            JalnovelLogBean.Builder builder = newLogBuilder()
                    .setEventId("init_tk")
                    .setEventType("tk")
                    .putCustomParam("start_time", startTime)
                    .putCustomParam("code", ResultCode.SUCCESS.code)
                    .putCustomParam("end_time", endTime);
            // optJSONObject returns null when the key is missing or is not an object, so a
            // guideRecording given as a string or array is skipped. When present it is sent as
            // JSON text, e.g. {"a":1}; guideAgreement is handled the same way.
            JSONObject guideRecording = response.optJSONObject("guideRecording");
            if (guideRecording != null) {
                builder.putCustomParam("guideRecording", guideRecording.toString());
            }
            JSONObject guideAgreement = response.optJSONObject("guideAgreement");
            if (guideAgreement != null) {
                builder.putCustomParam("guideAgreement", guideAgreement.toString());
            }
            // Reported once, after both optional fields have been added.
            JalnoVel.reportLog(builder.build());
        } catch (Throwable ignore) {

        }
    }

    public void reportInitWithSteady(long startTime, long endTime, JSONObject response) {
        try {
            // oneStopModel is the response string, or "0" when optString returns empty, as it does
            // for a missing key; the same value goes to setOneStopModel and to the custom param.
            // Missing ints become 0 (featureNumbers, waterMarking, livenessId) and missing
            // antiAttack becomes false, so absent keys still produce fields.
            JalnovelLogBean.Builder builder = newLogBuilder()
                    .setEventId("init_tk")
                    .setEventType("tk")
                    .setOneStopModel(TextUtils.isEmpty(response.optString("oneStopModel"))
                            ? "0" : response.optString("oneStopModel"))
                    .setFeatureNumbers(response.optInt("featureNumbers"))
                    .putCustomParam("start_time", startTime)
                    .putCustomParam("code", ResultCode.SUCCESS.code)
                    .putCustomParam("end_time", endTime)
                    .putCustomParam("waterMarking", response.optInt("waterMarking"))
                    .putCustomParam("mark", response.optString("mark"))
                    .putCustomParam("videoCapture", response.optString("videoCapture"))
                    .putCustomParam("antiAttack", response.optBoolean("antiAttack"))
                    .putCustomParam("secure", response.optString("secure"))
                    .putCustomParam("oneStopModel", !TextUtils.isEmpty(response.optString("oneStopModel"))
                            ? response.optString("oneStopModel") : "0")
                    .putCustomParam("featureNumbers", response.optInt("featureNumbers"))
                    .putCustomParam("bizToken", response.optString("bizToken"))
                    .putCustomParam("livenessId", response.optInt("livenessId"));
            // The ratio and offset fields are added only when steady is a JSON object. offsetY is
            // read from the lowercase key offsety. The three ratios use optDouble, which yields
            // NaN when a key is missing.
            JSONObject steady = response.optJSONObject("steady");
            if (steady != null) {
                builder.putCustomParam("isNeedOffset", steady.optString("isNeedOffset"));
                builder.putCustomParam("offsetY", steady.optString("offsety"));
                builder.putCustomParam("max_ratios", steady.optDouble("maxRatios"));
                builder.putCustomParam("min_ratios", steady.optDouble("minRatios"));
                builder.putCustomParam("satisfy_ratios", steady.optDouble("satisfyRatios"));
            }
            JalnoVel.reportLog(builder.build());
        } catch (Throwable ignore) {

        }
    }

    /**
     * Builds one CollectCard per input card and sends the list as collectCard in an init_tk event
     * with code SUCCESS. A null or empty card list still sends the event with an empty list.
     */
    public void reportInitWithCards(long startTime, long endTime, List<GuideResponseResult.Card> card) {
        List<CollectCard> collectCardList = new LinkedList<>();
        if (card != null && !card.isEmpty()) {
            // The try wraps the whole loop, so an exception on one card, such as a null element,
            // ends the loop there. Cards already converted stay in the list, and the event is
            // still reported.
            try {
                for (int i = 0; i < card.size(); i++) {
                    CollectCard collectCard = new CollectCard();
                    // Set from the total count, so every entry gets the same value: with two cards
                    // both get is_conti_shoot 1, with one card it is 0.
                    collectCard.is_conti_shoot = card.size() > 1 ? 1 : 0;
                    collectCard.is_algo_check = card.get(i).algoModelSwitch ? 1 : 0;
                    // The page switches are inverted into hide flags: guidePageSwitch true gives
                    // hide_guidepg 0, false gives 1, and confirmUploadPageSwitch maps to
                    // hide_uploadpg the same way. algoModelSwitch maps directly, true to
                    // is_algo_check 1.
                    collectCard.hide_guidepg = card.get(i).guidePageSwitch ? 0 : 1;
                    collectCard.hide_uploadpg = card.get(i).confirmUploadPageSwitch ? 0 : 1;
                    collectCardList.add(collectCard);
                }
            } catch (Throwable ignore) {
            }
        }
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("init_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("code", ResultCode.SUCCESS.code)
                .putCustomParam("end_time", endTime)
                .putCustomParam("collectCard", collectCardList)
                .build());
    }

    public void reportAlbumPicSelectError() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("album_pic_select_error_log")
                .setEventType("log")
                .build());
    }

    /**
     * uploadMode is added to the uploadpg_sw event that reportUploadPageSwitch sends without it.
     */
    public void reportUploadPageSwitchMode(int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_sw")
                .setEventType("sw")
                .putCustomParam("uploadMode", mode)
                .build());
    }

    public void reportUploadRecapWithMode(int mode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_recap_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_recap_bt")
                .putCustomParam("uploadMode", mode)
                .build());
    }

    public void reportStartModelChecking() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("start_modelchecking_tk")
                .setEventType("tk")
                .build());
    }

    /**
     * Maps arguments to keys by position: allFrames to status, noCarFrames to allFrameCount,
     * noCardFrames to noCarFrameCount, badFrames to noCardFrameCount, blurryFrames to
     * noMatchFrameCount, incompleteFrames to noFuzzyFrameCount, farFrames to incompleteFrameCount,
     * nearFrames to toFarFrameCount, brightFrames to toCloseFrameCount, darkFrames to
     * toDarkFrameCount.
     */
    public void reportModelCheckingProcess(int allFrames, int noCarFrames, int noCardFrames,
                                           int badFrames, int blurryFrames, int incompleteFrames,
                                           int farFrames, int nearFrames, int brightFrames,
                                           int darkFrames) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collect_modelcheckingprocess_tk")
                .setEventType("tk")
                .putCustomParam("status", allFrames)
                .putCustomParam("allFrameCount", noCarFrames)
                .putCustomParam("noCarFrameCount", noCardFrames)
                .putCustomParam("noCardFrameCount", badFrames)
                .putCustomParam("noMatchFrameCount", blurryFrames)
                .putCustomParam("noFuzzyFrameCount", incompleteFrames)
                .putCustomParam("incompleteFrameCount", farFrames)
                .putCustomParam("toFarFrameCount", nearFrames)
                .putCustomParam("toCloseFrameCount", brightFrames)
                .putCustomParam("toDarkFrameCount", darkFrames)
                .build());
    }

    /**
     * Maps arguments to keys by position: noneStatus to status, head to head_score, size to
     * tail_score, tail to score, area to plate_blur_score, position to plate_incomplete_score.
     */
    public void reportFirstModelCheckingContent(int noneStatus, float head, float size,
                                                float tail, float area, float position) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("first_modelchecking_content_tk")
                .setEventType("tk")
                .putCustomParam("status", noneStatus)
                .putCustomParam("head_score", head)
                .putCustomParam("tail_score", size)
                .putCustomParam("score", tail)
                .putCustomParam("plate_blur_score", area)
                .putCustomParam("plate_incomplete_score", position)
                .build());
    }

    /**
     * Three sdk_ex variants use type "ex": the exit code alone; exit code plus code; and exit code
     * plus subCode, subMessage and an int isDowngrade.
     */
    public void reportSdkExitCode(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("sdk_ex")
                .setEventType("ex")
                .putCustomParam("exitCode", code)
                .build());
    }

    public void reportSdkExitWithCode(int code, int code2) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("sdk_ex")
                .setEventType("ex")
                .putCustomParam("exitCode", code)
                .putCustomParam("code", code2)
                .build());
    }

    public void reportSdkExitWithSub(int code, int code2, String errorMsg, int status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("sdk_ex")
                .setEventType("ex")
                .putCustomParam("exitCode", code)
                .putCustomParam("subCode", code2)
                .putCustomParam("subMessage", errorMsg)
                .putCustomParam("isDowngrade", status)
                .build());
    }

    /**
     * The eid variants add the second code under eidcode to the same event and element ids as
     * their plain counterparts.
     */
    public void reportUploadErrOkWithEid(int code, int code2) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_ok_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl_ok_bt")
                .putCustomParam("code", code)
                .putCustomParam("eidcode", code2)
                .build());
    }

    public void reportUploadErrRecapWithEid(int code, int code2) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_recap_bt_ck")
                .setEventType("ck")
                .setElementId("uploadpg_err_dl_recap_bt")
                .putCustomParam("code", code)
                .putCustomParam("eidcode", code2)
                .build());
    }

    public void reportUploadErrSwitch(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_sw")
                .setEventType("sw")
                .setElementId("uploadpg_err_dl")
                .putCustomParam("code", code)
                .build());
    }

    public void reportUploadErrSwitchWithEid(int code, int code2) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("uploadpg_err_dl_sw")
                .setEventType("sw")
                .setElementId("uploadpg_err_dl")
                .putCustomParam("code", code)
                .putCustomParam("eidcode", code2)
                .build());
    }

    public void reportCameraPermission(int code, String errorMsg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_permission_log")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("msg", errorMsg)
                .build());
    }

    /**
     * code is sent as screenFrame, x as screenLicenseScore and y as license_score.
     */
    public void reportScreenError(int code, float x, float y) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("screen_error_tk")
                .setEventType("tk")
                .putCustomParam("screenFrame", code)
                .putCustomParam("screenLicenseScore", x)
                .putCustomParam("license_score", y)
                .build());
    }

    /**
     * cameraId is sent as hardwareLevel and status as supportWbStatus.
     */
    public void reportCamera2Temperature(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera2_temperature_state")
                .setEventType("log")
                .putCustomParam("hardwareLevel", cameraId)
                .putCustomParam("supportWbStatus", status)
                .build());
    }

    /**
     * takeTime goes under take_time and encodeTime under encode_size.
     */
    public void reportVideoEncodeTime(String takeTime, String encodeTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("video_encode_time")
                .setEventType("log")
                .putCustomParam("take_time", takeTime)
                .putCustomParam("encode_size", encodeTime)
                .build());
    }

    /**
     * The camera status reports in this run put the camera id under cameratype and the status
     * under status. reportCameraImageStatus uses msg instead.
     */
    public void reportCameraAutoFocus(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_auto_focus_status")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("status", status)
                .build());
    }

    public void reportCameraOpen(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_open_status")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("status", status)
                .build());
    }

    public void reportCameraError(String cameraId, String status, String errorMsg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_error_status")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("status", status)
                .putCustomParam("message", errorMsg)
                .build());
    }

    public void reportCameraWbSupported(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_wb_supported")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("status", status)
                .build());
    }

    public void reportCameraImageStatus(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_image_status")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("msg", status)
                .build());
    }

    public void reportCameraTorch(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_torch_status")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("status", status)
                .build());
    }

    public void reportScreenImageError() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("screenImageError")
                .setEventType("log")
                .build());
    }

    /**
     * Two camera_recording_status reports exist, with and without cameratype.
     * reportCameraRecordingStatusMessage sends the same event id with model and message keys.
     */
    public void reportCameraRecordingStatus(String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_recording_status")
                .setEventType("log")
                .putCustomParam("status", status)
                .build());
    }

    public void reportCameraRecordingStatusType(String cameraId, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_recording_status")
                .setEventType("log")
                .putCustomParam("cameratype", cameraId)
                .putCustomParam("status", status)
                .build());
    }

    public void reportModelInfo(String modelInfo) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("model_info_log")
                .setEventType("log")
                .putCustomParam("info", modelInfo)
                .build());
    }

    /**
     * oneId is sent under the lowercase key oneid. trackWatermarkDone uses oneId on its own event.
     */
    public void reportImageWatermark(String oneId, long time) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("image_watermark_log")
                .setEventType("log")
                .putCustomParam("oneid", oneId)
                .putCustomParam("time", time)
                .build());
    }

    /**
     * cameraInfo is sent as front_camera and cameraStatus as back_camera.
     */
    public void reportDeviceCamera(int cameraInfo, int cameraStatus) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("device_camera_log")
                .setEventType("log")
                .putCustomParam("front_camera", cameraInfo)
                .putCustomParam("back_camera", cameraStatus)
                .build());
    }

    public void reportUploadError(int errorCode, int[] errorMessage) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_error_log")
                .setEventType("log")
                .putCustomParam("code", errorCode)
                .build());
    }

    public void reportCameraUse(String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_use_log")
                .setEventType("log")
                .putCustomParam("msg", message)
                .build());
    }

    public void reportApolloStatus(int errorCode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("apollo_status_log")
                .setEventType("log")
                .putCustomParam("apolloStatus", errorCode)
                .build());
    }

    /**
     * The message argument is sent under the key oneId.
     */
    public void reportSessionIdDemote(String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("sessionidDemote_log")
                .setEventType("log")
                .putCustomParam("oneId", message)
                .build());
    }

    /**
     * data goes under tag and message under oneId.
     */
    public void reportRepeatEntry(int data, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("repeat_entry_log")
                .setEventType("log")
                .putCustomParam("oneId", message)
                .putCustomParam("tag", data)
                .build());
    }

    /**
     * pageName is sent as container and eventType as lifecycle; the bean's own event type stays
     * "log".
     */
    public void reportPageLifecycle(String pageName, String eventType) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("page_lifecycle_log")
                .setEventType("log")
                .putCustomParam("container", pageName)
                .putCustomParam("lifecycle", eventType)
                .build());
    }

    public void reportBiometricChange(String eventType, int errorCode, String msg,
                                      long startTime, long endTime) {
        // Unlike most reports here, eventType is passed as the first argument of the two-argument
        // JalnoVel.reportLog overload. It is not what setEventType receives, which is fixed at "tk".
        JalnoVel.reportLog(eventType, newLogBuilder()
                .setEventId("biometricChangeReport_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", errorCode)
                .putCustomParam("msg", msg)
                .build());
    }

    public void reportBiometricAuth(int subCode, String subMessage, int isDowngrade) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventType("tk")
                .setEventId("biometric_auth_tk")
                .putCustomParam("subCode", subCode)
                .putCustomParam("subMessage", subMessage)
                .putCustomParam("isDowngrade", isDowngrade)
                .build());
    }

    public void reportAuthSyncTask(int code, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("track_auth_sync_task")
                .setEventType("tk")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    /**
     * state goes to code, errorCode to actionType and action to alivePlan. isNeedOffset is the
     * fixed string "0", and no offset or ratio fields are sent. reportActionTrackFull sends the
     * same keys with the caller's isNeedOffset, plus offsetY and three float ratios.
     */
    public void reportActionTrack(int state, String msg, int action, int errorCode,
                                  long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_action_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("code", state)
                .putCustomParam("msg", msg)
                .putCustomParam("actionType", errorCode)
                .putCustomParam("alivePlan", action)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("isNeedOffset", "0")
                .build());
    }

    public void reportActionTrackFull(int state, String msg, int action, int errorCode,
                                      long startTime, long endTime, String isNeedOffset,
                                      float offset, float maxRatios, float minRatios, float satisfyRatios) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_action_tk")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("code", state)
                .putCustomParam("msg", msg)
                .putCustomParam("actionType", errorCode)
                .putCustomParam("alivePlan", action)
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("isNeedOffset", isNeedOffset)
                .putCustomParam("offsetY", offset)
                .putCustomParam("max_ratios", maxRatios)
                .putCustomParam("min_ratios", minRatios)
                .putCustomParam("satisfy_ratios", satisfyRatios)
                .build());
    }

    /**
     * The int array errorUrl goes under actionLabel unchanged.
     */
    public void reportActionConfig(int action, int[] errorUrl) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("collpg_action_config")
                .setEventType("tk")
                .setPageId("collpg")
                .putCustomParam("alivePlan", action)
                .putCustomParam("actionLabel", errorUrl)
                .build());
    }

    public void reportFailReport(String orderId, int errorCode, String errorMsg,
                                 long startTime, long endTime) {
        // Like reportBiometricChange, passes a caller string, here orderId, as the first argument
        // of the two-argument reportLog along with the built bean.
        JalnoVel.reportLog(orderId, newLogBuilder()
                .setEventId("failReport_tk")
                .setEventType("tk")
                .putCustomParam("start_time", startTime)
                .putCustomParam("end_time", endTime)
                .putCustomParam("code", errorCode)
                .putCustomParam("msg", errorMsg)
                .build());
    }

    /**
     * eventName is sent as container, type as viewid, num as action and errorUrl as content.
     */
    public void reportUserEvent(String eventName, String type, int num, String errorUrl) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("user_event_log")
                .setEventType("log")
                .putCustomParam("container", eventName)
                .putCustomParam("viewid", type)
                .putCustomParam("action", num)
                .putCustomParam("content", errorUrl)
                .build());
    }

    /**
     * Reads four fixed keys from the map under event id verify_camera_crash. A missing key yields
     * null through Map.get and is passed on; a null map throws NullPointerException at the first
     * get.
     */
    public void reportSdkExit(Map<String, Object> params) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("verify_camera_crash")
                .setEventType("log")
                .putCustomParam("isUseCamera2", params.get("isUseCamera2"))
                .putCustomParam("isSpecifyDefaultId", params.get("isSpecifyDefaultId"))
                .putCustomParam("mCameraId", params.get("mCameraId"))
                .putCustomParam("mSpecifyCameraId", params.get("mSpecifyCameraId"))
                .build());
    }

    /**
     * Nothing is reported when code equals ResultCode.SUCCESS.code; any other value, including
     * negatives, is sent as all_error_code. The two variants below apply the same check before
     * adding uploadMode or message.
     */
    public void reportAllError(int code) {
        if (code == ResultCode.SUCCESS.code) {
            return;
        }
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("all_error_code")
                .setEventType("tk")
                .putCustomParam("code", code)
                .build());
    }

    public void reportAllErrorWithMode(int code, int mode) {
        if (code == ResultCode.SUCCESS.code) {
            return;
        }
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("all_error_code")
                .setEventType("tk")
                .putCustomParam("code", code)
                .putCustomParam("uploadMode", mode)
                .build());
    }

    public void reportAllErrorMessage(int code, String message) {
        if (code == ResultCode.SUCCESS.code) {
            return;
        }
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("all_error_code")
                .setEventType("tk")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    public void reportWindowTokenInvalid() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("global_window_token_invalid")
                .setEventType("log")
                .setElementId("collpg")
                .build());
    }

    /**
     * Puts a literal 1 under algo, after newLogBuilder's params.algo entry, and mode under
     * pattern, with code fixed at ResultCode.MODEL_INIT_ERROR.code. status goes under algoCode and
     * errorMsg under msg.
     */
    public void reportModelInitWithAlgo(int mode, int status, String errorMsg) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("model_init_log")
                .setEventType("log")
                .putCustomParam("algo", 1)
                .putCustomParam("pattern", mode)
                .putCustomParam("code", ResultCode.MODEL_INIT_ERROR.code)
                .putCustomParam("algoCode", status)
                .putCustomParam("msg", errorMsg)
                .build());
    }

    /**
     * The success counterpart: the same algo 1, isAlgo under pattern and code
     * ResultCode.SUCCESS.code, with no algoCode or msg.
     */
    public void reportModelInit(int isAlgo) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("model_init_log")
                .setEventType("log")
                .putCustomParam("algo", 1)
                .putCustomParam("pattern", isAlgo)
                .putCustomParam("code", ResultCode.SUCCESS.code)
                .build());
    }

    /**
     * msg goes under node and errorCode under docId. Page id is agreementpg.
     */
    public void reportSyncParamMiss(String msg, String errorCode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("sync_param_miss_log")
                .setEventType("log")
                .setPageId("agreementpg")
                .putCustomParam("node", msg)
                .putCustomParam("docId", errorCode)
                .build());
    }

    @Keep
    public static class CollectCard {
        /**
         * 1 when the card list had more than one card, otherwise 0.
         */
        public int is_conti_shoot;
        public int is_algo_check;
        /**
         * 1 when the card's guidePageSwitch was false.
         */
        public int hide_guidepg;
        /**
         * 1 when the card's confirmUploadPageSwitch was false.
         */
        public int hide_uploadpg;
    }

    // The events the capture, face and appeal screens report, one method each.

    public void reportInitSuccess(long startTime, long endTime, List<GuideResponseResult.Card> cards) {
        // cardCount is the list size, or 0 when cards is null. Unlike reportInitWithCards, no
        // per-card fields are sent. This group uses the keys startTime and endTime rather than
        // start_time and end_time.
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("init_success")
                .setEventType("log")
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .putCustomParam("cardCount", cards != null ? cards.size() : 0)
                .build());
    }

    public void reportInitFailed(int code, String message, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("init_failed")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    /**
     * type is an int here, unlike the string type fields in earlier reports.
     */
    public void reportUploadEnd(int code, String message, int type, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_end")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("type", type)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    public void trackAuthFailed(int code, String message, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_auth_query_failed")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    /**
     * Success adds status and docId to the keys that trackAuthFailed sends.
     */
    public void trackAuthSuccess(int code, String message, int status, String docId, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_auth_query_success")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("status", status)
                .putCustomParam("docId", docId)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    /**
     * Sends oneId under the camelCase key oneId, unlike reportImageWatermark's oneid.
     */
    public void trackWatermarkDone(String oneId, long time) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_watermark_done")
                .setEventType("log")
                .putCustomParam("oneId", oneId)
                .putCustomParam("time", time)
                .build());
    }

    /**
     * trackErrorMessage and trackError share face_error; only the first adds message.
     */
    public void trackErrorMessage(int code, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_error")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .build());
    }

    public void trackError(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_error")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void trackFinish(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_finish")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * counts is sent as Arrays.toString text, e.g. [3, 0, 1], or as "null" when the array is null.
     */
    public void trackFaceCount(int status, int[] counts) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_pic_count")
                .setEventType("log")
                .putCustomParam("status", status)
                .putCustomParam("counts", java.util.Arrays.toString(counts))
                .build());
    }

    public void trackCompareResult(int code, String message, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_compare_result")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    public void trackCollectStart(String api, long startTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_wsg_collect_start")
                .setEventType("log")
                .putCustomParam("api", api)
                .putCustomParam("startTime", startTime)
                .build());
    }

    public void trackCollectEnd(String api, String status, int size, int timeout, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_wsg_collect_end")
                .setEventType("log")
                .putCustomParam("api", api)
                .putCustomParam("status", status)
                .putCustomParam("size", size)
                .putCustomParam("timeout", timeout)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    public void trackUploadSuccess(long startTime, long endTime, JSONObject result) {
        // String.valueOf turns result into its JSON text, or into the string "null" when result is
        // null.
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_guide_success")
                .setEventType("log")
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .putCustomParam("result", String.valueOf(result))
                .build());
    }

    /**
     * dimension is sent as String.valueOf of the RandomPositionParam, so its text comes from that
     * object's toString, or is "null" for a null argument. oneStopModel and featureNumbers are
     * custom params only here, not builder fields.
     */
    public void trackUploadEnd(int code, String message, String detail, long startTime, long endTime, String oneStopModel, int featureNumbers, RandomPositionParam dimension) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_guide_end")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("message", message)
                .putCustomParam("detail", detail)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .putCustomParam("oneStopModel", oneStopModel)
                .putCustomParam("featureNumbers", featureNumbers)
                .putCustomParam("dimension", String.valueOf(dimension))
                .build());
    }

    public void trackDetectInfo(String detectInfo) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_detect_info")
                .setEventType("log")
                .putCustomParam("detectInfo", detectInfo)
                .build());
    }

    public void reportDetectStart() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_start")
                .setEventType("log")
                .build());
    }

    public void reportDetectSessionStart() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_session_start")
                .setEventType("log")
                .build());
    }

    /**
     * The two booleans are sent as booleans, while result is turned into text: result 3 is sent as
     * "3".
     */
    public void reportCameraFocus(boolean autoFocus, boolean shootClick, int result, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_focus")
                .setEventType("log")
                .putCustomParam("autoFocus", autoFocus)
                .putCustomParam("shootClick", shootClick)
                .putCustomParam("result", String.valueOf(result))
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    /**
     * Shares event id camera_image_status with reportCameraImageStatus but uses the keys model and
     * message instead of cameratype and msg.
     */
    public void reportCameraImageStatusMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_image_status")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    public void reportCameraOpenMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_open")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    /**
     * Shares camera_recording_status with the two recording reports above but uses model and
     * message keys.
     */
    public void reportCameraRecordingStatusMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_recording_status")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    public void reportCameraWbSupportedMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_wb_supported")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    public void reportCameraAutoFocusMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_auto_focus")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    public void reportCamera2TemperatureMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera2_temperature")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    /**
     * errorCode is a String here, sent alongside model and message.
     */
    public void reportCameraErrorMessage(String model, String message, String errorCode) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_error")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .putCustomParam("errorCode", errorCode)
                .build());
    }

    public void reportCameraTorchMessage(String model, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_torch")
                .setEventType("log")
                .putCustomParam("model", model)
                .putCustomParam("message", message)
                .build());
    }

    /**
     * The whole map is passed as one custom param named info.
     */
    public void reportCameraInfo(Map<String, Object> info) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("camera_info")
                .setEventType("log")
                .putCustomParam("info", info)
                .build());
    }

    public void reportDetectText(String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_text")
                .setEventType("log")
                .putCustomParam("message", message)
                .build());
    }

    public void reportDetectState(int state) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_state")
                .setEventType("log")
                .putCustomParam("state", state)
                .build());
    }

    /**
     * preview_success and preview_failed are separate event ids from the collpg_preview_log
     * reports and carry seq, not previewSeq.
     */
    public void reportPreviewSuccess(int seq, String cameraInfo) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("preview_success")
                .setEventType("log")
                .putCustomParam("seq", seq)
                .putCustomParam("cameraInfo", cameraInfo)
                .build());
    }

    public void reportPreviewFailed(int seq, String error) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("preview_failed")
                .setEventType("log")
                .putCustomParam("seq", seq)
                .putCustomParam("error", error)
                .build());
    }

    public void reportPageReset() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("page_reset")
                .setEventType("log")
                .build());
    }

    /**
     * detect_error and detect_error_detail carry the same single code field under different event
     * ids.
     */
    public void reportDetectError(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_error")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void reportDetectErrorDetail(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_error_detail")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void reportDetectRefresh(int state) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_refresh")
                .setEventType("log")
                .putCustomParam("state", state)
                .build());
    }

    public void reportCaptureFinish() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("capture_finish")
                .setEventType("log")
                .build());
    }

    public void reportCaptureReady() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("capture_ready")
                .setEventType("log")
                .build());
    }

    public void reportGuideShow() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("guide_show")
                .setEventType("log")
                .build());
    }

    public void reportPageSkip() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("page_skip")
                .setEventType("log")
                .build());
    }

    public void reportPageStart() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("page_start")
                .setEventType("log")
                .build());
    }

    public void reportDetectMessage(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_message")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void reportCaptureListen() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("capture_listen")
                .setEventType("log")
                .build());
    }

    public void reportCaptureResult() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("capture_result")
                .setEventType("log")
                .build());
    }

    public void reportCaptureFailed(String error) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("capture_failed")
                .setEventType("log")
                .putCustomParam("error", error)
                .build());
    }

    public void reportRecordStart(int state) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("record_start")
                .setEventType("log")
                .putCustomParam("state", state)
                .build());
    }

    /**
     * event and status are both caller strings under their own keys.
     */
    public void reportRecordState(String event, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("record_state")
                .setEventType("log")
                .putCustomParam("event", event)
                .putCustomParam("status", status)
                .build());
    }

    public void reportFlashClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("flash_click")
                .setEventType("log")
                .build());
    }

    public void reportVoiceClickLog() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("voice_click")
                .setEventType("log")
                .build());
    }

    public void reportDetectPause() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_pause")
                .setEventType("log")
                .build());
    }

    /**
     * The url goes under url here, not linkUrl as in reportCheckAgreementClick.
     */
    public void trackAgreementClick(String url) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_agreement_link_click")
                .setEventType("log")
                .putCustomParam("url", url)
                .build());
    }

    public void trackExitDialog(int alivePlan, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_exit_dialog_show")
                .setEventType("log")
                .putCustomParam("alivePlan", alivePlan)
                .putCustomParam("status", status)
                .build());
    }

    public void trackContinue() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_exit_dialog_continue")
                .setEventType("log")
                .build());
    }

    public void trackQuit() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_exit_dialog_quit")
                .setEventType("log")
                .build());
    }

    public void trackFppError(int alivePlan, String message) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_fpp_error")
                .setEventType("log")
                .putCustomParam("alivePlan", alivePlan)
                .putCustomParam("msg", message)
                .build());
    }

    public void trackTimeoutResult(int alivePlan, String status) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_timeout_dialog")
                .setEventType("log")
                .putCustomParam("alivePlan", alivePlan)
                .putCustomParam("status", status)
                .build());
    }

    /**
     * key is sent as a value under the fixed key "key", unlike reportFacePic, where the caller's
     * key becomes the field name.
     */
    public void trackInfo(String key, String info) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_info")
                .setEventType("log")
                .putCustomParam("key", key)
                .putCustomParam("info", info)
                .build());
    }

    public void trackBattery(String info, String capacity) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_battery")
                .setEventType("log")
                .putCustomParam("info", info)
                .putCustomParam("capacity", capacity)
                .build());
    }

    public void trackVideoWrite(String cost, String length) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_video_write")
                .setEventType("log")
                .putCustomParam("cost", cost)
                .putCustomParam("length", length)
                .build());
    }

    public void trackSecurityCollect() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_wsg_collect")
                .setEventType("log")
                .build());
    }

    /**
     * The dialog reports in this run all use event type "log" and carry at most code.
     */
    public void detectFailConfirmClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_fail_confirm_click")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void dialogShow(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_show")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void detectFailShow(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("detect_fail_show")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * errorShow and errorShowWithFlag share error_show; only this one adds flag.
     */
    public void errorShowWithFlag(int code, int flag) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("error_show")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("flag", flag)
                .build());
    }

    /**
     * continueClick and continueClickWithCode share dialog_continue_click, and quitClick and
     * quitClickWithCode share dialog_quit_click. Only the variants with code carry it.
     */
    public void continueClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_continue_click")
                .setEventType("log")
                .build());
    }

    public void quitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_quit_click")
                .setEventType("log")
                .build());
    }

    public void confirmClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_confirm_click")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void cancelClick(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_cancel_click")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void errorShow(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("error_show")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void continueClickWithCode(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_continue_click")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void quitClickWithCode(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("dialog_quit_click")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    /**
     * All three eid dialog reports send stage and code under the same two keys.
     */
    public void eidIKnowClick(int stage, int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_iknow_click")
                .setEventType("log")
                .putCustomParam("stage", stage)
                .putCustomParam("code", code)
                .build());
    }

    public void eidDialogShow(int stage, int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_dialog_show")
                .setEventType("log")
                .putCustomParam("stage", stage)
                .putCustomParam("code", code)
                .build());
    }

    public void eidRereadClick(int stage, int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_reread_click")
                .setEventType("log")
                .putCustomParam("stage", stage)
                .putCustomParam("code", code)
                .build());
    }

    public void timeoutConfirmClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("timeout_confirm_click")
                .setEventType("log")
                .build());
    }

    public void overtimeShow() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("overtime_show")
                .setEventType("log")
                .build());
    }

    public void takePhotoUploadClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("take_photo_upload_click")
                .setEventType("log")
                .build());
    }

    public void takePhotoUploadShow() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("take_photo_upload_show")
                .setEventType("log")
                .build());
    }

    public void trackAgreementNameClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_agreement_name_click")
                .setEventType("log")
                .build());
    }

    public void trackAgreeClick(String docId) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_agreement_agree_click")
                .setEventType("log")
                .putCustomParam("docId", docId)
                .build());
    }

    public void trackExitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_agreement_exit_click")
                .setEventType("log")
                .build());
    }

    /**
     * face_agreement_exit carries code, while trackExitClick sends face_agreement_exit_click with
     * no fields.
     */
    public void trackExitCode(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_agreement_exit")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void trackDialogShow() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("face_agreement_show")
                .setEventType("log")
                .build());
    }

    /**
     * upload_err_exit is a separate event from the uploadpg_err_dl_exit_bt_ck reports, with only
     * code added.
     */
    public void reportUploadErrExitWithCode(int code) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("upload_err_exit")
                .setEventType("log")
                .putCustomParam("code", code)
                .build());
    }

    public void reportEidCheckFailed() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("eid_check_failed")
                .setEventType("log")
                .build());
    }

    public void trackPhotoClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appeal_photo_click")
                .setEventType("log")
                .build());
    }

    public void trackSubmitClick() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appeal_submit_click")
                .setEventType("log")
                .build());
    }

    /**
     * The photo result keeps code and both times under the camelCase keys.
     */
    public void trackPhotoResult(int code, long startTime, long endTime) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appeal_photo_result")
                .setEventType("log")
                .putCustomParam("code", code)
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .build());
    }

    public void trackPageShow() {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("appeal_page_show")
                .setEventType("log")
                .build());
    }

    /**
     * threshold is sent as a float with startTime, endTime and error. Compare the collpg_endvid_tk
     * reports, which send threshold with start_time and end_time.
     */
    public void reportRecordException(long startTime, long endTime, float threshold, String error) {
        JalnoVel.reportLog(newLogBuilder()
                .setEventId("record_exception")
                .setEventType("log")
                .putCustomParam("startTime", startTime)
                .putCustomParam("endTime", endTime)
                .putCustomParam("threshold", threshold)
                .putCustomParam("error", error)
                .build());
    }
}
