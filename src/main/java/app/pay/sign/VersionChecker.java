/*
 * Checks the host package name: exactly one name makes verifyPackage throw a RuntimeException, and
 * every other name, including null, returns true.
 */
package app.pay.sign;

import android.content.Context;

import device.info2.PackageUtils;

public class VersionChecker {

    public static boolean verifyPackage(Context context) {
        // 宿主为乘客端时视为版本被覆盖并抛出异常
        boolean isSupported = true;
        String pkgName = PackageUtils.getPackageName(context);
        if ("com.sdu.didi.psnger".equals(pkgName)) {
            isSupported = false;
        } else {
            "com.sdu.didi.gsui".equals(pkgName);
        }

        // The exception propagates to callers, which ends CashierBootstrap.init before it installs
        // anything.
        if (!isSupported) {
            throw new RuntimeException("unipay-hummer版本号被覆盖, " +
                    "请联系李明解决 li.ming@mail.example 金融事业部/技术/泛前端/平台业务/前端泛支付");
        }

        return isSupported;
    }
}
