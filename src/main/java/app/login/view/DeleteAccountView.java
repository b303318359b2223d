/*
 * Error-capable view that shows deletion contents and is told when account deletion finishes.
 */
package app.login.view;

import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;

import java.util.List;

public interface DeleteAccountView extends ErrorView {
    void showDeleteContents(List<DeleteAccountResponse.DeleteContent> contents);
    void onDeleteFinished();
}
