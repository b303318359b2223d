/*
 * Sends statistic events to the login backend through the loginStat RPC of the service built by
 * LoginServiceFactory. A single process-wide instance is reached through getInstance. setContext
 * must be called before trackEvent, which otherwise drops the event without any log. Results only
 * reach the log: the success and failure callbacks record the stat type, and any exception thrown
 * while building or sending is caught and logged.
 */
package app.login.util;

import android.content.Context;
import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.request.LoginStatParam;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;

import app.login.factory.LoginServiceFactory;

import org.foundation.kit.rpc.RpcService;
import java.io.IOException;
import java.util.Map;

//  事件上报服务类
public class LoginTracker {

    public static final String TAG = "LoginUpPointUtil";

    // 事件统计标识
    public static final String EVENT_PAGEVIEW = "pageview";
    public static final String EVENT_CLICK = "click";

    // 事件基本参数
    public static final String KEY_SUPPLIER = "supplier";
    public static final String KEY_PAGE = "page";
    public static final String KEY_PRE_STATE = "pre_state";

    public static final String KEY_COST = "cost";
    public static final String KEY_ELAPSE = "elapse";

    public Context appContext;


    public static LoginTracker getInstance() {
        return SingletonHolder.get();
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, and returned by every get call.
         */
        public static LoginTracker INSTANCE = new LoginTracker();

        public static LoginTracker get() {
            return INSTANCE;
        }
    }

    public void setContext(Context context) {
        this.appContext = context;
    }

    public LoginTracker() {
    }


    /**
     * 事件上报
     *
     * @param params
     */
    public void trackEvent(final String statType, String eventName, final Map<String, Object> params) {
        try {
            if (appContext == null) {
                return;
            }

            LoginStatParam param = new LoginStatParam();
            if (!TextUtils.isEmpty(eventName)) {
                // The event name is written into the caller's own map under "event", replacing any
                // value already there. A null map with a non-empty name throws at this point and
                // ends up in the catch.
                params.put("event", eventName);
            }
            param.setStatData(params);
            param.setStatType(statType);
            if (appContext == null) {
                LoginLogUtils.log(TAG + " context is null ");
                return;
            }
            LoginServiceFactory.create(appContext).loginStat(param, new RpcService.ResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    LoginLogUtils.log(TAG + " trackEvent " + statType + " suc");
                }

                @Override
                public void onFailure(IOException e) {
                    // The failure log includes the full parameter map; the success log does not.
                    LoginLogUtils.log(TAG + " trackEvent " + statType + params.toString() + " failure");
                }
            });
        } catch (Exception e) {
            LoginLogUtils.log(TAG + " trackEvent error" + e.getMessage());
        }
    }

}
