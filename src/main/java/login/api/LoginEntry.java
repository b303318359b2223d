/*
 * Entry point for login-related flows: opening the login, verification-code, bind-phone, password,
 * email, cancel-account, business-login and third-party pages, account-deletion pages, a ticket
 * request and logout. Most methods take the Context used to launch a page, and many also take a
 * LoginListeners callback for the outcome. LoginEntryImpl below is the implementation in this
 * module.
 */
package login.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.login.verify.VerifyCodeParam;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * 登录相关的操作 入口
 */
public interface LoginEntry {

    void startThirdPartySet(@NonNull Context context);

    void startVerifyCodeLogin(VerifyCodeParam info, LoginListeners.VerifyCodeListener listener);

    void loginWithPhone(@NonNull Context context, @NonNull String phone);

    //绑定手机号
    void startBindPhone(@NonNull Context context, LoginListeners.BindPhoneListener listener);

    /**
     * In LoginEntryImpl this performs a logoutByOther through LogoutManager and opens no login
     * page.
     */
    void loginWithContext(Context context);

    //开启登录页面
    void loginSynchronized(@NonNull Context context);

    void openDeleteAccount(Activity activity);

    /**
     * Deprecated. LoginEntryImpl starts the login page with this fragment's
     * startActivityForResult, so the result comes back to the fragment under reqCode.
     */
    @Deprecated
    void loginForFragmentResult(@NonNull Fragment fragment, int reqCode);

    /**
     * Deprecated. Same as the fragment variant, but the result returns to the activity's
     * onActivityResult.
     */
    @Deprecated
    void loginForActivityResult(@NonNull Activity activity, int reqCode);

    //设置密码
    void startSetPassword(@NonNull Context context, LoginListeners.PasswordListener listener);

    void openDeleteAccountRecall(Activity activity);

    //绑定手机号
    void startBindPhoneWithCell(@NonNull Context context, String choosePhoneDesensitize, String encryptPhone, LoginListeners.BindPhoneListener listener);

    //开启登录绑定业务页面
    void startBizLogin(Context context, int bizId);

    //验证码登录
    @Deprecated
    void loginWithVerifyCode(@NonNull Context context, String currentTel, Map<String, Object> extras, LoginListeners.VerifyCodeListener listener);

    /**
     * Asynchronous: the outcome reaches the listener later, and LoginEntryImpl reports transport
     * failures with code -1.
     */
    void getTicketByOtherAccount(@NonNull Context context, int loginFrom, LoginListeners.TicketListener listener);

    //开启账号注销流程
    void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccountListener listener);

    //启动绑定邮箱页面
    void startSetEmail(@NonNull Context context, LoginListeners.EmailListener listener);

    /**
     * In LoginEntryImpl this calls LogoutManager.logout with the ticket as its second argument
     * rather than starting a login.
     */
    void loginWithTicket(Context context, String ticket);

    //开启登录页面
    void startLogin(@NonNull Context context);

    //退出登录
    void logout(@NonNull Context context);
}
