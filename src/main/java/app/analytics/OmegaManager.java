/*
 * Connects the Omega SDK to an OmegaProvider. init rejects a null provider, keeps it in a static
 * field for OmegaTracker, turns SDK log printing on or off from the provider's debug flag, and
 * routes SDK logs to the app logger. Device id, version and channel are supplied through an
 * asynchronous init hook. Phone, uid and city id are passed as lambdas that ask the provider each
 * time they run.
 */
package app.analytics;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.OmegaCallback;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import app.base.util.AppIdUtil;

/**
 * 初始化 OmegaSDK
 */
public class OmegaManager {

    public static OmegaProvider provider;

    public static OmegaProvider getProvider() {
        return provider;
    }

    public static void init(Context context, OmegaProvider provider) {
        if(provider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }
        OmegaManager.provider = provider;

        Omega.init(context);
        //是否打印log
        Omega.setLogPrint(provider.isDebugMode());

        //自定义log打印方式
        Omega.setPrintLogListener(new OmegaCallback.PrintLogListener() {

            public Logger logger = LoggerFactory.getLogger(OmegaSDK.class);

            @Override
            public void printLog(int i, String s, Throwable throwable) {
                // The level argument is ignored, so every message is logged the same way together
                // with its throwable.
                logger.log(s, throwable);
            }
        });

        //自定义公共信息的异步获取
        Omega.setAsyncInit(() -> {
            Omega.setDidiSuuid(AppIdUtil.getSuuid());
            Omega.setAppVersion(provider.getAppVersion());
            Omega.setChannel(SystemUtil.getChannelId());
        });

        //传入phone接口
        Omega.setGetPhone(() -> provider.getPhone());

        //传入uid接口
        Omega.setGetUid(() -> provider.getUid());

        //传入cityId接口
        Omega.setGetCityId(() -> provider.getCityId());
    }

}
