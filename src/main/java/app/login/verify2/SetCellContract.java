package app.login.verify2;

import java.util.List;

import app.login.util.RoleDialogUtils;

/** The presenter of the code page that moves the account to a new number. */
public interface SetCellContract extends app.login.presenter.LoginView {

    /** Sends the new number with its code; realName after a real-name check, skip to skip the identity step. */
    void submitSetCell(boolean realName, boolean skip);

    /** Goes on without the identity step. */
    default void skipSetCell() {
        submitSetCell(false, true);
    }

    /** Other ways to get the code (voice); the confirmation pages offer none. */
    default List<RoleDialogUtils.RoleItem> getVerifyChannels() {
        return java.util.Collections.emptyList();
    }

    /** The new number. */
    String getPhone();

    int getVerifyType();

    void setVerifyType(int verifyType);
}
