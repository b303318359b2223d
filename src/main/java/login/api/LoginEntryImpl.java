/*
 * Implements LoginEntry by launching login pages as activities, opening account-deletion web
 * pages, requesting a ticket over RPC and handing logout to LogoutManager. Most state moves
 * through two shared singletons: callbacks go into the static ListenerRegistry, and flow state
 * such as bizId, scene params, input phone, flags and ticket goes into LoginStore. The four login
 * entries share one guarded sequence. They require OneLoginFacade initialization and refuse while
 * LoginStore reports a login running. They then notify the login-start listener, reset bizId to -1
 * and scene params, and start OneLoginActivity. Where the Context may not be an Activity,
 * FLAG_ACTIVITY_NEW_TASK is added.
 */
package login.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.GetTicketByOtherAccountParam;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.entrance.BizAuthorActivity;
import com.didi.unifylogin.entrance.CancelActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.SetEmailActivity;
import com.didi.unifylogin.entrance.SetPhoneActivity;
import com.didi.unifylogin.entrance.SetPwdActivity;
import com.didi.unifylogin.entrance.ThirdPartySetActivity;
import com.didi.unifylogin.entrance.VerifyCodeActivity;
import com.didi.unifylogin.listener.LoginListeners;

import app.login.config.AppInfoProvider;
import app.login.factory.LoginServiceFactory;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import app.login.util.UrlUtils2;
import app.login.session.LogoutManager;
import app.login.verify.VerifyCodeParam;
import login.core.DependencyHolder;
import e.g.c1.c.dialog.LoginDialogUtil;
import e.g.c1.listener.ListenerRegistry;
import app.login.store.LoginStore;
import org.foundation.kit.rpc.RpcService;
import spi.services.annotation.ModuleInfo2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@ModuleInfo2(LoginEntry.class)
public class LoginEntryImpl implements LoginEntry {

    /**
     * Log tag for every logWithTag and logWithStackTrace call here; its text differs from the
     * class name, so search logs for this string.
     */
    public static final String TAG = "LoginActionApi";

    @Override
    public void loginWithContext(Context context) {
        // Creates a fresh LogoutManager each call and runs logoutByOther; no login page is
        // started.
        new LogoutManager().logoutByOther(context);
    }

    @Override
    public void startThirdPartySet(@NonNull Context context) {
        startPage(context, ThirdPartySetActivity.class);
    }

    @Override
    public void startVerifyCodeLogin(VerifyCodeParam info, LoginListeners.VerifyCodeListener listener) {
        // Stored first, so the listener is already registered when VerifyCodeActivity is launched
        // at the end.
        ListenerRegistry.setVerifyCodeListener(listener);

        // The current phone number from info is passed to setCancelText as is.
        LoginUiConfig.setCancelText(info.getCurrentTel());

        Map<String, Object> extras = info.getExtras();
        // Null or empty extras are skipped, so putParams only ever sees at least one entry; the
        // deprecated loginWithVerifyCode does not check.
        if (null != extras && !extras.isEmpty()) {
            TrackEvent.putParams(extras);
        }

        // The enabled flag from info becomes LoginStore's supportCodeLogin setting before the page
        // opens.
        LoginStore.getInstance().setSupportCodeLogin(info.getEnabled());

        Intent intent = new Intent(info.getContext(), VerifyCodeActivity.class);
        // Same NEW_TASK rule as startPage, written inline, so this launch is not logged.
        if (!(info.getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // info and its context must be non-null; both are dereferenced with no check.
        info.getContext().startActivity(intent);
    }

    @Override
    public synchronized void loginWithPhone(@NonNull Context context, @NonNull String phone) {
        // 统一登录功能必须先初始化一波，否则后续无法动作
        if (!OneLoginFacade.getInitialized()) {
            // Without initialization, only a long toast is shown; no store or listener state is
            // touched.
            LoginDialogUtil.showToastResLong(context, R.string.login_unify_init_fail);
            return;
        }

        // Duplicate call while LoginStore reports a running login: logged only, with no toast and
        // no start callback.
        if (LoginStore.getInstance().isLoginRunning()) {
            LoginLogUtils.logWithTag(TAG, "do not call login function repeatedly");
            return;
        }
        // The start listener fires only after both guards pass, so rejected attempts never notify
        // it.
        if (null != ListenerRegistry.getLoginStartListener()) {
            ListenerRegistry.getLoginStartListener().onLoginStart();
        }

        // Records the caller's stack trace and the current login state, which helps trace who
        // triggered the login.
        LoginLogUtils.logWithStackTrace(TAG, "go2Login, cur state: " + OneLoginFacade.getStoreApi().isLogin());

        // Clears any bizId left by startBizLogin. Unlike loginSynchronized, which stores null,
        // this stores the given phone as input phone.
        LoginStore.getInstance().setBizId(-1);
        LoginStore.getInstance().setSceneParams(null);
        LoginStore.getInstance().setInputPhone(phone);

        startPage(context, OneLoginActivity.class);
    }

    @Override
    public void startBindPhone(@NonNull Context context, LoginListeners.BindPhoneListener listener) {
        // When not logged in, this starts a login and returns; the bind-phone listener is not
        // stored, so it hears nothing from this call.
        if (!OneLoginFacade.getStoreApi().isLogin()) {
            OneLoginFacade.getUserApi().loginSynchronized(context);
            return;
        }
        LoginStore.getInstance().setSceneParams(null);
        startPage(context, SetPhoneActivity.class);
        // Registered after startPage, unlike startVerifyCodeLogin, which registers first.
        ListenerRegistry.setBindPhoneListener(listener);
    }

    @Override
    public synchronized void loginSynchronized(@NonNull Context context) {

        // 统一登录功能必须先初始化一波，否则后续无法动作
        if (!OneLoginFacade.getInitialized()) {
            LoginDialogUtil.showToastResLong(context, R.string.login_unify_init_fail);
            return;
        }

        if (LoginStore.getInstance().isLoginRunning()) {
            LoginLogUtils.logWithTag(TAG, "do not call login function repeatedly");
            return;
        }
        if (null != ListenerRegistry.getLoginStartListener()) {
            ListenerRegistry.getLoginStartListener().onLoginStart();
        }

        LoginLogUtils.logWithStackTrace(TAG, "go2Login, cur state: " + OneLoginFacade.getStoreApi().isLogin());

        LoginStore.getInstance().setBizId(-1);
        LoginStore.getInstance().setSceneParams(null);
        LoginStore.getInstance().setInputPhone(null);

        startPage(context, OneLoginActivity.class);
    }

    @Override
    public void openDeleteAccount(Activity activity) {
        LoginLogUtils.log("go2DeleteAccount open h5");
        // Fixed web page opened with no extra params and a final argument of true, where
        // openDeleteAccountRecall passes false.
        String url = "https://page.example/common/account-delete-prd/index.html?zg_version=1";
        UrlUtils2.openWebPage(activity, url, null, null, true);
    }

    @Override
    public synchronized void loginForFragmentResult(@NonNull Fragment fragment, int reqCode) {

        // 统一登录功能必须先初始化一波，否则后续无法动作
        if (!OneLoginFacade.getInitialized()) {
            // A detached fragment has no activity, so the init-failure case then returns without
            // any toast.
            if (fragment.getActivity() != null) {
                LoginDialogUtil.showToastResLong(fragment.getActivity().getApplicationContext(), R.string.login_unify_init_fail);
            }
            return;
        }

        if (LoginStore.getInstance().isLoginRunning()) {
            LoginLogUtils.logWithTag(TAG, "do not call login function repeatedly");
            return;
        }

        if (null != ListenerRegistry.getLoginStartListener()) {
            ListenerRegistry.getLoginStartListener().onLoginStart();
        }

        LoginLogUtils.logWithStackTrace(TAG, "go2Login reqCode is: " + reqCode + ", cur state: " + OneLoginFacade.getStoreApi().isLogin());

        LoginStore.getInstance().setBizId(-1);
        LoginStore.getInstance().setSceneParams(null);
        LoginStore.getInstance().setInputPhone(null);

        // Fragment.startActivityForResult routes the result to this fragment's onActivityResult
        // with reqCode.
        Intent intent = new Intent(fragment.getActivity(), OneLoginActivity.class);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    public synchronized void loginForActivityResult(@NonNull Activity activity, int reqCode) {

        // 统一登录功能必须先初始化一波，否则后续无法动作
        if (!OneLoginFacade.getInitialized()) {
            // The toast uses the application context rather than the activity itself.
            LoginDialogUtil.showToastResLong(activity.getApplicationContext(), R.string.login_unify_init_fail);
            return;
        }

        if (LoginStore.getInstance().isLoginRunning()) {
            LoginLogUtils.logWithTag(TAG, "do not call login function repeatedly");
            return;
        }

        if (null != ListenerRegistry.getLoginStartListener()) {
            ListenerRegistry.getLoginStartListener().onLoginStart();
        }

        LoginLogUtils.logWithStackTrace(TAG, "go2Login reqCode is: " + reqCode + ", cur state: " + OneLoginFacade.getStoreApi().isLogin());

        LoginStore.getInstance().setBizId(-1);
        LoginStore.getInstance().setSceneParams(null);
        LoginStore.getInstance().setInputPhone(null);

        Intent intent = new Intent(activity, OneLoginActivity.class);
        // The context is an Activity here, so no NEW_TASK flag is needed, and the result returns
        // under reqCode.
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void startSetPassword(@NonNull Context context, LoginListeners.PasswordListener listener) {
        // Unlike startBindPhone, there is no login check; the page opens even when logged out.
        LoginStore.getInstance().setSceneParams(null);
        startPage(context, SetPwdActivity.class);
        ListenerRegistry.setPasswordListener(listener);
    }

    @Override
    public void openDeleteAccountRecall(Activity activity) {
        Map<String,String> params = new HashMap<>();
        AppInfoProvider appInfoProvider = DependencyHolder.getHandler();
        // appid is added only when a provider is registered; otherwise the empty map is still
        // passed.
        if (appInfoProvider != null) {
            params.put("appid", String.valueOf(appInfoProvider.getAppId()));
        }
        String url = "https://page.example/common/account-delete-prd/index.html?recall=1&zg_version=1";
        UrlUtils2.openWebPage(activity, url, null, params, false);
    }

    @Override
    public void startBindPhoneWithCell(@NonNull Context context, String choosePhoneDesensitize, String encryptPhone, LoginListeners.BindPhoneListener listener) {
        LoginStore.getInstance().setSceneParams(null);
        Intent intent = new Intent(context, SetPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The extra keys are plain string literals, so any reader must use exactly the same
        // spelling.
        intent.putExtra("desensitizedCell", choosePhoneDesensitize);
        intent.putExtra("encryptedCell", encryptPhone);
        context.startActivity(intent);
        ListenerRegistry.setBindPhoneListener(listener);
    }

    @Override
    public void startBizLogin(@NonNull Context context, int bizId) {
        // 统一登录功能必须先初始化一波，否则后续无法动作
        if (!OneLoginFacade.getInitialized()) {
            LoginDialogUtil.showToastResLong(context, R.string.login_unify_init_fail);
            return;
        }

        LoginLogUtils.log("startBizLogin bizId:" + bizId);
        LoginStore.getInstance().setBizId(bizId);
        if (!OneLoginFacade.getStoreApi().isLogin()) {
            LoginLogUtils.log("startBizLogin login activity");
            startPage(context, OneLoginActivity.class);
        } else if (!OneLoginFacade.getStoreApi().hasRole(bizId)) {
            LoginLogUtils.log("startBizLogin BizAuthor activity");
            startPage(context, BizAuthorActivity.class);
        }
    }

    @Override
    @Deprecated
    public void loginWithVerifyCode(@NonNull Context context, String currentTel,
                                       Map<String, Object> extras,
                                       LoginListeners.VerifyCodeListener listener) {
        // Deprecated path: unlike startVerifyCodeLogin, it does not set supportCodeLogin and
        // passes extras to putParams unchecked.
        ListenerRegistry.setVerifyCodeListener(listener);
        LoginUiConfig.setCancelText(currentTel);


        Intent intent = new Intent(context, VerifyCodeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        TrackEvent.putParams(extras);
        context.startActivity(intent);
    }

    @Override
    public void getTicketByOtherAccount(@NonNull Context context, int loginFrom, LoginListeners.TicketListener listener) {
        // Despite its name, resp is the request object, built with the undefined scene value.
        GetTicketByOtherAccountParam resp = new GetTicketByOtherAccountParam(context, LoginScene.SCENE_UNDEFINED.getValue());

        // The request carries LoginStore's current token and the caller's loginFrom value.
        resp.setToken(LoginStore.getInstance().getToken());
        resp.setLoginFrom(loginFrom);

        LoginServiceFactory.create(context).getTicketByOtherAccount(resp, new RpcService.ResponseCallback<BaseLoginSuccessResponse>() {
            @Override
            public void onSuccess(BaseLoginSuccessResponse response) {
                // errno 0 means success. Ticket, uid and role are stored before onSuccess, so the
                // listener already sees the updated LoginStore.
                if (response.errno == 0) {
                    LoginStore.getInstance().setTicket(response.ticket);
                    LoginStore.getInstance().setUid(response.uid);
                    LoginStore.getInstance().setRole(response.role);
                    listener.onSuccess();
                } else {
                    // A nonzero errno is forwarded together with the server's error text; the
                    // store is left unchanged.
                    listener.onFail(response.errno, response.error);
                }
            }

            @Override
            public void onFailure(IOException e) {
                // Transport failure is mapped to code -1 with the exception's toString as the
                // message. listener must be non-null, as no path checks it.
                listener.onFail(-1, e.toString());
            }
        });
    }

    @Override
    public void startCancelAccount(@NonNull Context context, LoginListeners.CancelAccountListener listener) {
        startPage(context, CancelActivity.class);
        ListenerRegistry.setCancelAccountListener(listener);
    }

    /**
     * Shared launcher: it logs the target class name, then starts it, adding NEW_TASK for
     * non-Activity contexts.
     */
    private void startPage(@NonNull Context context, Class<?> klass){
        Intent intent = new Intent(context, klass);
        if(!(context instanceof Activity)){
            // 非Activity的context需要FLAG_ACTIVITY_NEW_TASK才能启动页面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        LoginLogUtils.logWithTag(TAG, "start activity: " + klass.getName());
        context.startActivity(intent);
    }

    @Override
    public void startSetEmail(@NonNull Context context, LoginListeners.EmailListener listener) {
        // No scene-params reset here, unlike the bind and password pages; the listener is stored
        // after launch.
        Intent intent = new Intent(context, SetEmailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        ListenerRegistry.setEmailListener(listener);
    }


    @Override
    public void loginWithTicket(Context context, String ticket) {
        // The ticket fills the same second argument that logout() fills with the literal "user".
        new LogoutManager().logout(context,ticket);
    }

    @Override
    public void startLogin(@NonNull Context context) {
        // Delegates fully, so every guard of loginSynchronized applies, and its lock is taken
        // inside that call.
        loginSynchronized(context);
    }

    @Override
    public void logout(@NonNull Context context) {
        // Creates a fresh LogoutManager and logs out with reason "user".
        new LogoutManager().logout(context, "user");
    }
}
