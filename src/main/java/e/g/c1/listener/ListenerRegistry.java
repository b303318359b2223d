/*
 * Keeps process-wide login callbacks in static fields. Kinds that allow many listeners live in
 * ConcurrentLinkedQueue fields with add and remove methods. The rest are single slots, where each
 * setter replaces the previous value and each getter returns null until something is set. Queue
 * getters return the live queue itself, so holders of it see later additions and removals. One
 * shared instance, from getInstance(), also carries an SMS code and a face code and routes verify
 * calls to the static verifyCodeListener.
 */
package e.g.c1.listener;

import android.view.View;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerRegistry {

    /**
     * Single slot: setCallbackI2 overwrites whatever was stored, so getCallbackI2 returns only the
     * most recent value and null before the first set. Every callback field below that is not a
     * queue follows the same one-slot rule.
     */
    public static LoginListeners.i_2 callbackI2;

    public static LoginListeners.v_2 callbackV2;

    /**
     * Multi-listener queue: add appends even when the same listener is already present, so a
     * listener added twice sits in the queue twice and needs two removes. ConcurrentLinkedQueue
     * lets add, remove and iteration run from different threads without locking; an iterator may
     * or may not see changes made while it walks.
     */
    public static ConcurrentLinkedQueue<LoginListeners.s_2> sessionListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.r_2> r2Listeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.t_2> t2Listeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.d0> dialogListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.c_2> c2Listeners = new ConcurrentLinkedQueue<>();

    public static LoginListeners.l_2 callbackL2;

    public static LoginListeners.m_2 callbackM2;

    public static LoginListeners.b_2 callbackB;

    public static LoginListeners.d_2 callbackD2;

    public static LoginListeners.f0 callbackF0;
    /**
     * Declared next to callbackF0 but independent of it; getPermissionListener at the end of the
     * class reads it.
     */
    public static LoginListeners.PermissionListener permissionListener;

    public static LoginListeners.g_2 callbackG2;

    public static LoginListeners.o_2 callbackO2;

    public static LoginListeners.p_2 callbackP2;

    public static LoginListeners.u_2 callbackU2;

    public static LoginListeners.a0_2 callbackA0;

    public static LoginListeners.c0 callbackC0;

    public static LoginListeners.k_2 callbackK2;

    public static LoginListeners.f_2 callbackF2;

    public static LoginListeners.q_2 callbackQ2;

    public static LoginListeners.LoginInterceptor interceptor;

    public static LoginListeners.h0 callbackH0;

    public static LoginListeners.i0 callbackI0;

    /**
     * Starts null, unlike the queues, which are created when the class loads; readers of
     * getTouchListeners must handle null until setTouchListeners runs.
     */
    public static Map<String, View.OnTouchListener> touchListeners;

    public static LoginListeners.j_2 callbackJ2;

    /**
     * Returns the live queue rather than a copy, so a holder of it sees later adds and removes,
     * and changes made through this reference reach every other reader.
     */
    public static ConcurrentLinkedQueue<LoginListeners.d0> getDialogListeners() {
        return dialogListeners;
    }

    public static LoginListeners.f0 getCallbackF0() {
        return callbackF0;
    }

    public static LoginListeners.h0 getCallbackH0() {
        return callbackH0;
    }

    public static LoginListeners.i0 getCallbackI0() {
        return callbackI0;
    }

    /**
     * ConcurrentLinkedQueue rejects null, so passing null here throws NullPointerException instead
     * of storing it.
     */
    public static void addC2Listener(LoginListeners.c_2 listener) {
        c2Listeners.add(listener);
    }

    /**
     * Removes one matching entry by equals; a listener that was never added, or null, leaves the
     * queue unchanged.
     */
    public static void removeR2Listener(LoginListeners.r_2 listener) {
        r2Listeners.remove(listener);
    }

    public static void removeSessionListener(LoginListeners.s_2 listener) {
        sessionListeners.remove(listener);
    }

    public static void removeT2Listener(LoginListeners.t_2 listener) {
        t2Listeners.remove(listener);
    }

    public static void removeDialogListener(LoginListeners.d0 listener) {
        dialogListeners.remove(listener);
    }

    public static void setCallbackQ2(LoginListeners.q_2 callbackQ2) {
        ListenerRegistry.callbackQ2 = callbackQ2;
    }

    public static void setCallbackB(LoginListeners.b_2 callbackB) {
        ListenerRegistry.callbackB = callbackB;
    }

    public static void setCallbackD2(LoginListeners.d_2 callbackD2) {
        ListenerRegistry.callbackD2 = callbackD2;
    }

    public static void setCallbackF2(LoginListeners.f_2 callbackF2) {
        ListenerRegistry.callbackF2 = callbackF2;
    }

    public static void setCallbackG2(LoginListeners.g_2 callbackG2) {
        ListenerRegistry.callbackG2 = callbackG2;
    }

    public static void setCallbackI2(LoginListeners.i_2 callbackI2) {
        ListenerRegistry.callbackI2 = callbackI2;
    }

    public static void setCallbackK2(LoginListeners.k_2 callbackK2) {
        ListenerRegistry.callbackK2 = callbackK2;
    }

    public static void setCallbackL2(LoginListeners.l_2 callbackL2) {
        ListenerRegistry.callbackL2 = callbackL2;
    }

    public static void setCallbackM2(LoginListeners.m_2 callbackM2) {
        ListenerRegistry.callbackM2 = callbackM2;
    }

    public static void setCallbackO2(LoginListeners.o_2 callbackO2) {
        ListenerRegistry.callbackO2 = callbackO2;
    }

    public static void setCallbackP2(LoginListeners.p_2 callbackP2) {
        ListenerRegistry.callbackP2 = callbackP2;
    }

    /**
     * Named setInterceptor but writes the interceptor field; passing null clears the slot.
     */
    public static void setInterceptor(LoginListeners.LoginInterceptor callback) {
        ListenerRegistry.interceptor = callback;
    }

    public static void setCallbackU2(LoginListeners.u_2 callbackU2) {
        ListenerRegistry.callbackU2 = callbackU2;
    }

    public static void setCallbackV2(LoginListeners.v_2 callbackV2) {
        ListenerRegistry.callbackV2 = callbackV2;
    }

    /**
     * Stores the caller's map itself, not a copy, so entries the caller adds or removes afterward
     * are visible through getTouchListeners; passing null clears it.
     */
    public static void setTouchListeners(Map<String, View.OnTouchListener> dialogOutListeners) {
        ListenerRegistry.touchListeners = dialogOutListeners;
    }

    public static void setCallbackJ2(LoginListeners.j_2 callbackJ2) {
        ListenerRegistry.callbackJ2 = callbackJ2;
    }

    /**
     * Writes the field callbackA0, which getCallbackA02 reads back.
     */
    public static void setCallbackA02(LoginListeners.a0_2 callbackA02) {
        ListenerRegistry.callbackA0 = callbackA02;
    }

    /**
     * Same rules as addC2Listener: duplicates are kept and null throws.
     */
    public static void addR2Listener(LoginListeners.r_2 listener) {
        r2Listeners.add(listener);
    }

    public static void setCallbackC0(LoginListeners.c0 callbackC0) {
        ListenerRegistry.callbackC0 = callbackC0;
    }

    public static void addSessionListener(LoginListeners.s_2 listener) {
        sessionListeners.add(listener);
    }

    public static void setCallbackF0(LoginListeners.f0 callbackF0) {
        ListenerRegistry.callbackF0 = callbackF0;
    }

    public static void addT2Listener(LoginListeners.t_2 listener) {
        t2Listeners.add(listener);
    }

    public static void setCallbackH0(LoginListeners.h0 callbackH0) {
        ListenerRegistry.callbackH0 = callbackH0;
    }

    /**
     * ConcurrentLinkedQueue iterates oldest first, so dialog listeners are visited in the order
     * they were added.
     */
    public static void addDialogListener(LoginListeners.d0 listener) {
        dialogListeners.add(listener);
    }

    public static void setCallbackI0(LoginListeners.i0 callbackI0) {
        ListenerRegistry.callbackI0 = callbackI0;
    }

    public static LoginListeners.q_2 getCallbackQ2() {
        return callbackQ2;
    }

    public static void removeC2Listener(LoginListeners.c_2 listener) {
        c2Listeners.remove(listener);
    }

    public static LoginListeners.b_2 getCallbackB() {
        return callbackB;
    }

    /**
     * Live queue, as with getDialogListeners; clearing it through this reference empties it for
     * every reader.
     */
    public static ConcurrentLinkedQueue<LoginListeners.c_2> getC2Listeners() {
        return c2Listeners;
    }

    public static LoginListeners.d_2 getCallbackD2() {
        return callbackD2;
    }

    public static LoginListeners.f_2 getCallbackF2() {
        return callbackF2;
    }

    public static LoginListeners.g_2 getCallbackG2() {
        return callbackG2;
    }

    public static LoginListeners.i_2 getCallbackI2() {
        return callbackI2;
    }

    public static LoginListeners.k_2 getCallbackK2() {
        return callbackK2;
    }

    public static LoginListeners.l_2 getCallbackL2() {
        return callbackL2;
    }

    public static LoginListeners.m_2 getCallbackM2() {
        return callbackM2;
    }

    public static LoginListeners.o_2 getCallbackO2() {
        return callbackO2;
    }

    public static LoginListeners.p_2 getCallbackP2() {
        return callbackP2;
    }

    public static LoginListeners.LoginInterceptor getInterceptor() {
        return interceptor;
    }

    public static ConcurrentLinkedQueue<LoginListeners.r_2> getR2Listeners() {
        return r2Listeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.s_2> getSessionListeners() {
        return sessionListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.t_2> getT2Listeners() {
        return t2Listeners;
    }

    public static LoginListeners.u_2 getCallbackU2() {
        return callbackU2;
    }

    public static LoginListeners.v_2 getCallbackV2() {
        return callbackV2;
    }

    public static Map<String, View.OnTouchListener> getTouchListeners() {
        return touchListeners;
    }

    public static LoginListeners.j_2 getCallbackJ2() {
        return callbackJ2;
    }

    public static LoginListeners.a0_2 getCallbackA02() {
        return callbackA0;
    }

    public static LoginListeners.c0 getCallbackC0() {
        return callbackC0;
    }

    /**
     * Two separate slots of different types; setting one leaves the other as it was. They have
     * setters here but are read only through the public fields.
     */
    public static LoginListeners.ConfigListener configListener;

    public static LoginListeners.ConfigCallback configCallback;

    public static void setConfigListener(LoginListeners.ConfigListener listener) {
        configListener = listener;
    }

    public static void setConfigCallback(LoginListeners.ConfigCallback callback) {
        configCallback = callback;
    }

    /**
     * Logout listeners follow the same queue rules as above: live getter, duplicates kept, null
     * rejected on add.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> logoutListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLogoutListeners() {
        return logoutListeners;
    }

    public static void addLogoutListener(LoginListeners.LoginOutListener listener) {
        logoutListeners.add(listener);
    }

    /**
     * Entries compare by equals, so a different object that equals the registered listener also
     * removes it.
     */
    public static void removeLogoutListener(LoginListeners.LoginOutListener listener) {
        logoutListeners.remove(listener);
    }

    // Listeners the login function api (LoginFunctionApiImpl) registers under their own names.
    public static ConcurrentLinkedQueue<LoginListeners.StateListener> stateListeners = new ConcurrentLinkedQueue<>();
    /**
     * The one-line add and remove follow the queue rules above; state, status and change listeners
     * are three independent queues.
     */
    public static void addStateListener(LoginListeners.StateListener listener) { stateListeners.add(listener); }
    public static void removeStateListener(LoginListeners.StateListener listener) { stateListeners.remove(listener); }
    public static ConcurrentLinkedQueue<LoginListeners.StatusListener> statusListeners = new ConcurrentLinkedQueue<>();
    public static void addStatusListener(LoginListeners.StatusListener listener) { statusListeners.add(listener); }
    public static void removeStatusListener(LoginListeners.StatusListener listener) { statusListeners.remove(listener); }
    public static ConcurrentLinkedQueue<LoginListeners.ChangeListener> changeListeners = new ConcurrentLinkedQueue<>();
    public static void addChangeListener(LoginListeners.ChangeListener listener) { changeListeners.add(listener); }
    public static void removeChangeListener(LoginListeners.ChangeListener listener) { changeListeners.remove(listener); }
    /**
     * From here down to pageListener, each field is a single slot with a setter only; reads go
     * straight to the public field.
     */
    public static LoginListeners.GlobalListener globalListener;
    public static void setGlobalListener(LoginListeners.GlobalListener listener) { globalListener = listener; }
    public static LoginListeners.AccountListener accountListener;
    public static void setAccountListener(LoginListeners.AccountListener listener) { accountListener = listener; }
    public static LoginListeners.ActionListener actionListener;
    public static void setActionListener(LoginListeners.ActionListener listener) { actionListener = listener; }
    public static LoginListeners.AuthListener authListener;
    public static void setAuthListener(LoginListeners.AuthListener listener) { authListener = listener; }
    public static LoginListeners.BeforeLoginRegisterInterceptor beforeLoginRegisterInterceptor;
    public static void setBeforeLoginRegisterInterceptor(LoginListeners.BeforeLoginRegisterInterceptor listener) { beforeLoginRegisterInterceptor = listener; }
    public static LoginListeners.CancelListener cancelListener;
    public static void setCancelListener(LoginListeners.CancelListener listener) { cancelListener = listener; }
    public static LoginListeners.CodeInputListener codeInputListener;
    public static void setCodeInputListener(LoginListeners.CodeInputListener listener) { codeInputListener = listener; }
    public static LoginListeners.ValidateListener validateListener;
    public static void setValidateListener(LoginListeners.ValidateListener listener) { validateListener = listener; }
    public static LoginListeners.SwitchButtonListener switchButtonListener;
    public static void setSwitchButtonListener(LoginListeners.SwitchButtonListener listener) { switchButtonListener = listener; }
    public static LoginListeners.PhoneLoginListener phoneLoginListener;
    public static void setPhoneLoginListener(LoginListeners.PhoneLoginListener listener) { phoneLoginListener = listener; }
    /**
     * agreementDialogListener and agreementCheckListener share the AgreementListener type but are
     * separate slots, so setting one does not fill the other.
     */
    public static LoginListeners.AgreementListener agreementDialogListener;
    public static void setAgreementDialogListener(LoginListeners.AgreementListener listener) { agreementDialogListener = listener; }
    public static LoginListeners.AgreementListener agreementCheckListener;
    public static void setAgreementCheckListener(LoginListeners.AgreementListener listener) { agreementCheckListener = listener; }
    public static LoginListeners.VisibilityListener registerVisibilityListener;
    public static void setRegisterVisibilityListener(LoginListeners.VisibilityListener listener) { registerVisibilityListener = listener; }
    /**
     * The same pairing holds for tokenListener and codeTokenListener, validateListener and
     * codeValidateListener, and cancelListener and codeCancelListener: each is a distinct slot of
     * a shared type.
     */
    public static LoginListeners.TokenListener tokenListener;
    public static void setTokenListener(LoginListeners.TokenListener listener) { tokenListener = listener; }
    public static LoginListeners.TokenListener codeTokenListener;
    public static void setCodeTokenListener(LoginListeners.TokenListener listener) { codeTokenListener = listener; }
    public static LoginListeners.ValidateListener codeValidateListener;
    public static void setCodeValidateListener(LoginListeners.ValidateListener listener) { codeValidateListener = listener; }
    public static LoginListeners.CancelListener codeCancelListener;
    public static void setCodeCancelListener(LoginListeners.CancelListener listener) { codeCancelListener = listener; }
    public static LoginListeners.ClickListener clickListener;
    public static void setClickListener(LoginListeners.ClickListener listener) { clickListener = listener; }
    public static LoginListeners.StepListener stepListener;
    public static void setStepListener(LoginListeners.StepListener listener) { stepListener = listener; }
    /**
     * pageVisibilityListener and registerVisibilityListener are likewise two independent
     * VisibilityListener slots.
     */
    public static LoginListeners.VisibilityListener pageVisibilityListener;
    public static void setPageVisibilityListener(LoginListeners.VisibilityListener listener) { pageVisibilityListener = listener; }
    public static LoginListeners.PageListener pageListener;
    public static void setPageListener(LoginListeners.PageListener listener) { pageListener = listener; }

    // Listeners the login entry (LoginEntryImpl) hands the pages it opens.
    public static LoginListeners.WebViewListener webViewListener;
    /**
     * These slots have both a getter and a setter; each setter replaces the previous value, null
     * included.
     */
    public static LoginListeners.WebViewListener getWebViewListener() { return webViewListener; }
    public static void setWebViewListener(LoginListeners.WebViewListener listener) { webViewListener = listener; }
    public static LoginListeners.LoginStartListener loginStartListener;
    public static LoginListeners.LoginStartListener getLoginStartListener() { return loginStartListener; }
    public static void setLoginStartListener(LoginListeners.LoginStartListener listener) { loginStartListener = listener; }
    public static LoginListeners.BindPhoneListener bindPhoneListener;
    public static LoginListeners.BindPhoneListener getBindPhoneListener() { return bindPhoneListener; }
    public static void setBindPhoneListener(LoginListeners.BindPhoneListener listener) { bindPhoneListener = listener; }
    public static LoginListeners.CancelAccountListener cancelAccountListener;
    public static LoginListeners.CancelAccountListener getCancelAccountListener() { return cancelAccountListener; }
    public static void setCancelAccountListener(LoginListeners.CancelAccountListener listener) { cancelAccountListener = listener; }
    public static LoginListeners.EmailListener emailListener;
    public static LoginListeners.EmailListener getEmailListener() { return emailListener; }
    public static void setEmailListener(LoginListeners.EmailListener listener) { emailListener = listener; }
    public static LoginListeners.PasswordListener passwordListener;
    public static LoginListeners.PasswordListener getPasswordListener() { return passwordListener; }
    public static void setPasswordListener(LoginListeners.PasswordListener listener) { passwordListener = listener; }

    /**
     * Private, unlike the other slots, so getLocaleListener and setLocaleListener are the only way
     * in.
     */
    private static LoginListeners.LocaleListener localeListener;

    public static LoginListeners.LocaleListener getLocaleListener() { return localeListener; }

    public static void setLocaleListener(LoginListeners.LocaleListener listener) { localeListener = listener; }
    /**
     * Created once when the class initialises; its instance fields smsCode and faceCode start at
     * 0.
     */
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    /** The SMS code a verification of a new number carries. */
    private int smsCode;

    /**
     * Every caller gets the same object, so a code written by one caller is read back by every
     * other caller that goes through getInstance(); a ListenerRegistry built with new carries its
     * own pair of codes.
     */
    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /** The code a face check carries. */
    private int faceCode;

    /**
     * Instance state, unlike the static listener slots, so reading it needs getInstance() first;
     * returns 0 until setFaceCode runs.
     */
    public int getFaceCode() {
        return faceCode;
    }

    public void setFaceCode(int faceCode) {
        this.faceCode = faceCode;
    }

    /**
     * Returns 0 until setSmsCode runs on the shared instance.
     */
    public int getSmsCode() {
        return smsCode;
    }

    /**
     * Overwrites the previous SMS code with no range check, so zero and negative values are stored
     * as given.
     */
    public void setSmsCode(int smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * Hands a new number's verification (its session and token) to the host's verifier; without one it cannot pass,
     * and the listener hears a failure (-1).
     */
    public void verify(app.login.verify.RequestParams params, LoginListeners.ResultListener listener) {
        // The static slot is read on each call, so a verifier set after earlier calls still
        // handles later ones.
        if (verifyCodeListener != null) {
            // Whether the listener hears back, and on which thread, is up to the verifier.
            verifyCodeListener.verify(params, listener);
        } else {
            // Runs on the caller's thread before verify returns: with no verifier set,
            // verify(params, l) calls l.onResult(-1) exactly once. listener must be non-null here.
            listener.onResult(-1);
        }
    }

    /**
     * Assigning this field directly has the same effect as setVerifyCodeListener, since the setter
     * only assigns.
     */
    public static LoginListeners.VerifyCodeListener verifyCodeListener;
    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() { return verifyCodeListener; }
    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener listener) { verifyCodeListener = listener; }

    /**
     * topInfoListener and the callback below it are single slots with a getter and a setter each,
     * and both are null until set.
     */
    public static LoginListeners.TopInfoListener topInfoListener;

    public static LoginListeners.WhatsAppCallback whatsAppCallback;

    public static LoginListeners.TopInfoListener getTopInfoListener() {
        return topInfoListener;
    }

    public static void setTopInfoListener(LoginListeners.TopInfoListener listener) {
        topInfoListener = listener;
    }

    public static LoginListeners.WhatsAppCallback getWhatsAppCallback() {
        return whatsAppCallback;
    }

    public static void setWhatsAppCallback(LoginListeners.WhatsAppCallback callback) {
        whatsAppCallback = callback;
    }

    /**
     * Another queue under the same rules: live getter, duplicates kept, null rejected on add.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizListener> bizListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.BizListener> getBizListeners() {
        return bizListeners;
    }

    public static void addBizListener(LoginListeners.BizListener listener) {
        bizListeners.add(listener);
    }

    /**
     * Takes out only the first equal entry; call it again to remove a duplicate.
     */
    public static void removeBizListener(LoginListeners.BizListener listener) {
        bizListeners.remove(listener);
    }

    /**
     * Returns the permissionListener field declared beside callbackF0; it is null unless assigned.
     */
    public static LoginListeners.PermissionListener getPermissionListener() {
        return permissionListener;
    }
}
