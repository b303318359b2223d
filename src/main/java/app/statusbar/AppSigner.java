/*
 * Singleton that hands payment requests to two handlers and builds request signatures. sign joins
 * key=value pairs with '&' in the list's own order, with no sorting, and returns the SHA-1 of that
 * string as lowercase hex. sha1Hex returns null for empty input and for any failure.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.oil.pay.AlipayHandler;
import app.oil.pay.SignParam;
import app.oil.pay.WxPayHandler;

import e.g.j0.jsbridge.FusionCallback;

import java.security.MessageDigest;
import java.util.List;

import org.json.JSONObject;

public class AppSigner {

    public static final AppSigner INSTANCE = new AppSigner();

    public WxPayHandler wxPay = new WxPayHandler();
    public AlipayHandler aliPay = new AlipayHandler();

    public static final String WEIXIN_TYPE = "weixin";
    public static final String ALI_TYPE = "ali";

    public static final String FUSION_PACKAGED_TYPE = "fusion_packaged";

    /**
     * A missing package makes getPackageInfo throw NameNotFoundException, which, like any other
     * exception here, ends in false.
     */
    public static boolean isAlipayInstalled(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static AppSigner getInstance() {
        return INSTANCE;
    }

    /**
     * params needs at least one entry, because an empty list makes get(0) throw. The loop writes
     * every pair except the last with a trailing '&', and the last pair is appended bare:
     * [(a,1),(b,2)] gives "a=1&b=2".
     */
    public String sign(List<SignParam> params) {
        StringBuilder signBuilder = new StringBuilder();
        int i = 0;

        while (i < params.size() - 1) {
            signBuilder
                    .append(params.get(i).getKey())
                    .append('=')
                    .append(params.get(i).getValue())
                    .append('&');
            i++;
        }
        signBuilder.append(params.get(i).getKey())
                .append('=')
                .append(params.get(i).getValue());

        return sha1Hex(signBuilder.toString());
    }

    public void payByAli(Activity activity, JSONObject json, FusionCallback callback) {
        aliPay.pay(activity, json, callback);
    }

    public void payByWechat(Context context, JSONObject json, FusionCallback callback) {
        wxPay.payByWeChat(context, json, callback);
    }

    public String sha1Hex(String input) {
        if (input == null || input.length() == 0) {
            return null;
        }

        char[] digits = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("SHA1");
            // getBytes() uses the platform default charset.
            mdTemp.update(input.getBytes());
            byte[] md = mdTemp.digest();
            int j = md.length;
            char[] buf = new char[j * 2];
            int k = 0;
            // Each digest byte becomes two hex digits, high nibble first. >>> works on the
            // sign-extended int, and & 0xf keeps only the nibble, so byte 0xAB (-85) gives "ab". A
            // 20-byte digest yields 40 characters.
            for (byte byte0 : md) {
                buf[k++] = digits[byte0 >>> 4 & 0xf];
                buf[k++] = digits[byte0 & 0xf];
            }

            return new String(buf);
        } catch (Exception e) {
            return null;
        }
    }
}
