/*
 * Tracks which consent dialogs a user has accepted per scene, and in checkScene decides whether a
 * scene needs a dialog. Two stores are used. The privacy_config preferences keep the launch
 * agreement version and a comma-separated list of accepted codes keyed by the provider's app
 * secret. SpUtils keeps per-scene keys: kSceneSign_ holds dash-joined accepted codes and
 * kSceneUnsign_ holds the JSON of a pending dialog. Accepting a dialog writes both stores, removes
 * the pending entry and broadcasts kOnSceneManualSigned_ plus the scene. setBridgeProvider must
 * run first, as most methods dereference the static provider.
 */
package privacy.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.didi.energy.privacy.PrivacyDialog;
import com.didi.energy.privacy.R;
import com.didi.energy.privacy.task.PrivacyWebActivity;

import app.net.model.AppInfo2;
import app.net.request.SignRequest;
import app.network.request.FullListenerAdapter;
import app.ui.util.StorageConfig;
import app.ui.util.UIUtils;
import e.g.q.c.dialog.DialogActionListener;
import e.g.q.c.dialog.DialogConfirmListener;
import common.util.ComponentLocator;
import common.util.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PrivacyManager {

    /**
     * Shared by every instance; set through setBridgeProvider, which PrivacyBridge.init calls.
     */
    public static PrivacyProvider bridgeProvider;
    /**
     * Holds the most recently built dialog; each show call replaces it.
     */
    public PrivacyDialog dialog;

    /**
     * Backs the comma list, the launch agreement version and the environment flag, all in the
     * store named privacy_config.
     */
    public static StorageConfig preferences = new StorageConfig() {
        @Override
        public String getStoreName() {
            return "privacy_config";
        }
    };

    public interface CompletionCallback {
        void onComplete(int status);
    }

    public static PrivacyProvider getBridgeProvider() {
        return bridgeProvider;
    }

    // The key suffix is the value of privacy_version
    private String getLaunchAgreementKey() {
        // Example: a privacy_version of 2 gives AppLaunchAgreementKey_2. Raising the resource
        // makes getStoredAgreementVersion read a fresh key and return 0 until saveAgreementVersion
        // runs again; 0 or less uses the bare key.
        int versionNo = UIUtils.getResources2().getInteger(R.integer.privacy_version);
        if (versionNo > 0)
            return "AppLaunchAgreementKey_" + versionNo;
        return "AppLaunchAgreementKey";
    }

    public static PrivacyManager getInstance() {
        return ComponentLocator.get(PrivacyManager.class);
    }

    /**
     * Returns an empty string when the scene has never been signed, so callers can append to it or
     * test it without a null check.
     */
    private String getSignedValue(String scene) {
        String key = "kSceneSign_" + scene;
        return (String) SpUtils.get(UIUtils.getContext(), key, "");
    }

    /**
     * Returns null when parsing throws; the exception is swallowed.
     */
    private AppInfo2 getUnsignedScene(String scene) {
        String key = "kSceneUnsign_" + scene;
        String json = (String) SpUtils.get(UIUtils.getContext(), key, null);

        AppInfo2 appInfo = null;
        try {
            appInfo = JSON.parseObject(json, AppInfo2.class);
        } catch (Exception e) {
            e.toString();
        }
        return appInfo;
    }

    private void removeUnsignedScene(String scene) {
        String key = "kSceneUnsign_" + scene;
        SpUtils.remove(UIUtils.getContext(), key);
    }

    /**
     * Appends with a leading dash, so accepting codes 5 then 7 yields -5-7; checkScene relies on
     * this dash framing.
     */
    private void putSignedScene(String scene, String signed) {
        String key = "kSceneSign_" + scene;
        String value = getSignedValue(scene);

        SpUtils.put(UIUtils.getContext(), key, value + "-" + signed);
    }

    /**
     * Stores a JSON copy of the info, produced by a serialize, parse and serialize round trip
     * through AppInfo2.
     */
    private void putUnsignedScene(String scene, AppInfo2 appInfo) {
        String key = "kSceneUnsign_" + scene;
        String temp = JSON.toJSONString(appInfo);
        AppInfo2 appInfo2 = JSON.parseObject(temp, AppInfo2.class);

        String json = JSON.toJSONString(appInfo2);
        SpUtils.put(UIUtils.getContext(), key, json);
    }


    /**
     * Static variant that reports only to the given listener, which must be non-null; it records
     * no consent itself.
     */
    public static void showActivityPrivacyDialog(Activity activity, AppInfo2 appInfo, final DialogActionListener listener) {
        final PrivacyDialog privacyDialog = new PrivacyDialog(activity, null, new DialogActionListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }

            @Override
            public void cancel() {
                listener.cancel();
            }
        });
        // Fields map as: title to title, token to the positive button, message to the negative
        // button, url to the body and name to the link text.
        privacyDialog.setTitleText(appInfo.getTitle());
        privacyDialog.setPositiveButton(appInfo.getToken());
        privacyDialog.setNegativeButton(appInfo.getMessage());
        privacyDialog.setTitleTextSize(0, UIUtils.getResources2().getDimension(R.dimen.space_size_18));
        privacyDialog.setMessage(appInfo.getUrl());
        privacyDialog.setLinkText(appInfo.getName());
        privacyDialog.showDialog(false);
        // The link opens the web page from the info's source only once a provider has been set.
        privacyDialog.setLinkCallback(new DialogConfirmListener() {
            @Override
            public void onConfirm() {
                if (getBridgeProvider() == null) {
                    return;
                }
                PrivacyWebActivity.start(UIUtils.getContext(), appInfo.getSource(), appInfo.getTitle());
            }
        });

    }

    /**
     * On accept, records consent in both stores, uploads it, clears the pending entry and
     * broadcasts before calling onAccept; reject only calls onReject. A null context falls back to
     * UIUtils.getContext().
     */
    public void showPrivacyDialog(final String scene, final AppInfo2 appInfo, Context ctx, final PrivacyDialogCallback callback) {
        if (ctx == null) {
            ctx = UIUtils.getContext();
        }
        dialog = new PrivacyDialog(ctx, null, new DialogActionListener() {
            @Override
            public void onConfirm() {
                PrivacyManager.this.addSignedScene(appInfo.getCode() + "");
                PrivacyManager.this.uploadSceneConsent(scene);
                persistSignedScene(PrivacyManager.this, scene, appInfo.getCode() + "");
                forgetUnsignedScene(PrivacyManager.this, scene);
                // Lets other components react to this scene being signed by hand.
                Intent i = new Intent("kOnSceneManualSigned_" + scene);
                LocalBroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast(i);
                Map params = new HashMap();
                params.put("isShow", 1);
                params.put("isAgree", 1);
                params.put("status", 1);
                if (callback != null)
                    callback.onAccept();
            }

            @Override
            public void cancel() {
                Map params = new HashMap();
                params.put("isShow", 1);
                params.put("isAgree", 0);
                params.put("status", 0);
                if (callback != null) {
                    callback.onReject();
                }
            }
        });
        dialog.setTitleText(appInfo.getTitle());
        dialog.setPositiveButton(appInfo.getToken());
        dialog.setNegativeButton(appInfo.getMessage());
        dialog.setTitleTextSize(0, UIUtils.getResources2().getDimension(R.dimen.space_size_18));
        dialog.setMessage(appInfo.getUrl());
        dialog.setLinkText(appInfo.getName());
        dialog.showDialog(false);
        // Here a link tap only notifies onShow and opens no page.
        dialog.setLinkCallback(() -> {
            if (callback != null) {
                callback.onShow();
            }
        });
    }

    /**
     * Same flow as showPrivacyDialog, but it reports 1 for accept and 0 for reject, and the link
     * opens the web page from the info's source.
     */
    public void showCallbackPrivacyDialog(final String scene, final AppInfo2 appInfo, final CompletionCallback callback, Context ctx) {
        if (ctx == null) {
            ctx = UIUtils.getContext();
        }
        dialog = new PrivacyDialog(ctx, null, new DialogActionListener() {
            @Override
            public void onConfirm() {
                PrivacyManager.this.addSignedScene(appInfo.getCode() + "");
                PrivacyManager.this.uploadSceneConsent(scene);
                persistSignedScene(PrivacyManager.this, scene, appInfo.getCode() + "");
                forgetUnsignedScene(PrivacyManager.this, scene);
                Intent i = new Intent("kOnSceneManualSigned_" + scene);
                LocalBroadcastManager.getInstance(UIUtils.getContext()).sendBroadcast(i);
                Map params = new HashMap();
                params.put("isShow", 1);
                params.put("isAgree", 1);
                params.put("status", 1);
                if (callback != null)
                    callback.onComplete(1);
            }

            @Override
            public void cancel() {
                Map params = new HashMap();
                params.put("isShow", 1);
                params.put("isAgree", 0);
                params.put("status", 0);
                if (callback != null) {
                    callback.onComplete(0);
                }
            }
        });
        dialog.setTitleText(appInfo.getTitle());
        dialog.setPositiveButton(appInfo.getToken());
        dialog.setNegativeButton(appInfo.getMessage());
        dialog.setTitleTextSize(0, UIUtils.getResources2().getDimension(R.dimen.space_size_18));
        dialog.setMessage(appInfo.getUrl());
        dialog.setLinkText(appInfo.getName());
        dialog.showDialog(false);
        dialog.setLinkCallback(new DialogConfirmListener() {
            @Override
            public void onConfirm() {
                PrivacyWebActivity.start(UIUtils.getContext(), appInfo.getSource(), appInfo.getTitle());
            }
        });
    }

    /**
     * Sends a SignRequest for the scene only when at least one code is recorded and the provider
     * reports isDebug as true; the response is ignored.
     */
    public void uploadSceneConsent(String scene) {
        if (getSignedSceneList().isEmpty())
            return;
        if (!bridgeProvider.isDebug())
            return;

        SignRequest request = new SignRequest(new FullListenerAdapter<String>() {
            @Override
            public void onSuccess(String data) {
            }
        });
        request.execute(scene);
    }

    public static void persistSignedScene(PrivacyManager _this, String scene, String signed) {
        _this.putSignedScene(scene, signed);
    }

    public static void forgetUnsignedScene(PrivacyManager _this, String scene) {
        _this.removeUnsignedScene(scene);
    }

    /**
     * Compares the code as a string against the comma list, so it matches codes accepted in any
     * scene.
     */
    public boolean isSceneAccepted(AppInfo2 appInfo2) {
        return getSignedSceneList().contains(appInfo2.getCode() + "");
    }

    /**
     * Clears only the comma list; per-scene kSceneSign_ and kSceneUnsign_ entries stay until
     * clearSceneRecords runs.
     */
    public void clearSignedScenes() {
        preferences.remove(bridgeProvider.getAppSecret());
    }

    /**
     * Defaults to 0 when no version was saved under the current key.
     */
    public int getStoredAgreementVersion() {
        String key = getLaunchAgreementKey();
        return preferences.getInt(key, 0);
    }

    /**
     * Splits the stored comma list. An empty or missing value gives an empty list, and duplicates
     * are kept because addSignedScene does not check for them.
     */
    public List<String> getSignedSceneList() {
        List<String> listSingend = new ArrayList<>();
        String appSecret = bridgeProvider.getAppSecret();
        String signed = preferences.getString(appSecret, "");
        if (TextUtils.isEmpty(signed)) {
            return listSingend;
        }
        String[] split = signed.split(",");
        for (int i = 0; i < split.length; i++) {
            listSingend.add(split[i]);
        }
        return listSingend;
    }

    /**
     * Returns the fixed value 3 when the provider is in debug mode, otherwise the stored agreement
     * version.
     */
    public int getPrivacyStatus() {
        if (bridgeProvider.isDebug()) {
            return 3;
        } else {
            return PrivacyManager.getInstance().getStoredAgreementVersion();
        }
    }

    /**
     * Stores true under a key named by the provider's environment string.
     */
    public void markAgreementAccepted() {
        preferences.putBoolean(bridgeProvider.getEnvironment(), true);
    }

    public static void persistUnsignedScene(PrivacyManager manager, String scene, AppInfo2 appInfo) {
        manager.putUnsignedScene(scene, appInfo);
    }

    //获取当前应用的版本号
    public String getAppVersionName(Context context) {
        // Stays null when the package lookup fails.
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public void clearSceneRecords() {
        // Copies the keys first so that removing entries does not change the set being iterated.
        Set<String> stringSet = SpUtils.getAll(UIUtils.getContext()).keySet();
        List<String> list = new ArrayList(stringSet);
        for (int i=0;i<list.size();i++) {
            String key = list.get(i);
            if (key.startsWith("kSceneSign_") || key.startsWith("kSceneUnsign_")) {
                SpUtils.remove(UIUtils.getContext(), key);
            }
        }
    }

    public void saveAgreementVersion(int versionCode) {
        String keyStr = getLaunchAgreementKey();
        preferences.putInt(keyStr, versionCode);
    }

    /**
     * Example: with 5 stored, adding 7 saves 5,7; an empty value saves just the new code.
     */
    public void addSignedScene(String str) {
        String appSecret = bridgeProvider.getAppSecret();
        String signed = preferences.getString(appSecret, "");
        if (!TextUtils.isEmpty(signed)) {
            signed += "," + str;
        } else {
            signed = str;
        }
        preferences.putString(appSecret, signed);
    }

    public void setBridgeProvider(PrivacyProvider provider) {
        bridgeProvider = provider;
    }

    /**
     * Handles three cases in order: a pending dialog stored earlier, a scene never signed and a
     * scene signed before. Example: the first call for scene x fetches code 5, the user accepts
     * and kSceneSign_x becomes -5. A later call reports 1 at once and fetches code 6 in the
     * background, storing it as pending. The call after that finds that -5- lacks -6- and shows
     * the dialog.
     */
    public void checkScene(final String scene, final CompletionCallback callback) {
        AppInfo2 unsignedScene = getUnsignedScene(scene);
        String signedValue = getSignedValue(scene);
        if (unsignedScene != null) {
            // Appending a dash lets a dash-framed code match only a whole code: -5-7- contains -7-
            // but -57- does not.
            if ((signedValue + "-").contains("-" + unsignedScene.getCode() + "-")) {
                removeUnsignedScene(scene);
                Map params = new HashMap();
                params.put("isShow", 0);
                params.put("isAgree", 1);
                params.put("status", 1);
                if (callback != null)
                    callback.onComplete(1);
                return;
            }
            // The pending info is shown as stored, without a fresh fetch.
            showCallbackPrivacyDialog(scene, unsignedScene, callback, null);
            return;
        }

        // Never signed: ask the server. A null result or an error records code 1 for the scene and
        // reports 1 without a dialog.
        if (signedValue == null || signedValue.length() == 0) {
            app.net.privacy.PrivacyManager.getInstance().getPopList().fetch(scene, new FullListenerAdapter<AppInfo2>() {
                @Override
                public void onSuccess(AppInfo2 appInfo2) {
                    if (appInfo2 != null)
                        showCallbackPrivacyDialog(scene, appInfo2, callback, null);
                    else {
                        persistSignedScene(PrivacyManager.this, scene, "1");
                        Map params = new HashMap();
                        params.put("isShow", 1);
                        params.put("isAgree", 1);
                        params.put("status", 1);
                        if (callback != null)
                            callback.onComplete(1);
                    }
                }

                @Override
                public void onError(String errorMsg, int errorType) {
                    super.onError(errorMsg, errorType);
                    persistSignedScene(PrivacyManager.this, scene, "1");
                    Map params = new HashMap();
                    params.put("isShow", 1);
                    params.put("isAgree", 1);
                    params.put("status", 1);
                    if (callback != null)
                        callback.onComplete(1);
                }
            });
            return;
        }

        // Signed before: report 1 right away, then fetch in the background. A returned info is
        // stored as pending so the next call can compare its code.
        Map params = new HashMap();
        params.put("isShow", 0);
        params.put("isAgree", 1);
        params.put("status", 1);
        if (callback != null) {
            callback.onComplete(1);
        }
        app.net.privacy.PrivacyManager.getInstance().getPopList().fetch(scene, new FullListenerAdapter<AppInfo2>() {
            @Override
            public void onSuccess(AppInfo2 appInfo2) {
                if (appInfo2 != null)
                    persistUnsignedScene(PrivacyManager.this, scene, appInfo2);
            }

            @Override
            public void onError(String errorMsg, int errorType) {
                super.onError(errorMsg, errorType);
            }
        });
    }

}
