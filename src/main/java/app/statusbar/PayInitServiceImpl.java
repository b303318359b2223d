/*
 * Supplies the payment initialisation service with the application context and business
 * parameters. getBizParam returns a new anonymous object on each call, and its methods read the
 * login and location managers at the moment they are called.
 */
package app.statusbar;

import android.app.Activity;
import android.content.Context;

import com.didi.didipay.pay.IBizParamWithToken;
import com.didi.didipay.pay.IDidiPayInitService;
import com.didi.energy.location.LocationManager;

import app.core2.AppContextHolder;
import app.user.LoginManager;
import spi.services.annotation.ModuleInfo2;

import java.util.Map;

/**
 * @desc: 支付初始化配置
 */
@ModuleInfo2(IDidiPayInitService.class)
public class PayInitServiceImpl implements IDidiPayInitService {

    @Override
    public Context getApplicationContext() {
        return AppContextHolder.getAppContext();
    }

    @Override
    public IBizParamWithToken getBizParam() {
        return new IBizParamWithToken() {
            @Override
            public String token() {
                return LoginManager.getInstance().getToken();
            }

            @Override
            public String cityId() {
                // Location values become strings through concatenation, so a number prints in
                // Java's default text form; for a double, 39.9 becomes "39.9".
                return LocationManager.getInstance().getCityId() + "";
            }

            @Override
            public String lat() {
                return LocationManager.getInstance().getLatitude() + "";
            }

            @Override
            public String lng() {
                return LocationManager.getInstance().getLongitude() + "";
            }

            @Override
            public String phone() {
                return LoginManager.getInstance().getPhone();
            }

            @Override
            public Map<String, String> extraParams() {
                // No extra parameters are supplied; callers receive null, not an empty map.
                return null;
            }
        };
    }

    @Override
    public void addGlobalDeviceParams() {
    }

    @Override
    public void openContainerWebView(Activity act, String url) {
    }
}
