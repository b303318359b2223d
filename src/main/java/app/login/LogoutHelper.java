/*
 * Registers a login provider with the login component through a single static call. The provider
 * supplies the app identity, the policy page details, language and phone defaults, and the login
 * page text. Its login callback runs the post-login steps in order: partner account activation,
 * storing the agreement version, a sticky event, push start and security setup. Its logout
 * callback shows a toast, clears privacy scene records, posts another sticky event, relaunches the
 * main activity and reinitializes push. The contexts it passes to toasts, activity starts and
 * setup calls all come from the shared application context holder.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.didi.oil.page.home.MainActivity;
import com.didi.oil.push.PushHelper;

import app.statusbar.EventBusHelper;
import app.statusbar.EventMessage;
import app.network.request.FullListenerAdapter;
import app.user.LoginResultCallback;
import app.user.LogoutCallback;
import app.user.LoginInitializer;
import app.user.LoginProvider;
import app.user.LoginProviderDefaults;
import login.api.LoginPageDelegate;
import app.pay.security.SecurityHelper;
import privacy.consent.PrivacyManager;
import app.core2.AppContextHolder;
import oil.config.OilConfig;
import e.g.h0.api.ActiveBizAccountRequest;

/**
 * 登陆帮助类
 * 用于帮助应用管理登陆相关操作
 */
public class LogoutHelper {

    /**
     * 初始化登录组件
     */
    public static void startLogout() {
        // Each call builds a fresh anonymous provider and hands it straight to the initializer;
        // this class keeps no reference to it.
        LoginInitializer.init(AppContextHolder.getContext(), new LoginProvider() {

            @Override
            public int getAppId() {
                // The numeric app id is fixed here, while the app key is read from configuration.
                return 120560;
            }

            @Override
            public String getAppKey() {
                return OilConfig.appkey;
            }

            /**
             * 服务协议页面地址
             */
            @Override
            public String getPolicyUrl() {
                return "https://page.site21.example/driver-activity-biz/baichuan-policy-agreement/index.html?s=op-json-8xRwmDiDy#/xpub";
            }

            @Override
            public String getChannel() {
                // Channel and city id are returned as empty strings, as are the avatar URL and the
                // left and link texts below.
                return "";
            }

            @Override
            public String getCityId() {
                return "";
            }

            @Override
            public String getLanguage() {
                // Language, phone number and token handling go to the default helpers, with this
                // provider itself passed as the argument.
                return LoginProviderDefaults.defaultLanguage(this);
            }

            /**
             * 服务协议标题
             */
            @Override
            public String getPolicyTitle() {
                return "服务协议及示例平台基本功能个人信息处理规则";
            }

            @Override
            public boolean isForeignUser() {
                return true;
            }

            @Override
            public String getPhoneNumber() {
                return LoginProviderDefaults.defaultPhoneNumber(this);
            }

            @Override
            public void onTokenUpdated(String token) {
                // The new token is forwarded unchanged to the default handler.
                LoginProviderDefaults.defaultTokenUpdate(this, token);
            }

            /**
             * 获取登陆回调
             */
            @Override
            public LoginResultCallback getLoginCallback() {
                return new LoginResultCallback() {
                    @Override
                    public void onResult(boolean isLogined) {
                        // A failed login returns at once, so none of the post-login steps below
                        // run; on success they run in the order written.
                        if (!isLogined) {
                            return;
                        }

                        //登录后合作伙伴账户激活
                       new ActiveBizAccountRequest("",new FullListenerAdapter<String>(){
                           // The success handler is empty, so the activation response is ignored
                           // and the steps after it do not depend on its outcome.
                           @Override
                           public void onSuccess(String s) {

                           }
                       }).execute();

                        //更新协议
                        PrivacyManager.getInstance().saveAgreementVersion(3);

                        // 发通知
                        EventBusHelper.postSticky(new EventMessage<>(5007, null));

                        //启动推送
                        PushHelper.startPush();

                        //登录后开启安全管道
                        SecurityHelper.initSecurity(AppContextHolder.getContext());


                    }

                    // Cancelling the login does nothing.
                    @Override
                    public void onCancel() {

                    }
                };
            }

            /**
             * 获取登出回调
             */
            @Override
            public LogoutCallback getLogoutCallback() {
                // Logout callback: the steps run in order, and the main activity is relaunched
                // before push is initialized again.
                return () -> {
                    // The toast uses the application context because no activity is available in
                    // this callback.
                    Toast.makeText(AppContextHolder.getContext(),"退出登录成功",Toast.LENGTH_SHORT).show();
                    //清空隐私协议场景存储
                    PrivacyManager.getInstance().clearSceneRecords();

                    // The event is posted as sticky, so a subscriber that registers after logout
                    // still receives it.
                    EventBusHelper.postSticky(new EventMessage<>(5012, null));

                    Intent intent = new Intent(AppContextHolder.getContext(), MainActivity.class);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an activity; Android rejects such a start without this
                    // flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().startActivity(intent);
                    // Push is initialized again after the relaunch has been requested.
                    PushHelper.init();
                };
            }

            /**
             * 登录页文案
             */
            @Override
            public LoginPageDelegate getAccountInfo() {


                // The right text and the description use the same promotional line, while the left
                // text and link text stay empty.
                return new LoginPageDelegate() {
                    @Override
                    public String getRightText(Context context) {
                        return "登录后立享优惠";
                    }

                    @Override
                    public String getLeftText(Context context) {
                        return "";
                    }

                    @Override
                    public String getDescText(Context context) {
                        return "登录后立享优惠";
                    }

                    @Override
                    public String getLinkText(Context context) {
                        return "";
                    }
                };
            }

            @Override
            public String getAvatarUrl() {
                return "";
            }

        });

    }
}
