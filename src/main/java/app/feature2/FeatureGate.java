/*
 * Maps an integer code to one payment bridge's availability check; isEnabled returns that bridge's
 * isAvailable result and false for any unlisted code.
 */
package app.feature2;

import app.pay.bridge.AlipayBridge;
import app.pay.bridge.DcepPayBridge;
import app.pay.bridge.WelneToBridge;
import app.pay.bridge.HebePayBridge;
import app.pay.bridge.QqPayBridge;
import app.pay.bridge.WxPayBridge;

public class FeatureGate {

    public static final int DELEGATED_CODE = 128;
    public static final int CODE_134_SKIP = 134;
    public static final int CODE_170_SKIP = 170;
    public static final int CODE_172_SKIP = 172;
    public static final int CODE_127 = 127;
    public static final int CODE_133 = 133;
    public static final int CODE_171 = 171;
    public static final int CODE_173 = 173;
    public static final int CODE_132 = 132;
    public static final int CODE_144 = 144;
    public static final int CODE_166 = 166;
    public static final int CODE_185 = 185;
    public static final int CODE_186 = 186;
    public static final int CODE_305 = 305;
    public static final int CODE_302 = 302;

    public static boolean isEnabled(int code) {
        // Code 127 is checked apart from 133, 171 and 173 but reaches the same WxPayBridge check.
        if(code == CODE_127) {
            return WxPayBridge.isAvailable();
        }
        // DELEGATED_CODE (128) and the three _SKIP codes 134, 170 and 172 all depend on
        // AlipayBridge.
        if(code == DELEGATED_CODE || code == CODE_134_SKIP || code == CODE_170_SKIP || code == CODE_172_SKIP) {
            return AlipayBridge.isAvailable();
        }
        // For example, 144 returns QqPayBridge.isAvailable(), 186 returns
        // WelneToBridge.isAvailable(), and 200 falls to default and returns false.
        switch (code) {
            case CODE_133:
            case CODE_171:
            case CODE_173:
                return WxPayBridge.isAvailable();
            case CODE_132:
            case CODE_144:
                return QqPayBridge.isAvailable();
            case CODE_166:
            case CODE_185:
            case CODE_186:
                return WelneToBridge.isAvailable();
            case CODE_305:
                return HebePayBridge.isAvailable();
            case CODE_302:
                return DcepPayBridge.isAvailable();
            default: return false;
        }
    }
}
