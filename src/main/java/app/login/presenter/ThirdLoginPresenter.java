/*
 * Runs a sign-in that starts from a third-party or one-key channel and routes the server's answer
 * to the next login page. A chosen channel fetches a token through TokenCallback, whose success
 * sends an auth request; AuthResponseCallback then switches on the returned errno to go to
 * binding, code entry, a role picker, an error, or login success. State is shared through the
 * view's FragmentMessenger, the LoginStore singleton and two static fields. Login success saves
 * the response, fetches post-login actions, and then onPageStop lets LoginStateHelper pick the
 * next state. Other entry points request verify info, person-info verification and a new-user
 * appeal, each keyed by the verify session id in LoginStore.
 */
package app.login.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.thirdpartylogin.base.NetIDCardLoginException;
import com.didi.thirdpartylogin.base.UnInstallException;
import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyInfoResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.utils.SlideCodeUtil;

import app.core.base.util.ThreadUtils;
import app.login.factory.LoginServiceFactory;
import app.login.core.base.state.LoginStateHelper;
import app.login.core.base.state.StateNavigator;
import app.login.view.base.LoginBaseView;
import login.api.LoginConfig2;
import e.g.c1.onekey.OneKeyManager;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.LoginTracker;
import app.login.util.PolicyListBuilder;
import app.login.util.RoleDialogUtils;
import app.login.util.TrackEvent;
import app.login.callback2.BaseNetCallback;
import app.login.callback2.LoginSuccessCallback;
import app.login.input.PhoneUtils;
import app.login.thirdparty.channel.LoginCallback;
import app.login.thirdparty.channel.LoginChannel;
import app.login.thirdparty.channel.timing.TimingRecord;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter generic over its page type; it implements LoginView itself, so the auth callback can
 * be handed this presenter and report results back into onLoginSuccess and the state methods.
 */
public class ThirdLoginPresenter<TView extends LoginBaseView> implements LoginView {
    public TView view;
    public Context context;
    /**
     * Taken from the runtime class, so a subclass's log lines carry the subclass name; used as the
     * prefix of every LoginLogUtils message here.
     */
    public String logTag = getClass().getSimpleName();

    /**
     * Per-flow data passed between login pages (scene, channel, session id, cell, auth data);
     * fixed once in the constructor through createMessenger.
     */
    public FragmentMessenger messenger;
    //获取 token 期间为 false，成功或失败后恢复为 true
    public static boolean sOneKeyInitStateOk = true;
    /**
     * Static start time of the current token request, copied from the channel's TimingRecord; each
     * elapsed event computes now minus this, e.g. start 1000 and now 1450 give cost 450, and a
     * value of 0 or less skips those events.
     */
    public static long sAuthStartTime;

    /**
     * createMessenger runs inside the constructor, so an override in a subclass executes before
     * that subclass's own fields are assigned.
     */
    public ThirdLoginPresenter(@NonNull TView view, @NonNull Context context) {
        this.view = view;
        this.context = context;
        messenger = createMessenger();
    }

    /**
     * Returns the view's messenger, or null when there is no view.
     */
    public FragmentMessenger createMessenger() {
        if (view != null)
            return view.getFragmentMessenger();
        return null;
    }

    public interface ActionCallback {
        public void onAction();
    }

    @Override
    public void onResume() {
    }

    /** Re-applies the view's current login state (the pages' skip), as LoginPresenterImpl does. */
    public void refreshLoginState() {
        // Goes through handleLoginState, which asks LoginStateHelper for the state that follows
        // the view's current one.
        handleLoginState(view.getLoginState());
    }

    /** A channel the user chose on the page: the base asks it for a token at once. */
    public void handleTokenResult(LoginChannel channel, boolean isSocialOneKeyPage) {
        authorizeWithChannel(channel, isSocialOneKeyPage);
    }

    /** The page's channel list was shown or hidden. */
    public void onIndexChanged(int visibility) {
    }

    /**
     * A null channel returns before the flag is touched; otherwise the flag stays false until the
     * channel calls TokenCallback back with a token or an error.
     */
    public void authorizeWithChannel(final LoginChannel channel, boolean isOnkey) {
        if (channel == null) {
            return;
        }
        sOneKeyInitStateOk = false;
        //选择渠道后缓存渠道
        messenger.setSelectedChannel(channel.getChannelId());
        // The callback is bound to this channel so the auth request and error handling know which
        // channel id and one-key mode to use.
        channel.login(view.getBaseActivity(), new TokenCallback(channel));
    }

    /** The page's title from the page delegate, when the host gives one. */
    public void refreshTitle() {
        // An empty or null title leaves the view's current title unchanged.
        String title = LoginConfig2.getPageHelper(messenger).getTitleText(context);
        if (!TextUtils.isEmpty(title)) {
            view.setTitle(title);
        }
    }

    @Override
    public int getPageType() {
        // The page type is the number of the current scene, so it changes whenever setLoginScene
        // changes the messenger's scene, and is SCENE_LOGIN's number when there is no messenger.
        return getLoginScene().getSceneNum();
    }

    /**
     * Receives the three outcomes of a channel's token request: timing data, a token, or an error.
     */
    public class TokenCallback implements LoginCallback {

        public TokenCallback(LoginChannel channel) {
            this.channel = channel;
        }

        public LoginChannel channel;

        /**
         * Records the start time on every call, but sends the elapsed event only for a one-key
         * channel with pre-state 1 and a positive start time.
         */
        @Override
        public void onTokenInfo(TimingRecord record) {
            //一键获取token耗时埋点
            sAuthStartTime = record.getStartTime();
            if (record.getPreState() == 1 &&
                    sAuthStartTime > 0 && channel.isOneKey()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("pre_state", record.getPreState());
                params.put("supplier", channel.getChannelId());
                long cost = System.currentTimeMillis() - sAuthStartTime;
                params.put("cost", cost);
                LoginLogUtils.log(logTag + " trackEvent passport_akey_token_el cost " + cost);
                LoginTracker.getInstance().trackEvent("elapse", "passport_akey_token_el", params);
            }
        }

        /**
         * Restores the shared flag, then exchanges the channel token for a login through
         * signByAuth.
         */
        @Override
        public void onTokenSuccess(String token, String openId) {
            sOneKeyInitStateOk = true;
            LoginLogUtils.log(logTag + "getThirdPartyToken() onSuccess");
            // The first auth request carries role -1 and a null session id. The role-picker retry at
            // errno 58100 resends the request with the chosen role and messenger.getSessionId().
            final AuthParam authParam = new AuthParam(context, getPageType())
                    .setAuthChannel(channel.getChannelId()).setIdToken(token).setSelectRole(-1).setSessionId(null);
            // The policy list depends on whether the channel is one-key.
            authParam.setPolicyNameList(PolicyListBuilder.INSTANCE.buildPolicyList(channel.isOneKey()));
            authParam.setOpenChannel(channel.getChannelId());
            // The presenter is passed as the LoginView the callback reports to.
            LoginServiceFactory.create(context).signByAuth(authParam, new AuthResponseCallback(view, token, channel, ThirdLoginPresenter.this));
        }

        /**
         * Handles failures in a fixed order: half-screen one-key page, then the bind scene, then
         * repeated one-key failures, then the exception type; each earlier branch returns before
         * the later ones run.
         */
        @Override
        public void onError(Exception e) {
            sOneKeyInitStateOk = true;
            LoginLogUtils.log(logTag + "getThirdPartyToken() onFailure :" + e.toString());
            // All view work happens inside a runnable posted through ThreadUtils.runOnUiThread.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On the half-screen one-key page the failure shows a hint and moves to phone
                    // input after 1000 ms; it returns before incrementAttempts, so these failures
                    // are not counted.
                    if (view.getLoginState() == LoginState.STATE_ONE_KEY_HALF_SCREEN) {
                        view.setHintText(context.getString(R.string.login_unify_one_key_login_fail));
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                StateNavigator.navigate(null, LoginState.STATE_INPUT_PHONE, view);
                            }
                        }, 1000);
                        return;
                    }
                    // Counts failed attempts; the count is read below through getAttempts to
                    // decide when to offer another login way.
                    OneKeyManager.incrementAttempts();
                    LoginLogUtils.log(logTag + "getThirdPartyToken() onFailure :" + messenger.getLoginScene().getSceneNum() + "  " + channel.isOneKey());
                    if (messenger != null) {
                        // 三方绑定等流程，授权无法继续
                        if (messenger.getLoginScene() == LoginScene.SCENE_THIRD_ONE_BIND_LOGIN && channel.isOneKey()) {
                            view.setVisibility(R.string.login_unify_onekey_get_token_error);
                            new TrackEvent("pub_authorized_login_oauth_fail_sw")
                                    .add("social", messenger.getChannel())
                                    .send();
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateLoginState(LoginState.STATE_BIND_THIRD_PHONE);
                                }
                            }, 2000);
                            return;
                        }
                    }
                    view.setHintText(context.getString(R.string.login_unify_login_fail));
                    // Once a one-key channel that has a phone number has failed more than twice, a
                    // dialog is shown whose first listener moves to phone input and whose second
                    // only tracks the cancel.
                    if (channel.isOneKey() && OneKeyManager.hasPhoneNumber()) {
                        if (OneKeyManager.getAttempts() > 2) {
                            // token_from is 2 for the channel id "oneKeyCL" and 1 for any other
                            // one-key channel.
                            int tokenFrom = "oneKeyCL".equals(channel.getChannelId()) ? 2 : 1;
                            new TrackEvent("pub_passport_app_login_other_sw")
                                    .add("token_from", tokenFrom)
                                    .send();

                            view.setupButtons(context.getString(R.string.login_unify_login_authorize_failed),
                                    context.getString(R.string.login_unify_login_with_other_way_text),
                                    context.getString(R.string.login_unify_third_hint),
                                    context.getString(R.string.login_unify_third_party_cancel_btn),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            new TrackEvent("pub_passport_app_login_other_next_ck").send();
                                            updateLoginState(LoginState.STATE_INPUT_PHONE);
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            new TrackEvent("pub_passport_app_login_other_cancel_ck").send();
                                        }
                                    });
                            return;
                        }
                    }
                    // The install dialog is reached only by an exception that is both a
                    // NetIDCardLoginException and an UnInstallException; any other
                    // NetIDCardLoginException sets error text, and every other exception passes
                    // the same string to setVisibility.
                    if (e instanceof NetIDCardLoginException) {
                        if (e instanceof UnInstallException) {
                            view.setupButtons(
                                    context.getString(R.string.login_unify_law_dialog_title),
                                    context.getString(R.string.login_unify_not_install_app),
                                    context.getString(R.string.login_unify_goto_install_app),
                                    context.getString(R.string.login_unify_cancel_install_app),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Opens the install guide page in a browser and tracks
                                            // the confirm click.
                                            PhoneUtils.openBrowser(context, "https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html");
                                            new TrackEvent("pub_download_ctdid_popop_confirm_ck").send();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            new TrackEvent("pub_download_ctdid_popop_cancel_ck").send();
                                        }
                                    });
                            new TrackEvent("pub_download_ctdid_popup_sw").send();
                        } else {
                            view.setErrorText(R.string.login_unify_onekey_get_token_error);
                        }
                    } else {
                        view.setVisibility(R.string.login_unify_onekey_get_token_error);
                    }

                }
            });

        }
    }


    //调用后端接口，做授权
    public class AuthResponseCallback extends LoginSuccessCallback<AuthResponse> {

        /**
         * Third-party token kept for the bind pages (stored at 41011) and for the role-picker
         * retry (resent at 58100).
         */
        public String mToken;

        public LoginChannel channel;

        /**
         * The LoginView passed here is the object results are reported to; the retry passes
         * navigator instead of the presenter.
         */
        public AuthResponseCallback(@NonNull LoginBaseView view, String token, LoginChannel channel, LoginView callback) {
            super(view, callback, false);
            mToken = token;
            this.channel = channel;
        }

        /**
         * Logs elapsed time and stores the channel before branching on errno; returns true for
         * each listed errno and false only in default, after hiding loading.
         */
        @Override
        public boolean handleResponse(AuthResponse response) {
            //授权请求耗时埋点
            if (sAuthStartTime > 0 && channel.isOneKey()) {
                HashMap<String, Object> params = new HashMap<>();
                // pre_state is 1 when the response has no ticket and 0 when it has one.
                params.put("pre_state", TextUtils.isEmpty(response.ticket) ? 1 : 0);
                params.put("supplier", channel.getChannelId());
                long cost = System.currentTimeMillis() - sAuthStartTime;
                params.put("cost", cost);
                LoginLogUtils.log(logTag + " trackEvent passport_akey_token_el cost " + cost);
                LoginTracker.getInstance().trackEvent("elapse", "passport_akey_token_el", params);
            }

            String channelId = "";
            if (channel != null) {
                channelId = channel.getChannelId();
            }
            LoginLogUtils.log("AuthResponse channel:" + channelId);
            LoginLogUtils.log("AuthResponse channel is Onekey:" + channel.isOneKey());
            // Both values get the same id; onLoginSuccess reads getChannel to remember the last
            // third-party channel.
            messenger.setAuthChannel(channelId);
            messenger.setChannel(channelId);
            // The bind scene is kept; any other scene becomes third login, which errno 55001 later
            // replaces with code login.
            if (messenger.getLoginScene() != LoginScene.SCENE_THIRD_ONE_BIND_LOGIN) {
                setLoginScene(LoginScene.SCENE_THIRD_LOGIN);
            }

            new TrackEvent("pub_login_recommendpage_result_sw").add("social", channelId).add("errno", response.errno).send();
            if (channel.isOneKey()) {
                // Errno 0 and 55001 both count as one-click results that went through.
                if (response.errno == 0 || response.errno == 55001) {
                    new TrackEvent("pub_pas_one_click_login_resultok_sw").add("errno", response.errno).send();
                }
            }
            switch (response.errno) {
                // The account must be bound: auth data, token and signup text are stored for the
                // bind pages, and the one-key bind page is chosen only when mini_bind is set and
                // one-key is available.
                case 41011:
                    view.hideLoading();
                    messenger.setAuthData(response.getAuthData());
                    messenger.setThirdToken(mToken);
                    messenger.setSignupText(response.signupText);
                    LoginStore.getInstance().setUserType(response.usertype);
                    if (response.mini_bind && OneKeyManager.isAvailable()) {
                        updateLoginState(LoginState.STATE_THIRD_ONE_KEY_BIND);
                        LoginLogUtils.log("goto bind one key");
                    } else {
                        updateLoginState(LoginState.STATE_BIND_THIRD_PHONE);
                    }
                    return true;
                // The server supplied a phone number to confirm by code: the slide code is reset
                // and the scene becomes code login, so getPageType returns that scene's number
                // afterwards.
                case 55001:
                    view.hideLoading();
                    messenger.setCell(response.cell);
                    messenger.setSignupText(response.signupText);
                    messenger.setUserType(response.usertype);
                    LoginStore.getInstance().setUserType(response.usertype);
                    SlideCodeUtil.INSTANCE.reset();
                    setLoginScene(LoginScene.SCENE_CODE_LOGIN);
                    updateLoginState(LoginState.STATE_CODE);
                    return true;
                // Shows the server error and moves to phone input after 2000 ms.
                case 55002:
                    view.hideLoading();
                    view.setSecondaryText(response.error);
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateLoginState(LoginState.STATE_INPUT_PHONE);
                        }
                    }, 2000);
                    return true;
                // The user has several roles: the session id is stored first because the retry
                // reads it from the messenger, and the multi-role flag is true only with more than
                // one role.
                case 58100:
                    view.hideLoading();
                    messenger.setSessionId(response.sessionId);
                    final List<GateKeeperResponse.Role> roles = response.roles;
                    if (roles != null && !roles.isEmpty()) {
                        LoginStore.getInstance().setMultiRole(roles.size() > 1);
                        RoleDialogUtils.showRolePicker(view.getBaseActivity(), RoleDialogUtils.toRoleItems(roles),
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                        // Guards against a position past the role list before
                                        // reading the role id.
                                        if (position < roles.size()) {
                                            int role = roles.get(position).id;
                                            LoginStore.getInstance().setSelectedRole(role);
                                            LoginLogUtils.log(logTag + " selectDoubleIdentity role:" + role);
                                            // Only role ids 0 and 2 send a tracking event; every
                                            // chosen role triggers the retry.
                                            switch (role) {
                                                case 0:
                                                    new TrackEvent("pub_login_double_role_taxi_ck", channel).send();
                                                    break;
                                                case 2:
                                                    new TrackEvent("pub_login_double_role_pf_ck", channel).send();
                                                    break;
                                            }
                                            // Resends the auth request with the same token, the
                                            // chosen role and the stored session id; its answer is
                                            // handled by a new AuthResponseCallback, so a second
                                            // 58100 would show the picker again.
                                            LoginServiceFactory.create(appContext)
                                                    .signByAuth(new AuthParam(appContext, getPageType())
                                                                    .setAuthChannel(channel.getChannelId())
                                                                    .setIdToken(mToken).setSelectRole(role)
                                                                    .setSessionId(messenger.getSessionId())
                                                                    .setOpenChannel(channel.getChannelId()),
                                                            new AuthResponseCallback(view, mToken, channel, navigator));
                                        }
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        new TrackEvent("pub_login_double_role_cancel_ck", channel).send();
                                    }
                                });
                        new TrackEvent("pub_login_double_role_sw", channel).send();
                    } else {
                        LoginStore.getInstance().setMultiRole(false);
                    }
                    return true;
                // Shows the server error through setToolbarText and stays on the page.
                case 58101:
                    view.hideLoading();
                    view.setToolbarText(response.error);
                    return true;
                // Login went through: email and credential are only overwritten when non-empty,
                // while cell, signup text and user type are always overwritten, and auth data is
                // saved before onLoginSuccess runs.
                case 0:
                    if (!TextUtils.isEmpty(response.email)) {
                        messenger.setEmail(response.email);
                    }
                    if (!TextUtils.isEmpty(response.credential)) {
                        messenger.setCredential(response.credential);
                    }
                    messenger.setCell(response.cell);
                    messenger.setSignupText(response.signupText);
                    messenger.setUserType(response.usertype);
                    LoginStore.getInstance().setUserType(response.usertype);
                    new TrackEvent("tone_p_x_login_user_enter")
                            .add("isNewDevice", LoginStore.getInstance().isNewDevice())
                            .send();
                    LoginStore.getInstance().saveAuthData(response.getAuthData());
                    // The success toast appears only for the alipay channels, with record logging
                    // on and getUserType() equal to 1. Login success follows either way.
                    if ((channel.getChannelId().equals("alipay") || channel.getChannelId().equals("oneKeyAli")) && LoginConfig2.getRecordLog() && messenger.getUserType() == 1) {
                        view.hideLoading();
                        view.setInputType(R.string.login_unify_register_success);
                        new TrackEvent("pub_qj_login_success_toast_sw").send();
                    }
                    // Calls the outer presenter's onLoginSuccess directly rather than one on the
                    // callback's base class.
                    ThirdLoginPresenter.this.onLoginSuccess(response);
                    return true;
                default:
                    if (channel.isOneKey()) {
                        new TrackEvent("pub_pas_one_click_login_resultwrg_sw").send();
                    }
                    view.hideLoading();
                    return false;
            }
        }

        /**
         * A network failure still sends the elapsed event, with pre_state fixed at 1, before the
         * base class handles the error.
         */
        @Override
        public void onFailure(IOException e) {
            //授权失败耗时埋点
            if (sAuthStartTime > 0 && channel.isOneKey()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("pre_state", 1);
                params.put("supplier", channel.getChannelId());
                long cost = System.currentTimeMillis() - sAuthStartTime;
                params.put("cost", cost);
                LoginLogUtils.log(logTag + " trackEvent passport_akey_token_el cost " + cost);
                LoginTracker.getInstance().trackEvent("elapse", "passport_akey_token_el", params);
            }
            super.onFailure(e);
        }
    }


    /**
     * Verifies the person with the verify session id that hideLoading2 stores in LoginStore and
     * verify type "0"; errno 0 completes login, and any other errno hides loading and returns
     * false.
     */
    public void verifyPersonInfo() {
        VerifyPersonInfoParam param = new VerifyPersonInfoParam(context, getPageType())
                .setVerifySessionId(LoginStore.getInstance().getVerifySessionId())
                .setVerifyType(String.valueOf(0));
        LoginServiceFactory.create(context).verifyPersonInfo(param, new BaseNetCallback<BaseLoginSuccessResponse>(view, false) {
            @Override
            public boolean handleResponse(BaseLoginSuccessResponse response) {
                if (response.errno == 0) {
                    onLoginSuccess(response);
                    return true;
                }
                view.hideLoading();
                return false;
            }
        });
    }

    /**
     * Requests verify info for the stored verify session id and shows loading first if needed; on
     * errno 0 it stores the new session id and either verifies directly or opens the verify-type
     * selection page.
     */
    @Override
    public void hideLoading2() {
        final Context context = view.getBaseActivity().getApplicationContext();
        final FragmentMessenger messanger = view.getFragmentMessenger();
        if (!view.isShowingLoading()) {
            view.showLoading(null);
        }
        // Uses the view's messenger, read fresh into a local, for the scene number.
        VerifyInfoParam param = new VerifyInfoParam(context, messanger.getSceneNum());
        param.setVerifySessionId(LoginStore.getInstance().getVerifySessionId());
        LoginServiceFactory.create(view.getBaseActivity()).getVerifyInfo(param, new BaseNetCallback<GetVerifyInfoResponse>(view, false) {
            @Override
            public boolean handleResponse(GetVerifyInfoResponse verifyInfoResponse) {
                if (verifyInfoResponse.errno == 0) {

                    LoginStore.getInstance().setVerifySessionId(verifyInfoResponse.verify_session_id);
                    //无需验证，直接校验个人信息
                    if (verifyInfoResponse.notNeedVerify) {
                        verifyPersonInfo();
                    } else {
                        // A null or empty verify list shows a network error and returns true
                        // without navigating.
                        if (verifyInfoResponse.list == null || verifyInfoResponse.list.size() == 0) {
                            view.setVisibility(R.string.login_unify_net_error);
                            LoginLogUtils.log(logTag + " get verifyinfo response verify_comment is null");
                            return true;
                        }

                        // Builds the event's type list from list entries, e.g. types 1 and 6 give
                        // "name,payment," trimmed to "name,payment"; other types are skipped, and
                        // with none the event is not sent.
                        StringBuilder sb = new StringBuilder();
                        for (GetVerifyInfoResponse.VerifyCommentBean bean : verifyInfoResponse.list) {
                            if (bean.type == 1) {
                                sb.append("name,");
                            } else if (bean.type == 6) {
                                sb.append("payment,");
                            }
                        }

                        if (sb.length() > 0) {
                            String type = sb.substring(0, sb.length() - 1);
                            new TrackEvent("pub_passport_mfa_sw").add("verify_type", type)
                                    .add("secondary_number_login", "1").send();
                        }

                        LoginStore.getInstance().setVerifyInfoResponse(verifyInfoResponse);
                        // A navigation exception is only printed; loading is hidden in either
                        // case.
                        try {
                            messanger.setAppealCode(true);
                            StateNavigator.navigateStrict(view.getLoginState(), LoginState.STATE_LOGIN_SELECT_VERIFY_TYPE, view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.hideLoading();
                    }
                    return true;
                } else if (verifyInfoResponse.errno == 41072) {
                    view.clearErrors();
                    return false;
                }
                view.hideLoading();
                return false;
            }
        });
    }

    /**
     * Moves to the state LoginStateHelper gives after the one passed in; a null result only sets
     * the icon resource to -1.
     */
    @Override
    public void handleLoginState(LoginState loginState) {
        LoginState resultState = LoginStateHelper.getNextState(loginState);
        if (resultState != null) {
            // With a password-login scene, a next state of STATE_SET_PWD becomes STATE_PRE_SET_PWD
            // instead.
            if (messenger.getLoginScene() == LoginScene.SCENE_PWD_LOGIN && LoginState.STATE_SET_PWD == resultState) {
                //此时来源为密码登录正常流程
                updateLoginState(LoginState.STATE_PRE_SET_PWD);
            } else {
                //若无特殊情况，都是用这个分支
                updateLoginState(resultState);
            }
            // updateLoginState has just turned loading off; it is turned back on for a non-null
            // source state or the forget-password scene, e.g. onPageStop passes null, so only
            // forget-password keeps loading on.
            if (loginState != null || messenger.getLoginScene() == LoginScene.SCENE_FORGETPWD) {
                view.setLoading(true);
            }
        } else {
            view.setIconRes(-1);
        }
    }

    /**
     * Tracks the page being shown and resets the view's input.
     */
    @Override
    public void onPageStart() {
        new TrackEvent("pub_secondary_number_popup_sw").send();
        view.resetInput();
    }

    /**
     * Passes null as the source state, so the next state comes from LoginStateHelper alone;
     * onLoginSuccess calls this after storing post-login actions.
     */
    @Override
    public void onPageStop() {
        handleLoginState(null);
    }

    /**
     * A null scene or a missing messenger leaves the scene as it was.
     */
    @Override
    public void setLoginScene(LoginScene loginScene) {
        if (loginScene == null) {
            return;
        }
        if (messenger != null) {
            messenger.setLoginScene(loginScene);
        }
    }

    @Override
    public LoginScene getLoginScene() {
        if (messenger != null) {
            return messenger.getLoginScene();
        }
        return LoginScene.SCENE_LOGIN;
    }

    /**
     * Every page change here navigates from the view's current state and then turns loading off.
     */
    @Override
    public void updateLoginState(LoginState targetState) {
        StateNavigator.navigate(view.getLoginState(), targetState, view);
        view.setLoading(false);
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * The request is sent when the view attaches, using the verify session id held in LoginStore.
     */
    @Override
    public void onViewAttached() {
        // Errno 0 shows success, then completes login after 2000 ms. Errno 41000 sets the appeal code and moves
        // to the code state. Errno 41072 only clears errors and returns false.
        NewUserAppealParam param = new NewUserAppealParam(context, getPageType()).setVerifySessionId(LoginStore.getInstance().getVerifySessionId());
        LoginServiceFactory.create(context).newUserAppeal(param, new BaseNetCallback<BaseLoginSuccessResponse>(view) {
            @Override
            public boolean handleResponse(final BaseLoginSuccessResponse response) {
                if (response.errno == 0) {
                    view.setButtonText(appContext.getString(R.string.login_unify_second_register_success));
                    new TrackEvent("pub_secondary_number_delete_success_sw").add("delete_type", "null").send();
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoginSuccess(response);
                        }
                    }, 2000);
                    return true;
                } else if (response.errno == 41000) {
                    messenger.setAppealCode(true);
                    updateLoginState(LoginState.STATE_CODE);
                    return true;
                } else if (response.errno == 41072) {
                    view.clearErrors();
                }
                return false;
            }
        });
    }

    /**
     * Applies the country rule when one matches the response's country id, saves the response,
     * then fetches post-login actions unless the agreement box is unchecked.
     */
    @Override
    public void onLoginSuccess(BaseLoginSuccessResponse ret) {
        CountryManager manager = CountryManager.getInstance();
        CountryListResponse.CountryRule countryRule = manager.getCountryRule(ret.countryId);
        if (countryRule != null) {
            manager.setCountry(countryRule);
        }
        LoginStore.getInstance().saveLoginResponse(ret, messenger);
        // The channel of a third-party login is the one the next login recommends (CacheRecommendStrategy).
        LoginStore.getInstance().setLastThirdLoginChannel(getLoginScene() == LoginScene.SCENE_THIRD_LOGIN ? messenger.getChannel() : null);
        // Without agreement the flow stops after the response is saved, before any post-login
        // action is requested.
        if (!view.isAgreeChecked()) {
            view.setIconRes(-1);
            return;
        }

        if (!view.isShowingLoading()) {
            view.showLoading(null);
        }
        // The action request carries the ticket and action data that LoginStore holds after saving
        // the response.
        LoginActionParam param = new LoginActionParam(context, getPageType())
                .setTicket(LoginStore.getInstance().getActionTicket());
        param.setActionData(LoginStore.getInstance().getActionData());
        LoginServiceFactory.create(context).getPostLoginAction(param, new BaseNetCallback<ActionResponse>(view, false) {
            @Override
            public boolean handleResponse(ActionResponse response) {
                // Errno 0 stores the actions in LoginStateHelper and then onPageStop asks it for
                // the next state; any other errno sets the icon resource to -1; both return true.
                if (response.errno == 0) {
                    LoginStateHelper.setActions(response.actions);
                    onPageStop();
                } else {
                    view.setIconRes(-1);
                }
                return true;
            }

            // A network failure runs the base handling first, then sets the icon resource to -1.
            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                view.setIconRes(-1);
            }
        });
    }
}
