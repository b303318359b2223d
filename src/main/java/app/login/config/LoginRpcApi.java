/*
 * Declares the client-side contract for a group of login-service HTTP endpoints. Each method is
 * only a signature plus annotations, with no body written here. Every method returns void, so
 * results arrive later through the RpcService.ResponseCallback passed as the last argument. The
 * request object goes out as the form field named q, encoded by GsonFormSerializer, to the path
 * given in BasePath. The reply is parsed through NetworkInterceptor into the callback's response
 * type, and some methods also pin the thread that runs the callback.
 */
package app.login.config;

import com.didi.unifylogin.base.net.LoginCATransporter;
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
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import org.foundation.kit.codec.NetworkInterceptor;
import org.foundation.kit.net.rpc.http.annotation.ContentType;
import org.foundation.kit.rpc.RpcService;
import org.foundation.kit.rpc.annotation.BasePath;
import org.foundation.kit.rpc.annotation.BodyEncoder;
import org.foundation.kit.rpc.annotation.CallbackThread;
import org.foundation.kit.rpc.annotation.CertAnnotation;
import org.foundation.kit.rpc.annotation.FormField;
import org.foundation.kit.rpc.annotation.ResponseParser;
import java.util.Map;

/**
 * LoginCATransporter is named once on the type through CertAnnotation rather than on each method.
 * Every method below repeats the same four annotations: ContentType, ResponseParser with
 * NetworkInterceptor, BasePath, and BodyEncoder with GsonFormSerializer. Only the path, the
 * request and response types and the callback thread vary, so a new endpoint should copy all four.
 */
@CertAnnotation(value = LoginCATransporter.class)
public interface LoginRpcApi extends RpcService {

    /**
     * Example: recommend(p, cb) sends p as form field q to /passport/login/v5/recommend, then
     * hands the parsed RecommendResponse to cb; the call itself returns nothing.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/recommend")
    @BodyEncoder(GsonFormSerializer.class)
    void recommend(@FormField("q") LoginRecommendParam loginRecommendParam, RpcService.ResponseCallback<RecommendResponse> callback);

    /**
     * The reply type is SetEmailResponse, the same as setEmail, so one handler shape fits both.
     * Unlike setEmail, no CallbackThread is given, so handlers must not assume the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/resetEmail")
    @BodyEncoder(GsonFormSerializer.class)
    void resetEmail(@FormField("q") ResetEmailParam resetEmailParam, RpcService.ResponseCallback<SetEmailResponse> callback);

    /**
     * The path spells getNavIDList with a capital ID, unlike the method name. The string in
     * BasePath is what is sent, so keep its exact casing when renaming the method.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getNavIDList")
    @BodyEncoder(GsonFormSerializer.class)
    void getNavIdList(@FormField("q") NavIdListParam NavIdListRequest, final RpcService.ResponseCallback<NavIdListResponse> callback);

    /**
     * Shares AuthParam and AuthResponse with signByAuth. In this interface the two differ only in
     * the path they post to.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/signInByCell")
    @BodyEncoder(GsonFormSerializer.class)
    void signInByCell(@FormField("q") AuthParam bizBindQrReq, final RpcService.ResponseCallback<AuthResponse> callback);

    /**
     * The request is a VerifyInfoParam and the reply a GetVerifyInfoResponse. No CallbackThread is
     * set, so the callback thread is not pinned here.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getVerifyInfo")
    @BodyEncoder(GsonFormSerializer.class)
    void getVerifyInfo(@FormField("q") VerifyInfoParam verifyInfoParam, final RpcService.ResponseCallback<GetVerifyInfoResponse> callback);

    /**
     * Uses the same request and response types as signInByCell, so a caller can build one
     * AuthParam for either path.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/signByAuth")
    @BodyEncoder(GsonFormSerializer.class)
    void signByAuth(@FormField("q") AuthParam authParam, final RpcService.ResponseCallback<AuthResponse> callback);

    /**
     * CallbackThread(ThreadType.MAIN) delivers the BaseResponse on the main thread. Long work
     * inside the handler therefore holds that thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/resetPassword")
    @BodyEncoder(GsonFormSerializer.class)
    void resetPassword(@FormField("q") ResetPasswordParam resetPasswordParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * The path ends in lowercase Sessionid while the method says SessionId; keep the path exact.
     * It takes the QRCodeBaseParam also used by queryQRCodeStatus and cancelLoginQRCode.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/queryUserInfoBySessionid")
    @BodyEncoder(GsonFormSerializer.class)
    void queryUserInfoBySessionId(@FormField("q") QRCodeBaseParam queryQRForSSOBizReq, final RpcService.ResponseCallback<QueryUidBySessionIdResponse> callback);

    /**
     * Takes ConfirmQRParam, a different class from the ConfirmQRCodeParam of confirmQRCode. The
     * two QR confirm paths cannot be handed each other's request objects.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/confirmQRCodeLogin")
    @BodyEncoder(GsonFormSerializer.class)
    void confirmQRCodeLogin(@FormField("q") ConfirmQRParam confirmQRParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Replies with BaseLoginSuccessResponse, the type shared with signInByPassword,
     * forgetPassword, verifyPersonInfo and newUserAppeal. One success handler can therefore serve
     * all of them.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getTicketByOtherAccount")
    @BodyEncoder(GsonFormSerializer.class)
    void getTicketByOtherAccount(@FormField("q") GetTicketByOtherAccountParam getTicketByOtherAccountParam, final RpcService.ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * Sends a QRCodeBaseParam and gets a QRCodeStatusResponse. cancelLoginQRCode uses the same
     * pair of types on a different path.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/queryQRCodeStatus")
    @BodyEncoder(GsonFormSerializer.class)
    void queryQRCodeStatus(@FormField("q") QRCodeBaseParam qrCodeBaseParam, final RpcService.ResponseCallback<QRCodeStatusResponse> callback);

    /**
     * The GenerateQRCodeResponse arrives on an unpinned callback thread, since no CallbackThread
     * annotation is present.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/generateQRCode")
    @BodyEncoder(GsonFormSerializer.class)
    void generateQRCode(@FormField("q") GenerateQRCodeParam generateQRCodeParam, final RpcService.ResponseCallback<GenerateQRCodeResponse> callback);

    /**
     * Posts a SignInByFaceParam and receives a SignInByFaceResponse rather than the shared
     * BaseLoginSuccessResponse type.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/signInByFace")
    @BodyEncoder(GsonFormSerializer.class)
    void signInByFace(@FormField("q") SignInByFaceParam signInByFaceParam, final RpcService.ResponseCallback<SignInByFaceResponse> callback);

    /**
     * Only a BaseResponse comes back, so callers get no endpoint-specific fields from this path.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/confirmQRCode")
    @BodyEncoder(GsonFormSerializer.class)
    void confirmQRCode(@FormField("q") ConfirmQRCodeParam confirmQRCodeParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Sends a LoginTypeParam and parses the reply as LoginTypeResponse. The callback thread is
     * left unpinned.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getLoginType")
    @BodyEncoder(GsonFormSerializer.class)
    void getLoginType(@FormField("q") LoginTypeParam loginTypeReq, final RpcService.ResponseCallback<LoginTypeResponse> callback);

    /**
     * The SignInByCodeResponse is delivered on the main thread, as with the other sign-in paths
     * that set CallbackThread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/signInByCode")
    @BodyEncoder(GsonFormSerializer.class)
    void signInByCode(@FormField("q") SignInByCodeParam signInByCodeParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<SignInByCodeResponse> callback);

    /**
     * Returns a plain BaseResponse, whereas getUserIdentityStatus parses into
     * IdentityStatusResponse; the two are not interchangeable for callers.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/checkUserIdentityStatus")
    @BodyEncoder(GsonFormSerializer.class)
    void checkUserIdentityStatus(@FormField("q") CheckIdentityParam identityParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Posts a GetAllBizStatusParam and reads the reply as AllBizStatusResponse, with no thread
     * pinned for the callback.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getAllBizStatus")
    @BodyEncoder(GsonFormSerializer.class)
    void getAllBizStatus(@FormField("q") GetAllBizStatusParam getAllBizStatusParam, final RpcService.ResponseCallback<AllBizStatusResponse> callback);

    /**
     * The BaseResponse callback runs on the main thread, like resetPassword and verifyPassword.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/setPassword")
    @BodyEncoder(GsonFormSerializer.class)
    void setPassword(@FormField("q") SetPasswordParam setPasswordParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * The parameter is named verifyCode, but its type is VerifyCaptchaParam and it posts to
     * verifyCaptcha. It is separate from the verifyCode method further down.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/verifyCaptcha")
    @BodyEncoder(GsonFormSerializer.class)
    void verifyCaptcha(@FormField("q") VerifyCaptchaParam verifyCode, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Delivers BaseLoginSuccessResponse on the main thread. Among the methods returning that type,
     * only this one and forgetPassword pin the thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/signInByPassword")
    @BodyEncoder(GsonFormSerializer.class)
    void signInByPassword(@FormField("q") SignInByPasswordParam signInByPasswordParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * Posts a SignOffParam, and the BaseResponse reaches its handler on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/signOff")
    @BodyEncoder(GsonFormSerializer.class)
    void signOff(@FormField("q") SignOffParam signOffParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Takes a raw Map<String, String> instead of a request class, so the compiler checks no key
     * names. Whatever entries the caller puts in are encoded as field q.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/validateTicket")
    @BodyEncoder(GsonFormSerializer.class)
    void validateTicket(@FormField("q") Map<String, String> validateReq, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Posts a VerifyPersonInfoParam and receives BaseLoginSuccessResponse, without a pinned
     * callback thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/verifyPersonInfo")
    @BodyEncoder(GsonFormSerializer.class)
    void verifyPersonInfo(@FormField("q") VerifyPersonInfoParam authVerifyPersonInfoReq, final RpcService.ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * The SetCellResponse is delivered on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/setCell")
    @BodyEncoder(GsonFormSerializer.class)
    void setCell(@FormField("q") SetCellParam setCellParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<SetCellResponse> callback);

    /**
     * The RefreshTicketResponse callback runs on the main thread, so handlers may update
     * main-thread state directly.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/refreshTicket")
    @BodyEncoder(GsonFormSerializer.class)
    void refreshTicket(@FormField("q") RefreshTicketParam refreshTicketParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<RefreshTicketResponse> callback);

    /**
     * Shares BaseLoginSuccessResponse with the sign-in paths and pins the callback to the main
     * thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/forgetPassword")
    @BodyEncoder(GsonFormSerializer.class)
    void forgetPassword(@FormField("q") ForgetPasswordParam forgetPasswordParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * Sends an ActiveBizAccountParam and parses the reply as ActiveBizAccountResponse; the
     * callback thread is not pinned.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/activeBizAccount")
    @BodyEncoder(GsonFormSerializer.class)
    void activeBizAccount(@FormField("q") ActiveBizAccountParam activeBizAccountParam, final RpcService.ResponseCallback<ActiveBizAccountResponse> callback);

    /**
     * Uses the generic SimpleParam, which is also the request type of checkPassword, activateEmail
     * and getUserIdentityStatus. The path alone distinguishes these calls.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getEmailInfo")
    @BodyEncoder(GsonFormSerializer.class)
    void getEmailInfo(@FormField("q") SimpleParam cellPhoneSimpleParam, final RpcService.ResponseCallback<GetEmailInfoResponse> callback);

    /**
     * Has the same request and response types as queryQRCodeStatus, so the reply is read as a
     * QRCodeStatusResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/cancelLoginQRCode")
    @BodyEncoder(GsonFormSerializer.class)
    void cancelLoginQRCode(@FormField("q") QRCodeBaseParam qrCodeBaseParam, final RpcService.ResponseCallback<QRCodeStatusResponse> callback);

    /**
     * Delivers SetEmailResponse on the main thread, while resetEmail returns the same type on an
     * unpinned thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/setEmail")
    @BodyEncoder(GsonFormSerializer.class)
    void setEmail(@FormField("q") SetEmailParam setEmailParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<SetEmailResponse> callback);

    /**
     * Returns only BaseResponse on the main thread, unlike checkPassword, which parses a
     * CheckPwdResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/verifyPassword")
    @BodyEncoder(GsonFormSerializer.class)
    void verifyPassword(@FormField("q") VerifyPasswordParam verifyPasswordParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Posts a ScanQRCodeCallbackParam and gets back only a BaseResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/scanQRCodeCallback")
    @BodyEncoder(GsonFormSerializer.class)
    void scanQRCodeCallback(@FormField("q") ScanQRCodeCallbackParam scanQRCodeCallbackParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * The request is a Map<String, Object>, so values need not be strings. GsonFormSerializer must
     * be able to encode whatever objects the caller places in it.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/uploadLocation")
    @BodyEncoder(GsonFormSerializer.class)
    void uploadLocation(@FormField("q") Map<String, Object> uploadLocationParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Sends a SimpleParam and reads the reply as CheckPwdResponse, with no pinned callback thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/checkPassword")
    @BodyEncoder(GsonFormSerializer.class)
    void checkPassword(@FormField("q") SimpleParam simpleParam, final RpcService.ResponseCallback<CheckPwdResponse> callback);

    /**
     * The path is verifySlider while the request class is VerifySlideParam. Only BaseResponse
     * comes back.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/verifySlider")
    @BodyEncoder(GsonFormSerializer.class)
    void verifySlider(@FormField("q") VerifySlideParam verifySlideParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Sends a SimpleParam and receives a BaseResponse, with the callback thread left unpinned.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/activateEmail")
    @BodyEncoder(GsonFormSerializer.class)
    void activateEmail(@FormField("q") SimpleParam simpleParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * The GateKeeperResponse callback is delivered on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/gatekeeper")
    @BodyEncoder(GsonFormSerializer.class)
    void gatekeeper(@FormField("q") GateKeeperParam gateKeeperParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<GateKeeperResponse> callback);

    /**
     * The path spells codeMT in capitals, unlike the method name codeMt. The CodeMtResponse
     * reaches the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/codeMT")
    @BodyEncoder(GsonFormSerializer.class)
    void codeMt(@FormField("q") CodeMtParam codeMtParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<CodeMtResponse> callback);

    /**
     * Posts a RutParam and delivers the RutResponse on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/rut")
    @BodyEncoder(GsonFormSerializer.class)
    void rut(@FormField("q") RutParam rutParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<RutResponse> callback);

    /**
     * Parses into IdentityStatusResponse from a SimpleParam request, unlike
     * checkUserIdentityStatus, which yields only BaseResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getUserIdentityStatus")
    @BodyEncoder(GsonFormSerializer.class)
    void getUserIdentityStatus(@FormField("q") SimpleParam simpleParam, final RpcService.ResponseCallback<IdentityStatusResponse> callback);

    /**
     * The parameter name verifyCodeReq differs from the type VerifyCodeParam. The
     * VerifyCodeResponse arrives on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/verifyCode")
    @BodyEncoder(GsonFormSerializer.class)
    void verifyCode(@FormField("q") VerifyCodeParam verifyCodeReq, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<VerifyCodeResponse> callback);

    /**
     * Sends a GetVerifyTypesParam and reads the reply as GetVerifyTypesResponse, without a pinned
     * thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getVerifyTypes")
    @BodyEncoder(GsonFormSerializer.class)
    void getVerifyTypes(@FormField("q") GetVerifyTypesParam getVerifyTypesParam, final RpcService.ResponseCallback<GetVerifyTypesResponse> callback);

    /**
     * The GetCaptchaResponse is delivered on the main thread; the matching verifyCaptcha call also
     * pins MAIN.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getCaptcha")
    @BodyEncoder(GsonFormSerializer.class)
    void getCaptcha(@FormField("q") GetCaptchaParam getCaptchaParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<GetCaptchaResponse> callback);

    /**
     * Posts a LoginStatParam and receives only a BaseResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/loginStat")
    @BodyEncoder(GsonFormSerializer.class)
    void loginStat(@FormField("q") LoginStatParam loginStatParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Returns BaseLoginSuccessResponse, the same type as the sign-in paths, on an unpinned
     * callback thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/newUserAppeal")
    @BodyEncoder(GsonFormSerializer.class)
    void newUserAppeal(@FormField("q") NewUserAppealParam newUserAppealParam, final RpcService.ResponseCallback<BaseLoginSuccessResponse> callback);

    /**
     * The request type is WanderParam while the path is sendToken; only a BaseResponse comes back.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/sendToken")
    @BodyEncoder(GsonFormSerializer.class)
    void sendToken(@FormField("q") WanderParam wanderParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * The path keeps the spelling ctrolAuth, and the parameter is named ctrlAuthParam. The
     * BaseResponse callback thread is not pinned.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/ctrolAuth")
    @BodyEncoder(GsonFormSerializer.class)
    void ctrolAuth(@FormField("q") CtrolAuthParam ctrlAuthParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Posts a VerifyOrderParam and receives a BaseResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/verifyOrder")
    @BodyEncoder(GsonFormSerializer.class)
    void verifyOrder(@FormField("q") VerifyOrderParam verifyOrderParam, final RpcService.ResponseCallback<BaseResponse> callback);

    /**
     * Sends a LoginActionParam and parses the reply as ActionResponse.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getPostLoginAction")
    @BodyEncoder(GsonFormSerializer.class)
    void getPostLoginAction(@FormField("q") LoginActionParam loginActionParam, final RpcService.ResponseCallback<ActionResponse> callback);

    /**
     * Sends a GetAuthListParam and parses the reply as AuthListResponse, with no pinned thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getAuthList")
    @BodyEncoder(GsonFormSerializer.class)
    void getAuthList(@FormField("q") GetAuthListParam getAuthListParam, final RpcService.ResponseCallback<AuthListResponse> callback);

    /**
     * The RequestTokenResponse is delivered on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getRequestToken")
    @BodyEncoder(GsonFormSerializer.class)
    void getRequestToken(@FormField("q") RequestTokenParam requestTokenParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<RequestTokenResponse> callback);

    /**
     * This is the only method here that pins its callback to ThreadType.WORKER. A
     * CountryListResponse handler must not touch main-thread-only state directly.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getCountryList")
    @BodyEncoder(GsonFormSerializer.class)
    void getCountryList(@FormField("q") CountryRequseParam countryRequseParam, @CallbackThread(ThreadType.WORKER) final RpcService.ResponseCallback<CountryListResponse> callback);


    /**
     * The DeleteAccountResponse callback runs on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/deleteAccount")
    @BodyEncoder(GsonFormSerializer.class)
    void deleteAccount(@FormField("q") DeleteAccountParam deleteAccountParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<DeleteAccountResponse> callback);

    /**
     * Sends a GetIdentityParam and receives only a BaseResponse, delivered on the main thread.
     */
    @ContentType
    @ResponseParser(NetworkInterceptor.class)
    @BasePath("/passport/login/v5/getIdentity")
    @BodyEncoder(GsonFormSerializer.class)
    void getIdentity(@FormField("q") GetIdentityParam getIdentityParam, @CallbackThread(ThreadType.MAIN) final RpcService.ResponseCallback<BaseResponse> callback);

}
