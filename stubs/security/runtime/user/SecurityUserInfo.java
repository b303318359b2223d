package security.runtime.user;

// Stand-in for the security SDK's user-info callback interface: the host app hands it the live user.

public interface SecurityUserInfo {
    String getUid();

    String getTicket();

    String getPhone();

    void onInit(int code);
}
