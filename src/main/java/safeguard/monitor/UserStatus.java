/*
 * Describes the signed-in user's state, account and credentials. NONE answers for no user: not
 * logged in, not available, type and status 0, and a null token, uid and account, so callers must
 * still null-check those values.
 */
package safeguard.monitor;

import android.content.Context;

import app.account.proto.AccountInfo;

public interface UserStatus {

    UserStatus NONE = new UserStatus(){
        @Override
        public boolean isLogin() {
            return false;
        }

        @Override
        public boolean isAvailable(Context context) {
            return false;
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public String getToken() {
            return null;
        }

        @Override
        public int getStatus(Context ctx) {
            return 0;
        }

        @Override
        public String getUid() {
            return null;
        }

        @Override
        public AccountInfo getAccount() {
            return null;
        }
    };

    AccountInfo getAccount();

    boolean isLogin();

    boolean isAvailable(Context context);

    /**
     * get user type
     */
    int getType();

    /**
     * get user token
     */
    String getToken();

    int getStatus(Context ctx);

    /**
     * get user uid
     */
    String getUid();
}
