/*
 * Static routing helpers that decide whether a Weex URL can be opened, then start the container
 * activity or build a standalone ThanosView. A URL is valid when ThanosBundleManager maps it to a
 * non-empty bundle URL; routing then passes an empty fallback, and otherwise uses a defaultJs
 * script from the caller or from the URL's query. startPageInnerFromLocalBundle does every launch,
 * packing the URL, its query parameters and the fallback into the Intent extras.
 */
package com.didi.thanos.weex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.thanos.weex.manager.ThanosBundleManager;
import com.didi.thanos.weex.manager.ThanosManager;

import java.util.HashMap;
import java.util.Set;

public final class ThanosBridge {
  public static boolean checkValid(String weexUrl) {
    String bundleUrl = ThanosBundleManager.getBundleUrlByUrl(weexUrl);
    return !TextUtils.isEmpty(bundleUrl);
  }

  /**
   * Compares only the part before the first '?'; for example a/b?x=1 and a/b?y=2 both reduce to
   * a/b and match. An empty url2 gives false, and a null url1 throws inside the try and also gives
   * false.
   */
  public static boolean compareUrl(String url1, String url2) {
    // 忽略查询参数，比较两个url是否相同
    try {
      if(TextUtils.isEmpty(url2)) {
        return false;
      }
      int con = url1.indexOf('?');
      if (con != -1) {
        url1 = url1.substring(0, con);
      }
      int con2 = url2.indexOf('?');
      if (con2 != -1) {
        url2 = url2.substring(0, con2);
      }
      return TextUtils.equals(url1, url2);
    } catch (Throwable throwable) {
    }
    return false;
  }

  /**
   * 路由到我们的Weex页面
   *
   * @param context 上下文
   * @param originalUrl 调用方传过来的url地址
   * @param defaultUrl 调用方传过来的defaultUrl地址
   * @return true - 调用成功，false - 调用失败
   */
  public static boolean routeToThanosPageWithDefUrl(Context context, String originalUrl, String defaultUrl) {
    if (TextUtils.isEmpty(originalUrl) || TextUtils.isEmpty(defaultUrl)) {
      return false;
    }
    // When a bundle is mapped, the caller's defaultUrl is replaced by an empty string; it is
    // passed on only when no bundle exists.
    if (checkValid(originalUrl)) {
      return startPageInnerFromLocalBundle(context, originalUrl, "");
    } else {
      return startPageInnerFromLocalBundle(context, originalUrl, defaultUrl);
    }
  }

  /**
   * 路由到我们的Weex页面
   *
   * @param context 上下文
   * @param originalUrl 调用方传过来的url地址
   * @param baseUrl 调用方传过来的当前的url地址
   * @param switchCheck 开关检查
   * @return true - 调用成功，false - 调用失败
   */
  public static boolean routeToThanosPageWithUrl(Context context, String originalUrl, String baseUrl, ISwitchCheck switchCheck) {
    // Refuses to open a page that matches the current baseUrl apart from its query.
    if (compareUrl(originalUrl, baseUrl)) {
      return false;
    }

    // Also opens without a fallback when the bundle manager says its config should be updated for
    // this URL.
    if (checkValid(originalUrl) || ThanosBundleManager.shouldUpdateThanosConfig(originalUrl)) {
      return startPageInnerFromLocalBundle(context, originalUrl, "");
    }

    Uri uri = Uri.parse(originalUrl);
    String defaultUrl = "";
    try {
      // Without a bundle, the page opens only if the URL carries a non-empty defaultJs query
      // parameter; a non-hierarchical URI makes getQueryParameter throw, which ends in false.
      defaultUrl = uri.getQueryParameter("defaultJs");
      if (!TextUtils.isEmpty(defaultUrl)) {
        return startPageInnerFromLocalBundle(context, originalUrl, defaultUrl);
      }
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * 外部通过传递的url参数去打开weex页面
   *
   * @param context 上下文
   * @param originalUrl 调用方传过来的url地址
   */
  public static boolean routeToThanosPageWithUrl(Context context, String originalUrl, ISwitchCheck switchCheck) {
    // A null baseUrl makes compareUrl return false, so this overload never refuses a page for
    // matching the current one.
    return routeToThanosPageWithUrl(context, originalUrl, null, switchCheck);
  }

  public static ThanosView thanosViewWithOriginalURL(Context activity, String url) {
    return thanosViewWithOriginalURL(activity, url, null);
  }

  public static ThanosView thanosViewWithOriginalURL(Context activity, String url, HashMap<String, Object> params) {
    // Returns null when no bundle is mapped for the URL.
    if (checkValid(url)) {
      return thanosViewWithOriginalURLInner(activity, url, params);
    }
    return null;
  }


  public static ThanosView thanosViewWithOriginalURLInner(Context activity, String weexUrl, HashMap<String, Object> params) {
    weexUrl = parseUrl(weexUrl);
    return new ThanosView(activity, weexUrl, params);
  }

  public static boolean startPageInnerFromLocalBundle(Context context, String originalUrl, String defaultUrl) {
    try {
      HashMap<String, String> params = getParams(originalUrl);
      ThanosContext thanosContext = ThanosManager.getInstance().getThanosContext();
      Class<?> jumpClass = thanosContext != null ? thanosContext.getThanosActivityClass() : null;
      if (jumpClass == null) {
        // Used when no context is configured or the context names no activity class.
        jumpClass = ThanosPageActivity.class;
      }
      Intent starter = new Intent(context, jumpClass);
      Bundle bundle = new Bundle();
      bundle.putSerializable("key_bundle_params", params);
      bundle.putString("key_bundle_url", originalUrl);
      bundle.putString("defaultJs", defaultUrl);
      starter.putExtras(bundle);
      // 非Activity的context发起startActivity时需要FLAG_ACTIVITY_NEW_TASK
      if (!(context instanceof Activity)) {
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(starter);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Keeps only pairs whose key and value are both non-empty, taking the first value of a repeated
   * key; x?a=1&b=&c=2 gives {a=1, c=2}. A parse failure yields an empty map, never null.
   */
  public static HashMap<String, String> getParams(String url) {
    try {
      Uri uri = Uri.parse(url);

      HashMap<String, String> params = new HashMap<>();
      Set<String> queryParameterNames = uri.getQueryParameterNames();
      for(String key : queryParameterNames) {
        String value = uri.getQueryParameter(key);
        if(!TextUtils.isEmpty(value)) {
          if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
          }
        }
      }
      return params;
    } catch (Exception e) {
    }
    return new HashMap<String, String>();
  }

  /**
   * 目前原样返回URL
   */
  public static String parseUrl(String url) {
    return url;
  }

  public interface ISwitchCheck {
    boolean switchCheck(String url);
  }
}
