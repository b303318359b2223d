package com.alipay.share.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Alipay share SDK's factory (the SDK is not served by a registry). Its API looks the Alipay app up
 * on the device and hands a message to it as a plain text share (title, description and link); it knows no more of
 * the app's own protocol.
 */
public final class APAPIFactory {

    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private APAPIFactory() {
    }

    public static IAPApi createZFBApi(final Context context, final String appId, boolean checkSignature) {
        return new IAPApi() {
            private PackageInfo alipay() {
                try {
                    return context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public boolean isZFBAppInstalled() {
                return alipay() != null;
            }

            @Override
            public int getZFBVersionCode() {
                PackageInfo info = alipay();
                return info == null ? 0 : info.versionCode;
            }

            @Override
            public boolean isZFBSupportAPI() {
                return appId != null && !appId.isEmpty() && isZFBAppInstalled();
            }

            @Override
            public boolean sendReq(SendMessageToZFB.Req req) {
                if (req == null || req.message == null || !isZFBAppInstalled()) {
                    return false;
                }
                StringBuilder text = new StringBuilder();
                for (String part : new String[]{req.message.title, req.message.description,
                        req.message.mediaObject == null ? null : req.message.mediaObject.webpageUrl}) {
                    if (part != null && !part.isEmpty()) {
                        text.append(text.length() == 0 ? "" : "\n").append(part);
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(ALIPAY_PACKAGE)
                        .putExtra(Intent.EXTRA_TEXT, text.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }
        };
    }
}
