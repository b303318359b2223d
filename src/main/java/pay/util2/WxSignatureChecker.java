/*
 * Logs the signing certificates of one hard-coded installed package, one line per signature, as a
 * diagnostic with no return value.
 */
package pay.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class WxSignatureChecker {
    public static final String LOG_TAG = "WXPackageUtil";

    /**
     * 输出已安装微信包的签名信息。
     *
     * @param context 环境
     */
    public static void checkWxSignature(Context context) {
        try {
            LogUtil2.logWithTag(LOG_TAG, "validate WX signature start，");

            // GET_SIGNATURES fills the signatures array. A missing package throws
            // NameNotFoundException, which the outer catch logs as an error.
            PackageInfo wxPackageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            if (null == wxPackageInfo) {
                LogUtil2.logWithTag(LOG_TAG, "WX packageInfo is null");
                return;
            }

            Signature[] signatures = wxPackageInfo.signatures;
            if (null == signatures) {
                LogUtil2.logWithTag(LOG_TAG, "WX signatures is null");
                return;
            }

            int signatureLen = signatures.length;
            for (int i = 0; i < signatureLen; ++i) {
                // toCharsString gives the signature bytes as hex text, lowercased here so the
                // output is uniform.
                String signature = signatures[i].toCharsString().toLowerCase();
                LogUtil2.logWithTag(LOG_TAG, "check signature:" + signature);
            }
        } catch (Exception e) {
            LogUtil2.logWithTag(LOG_TAG, "get WX packageInfo error");
        }
    }
}
