package app.info;

/** The signed-in user, for the push modules (token, phone, uid). */
public interface UserDataProvider {
    String getToken();

    String getPhone();

    String getUid();
}
