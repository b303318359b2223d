package app.login.verify2;

import java.util.List;

import app.login.util.RoleDialogUtils;

/** The presenter of the code page that moves the account to a new number. */
public interface SetCellContract {

    /** Sends the new number with its code; realName after a real-name check, skip to skip the identity step. */
    void submitSetCell(boolean realName, boolean skip);

    void skipSetCell();

    /** Other ways to get the code (voice). */
    List<RoleDialogUtils.RoleItem> getVerifyChannels();

    /** The new number. */
    String getPhone();

    int getVerifyType();

    void setVerifyType(int verifyType);
}
