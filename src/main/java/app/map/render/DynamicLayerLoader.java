/*
 * Builds query strings for requests to the dynamic layer service, posts a given body there on a
 * background task and passes the result or failure to the shared cache under the caller's key.
 * When login is required, the query also carries encrypted and URL-encoded credentials with an
 * HMAC-MD5 signature. A server time returned by the cache on each success sets an offset that
 * later signed timestamps add on.
 */
package app.map.render;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.hawaii.HwMapGlobal;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.EncryptUtil;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawaii.utils.Md5Util;
import com.didichuxing.omega.sdk.Omega;

import app.common.config.ApiUrls;
import app.map.task.TaskExecutor;

import java.net.URLEncoder;

public class DynamicLayerLoader {

  /**
   * Seconds to add to the local clock, so signed timestamps follow server time. It is written on
   * the network callback thread and read when building parameters, hence volatile.
   */
  public volatile long cacheDiffTime = 0;
  @NonNull public final DynamicLayerCache cache;

  public DynamicLayerLoader(@NonNull DynamicLayerCache cache) {
    this.cache = cache;
  }

  /**
   * Signed requests are attempted only when the phone number, token and uid are all non-empty.
   */
  private boolean hasLoginInfo() {
    return !TextUtils.isEmpty(HwMapGlobal.getPhoneNum())
        && !TextUtils.isEmpty(HwMapGlobal.getToken())
        && !TextUtils.isEmpty(HwMapGlobal.getUid());
  }

  private String buildSignedParams() {
    String phoneNum = HwMapGlobal.getPhoneNum();
    String translated_phone_num =
        EncryptUtil.aesCbcPKCS7PaddingEncrypt(phoneNum, "AES_KEY_PLACEHOLDER");
    String oid = Omega.getOmegaId();
    String translated_oid = "";
    String oid_utf8;
    try {
      oid_utf8 = URLEncoder.encode(oid, "UTF-8");
      translated_oid = oid_utf8;
    } catch (Exception e) {
      HWLog.j("generateParams", "generate oid failed");
      // When encoding fails, the plain oid is blanked for the signature and the query value stays
      // empty.
      oid = "";
    }
    String token = HwMapGlobal.getToken();
    String translated_token = "";
    String token_utf8;
    try {
      token_utf8 = URLEncoder.encode(token, "UTF-8");
      translated_token = token_utf8;
    } catch (Exception e) {
      HWLog.j("generateParams", "generate token failed");
      token = "";
    }
    String uid = HwMapGlobal.getUid();
    // Milliseconds divided down to seconds, plus the offset in seconds. For example, 12,345 ms with an offset
    // of 0 gives 12.
    long timestamp = HWSystem.currentTime()/1000 + cacheDiffTime;
    String src = "APP_SOURCE_PLACEHOLDER";
    // The signature is computed over the encrypted phone number and the raw oid and token.
    String sign =
        Md5Util.getHmacMD5(
            translated_phone_num + oid + token + uid + src + timestamp,
            "HMAC_KEY_PLACEHOLDER");

    String urbo = HwMapGlobal.getUrbo();
    StringBuilder builder = new StringBuilder();
    builder
        .append("&mid=")
        .append(translated_phone_num)
        .append("&oid=")
        .append(translated_oid)
        .append("&token=")
        .append(translated_token)
        .append("&uid=")
        .append(uid)
        .append("&src=")
        .append(src)
        .append("&time=")
        .append(timestamp)
        .append("&sign=")
        .append(sign)
        .append("&urbo=")
        .append(urbo);
    return builder.toString();
  }

  /**
   * The caller's params string goes in unencoded after app version and name. The signed block
   * starts with its own "&", so it joins directly.
   */
  private String buildParams(String params, boolean signed) {
    String appVersion = HwMapGlobal.getAppVersion();
    String appName = HWSystem.getPackageName();
    String appName_utf8 = "";
    try {
      appName_utf8 = URLEncoder.encode(appName, "UTF-8");
      appName = appName_utf8;
    } catch (Exception e2) {
      HWLog.j("generateParams", "generate app_name failed");
      appName = "";
    }

    String result =
        "appversion="
            + appVersion
            + "&app_name="
            + appName
            + "&"
            + params;
    return signed ? (result + buildSignedParams()) : result;
  }

  public void requestDynamicLayer(
      boolean needLogin, final String key, final byte[] body) {
    // Without login data no request is made, and the cache gets a null response on the caller's
    // thread, not the background one.
    if (needLogin && !hasLoginInfo()) {
      cache.onLayerLoaded(key, null);
    } else {
      TaskExecutor.execute(
          new Runnable() {
            public void run() {
              String url =
                  ApiUrls.DYNAMIC_LAYER_URL + "?" + buildParams(key, needLogin);
              // The query carries login credentials, so only the base address is logged.
              HWLog.j("doGetDynamicLayer", "url = " + ApiUrls.DYNAMIC_LAYER_URL);
              AsyncNetUtils.doPost(
                  url,
                  body,
                  new AsyncNetUtils.Callback() {
                    public void onSuccess(byte[] response) {
                      int contentSize =
                          (response == null ? 0 : response.length);
                      long serverTime = cache.onLayerLoaded(key, response);
                      // For example, serverTime 1,000 and local 995 seconds give an offset of 5,
                      // so the next timestamp is 995 + 5 = 1,000.
                      cacheDiffTime = serverTime - HWSystem.currentTime()/1000;
                      HWLog.j(
                          "doGetDynamicLayer",
                          "size = "
                              + contentSize
                              + ", serverTime = "
                              + serverTime+", cacheDiffTime = "+cacheDiffTime);
                    }

                    public void onFailed(int code, Exception ex) {
                      HWLog.j("HWTrafficMapHandler", "error = " + code + ", e = " + ex);
                      // On failure the offset is left as it was.
                      cache.onLayerFailed(key);
                    }
                  },
                  true);
            }
          });
    }
  }
}
