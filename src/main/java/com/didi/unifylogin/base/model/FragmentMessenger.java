package com.didi.unifylogin.base.model;

import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;
import com.didi.unifylogin.base.net.pojo.response.GetVerifyTypesResponse;

/**
 * What the login pages hand on to each other while a login runs: the phone number typed so far and the other
 * inputs of the current flow.
 */
public class FragmentMessenger {

    private String cell;
    private String encryptedCell;
    private String desensitizedCell;
    private LoginScene loginScene = LoginScene.SCENE_LOGIN;
    private int userType;
    private int loginType;
    private String email;
    private String credential;
    private String faceDes;
    private String backUpEntry;
    private String signupText;
    private String inputText;
    private String code;
    private int codeType;
    private boolean supportVoice;
    private String verifyEmailTexts;
    private boolean resumeFlag;
    private String channel;
    private String authChannel;
    private String selectedChannel;
    private String encryptedPhone;
    private Object faceData;
    private String authData;
    private String thirdToken;
    private String sessionId;
    private boolean appealCode;
    private boolean refreshToOneKey;
    private String qrCodeSign;
    private String password;
    private GateKeeperResponse.Role faceLoginInfo;
    private GateKeeperResponse.Role alternativeLoginInfo;
    private String captchaData;
    private String captchaCell;
    private String name;
    private String lastName;
    private String idNum;
    private String newCell;
    private String verifyCode;
    private int verifyType;
    private String cellToken;
    private int checkType;
    private int certType;
    private GetVerifyTypesResponse.Data verifyTypes;
    private com.didi.unifylogin.base.net.pojo.entity.PromptPageData promptPageData;

    public String getCell() {
        return cell;
    }

    public FragmentMessenger setCell(String cell) {
        this.cell = cell;
        return this;
    }

    /** The phone number, as the page delegate reads it. */
    public String getPhone() {
        return cell;
    }

    public String getEncryptedCell() {
        return encryptedCell;
    }

    public FragmentMessenger setEncryptedCell(String encryptedCell) {
        this.encryptedCell = encryptedCell;
        return this;
    }

    public String getDesensitizedCell() {
        return desensitizedCell;
    }

    public FragmentMessenger setDesensitizedCell(String desensitizedCell) {
        this.desensitizedCell = desensitizedCell;
        return this;
    }

    public LoginScene getLoginScene() {
        return loginScene;
    }

    public FragmentMessenger setLoginScene(LoginScene loginScene) {
        this.loginScene = loginScene;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public FragmentMessenger setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public int getLoginType() {
        return loginType;
    }

    public FragmentMessenger setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public FragmentMessenger setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getCredential() {
        return credential;
    }

    public FragmentMessenger setCredential(String credential) {
        this.credential = credential;
        return this;
    }

    public String getFaceDes() {
        return faceDes;
    }

    public FragmentMessenger setFaceDes(String faceDes) {
        this.faceDes = faceDes;
        return this;
    }

    public String getBackUpEntry() {
        return backUpEntry;
    }

    public FragmentMessenger setBackUpEntry(String backUpEntry) {
        this.backUpEntry = backUpEntry;
        return this;
    }

    public String getSignupText() {
        return signupText;
    }

    public FragmentMessenger setSignupText(String signupText) {
        this.signupText = signupText;
        return this;
    }

    public String getInputText() {
        return inputText;
    }

    /** The text of the page's input; on a code page it is the code. */
    public FragmentMessenger setInputText(String inputText) {
        this.inputText = inputText;
        this.code = inputText;
        return this;
    }

    public String getCode() {
        return code;
    }

    public FragmentMessenger setCode(String code) {
        this.code = code;
        return this;
    }

    /** 0 an SMS code, 1 a voice code. */
    public int getCodeType() {
        return codeType;
    }

    public FragmentMessenger setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public boolean supportVoice() {
        return supportVoice;
    }

    public FragmentMessenger setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
        return this;
    }

    public String getVerifyEmailTexts() {
        return verifyEmailTexts;
    }

    public FragmentMessenger setVerifyEmailTexts(String verifyEmailTexts) {
        this.verifyEmailTexts = verifyEmailTexts;
        return this;
    }

    public boolean getResumeFlag() {
        return resumeFlag;
    }

    public FragmentMessenger setResumeFlag(boolean resumeFlag) {
        this.resumeFlag = resumeFlag;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isAppealCode() {
        return appealCode;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public String getAuthData() {
        return authData;
    }

    public String getAuthChannel() {
        return authChannel;
    }

    public String getSelectedChannel() {
        return selectedChannel;
    }

    /** The masked number of the account, as the passport showed it (sent back to find the account). */
    public String getEncryptedPhone() {
        return encryptedPhone;
    }

    public FragmentMessenger setEncryptedPhone(String encryptedPhone) {
        this.encryptedPhone = encryptedPhone;
        return this;
    }

    public String getStoredPhone() {
        return getCell();
    }

    public FragmentMessenger setStoredPhone(String phone) {
        return setCell(phone);
    }

    public String getPhoneNumber() {
        return getCell();
    }

    /** The face check's data handed to the face sign-in (cleared before a new check). */
    public Object getFaceData() {
        return faceData;
    }

    public FragmentMessenger setFaceData(Object faceData) {
        this.faceData = faceData;
        return this;
    }

    /** The other way the account logs in besides the face, as the gatekeeper's backup entry names it: 1 code, 2 password. */
    public int getOtherWayType() {
        try {
            return backUpEntry == null ? 0 : Integer.parseInt(backUpEntry.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 1 for a number that signs up with this login (a new user). */
    public int getSignupStatus() {
        return getUserType();
    }

    /** After a new-user appeal, the code login that follows it. */
    public FragmentMessenger setAppealCode(boolean appealCode) {
        this.appealCode = appealCode;
        return this;
    }

    /** The scene number, as the page type of a request. */
    public int getSceneNum() {
        return loginScene == null ? LoginScene.SCENE_LOGIN.getValue() : loginScene.getValue();
    }

    public FragmentMessenger setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public FragmentMessenger setSelectedChannel(String channel) {
        this.selectedChannel = channel;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public FragmentMessenger setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public FragmentMessenger setAuthData(String authData) {
        this.authData = authData;
        return this;
    }

    public FragmentMessenger setAuthChannel(String authChannel) {
        this.authChannel = authChannel;
        return this;
    }

    public FragmentMessenger setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
        return this;
    }

    /** The phone page moved on to one-key login by itself, once the number was prefetched. */
    public boolean isRefreshToOneKey() {
        return refreshToOneKey;
    }

    public FragmentMessenger setRefreshToOneKey(boolean refreshToOneKey) {
        this.refreshToOneKey = refreshToOneKey;
        return this;
    }

    public com.didi.unifylogin.base.net.pojo.entity.PromptPageData getPromptPageData() {
        return promptPageData;
    }

    public FragmentMessenger setPromptPageData(com.didi.unifylogin.base.net.pojo.entity.PromptPageData data) {
        this.promptPageData = data;
        return this;
    }

    /** The code's type, as the cancel-account request sends it. */
    public String getCodeTypeText() {
        return String.valueOf(codeType);
    }

    /** The sign of the QR code a QR login confirms. */
    public String getQrCodeSign() {
        return qrCodeSign;
    }

    public FragmentMessenger withQrCodeSign(String qrCodeSign) {
        this.qrCodeSign = qrCodeSign;
        return this;
    }

    /** The password typed on the password page, kept for a retry after a captcha. */
    public String getPassword() {
        return password;
    }

    public FragmentMessenger setPassword(String password) {
        this.password = password;
        return this;
    }

    /** The face login the number may use instead of its password. */
    public GateKeeperResponse.Role getFaceLoginInfo() {
        return faceLoginInfo;
    }

    public FragmentMessenger setFaceLoginInfo(GateKeeperResponse.Role faceLoginInfo) {
        this.faceLoginInfo = faceLoginInfo;
        return this;
    }

    /** Another way in (its login_type) the number may use instead of its password. */
    public GateKeeperResponse.Role getAlternativeLoginInfo() {
        return alternativeLoginInfo;
    }

    public FragmentMessenger setAlternativeLoginInfo(GateKeeperResponse.Role alternativeLoginInfo) {
        this.alternativeLoginInfo = alternativeLoginInfo;
        return this;
    }

    /** The captcha image last shown, and the number it was asked for. */
    public String getCaptchaData() {
        return captchaData;
    }

    public FragmentMessenger setCaptchaData(String captchaData) {
        this.captchaData = captchaData;
        return this;
    }

    public String getCaptchaCell() {
        return captchaCell;
    }

    public FragmentMessenger setCaptchaCell(String captchaCell) {
        this.captchaCell = captchaCell;
        return this;
    }

    /** The name, last name and ID number an identity check typed in. */
    public String getName() {
        return name;
    }

    public FragmentMessenger setName(String name) {
        this.name = name;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public FragmentMessenger setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getIdNum() {
        return idNum;
    }

    public FragmentMessenger setIdNum(String idNum) {
        this.idNum = idNum;
        return this;
    }

    /** The number a change of phone moves the account to. */
    public String getNewCell() {
        return newCell;
    }

    public FragmentMessenger setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    /** The code typed for the new number. */
    public String getVerifyCode() {
        return verifyCode;
    }

    public FragmentMessenger setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return setCode(verifyCode);
    }

    /** How the account's identity was checked before a change of phone, and the token that check gave. */
    public int getVerifyType() {
        return verifyType;
    }

    public FragmentMessenger setVerifyType(int verifyType) {
        this.verifyType = verifyType;
        return this;
    }

    public String getCellToken() {
        return cellToken;
    }

    public FragmentMessenger setCellToken(String cellToken) {
        this.cellToken = cellToken;
        return this;
    }

    public int getCheckType() {
        return checkType;
    }

    public FragmentMessenger setCheckType(int checkType) {
        this.checkType = checkType;
        return this;
    }

    /** The result of the last identity check (null: none yet). */
    private String checkResult;

    public String getCheckResult() {
        return checkResult;
    }

    public FragmentMessenger setCheckResult(String checkResult) {
        this.checkResult = checkResult;
        return this;
    }

    /** The page the passport sent with an answer (a warning, a real-name step). */
    public FragmentMessenger setPrompt(com.didi.unifylogin.base.net.pojo.entity.PromptPageData prompt) {
        return setPromptPageData(prompt);
    }

    public int getCertType() {
        return certType;
    }

    public FragmentMessenger setCertType(int certType) {
        this.certType = certType;
        return this;
    }

    /** The ways the passport offers to check the account before a change of phone. */
    public GetVerifyTypesResponse.Data getVerifyTypes() {
        return verifyTypes;
    }

    public FragmentMessenger setVerifyTypes(GetVerifyTypesResponse.Data verifyTypes) {
        this.verifyTypes = verifyTypes;
        return this;
    }

    public LoginScene getScene() {
        return getLoginScene();
    }

    /** The real-name page's address, as the passport's prompt names it. */
    public String getCertUrl() {
        return promptPageData == null ? null : promptPageData.getUrl();
    }

    /** The hint the passport's prompt gives for the ID number field. */
    public String getCertificationHint() {
        return promptPageData == null ? null : promptPageData.getWarnMsg();
    }

    /** The phone page binds a number to a third-party login rather than logging in by it. */
    private boolean bindThirdPhone;

    public boolean isBindThirdPhone() {
        return bindThirdPhone;
    }

    public FragmentMessenger setBindThirdPhone(boolean bindThirdPhone) {
        this.bindThirdPhone = bindThirdPhone;
        return this;
    }

    /** The account the login store knows (its phone prefills a binding). */
    public login.api.LoginUserInfo getUserInfo() {
        return login.api.OneLoginFacade.getStoreApi();
    }
}
