package login.api;

/**
 * The session a finished login leaves: its token, uid and phone, handed to the login state listener and to
 * LoginParams' start listener.
 */
public class LoginSuccessInfo {

    private final String token;
    private final String uid;
    private final String phone;

    public LoginSuccessInfo(String token, String uid, String phone) {
        this.token = token;
        this.uid = uid;
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }
}
