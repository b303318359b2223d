/*
 * Serves the login module's action and listener entry points by routing each call to one of two
 * places. Calls that take a Context go to the QrLoginApi held in the static provider field. These
 * cover QR code generation, scanning, confirmation and status queries, as well as password and
 * ticket checks, reporting and event logging. Listener registration goes to ListenerRegistry. The
 * provider is created as a QrLoginHandler in the static initializer, so every instance of this
 * class shares it. Some listener kinds (session, state, status, change, dialog) have add/remove
 * pairs, while the rest are set-only. addLoginListener, removeLoginListener and addEventListener
 * are aliases onto those paths.
 */
package login.api;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.listener.LoginListeners;

import spi.services.annotation.ModuleInfo2;
import e.g.c1.listener.ListenerRegistry;
import app.login.session.QrLoginApi;
import app.login.session.QrLoginHandler;
import app.login.util.LoginLogUtils;

import java.util.Map;

/**
 * Annotated with ModuleInfo2 naming LoginViewApi, the interface it implements. TAG prefixes this
 * class's log lines.
 */
@ModuleInfo2(value = LoginViewApi.class)
public class LoginFunctionApiImpl implements LoginViewApi {
    public static final String TAG = "LoginFunctionApi";
    /**
     * Shared by every instance and read on each call through getProvider(). Because the field is
     * public and non-final, other code can swap it. A null assignment would make every delegating
     * method throw NullPointerException.
     */
    public static QrLoginApi provider;

    static {
        // Runs once when the class is loaded, so provider is set before any static or instance
        // method can read it.
        provider = new QrLoginHandler();
    }

    public static QrLoginApi getProvider() {
        // Returns the field's current value with no lazy creation, so a replacement assigned to
        // provider is seen by the next call.
        return provider;
    }

    @Override
    public void handleScanCallback(Context context,
                                   @NonNull String qrCode,
                                   @NonNull LoginListeners.JsonResultListener listener) {
        // Passes the scanned code and listener through unchanged. The result arrives through the
        // listener, not as a return value.
        getProvider().handleScanCallback(context, qrCode, listener);
    }

    /**
     * 移除状态监听
     *
     * @param listener 状态监听接口
     */
    @Override
    public void removeStateListener(LoginListeners.StateListener listener) {
        // Counterpart of addStateListener; pass the same listener instance that was registered
        // there.
        ListenerRegistry.removeStateListener(listener);
    }

    /**
     * 移除 Session 监听
     *
     * @param listener Session 监听接口
     */
    @Override
    public void removeSessionListener(LoginListeners.s_2 listener) {
        ListenerRegistry.removeSessionListener(listener);
    }

    /**
     * 设置登录前预注册拦截回调
     *
     * @param listener 拦截回调
     */
    @Override
    public void setBeforeLoginRegisterInterceptor(LoginListeners.BeforeLoginRegisterInterceptor listener) {
        // Logs the registration before storing the interceptor, so the log shows when it was
        // installed. setLoginInterceptor does the same for the login interceptor.
        LoginLogUtils.logWithTag(TAG, "setBeforeLoginRegisterInterceptor");
        ListenerRegistry.setBeforeLoginRegisterInterceptor(listener);
    }

    /**
     * 验证密码
     *
     * @param context  上下文
     * @param password 密码
     * @param listener 回调接口
     */
    @Override
    public void verifyPassword(Context context,
                               String password,
                               LoginListeners.VerifyPasswordListener listener) {
        // The outcome is delivered through listener; this method returns nothing.
        getProvider().verifyPassword(context, password, listener);
    }

    /**
     * 确认生成的QR码
     *
     * @param context  上下文
     * @param listener 通知接口
     */
    @Override
    public void confirmQrCode(Context context, @NonNull LoginListeners.JsonResultListener listener) {
        // Every QR call (generateQrCode, queryQrCodeStatus, pollQrCodeStatus, confirmQrCode,
        // handleScanCallback) reaches the same provider instance, so any state they share lives
        // there.
        getProvider().confirmQrCode(context, listener);
    }

    /**
     * 记录登录事件
     *
     * @param context    上下文
     * @param startTime  时间戳
     */
    @Override
    public void logLoginEvent(Context context, long startTime) {
        // startTime is passed through as given; this class checks neither its unit nor its value.
        getProvider().logLoginEvent(context, startTime);
    }

    /**
     * 移除弹窗监听
     *
     * @see #addDialogListener(LoginListeners.d0)
     */
    @Override
    public void removeDialogListener(LoginListeners.d0 listener) {
        // Counterpart of addDialogListener.
        ListenerRegistry.removeDialogListener(listener);
    }

    @Override
    public void setGlobalListener(LoginListeners.GlobalListener listener) {
        ListenerRegistry.setGlobalListener(listener);
    }

    @Override
    public void setAccountListener(LoginListeners.AccountListener listener) {
        ListenerRegistry.setAccountListener(listener);
    }

    /**
     * 查询QR码扫码状态
     *
     * @param context  上下文
     * @param listener 通知接口
     */
    @Override
    public void queryQrCodeStatus(Context context, @NonNull LoginListeners.JsonResultListener listener) {
        getProvider().queryQrCodeStatus(context, listener);
    }

    /**
     * 检查异地登录
     *
     * @param context  上下文
     * @param listener 回调接口
     */
    @Override
    public void checkWanderLogin(Context context, LoginListeners.WanderListener listener) {
        getProvider().checkWanderLogin(context, listener);
    }

    /**
     * 添加 Session 监听
     *
     * @param listener Session 监听接口
     */
    @Override
    public void addSessionListener(LoginListeners.s_2 listener) {
        // addLoginListener delegates here, so session listeners can be added through either
        // method.
        ListenerRegistry.addSessionListener(listener);
    }

    /**
     * 添加状态变化监听
     *
     * @param listener 监听接口
     */
    @Override
    public void addStatusListener(LoginListeners.StatusListener listener) {
        ListenerRegistry.addStatusListener(listener);
    }

    /**
     * 通过sessionId获取userId
     *
     * @param listener 输出回调
     */
    @Override
    public void queryUidBySessionId(Context context, @NonNull LoginListeners.JsonResultListener listener) {
        // No session id is passed as an argument; the call carries only the context and the
        // listener.
        getProvider().queryUidBySessionId(context, listener);
    }

    /**
     * 移除状态变化监听
     *
     * @param listener 监听接口
     */
    @Override
    public void removeStatusListener(LoginListeners.StatusListener listener) {
        ListenerRegistry.removeStatusListener(listener);
    }

    /**
     * 启动时上报
     */
    @Override
    public void reportOnStart(Context context) {
        // Takes no listener and returns nothing, so callers get no result from this method.
        getProvider().reportOnStart(context);
    }

    /**
     * @param context  上下文
     * @param authCode 授权码
     * @param listener 回调接口
     */
    @Override
    public void generateQrCode(Context context,
                               String authCode,
                               @NonNull LoginListeners.JsonResultListener listener) {
        // authCode goes to the provider as received, and the generated code is reported through
        // listener.
        getProvider().generateQrCode(context, authCode, listener);
    }

    /**
     * 获取票据
     *
     * @param listener 通知接口
     */
    @Override
    public void getRutTicket(Context context, LoginListeners.ResultListener<String> listener) {
        // The ticket arrives as a String through ResultListener<String>.
        getProvider().getRutTicket(context, listener);
    }

    /**
     * @param listener 监听接口
     */
    @Override
    public void setActionListener(LoginListeners.ActionListener listener) {
        ListenerRegistry.setActionListener(listener);
    }

    /**
     * 添加状态监听
     *
     * @param listener 状态监听接口
     */
    @Override
    public void addStateListener(LoginListeners.StateListener listener) {
        ListenerRegistry.addStateListener(listener);
    }

    /**
     * @param context  上下文
     * @param params   参数
     * @param listener 回调接口
     */
    @Override
    public void requestWithParams(Context context,
                                  Map<String, Object> params,
                                  LoginListeners.JsonResultListener listener) {
        getProvider().requestWithParams(context, params, listener);
    }

    /**
     * @param listener 监听接口
     */
    @Override
    public void setAuthListener(LoginListeners.AuthListener listener) {
        ListenerRegistry.setAuthListener(listener);
    }

    /**
     * @param listener 监听接口
     */
    @Override
    public void setEventListener(LoginListeners.b_2 listener) {
        // Stored with ListenerRegistry.setCallbackB. addEventListener calls this method, so both
        // names register through the same setter.
        ListenerRegistry.setCallbackB(listener);
    }

    /**
     * 添加弹窗监听
     *
     * @param listener 弹窗监听接口
     */
    @Override
    public void addDialogListener(LoginListeners.d0 listener) {
        ListenerRegistry.addDialogListener(listener);
    }

    /**
     * 设置OnTouchListener
     *
     * @param listeners 【View的Tag， OnTouchListener】映射
     */
    @Override
    public void setTouchListeners(Map<String, View.OnTouchListener> listeners) {
        // The whole map, keyed by View tag, goes to ListenerRegistry in one call.
        ListenerRegistry.setTouchListeners(listeners);
    }

    /**
     * 移除变化监听
     *
     * @param listener 监听接口
     */
    @Override
    public void removeChangeListener(LoginListeners.ChangeListener listener) {
        ListenerRegistry.removeChangeListener(listener);
    }

    /**
     * 设置登录拦截
     *
     * @param listener 登录拦截接口
     */
    @Override
    public void setLoginInterceptor(LoginListeners.LoginInterceptor listener) {
        LoginLogUtils.logWithTag(TAG, "setLoginInterceptor");
        // Logged like setBeforeLoginRegisterInterceptor, then stored with
        // ListenerRegistry.setInterceptor.
        ListenerRegistry.setInterceptor(listener);
    }

    /**
     * 请求业务状态
     */
    @Override
    public void requestBizStatus(Context context) {
        getProvider().requestBizStatus(context);
    }

    /**
     * 清除国家数据
     */
    @Override
    public void clearCountry() {
        // Clears the country by passing null to the CountryManager singleton; no listener is
        // notified from this method.
        CountryManager.getInstance().setCountry(null);
    }

    /**
     * 轮询QR码状态
     */
    @Override
    public void pollQrCodeStatus(Context context, @NonNull LoginListeners.JsonResultListener listener) {
        getProvider().pollQrCodeStatus(context, listener);
    }

    /**
     * 添加变化监听
     *
     * @param listener 监听接口
     */
    @Override
    public void addChangeListener(LoginListeners.ChangeListener listener) {
        ListenerRegistry.addChangeListener(listener);
    }

    /**
     * 验证ticket有效性
     *
     * @param listener 验证回调
     */
    @Override
    public void validateTicket(Context context, LoginListeners.ValidateListener listener) {
        // Runs a check through the provider. setValidateListener and setCodeValidateListener take
        // the same ValidateListener type but only store it in ListenerRegistry.
        getProvider().validateTicket(context, listener);
    }

    @Override
    public void setCancelListener(LoginListeners.CancelListener listener) {
        ListenerRegistry.setCancelListener(listener);
    }

    @Override
    public void setCodeInputListener(LoginListeners.CodeInputListener listener) {
        ListenerRegistry.setCodeInputListener(listener);
    }

    @Override
    public void setValidateListener(LoginListeners.ValidateListener listener) {
        ListenerRegistry.setValidateListener(listener);
    }

    @Override
    public void setSwitchButtonListener(LoginListeners.SwitchButtonListener listener) {
        ListenerRegistry.setSwitchButtonListener(listener);
    }

    @Override
    public void setPhoneLoginListener(LoginListeners.PhoneLoginListener listener) {
        ListenerRegistry.setPhoneLoginListener(listener);
    }

    @Override
    public void setAgreementDialogListener(LoginListeners.AgreementListener listener) {
        // Both agreement methods accept the same AgreementListener type but store it through
        // separate ListenerRegistry setters.
        ListenerRegistry.setAgreementDialogListener(listener);
    }

    @Override
    public void setAgreementCheckListener(LoginListeners.AgreementListener listener) {
        ListenerRegistry.setAgreementCheckListener(listener);
    }

    @Override
    public void setRegisterVisibilityListener(LoginListeners.VisibilityListener listener) {
        ListenerRegistry.setRegisterVisibilityListener(listener);
    }

    @Override
    public void setTokenListener(LoginListeners.TokenListener listener) {
        // setCodeTokenListener takes the same TokenListener type but goes to a separate setter, so
        // the two registrations are independent.
        ListenerRegistry.setTokenListener(listener);
    }

    @Override
    public void setCodeTokenListener(LoginListeners.TokenListener listener) {
        ListenerRegistry.setCodeTokenListener(listener);
    }

    @Override
    public void setCodeValidateListener(LoginListeners.ValidateListener listener) {
        ListenerRegistry.setCodeValidateListener(listener);
    }

    @Override
    public void setCodeCancelListener(LoginListeners.CancelListener listener) {
        ListenerRegistry.setCodeCancelListener(listener);
    }

    @Override
    public void setClickListener(LoginListeners.ClickListener listener) {
        ListenerRegistry.setClickListener(listener);
    }

    @Override
    public void setStepListener(LoginListeners.StepListener listener) {
        ListenerRegistry.setStepListener(listener);
    }

    @Override
    public void setPageVisibilityListener(LoginListeners.VisibilityListener listener) {
        ListenerRegistry.setPageVisibilityListener(listener);
    }

    @Override
    public void setPageListener(LoginListeners.PageListener listener) {
        ListenerRegistry.setPageListener(listener);
    }

    @Override
    public void showAgreementTip() {
        // Only writes a log line; this method shows nothing.
        LoginLogUtils.logWithTag(TAG, "showAgreementTip");
    }

    @Override
    public void addLoginListener(LoginListeners.s_2 listener) {
        // Alias that routes through addSessionListener.
        addSessionListener(listener);
    }

    @Override
    public void removeLoginListener(LoginListeners.s_2 listener) {
        // Alias that routes through removeSessionListener.
        removeSessionListener(listener);
    }

    @Override
    public void addEventListener(LoginListeners.b_2 listener) {
        // Despite the "add" name, this goes to setEventListener and so to
        // ListenerRegistry.setCallbackB.
        setEventListener(listener);
    }
}
