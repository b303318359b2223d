/*
 * Runs the phone-number entry step. The next action optionally passes the number through a
 * registered interceptor, then calls the gatekeeper service. It stores the returned account
 * details in the messenger and LoginStore, and either shows a role list or routes to the face,
 * password or code step through onLoginTypeChosen. The class also filters the selectable login
 * channels by the store's allow-list and sends forgot-password and problem clicks to their states.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.SlideCodeUtil;

import app.common.util.StringUtils;
import app.login.callback2.BaseNetCallback;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.factory.LoginServiceFactory;
import e.g.c1.listener.ListenerRegistry;
import e.g.c1.c.security.HashUtil;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import app.login.verify2.LoginPhoneContract;
import app.login.view.RoleSelectView;
import app.onekey.channel.ChannelRegistry;
import app.login.thirdparty.channel.LoginChannel;
import passport.onekey.sdk.core.helper.BaseOneKeyHelper;
import login.api.LoginConfig2;
import login.api.OneLoginFacade;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LoginPhonePresenter extends BaseLoginPresenter<RoleSelectView> implements LoginPhoneContract {

    public static final String LOG_PREFIX = "LoginPhonePresenter - ";

    public LoginPhonePresenter(@NonNull RoleSelectView view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void onForgetPassword() {
        setLoginScene(LoginScene.SCENE_RETRIEVE);
        updateLoginState(LoginState.STATE_CONFIRM_PHONE);
    }

    @Override
    public List<LoginChannel> getAvailableAccounts() {
        ChannelRegistry.init();
        List<LoginChannel> allChannels = ChannelRegistry.getChannels();
        List<String> allowed = LoginStore.getInstance().getAllowedChannels();
        // Filtering applies only when it is enabled and an allow-list exists; one-key channels
        // match the single entry "onekey" rather than their own id. With filtering on and a null
        // registry list the result is empty, while with filtering off the registry's list is
        // returned as is.
        if (LoginStore.getInstance().isChannelFilterEnabled() && allowed != null) {
            List<LoginChannel> list = new ArrayList<>();
            if (allChannels != null) {
                for (LoginChannel loginChannel : allChannels) {
                    if (loginChannel.isOneKey()) {
                        if (allowed.contains("onekey")) {
                            list.add(loginChannel);
                        }
                    } else {
                        if (allowed.contains(loginChannel.getChannelId())) {
                            list.add(loginChannel);
                        }
                    }
                }
            }
            return list;
        }
        return allChannels;
    }

    @Override
    public void onNextClick() {
        // A registered interceptor must approve the phone before the gatekeeper call. On failure,
        // loading is hidden, the message is shown only if non-empty, and the flow stops.
        if (ListenerRegistry.getInterceptor() != null) {
            view.showLoading(null);
            ListenerRegistry.getInterceptor().login(view.getPhone(), new LoginListeners.CheckCallback() {
                @Override
                public void onSuccess() {
                    view.hideLoading();
                    requestGateKeeper();
                }

                @Override
                public void onFailure(String msg) {
                    view.hideLoading();
                    if (!StringUtils.isEmpty(msg)) {
                        LoginDialogUtil.showToast(context, msg);
                    }
                }
            });
        } else {
            requestGateKeeper();
        }
    }

    private void requestGateKeeper() {
        view.hideKeyboard();
        // 将用户输入的手机号保存至 messenger
        messenger.setCell(view.getPhone());

        // 获取当前一键登录渠道的预取号，若存在则随请求传递
        BaseOneKeyHelper channel = ChannelRegistry.getCurrentChannel();
        String prefetchCell = "";
        if (channel != null && channel.getPrefetchInfo() != null) {
            prefetchCell = channel.getPrefetchInfo().getPhoneNumber();
        }

        GateKeeperParam param = new GateKeeperParam(context, getPageType())
                .setPrefetchCell(prefetchCell);

        // With the nav-bar flag on, the cell is sent only in encrypted form; otherwise it is sent
        // as plain text.
        if (LoginConfig2.getShowNavBar()) {
            param.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            param.setCell(messenger.getCell());
        }

        // Slide-code state is cleared before each gatekeeper request.
        SlideCodeUtil.INSTANCE.reset();

        LoginServiceFactory.create(context).gatekeeper(param, new BaseNetCallback<GateKeeperResponse>(view, false) {
            @Override
            public boolean handleResponse(GateKeeperResponse response) {
                // Every response is tracked first, with the phone sent as an uppercase hex MD5
                // hash rather than as typed.
                TrackEvent event = new TrackEvent("pub_login_request_result_st");
                event.put("trace", response.traceId)
                        .put("errno", response.errno)
                        .put("number", HashUtil.md5UpperHex(messenger.getCell()))
                        .put("path", "gatekeeper")
                        .send();

                switch (response.errno) {
                    case 0: {
                        // A success without roles is shown as an error, using the server's message
                        // or else the generic network error text.
                        if (response.roles == null || response.roles.isEmpty()) {
                            view.showError(!TextUtils.isEmpty(response.error) ? response.error : context.getResources().getString(R.string.login_unify_net_error));
                            return true;
                        }

                        // Account details from the response are stored before routing, so they are
                        // in place when the state changes below.
                        LoginStore.getInstance().setUserType(response.usertype);
                        messenger.setUserType(response.usertype);
                        messenger.setEmail(response.email);
                        messenger.setCredential(response.credential);
                        messenger.setFaceDes(response.faceDes);
                        messenger.setBackUpEntry(response.backUpEntry);
                        messenger.setSignupText(response.signupText);

                        // 若服务端返回多个角色，则展示角色选择界面，反之引导至对应验证界面
                        if (response.roles.size() > 1) {
                            LoginStore.getInstance().setMultiRole(true);
                            LoginPhonePresenter.this.view.showRoles(response.roles);
                        } else {
                            // With one role, its id is stored as the selection and its login_type
                            // picks the next step; e.g. login_type 2 leads to the password state.
                            LoginStore.getInstance().setMultiRole(false);
                            LoginStore.getInstance().setSelectedRoleId(response.roles.get(0).id);
                            onLoginTypeChosen(response.roles.get(0).login_type);
                        }

                        if (OneLoginFacade.getStoreApi().isNewUser()) {
                            new TrackEvent("tone_p_x_login_confm_newuser_ck").send();
                        }
                        return true;
                    }

                    case 40001: {
                        // 手机号格式错误
                        view.hideLoading();
                        LoginPhonePresenter.this.view.setPhone(response.error);
                        new TrackEvent("pub_passport_format_errno_sw")
                                .put("number", param.getCellEncrypted())
                                .send();
                        return true;
                    }

                    // Other error codes hide loading and return false, leaving the response to the
                    // callback base.
                    default: {
                        view.hideLoading();
                        return false;
                    }
                }
            }

            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                // Network failures are tracked with errno 9999 after the base failure handling has
                // run.
                new TrackEvent("pub_login_request_result_st").put("errno", 9999).put("number", HashUtil.md5UpperHex(messenger.getCell())).put("path", "gatekeeper").send();
            }
        });

    }

    @Override
    public void onLoginTypeChosen(int type) {
        // Maps the server's login type to a messenger login type, a scene and a state. 8 gives
        // type 0 and 4 gives type 1, both going to the pre-face state. 2 gives type 2 and the
        // password state. Anything else goes to code login and leaves the messenger's type
        // unchanged.
        switch (type) {
            case 8:
                messenger.setLoginType(0);
                setLoginScene(LoginScene.SCENE_FACE_LOGIN);
                updateLoginState(LoginState.STATE_PRE_FACE);
                break;
            case 4:
                messenger.setLoginType(1);
                setLoginScene(LoginScene.SCENE_FACE_LOGIN);
                updateLoginState(LoginState.STATE_PRE_FACE);
                break;
            case 2:
                messenger.setLoginType(2);
                setLoginScene(LoginScene.SCENE_PWD_LOGIN);
                updateLoginState(LoginState.STATE_PASSWORD);
                break;
            default:
                setLoginScene(LoginScene.SCENE_CODE_LOGIN);
                updateLoginState(LoginState.STATE_CODE);
                break;
        }
    }

    @Override
    public void onProblemClick() {
        // Copies the typed phone into the messenger before moving to the problem state, so the
        // number is there even if next was never pressed.
        messenger.setCell(view.getPhone());
        super.onProblemClick();
    }
}
