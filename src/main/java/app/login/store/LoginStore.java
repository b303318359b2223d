package app.login.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.unifylogin.base.net.pojo.response.AllBizStatusData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core2.AppContextHolder;
import app.login.config.AppInfoProvider;
import login.core.DependencyHolder;

/**
 * The login state of the unified login: the session (token, ticket, uid, phone, role, when the token was issued),
 * kept in the preferences file "login_store" so that it outlives the process, and the state of a login in progress
 * (scene, biz id, input phone, running flag), kept in memory.
 */
public final class LoginStore {

    static final String PREFS = "login_store";
    private static final LoginStore INSTANCE = new LoginStore();

    private String token;
    private String ticket;
    private long uid = -1;
    private String phone;
    private int role = -1;
    private long tokenTime;
    private String userName;
    private String secret;
    private int verifyState;
    private int loginType;
    private String loginTypeExtra;
    private boolean loaded;

    private volatile boolean loginRunning;
    /** Debug builds may skip a page (the password) unless the host turned that off. */
    private volatile boolean jumpDisabled;
    private boolean loggedIn;
    private int bizId = -1;
    private String inputPhone;
    private boolean newUser;
    private AllBizStatusData allBizStatus;
    private AllBizStatusData.AppData navAppData;

    private LoginStore() {
    }

    public static LoginStore getInstance() {
        INSTANCE.load();
        return INSTANCE;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    private SharedPreferences prefs() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        loaded = true;
        token = sp.getString("token", null);
        ticket = sp.getString("ticket", null);
        uid = sp.getLong("uid", -1);
        phone = sp.getString("phone", null);
        role = sp.getInt("role", -1);
        tokenTime = sp.getLong("token_time", 0);
        userName = sp.getString("user_name", null);
        secret = sp.getString("secret", null);
    }

    private void save() {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        sp.edit().putString("token", token).putString("ticket", ticket).putLong("uid", uid).putString("phone", phone)
                .putInt("role", role).putLong("token_time", tokenTime).putString("user_name", userName)
                .putString("secret", secret).apply();
    }

    /** Keeps a new session: the token is also the ticket, and its issue time is now. */
    public synchronized void saveLoginInfo(String phone, String token, long uid, int role) {
        this.phone = phone;
        this.token = token;
        this.ticket = token;
        this.uid = uid;
        this.role = role;
        this.tokenTime = System.currentTimeMillis();
        save();
        sendRefresh(token, "login");
    }

    /**
     * Tells the app of a ticket issued or renewed (com.passport.ACTION_REFRESH_EVENT: token, type, and the app id of
     * the app's info provider, -1 without one).
     */
    private void sendRefresh(String ticket, String type) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(ticket)) {
            return;
        }
        AppInfoProvider appInfo = DependencyHolder.getHandler();
        int appId = appInfo == null ? -1 : appInfo.getAppId();
        context.sendBroadcast(new Intent("com.passport.ACTION_REFRESH_EVENT").setPackage(context.getPackageName())
                .putExtra("token", ticket).putExtra("type", type).putExtra("appid", String.valueOf(appId)));
    }

    /** Ends the session and the login in progress. */
    public synchronized void clearLoginState() {
        token = null;
        ticket = null;
        uid = -1;
        phone = null;
        role = -1;
        tokenTime = 0;
        userName = null;
        secret = null;
        loggedIn = false;
        loginRunning = false;
        allBizStatus = null;
        save();
    }

    /** A session is valid with a token and a uid. */
    public boolean isLoginValid() {
        return !TextUtils.isEmpty(token) && uid > 0;
    }

    public String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
        this.tokenTime = System.currentTimeMillis();
        save();
    }

    public String getTicket() {
        return ticket;
    }

    public synchronized void setTicket(String ticket) {
        this.ticket = ticket;
        save();
        sendRefresh(ticket, "refresh");
    }

    public long getUid() {
        return uid;
    }

    public synchronized void setUid(long uid) {
        this.uid = uid;
        save();
    }

    public String getPhone() {
        return phone;
    }

    public synchronized void setPhone(String phone) {
        this.phone = phone;
        save();
    }

    public int getRole() {
        return role;
    }

    public synchronized void setRole(int role) {
        this.role = role;
        save();
    }

    public long getTokenTime() {
        return tokenTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getSecret() {
        return secret;
    }

    public int getVerifyState() {
        return verifyState;
    }

    /** The account's email, once set. */
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isJumpDisabled() {
        return jumpDisabled;
    }

    public void setJumpDisabled(boolean jumpDisabled) {
        this.jumpDisabled = jumpDisabled;
    }

    public boolean isLoginRunning() {
        return loginRunning;
    }

    public void setLoginRunning(boolean running) {
        loginRunning = running;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getCurrentBizId() {
        return bizId;
    }

    /** The biz id that the app data maps the nav id to; else the current one. */
    public int getBizId(String navId) {
        if (navAppData != null && navAppData.navBizIdMap != null && navId != null) {
            Integer id = navAppData.navBizIdMap.get(navId);
            if (id != null) {
                return id;
            }
        }
        return bizId;
    }

    public void setNavAppData(AllBizStatusData.AppData appData) {
        navAppData = appData;
    }

    /** Whether the last login registered a new account. */
    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public String getInputPhone() {
        return inputPhone;
    }

    public void setInputPhone(String inputPhone) {
        this.inputPhone = inputPhone;
    }

    public void setAllBizStatus(AllBizStatusData data) {
        allBizStatus = data;
        if (data != null && data.appData != null) {
            navAppData = data.appData;
        }
    }

    /** The status of one biz account from the last biz-status answer; null when unknown. */
    public AllBizStatusData.BizInfo getBizInfo(int bizId) {
        return allBizStatus == null ? null : allBizStatus.findBizInfo(bizId);
    }

    /** The login type the passport recommends next, fetched again after each logout. */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getLoginTypeExtra() {
        return loginTypeExtra;
    }

    public void setLoginTypeExtra(String loginTypeExtra) {
        this.loginTypeExtra = loginTypeExtra;
    }

    /** Keeps the session a scanned QR code logged in. */
    public synchronized void saveQrLoginData(com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse data) {
        if (data == null) {
            return;
        }
        setToken(data.ticket);
        setTicket(data.ticket);
        setUid(data.uid);
        setRole(data.role);
    }

    /** Extra parameters of the scene a page was opened for; the entry clears them before each page. */
    private Map<String, Object> sceneParams;
    /** Whether the verify-code page may offer code login. */
    private boolean supportCodeLogin;

    public Map<String, Object> getSceneParams() {
        return sceneParams;
    }

    public void setSceneParams(Map<String, Object> sceneParams) {
        this.sceneParams = sceneParams;
    }

    public boolean isSupportCodeLogin() {
        return supportCodeLogin;
    }

    public void setSupportCodeLogin(boolean supportCodeLogin) {
        this.supportCodeLogin = supportCodeLogin;
    }

    // The state of the login pages: what the passport answered and what the user chose on the way.
    private boolean lawChecked;
    private boolean secondaryChecked;
    private boolean multiRole;
    private int selectedRole = -1;
    private int userType;
    private boolean canPrefetchRefresh = true;
    private String verifySessionId;
    private String secSessionId;
    private String verifyData;
    private String userInfo;
    private String authData;
    private String actionTicket;
    private String actionData;
    private String source;
    private List<String> allowedChannels;
    private boolean channelFilterEnabled;
    private List<String> supportedLoginMethods = new ArrayList<>();
    private com.didi.unifylogin.base.net.pojo.response.GetVerifyInfoResponse verifyInfoResponse;
    private static final List<String> ALL_LOGIN_TYPES =
            java.util.Collections.unmodifiableList(java.util.Arrays.asList("onekey", "code", "password", "face"));
    private volatile boolean loginTypeReady;
    private com.didi.unifylogin.base.net.LoginScene scene = com.didi.unifylogin.base.net.LoginScene.SCENE_LOGIN;
    private String loginTypeRequestTime;

    /**
     * Keeps the session a login answer carries: its ticket is the token; the phone is the answer's, else the one
     * typed on the way. The ticket also goes with the post-login action request.
     */
    public synchronized void saveLoginResponse(com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse response,
                                               com.didi.unifylogin.base.model.FragmentMessenger messenger) {
        String cell = !TextUtils.isEmpty(response.cell) ? response.cell : messenger == null ? null : messenger.getCell();
        saveLoginInfo(cell, response.ticket, response.uid, response.role);
        userName = response.username;
        actionTicket = response.ticket;
        newUser = response.usertype == 1;
        save();
    }

    private boolean cellChanged;

    /** The account's phone number was changed in this process. */
    public void markCellChanged() {
        cellChanged = true;
    }

    public boolean isCellChanged() {
        return cellChanged;
    }

    /** When the required permissions were last checked; 0 until a check is recorded. */
    private long permissionCheckTime;
    private boolean permissionRefused;

    public long getPermissionCheckTime() {
        return permissionCheckTime;
    }

    public boolean isPermissionRefused() {
        return permissionRefused;
    }

    public void setPermissionRefused(boolean permissionRefused) {
        this.permissionRefused = permissionRefused;
    }

    public boolean isLawChecked() {
        return lawChecked;
    }

    public void setLawChecked(boolean lawChecked) {
        this.lawChecked = lawChecked;
    }

    public boolean isSecondaryChecked() {
        return secondaryChecked;
    }

    public void setSecondaryChecked(boolean secondaryChecked) {
        this.secondaryChecked = secondaryChecked;
    }

    public boolean isMultiRole() {
        return multiRole;
    }

    public void setMultiRole(boolean multiRole) {
        this.multiRole = multiRole;
    }

    public int getSelectedRole() {
        return selectedRole;
    }

    public void setSelectedRole(int selectedRole) {
        this.selectedRole = selectedRole;
    }

    public void setSelectedRoleId(int selectedRole) {
        setSelectedRole(selectedRole);
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean canPrefetchRefresh() {
        return canPrefetchRefresh;
    }

    public void setCanPrefetchRefresh(boolean canPrefetchRefresh) {
        this.canPrefetchRefresh = canPrefetchRefresh;
    }

    public String getVerifySessionId() {
        return verifySessionId;
    }

    public void setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
    }

    public String getSecSessionId() {
        return secSessionId;
    }

    public void setSecSessionId(String secSessionId) {
        this.secSessionId = secSessionId;
    }

    public String getVerifyData() {
        return verifyData;
    }

    public void setVerifyData(String verifyData) {
        this.verifyData = verifyData;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getAuthData() {
        return authData;
    }

    public void saveAuthData(String authData) {
        this.authData = authData;
    }

    public String getActionTicket() {
        return actionTicket;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** With the filter on, only these channel ids (and "onekey" for every one-key channel) are offered. */
    public List<String> getAllowedChannels() {
        return allowedChannels;
    }

    public void setAllowedChannels(List<String> allowedChannels, boolean filterEnabled) {
        this.allowedChannels = allowedChannels;
        this.channelFilterEnabled = filterEnabled;
    }

    public boolean isChannelFilterEnabled() {
        return channelFilterEnabled;
    }

    /** The login methods a restricted login offers; empty means no restriction. */
    public List<String> getSupportedLoginMethods() {
        return supportedLoginMethods;
    }

    /** The login types this device may use: those a restricted login offers, else every type. */
    public List<String> getLoginTypes() {
        return supportedLoginMethods.isEmpty() ? ALL_LOGIN_TYPES : supportedLoginMethods;
    }

    public boolean isLoginMethodRestricted() {
        return !supportedLoginMethods.isEmpty();
    }

    /** A device that has not logged in before: no login type is known for it. */
    public boolean isNewDevice() {
        return loginType == 0;
    }

    public boolean isNewPhone() {
        return isNewDevice();
    }

    /** The scene of the login in progress, as the login-problem page resets it. */
    public com.didi.unifylogin.base.net.LoginScene getScene() {
        return scene;
    }

    public void setScene(com.didi.unifylogin.base.net.LoginScene scene) {
        this.scene = scene;
    }

    public boolean isSelectiveMode() {
        return isChannelFilterEnabled();
    }

    /** The channels that still have a login page here: registered, shown and usable. */
    public List<String> getPages() {
        List<String> pages = new ArrayList<>();
        for (app.login.thirdparty.channel.LoginChannel channel : app.onekey.channel.ChannelRegistry.getChannels()) {
            if (channel.isEnabled() && !channel.isHidden()) {
                pages.add(channel.getChannelId());
            }
        }
        return pages;
    }

    public boolean isLoginTypeLimited() {
        return isLoginMethodRestricted();
    }

    public List<String> getAllowedLoginTypes() {
        return getSupportedLoginMethods();
    }

    /** The login type the passport gave for this device is known and fresh. */
    public boolean isLoginTypeReady() {
        return loginTypeReady;
    }

    public void setLoginTypeReady(boolean loginTypeReady) {
        this.loginTypeReady = loginTypeReady;
    }

    /** When the passport gave the login type ("yyyy-MM-dd HH:mm:ss"), or null when it has not. */
    public String getLoginTypeRequestTime() {
        return loginTypeRequestTime;
    }

    public void setLoginTypeRequestTime(String loginTypeRequestTime) {
        this.loginTypeRequestTime = loginTypeRequestTime;
    }

    /** The third-party channel of the last login on this device, kept across processes. */
    public String getLastThirdLoginChannel() {
        SharedPreferences sp = prefs();
        return sp == null ? null : sp.getString("last_third_channel", null);
    }

    public void setLastThirdLoginChannel(String channel) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("last_third_channel", channel).apply();
        }
    }

    /** The host app's name, as it set it in the login config. */
    public String getProductName() {
        return login.api.LoginConfig2.sAppName;
    }

    public com.didi.unifylogin.base.net.pojo.response.GetVerifyInfoResponse getVerifyInfoResponse() {
        return verifyInfoResponse;
    }

    public void setVerifyInfoResponse(com.didi.unifylogin.base.net.pojo.response.GetVerifyInfoResponse verifyInfoResponse) {
        this.verifyInfoResponse = verifyInfoResponse;
    }
}
