/*
 * Wraps an HTTP client built for the login RPC interface and forwards each interface call to it
 * after writing one log line through LoginSdk. The constructor builds that client against whatever
 * host UrlManager reports at that moment. Each override then logs and passes its request object
 * and callback on untouched, so responses and errors reach the caller only through the callback.
 * The class keeps no per-call state, and the inherited checkIdentity alias also ends in the
 * logging checkUserIdentityStatus below.
 */
package login.core;

import android.content.Context;

import com.didi.unifylogin.base.net.pojo.request.ActiveBizAccountParam;
import com.didi.unifylogin.base.net.pojo.request.AuthParam;
import com.didi.unifylogin.base.net.pojo.request.CheckIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.CodeMtParam;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRCodeParam;
import com.didi.unifylogin.base.net.pojo.request.ConfirmQRParam;
import com.didi.unifylogin.base.net.pojo.request.CountryRequseParam;
import com.didi.unifylogin.base.net.pojo.request.CtrolAuthParam;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.request.ForgetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.GateKeeperParam;
import com.didi.unifylogin.base.net.pojo.request.GenerateQRCodeParam;
import com.didi.unifylogin.base.net.pojo.request.GetAllBizStatusParam;
import com.didi.unifylogin.base.net.pojo.request.GetAuthListParam;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.GetIdentityParam;
import com.didi.unifylogin.base.net.pojo.request.GetTicketByOtherAccountParam;
import com.didi.unifylogin.base.net.pojo.request.GetVerifyTypesParam;
import com.didi.unifylogin.base.net.pojo.request.LoginActionParam;
import com.didi.unifylogin.base.net.pojo.request.LoginRecommendParam;
import com.didi.unifylogin.base.net.pojo.request.LoginStatParam;
import com.didi.unifylogin.base.net.pojo.request.LoginTypeParam;
import com.didi.unifylogin.base.net.pojo.request.NavIdListParam;
import com.didi.unifylogin.base.net.pojo.request.NewUserAppealParam;
import com.didi.unifylogin.base.net.pojo.request.QRCodeBaseParam;
import com.didi.unifylogin.base.net.pojo.request.RefreshTicketParam;
import com.didi.unifylogin.base.net.pojo.request.RequestTokenParam;
import com.didi.unifylogin.base.net.pojo.request.ResetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.ResetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.RutParam;
import com.didi.unifylogin.base.net.pojo.request.ScanQRCodeCallbackParam;
import com.didi.unifylogin.base.net.pojo.request.SetCellParam;
import com.didi.unifylogin.base.net.pojo.request.SetEmailParam;
import com.didi.unifylogin.base.net.pojo.request.SetPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByCodeParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByFaceParam;
import com.didi.unifylogin.base.net.pojo.request.SignInByPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.SignOffParam;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCaptchaParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyCodeParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyOrderParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPasswordParam;
import com.didi.unifylogin.base.net.pojo.request.VerifyPersonInfoParam;
import com.didi.unifylogin.base.net.pojo.request.VerifySlideParam;
import com.didi.unifylogin.base.net.pojo.request.WanderParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.ActiveBizAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.AllBizStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.net.pojo.response.AuthResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CheckPwdResponse;
import com.didi.unifylogin.base.net.pojo.response.CodeMtResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GenerateQRCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;
import com.didi.unifylogin.base.net.pojo.response.GetEmailInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyInfoResponse;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.LoginTypeResponse;
import com.didi.unifylogin.base.net.pojo.response.NavIdListResponse;
import com.didi.unifylogin.base.net.pojo.response.QRCodeStatusResponse;
import com.didi.unifylogin.base.net.pojo.response.QueryUidBySessionIdResponse;
import com.didi.unifylogin.base.net.pojo.response.RecommendResponse;
import com.didi.unifylogin.base.net.pojo.response.RefreshTicketResponse;
import com.didi.unifylogin.base.net.pojo.response.RequestTokenResponse;
import com.didi.unifylogin.base.net.pojo.response.RutResponse;
import com.didi.unifylogin.base.net.pojo.response.SetCellResponse;
import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByCodeResponse;
import com.didi.unifylogin.base.net.pojo.response.SignInByFaceResponse;
import com.didi.unifylogin.base.net.pojo.response.VerifyCodeResponse;

import app.login.config.LoginRpcApi;
import app.login.config.UrlManager;

import org.foundation.kit.rpc.HttpClientFactory;
import org.foundation.kit.rpc.RpcService;
import java.util.Map;

public class LoginNetBiz implements LoginNetApi {
    /**
     * Client produced by HttpClientFactory for LoginRpcApi. Every override below delegates to the
     * method of the same name on it, so all traffic goes wherever this public, non-final reference
     * points.
     */
    public LoginRpcApi api;
    /**
     * Holds the application context rather than the one passed in, so this field does not pin a
     * short-lived context such as an Activity.
     */
    public Context context;
    /**
     * Log prefix. logTagged output reads "LoginNetBiz : name", while the calls that use log(...)
     * build "LoginNetBiz name" with only a space.
     */
    public static final String TAG = "LoginNetBiz";

    public LoginNetBiz(Context context) {
        // Throws NullPointerException if context is null, because getApplicationContext is the
        // first thing called on it.
        this.context = context.getApplicationContext();
        // The factory receives the caller's context, not the application context stored above. The
        // host passed here is whatever UrlManager returns when this constructor runs.
        this.api = new HttpClientFactory(context).create(LoginRpcApi.class, UrlManager.getInstance().getHostUrl());
    }

    @Override
    public void recommend(LoginRecommendParam param, RpcService.ResponseCallback<RecommendResponse> callback) {
        // Appears in the log as getLoginRecommend rather than recommend. param.toString() is
        // evaluated first, so a null param throws before the client is called; the same holds for
        // every method here that logs its param.
        LoginSdk.getInstance().logTagged(TAG, "getLoginRecommend: " + param.toString());
        api.recommend(param, callback);
    }

    @Override
    public void resetEmail(ResetEmailParam param, RpcService.ResponseCallback<SetEmailResponse> callback) {
        // Only the method name is logged, so the request content stays out of the log and a null
        // param reaches the client unchecked.
        LoginSdk.getInstance().logTagged(TAG, "resetEmail");
        api.resetEmail(param, callback);
    }

    @Override
    public void getNavIdList(NavIdListParam param, RpcService.ResponseCallback<NavIdListResponse> callback) {
        // Uses log instead of logTagged, producing for example "LoginNetBiz getNavIdList: <param
        // text>" without the " : " separator.
        LoginSdk.getInstance().log(TAG + " getNavIdList: " + param.toString());
        api.getNavIdList(param, callback);
    }

    @Override
    public void signInByCell(AuthParam param, RpcService.ResponseCallback<AuthResponse> callback) {
        // The name alone is logged, as in every sign-in, password and setCell method in this
        // class, so their request objects never appear in the log.
        LoginSdk.getInstance().logTagged(TAG, "signInByCell");
        api.signInByCell(param, callback);
    }

    @Override
    public void getVerifyInfo(VerifyInfoParam param, RpcService.ResponseCallback<GetVerifyInfoResponse> callback) {
        // Writes the full param text, then hands the request and the GetVerifyInfoResponse
        // callback to the client.
        LoginSdk.getInstance().logTagged(TAG, "getVerifyInfo: " + param.toString());
        api.getVerifyInfo(param, callback);
    }

    @Override
    public void signByAuth(AuthParam param, RpcService.ResponseCallback<AuthResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "signByAuth");
        // Takes the same AuthParam and delivers the same AuthResponse as signInByCell; the two
        // differ only in which client method receives the request.
        api.signByAuth(param, callback);
    }

    @Override
    public void resetPassword(ResetPasswordParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "resetPassword");
        // Only a BaseResponse comes back, so the callback receives no data beyond the base
        // response type.
        api.resetPassword(param, callback);
    }

    @Override
    public void queryUserInfoBySessionId(QRCodeBaseParam param, RpcService.ResponseCallback<QueryUidBySessionIdResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "queryUserInfoBySessionId: " + param.toString());
        // queryUserInfoBySessionId, queryQRCodeStatus and cancelLoginQRCode all take a
        // QRCodeBaseParam. The last two both answer with QRCodeStatusResponse, so the callback
        // type alone does not tell them apart.
        api.queryUserInfoBySessionId(param, callback);
    }

    @Override
    public void confirmQRCodeLogin(ConfirmQRParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "confirmQRCodeLogin: " + param.toString());
        // Takes ConfirmQRParam, while confirmQRCode further down takes ConfirmQRCodeParam; the
        // parameter type selects which of the two client calls is made.
        api.confirmQRCodeLogin(param, callback);
    }

    @Override
    public void getTicketByOtherAccount(GetTicketByOtherAccountParam param, RpcService.ResponseCallback<BaseLoginSuccessResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getTicketByOtherAccount");
        // Name-only log. Like signInByPassword, forgetPassword, verifyPersonInfo and
        // newUserAppeal, the result arrives as a BaseLoginSuccessResponse.
        api.getTicketByOtherAccount(param, callback);
    }

    @Override
    public void queryQRCodeStatus(QRCodeBaseParam param, RpcService.ResponseCallback<QRCodeStatusResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "queryQRCodeStatus: " + param.toString());
        // Logs the param and passes it through; each call makes one request, and nothing here
        // repeats it.
        api.queryQRCodeStatus(param, callback);
    }

    @Override
    public void generateQRCode(GenerateQRCodeParam param, RpcService.ResponseCallback<GenerateQRCodeResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "generateQRCode: " + param.toString());
        // Logs the param text, then forwards it; the GenerateQRCodeResponse reaches only the given
        // callback.
        api.generateQRCode(param, callback);
    }

    @Override
    public void signInByFace(SignInByFaceParam param, RpcService.ResponseCallback<SignInByFaceResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "signInByFace");
        // Name-only log; the request is forwarded as given, and the SignInByFaceResponse goes back
        // through the callback.
        api.signInByFace(param, callback);
    }

    @Override
    public void confirmQRCode(ConfirmQRCodeParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "confirmQRCode: " + param.toString());
        api.confirmQRCode(param, callback);
    }

    @Override
    public void getLoginType(LoginTypeParam param, RpcService.ResponseCallback<LoginTypeResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getLoginType: " + param.toString());
        // Logs the param text before forwarding it, so the request appears in full in the log.
        api.getLoginType(param, callback);
    }

    @Override
    public void signInByCode(SignInByCodeParam param, RpcService.ResponseCallback<SignInByCodeResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "signInByCode");
        // Name-only log, unlike getCaptcha and getVerifyTypes, which write their params.
        api.signInByCode(param, callback);
    }

    @Override
    public void checkUserIdentityStatus(CheckIdentityParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        // Logged as checkUserIdentity, not checkUserIdentityStatus. Calls made through
        // LoginNetApi.checkIdentity end here too, so both entry points show up under this one
        // label.
        LoginSdk.getInstance().logTagged(TAG, "checkUserIdentity: " + param.toString());
        api.checkUserIdentityStatus(param, callback);
    }

    @Override
    public void getAllBizStatus(GetAllBizStatusParam param, RpcService.ResponseCallback<AllBizStatusResponse> callback) {
        // Logged without TAG, as "call net getAllBizStatus <param text>", so filtering the log on
        // LoginNetBiz will not catch this line.
        LoginSdk.getInstance().log("call net getAllBizStatus " + param.toString());
        api.getAllBizStatus(param, callback);
    }

    @Override
    public void setPassword(SetPasswordParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "setPassword");
        // Name-only log, so the request is kept out of the log.
        api.setPassword(param, callback);
    }

    @Override
    public void verifyCaptcha(VerifyCaptchaParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "verifyCaptcha");
        // Name-only log, while getCaptcha and verifySlider log their params.
        api.verifyCaptcha(param, callback);
    }

    @Override
    public void signInByPassword(SignInByPasswordParam param, RpcService.ResponseCallback<BaseLoginSuccessResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "signInByPassword");
        // Name-only log; a successful sign-in comes back as BaseLoginSuccessResponse.
        api.signInByPassword(param, callback);
    }

    @Override
    public void signOff(SignOffParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "signOff: " + param.toString());
        // Writes the whole SignOffParam text to the log before forwarding it.
        api.signOff(param, callback);
    }

    @Override
    public void validateTicket(Map<String, String> map, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "validate");
        // Logs only "validate" and none of the map entries. Because map.toString() is not called,
        // a null map is passed on to the client unchecked.
        api.validateTicket(map, callback);
    }

    @Override
    public void verifyPersonInfo(VerifyPersonInfoParam param, RpcService.ResponseCallback<BaseLoginSuccessResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "verifyPersonInfo");
        // Name-only log, and the result type is BaseLoginSuccessResponse.
        api.verifyPersonInfo(param, callback);
    }

    @Override
    public void setCell(SetCellParam param, RpcService.ResponseCallback<SetCellResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "setCell");
        // Name-only log, and the result type is SetCellResponse.
        api.setCell(param, callback);
    }

    @Override
    public void refreshTicket(RefreshTicketParam param, RpcService.ResponseCallback<RefreshTicketResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "refreshTicket");
        // Name-only log, so the RefreshTicketParam contents do not appear in the log.
        api.refreshTicket(param, callback);
    }

    @Override
    public void forgetPassword(ForgetPasswordParam param, RpcService.ResponseCallback<BaseLoginSuccessResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "forgetPassword");
        // Name-only log, and the result type is BaseLoginSuccessResponse.
        api.forgetPassword(param, callback);
    }

    @Override
    public void activeBizAccount(ActiveBizAccountParam param, RpcService.ResponseCallback<ActiveBizAccountResponse> callback) {
        // Another log(...) call, so the line reads "LoginNetBiz activeBizAccount: <param text>"
        // without the " : " separator.
        LoginSdk.getInstance().log(TAG + " activeBizAccount: " + param.toString());
        api.activeBizAccount(param, callback);
    }

    @Override
    public void getEmailInfo(SimpleParam param, RpcService.ResponseCallback<GetEmailInfoResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getEmailInfo: " + param.toString());
        // getEmailInfo, checkPassword, activateEmail and getUserIdentityStatus all take the same
        // SimpleParam. Only the called client method and the callback type distinguish them.
        api.getEmailInfo(param, callback);
    }

    @Override
    public void cancelLoginQRCode(QRCodeBaseParam param, RpcService.ResponseCallback<QRCodeStatusResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "cancelLoginQRCode: " + param.toString());
        api.cancelLoginQRCode(param, callback);
    }

    @Override
    public void setEmail(SetEmailParam param, RpcService.ResponseCallback<SetEmailResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "setEmail");
        // Name-only log, though it shares SetEmailResponse with resetEmail.
        api.setEmail(param, callback);
    }

    @Override
    public void verifyPassword(VerifyPasswordParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "verifyPassword");
        // Name-only log, and the result type is BaseResponse.
        api.verifyPassword(param, callback);
    }

    @Override
    public void scanQRCodeCallback(ScanQRCodeCallbackParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "scanQRCodeCallback: " + param.toString());
        // Logs the param text, then forwards it.
        api.scanQRCodeCallback(param, callback);
    }

    @Override
    public void uploadLocation(Map<String, Object> map, RpcService.ResponseCallback<BaseResponse> callback) {
        // map.toString() writes every entry of the map into the log, and a null map throws here
        // before the client is called.
        LoginSdk.getInstance().logTagged(TAG, "uploadLocation: " + map.toString());
        api.uploadLocation(map, callback);
    }

    @Override
    public void checkPassword(SimpleParam param, RpcService.ResponseCallback<CheckPwdResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "checkPassword");
        // Name-only log; the result arrives as CheckPwdResponse.
        api.checkPassword(param, callback);
    }

    @Override
    public void verifySlider(VerifySlideParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        // Logged as verifySlide, without the trailing r of the method name.
        LoginSdk.getInstance().logTagged(TAG, "verifySlide: " + param.toString());
        api.verifySlider(param, callback);
    }

    @Override
    public void activateEmail(SimpleParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "activateEmail: " + param.toString());
        api.activateEmail(param, callback);
    }

    @Override
    public void gatekeeper(GateKeeperParam param, RpcService.ResponseCallback<GateKeeperResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "gatekeeper: " + param.toString());
        // Logs the param text, then forwards it, and the answer arrives as GateKeeperResponse.
        api.gatekeeper(param, callback);
    }

    @Override
    public void codeMt(CodeMtParam param, RpcService.ResponseCallback<CodeMtResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "codeMt: " + param.toString());
        api.codeMt(param, callback);
    }

    @Override
    public void rut(RutParam param, RpcService.ResponseCallback<RutResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "rut: " + param.toString());
        // Logs the param text, then forwards it, and the answer arrives as RutResponse.
        api.rut(param, callback);
    }

    @Override
    public void getUserIdentityStatus(SimpleParam param, RpcService.ResponseCallback<IdentityStatusResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getUserIdentityStatus: " + param.toString());
        api.getUserIdentityStatus(param, callback);
    }

    @Override
    public void verifyCode(VerifyCodeParam param, RpcService.ResponseCallback<VerifyCodeResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "verifyCode");
        // Name-only log; the result arrives as VerifyCodeResponse.
        api.verifyCode(param, callback);
    }

    @Override
    public void getVerifyTypes(GetVerifyTypesParam param, RpcService.ResponseCallback<GetVerifyTypesResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getVerifyTypes: " + param.toString());
        api.getVerifyTypes(param, callback);
    }

    @Override
    public void getCaptcha(GetCaptchaParam param, RpcService.ResponseCallback<GetCaptchaResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getCaptcha: " + param.toString());
        api.getCaptcha(param, callback);
    }

    @Override
    public void loginStat(LoginStatParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "loginStat: " + param.toString());
        // Logs the param text, then forwards it; the outcome is delivered only as a BaseResponse.
        api.loginStat(param, callback);
    }

    @Override
    public void newUserAppeal(NewUserAppealParam param, RpcService.ResponseCallback<BaseLoginSuccessResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "newUserAppeal");
        api.newUserAppeal(param, callback);
    }

    @Override
    public void sendToken(WanderParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        // Logged as wander, matching the WanderParam type rather than the method name sendToken.
        LoginSdk.getInstance().logTagged(TAG, "wander");
        api.sendToken(param, callback);
    }

    @Override
    public void ctrolAuth(CtrolAuthParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "ctrolAuth: " + param.toString());
        // Logs the param text before forwarding it.
        api.ctrolAuth(param, callback);
    }

    @Override
    public void verifyOrder(VerifyOrderParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "verifyOrder: " + param.toString());
        api.verifyOrder(param, callback);
    }

    @Override
    public void getPostLoginAction(LoginActionParam param, RpcService.ResponseCallback<ActionResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getPostLoginAction: " + param.toString());
        // Logs the param text, then forwards it, and the answer arrives as ActionResponse.
        api.getPostLoginAction(param, callback);
    }

    @Override
    public void getAuthList(GetAuthListParam param, RpcService.ResponseCallback<AuthListResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getAuthList: " + param.toString());
        api.getAuthList(param, callback);
    }

    @Override
    public void getRequestToken(RequestTokenParam param, RpcService.ResponseCallback<RequestTokenResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getRequestToken");
        // Name-only log, so the RequestTokenParam contents stay out of the log.
        api.getRequestToken(param, callback);
    }

    @Override
    public void getCountryList(CountryRequseParam param, RpcService.ResponseCallback<CountryListResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getCountryList: " + param.toString());
        // Logs the param text, then forwards it, and the answer arrives as CountryListResponse.
        api.getCountryList(param, callback);
    }

    @Override
    public void deleteAccount(DeleteAccountParam param, RpcService.ResponseCallback<DeleteAccountResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "deleteAccount");
        // Name-only log, and the result type is DeleteAccountResponse.
        api.deleteAccount(param, callback);
    }

    @Override
    public void getIdentity(GetIdentityParam param, RpcService.ResponseCallback<BaseResponse> callback) {
        LoginSdk.getInstance().logTagged(TAG, "getIdentity: " + param.toString());
        // Last of the pass-through methods: it logs the param text and forwards it, with only a
        // BaseResponse coming back.
        api.getIdentity(param, callback);
    }
}
