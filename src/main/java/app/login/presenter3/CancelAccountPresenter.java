/*
 * Drives an account-cancellation screen: onBackPressed calls the superclass and then sends a
 * delete-account request carrying the stored token and the cell number. The response callback
 * fills the view with a subtitle, a result message and a list of content items chosen by errno.
 * Two fields carry state between calls. hasPendingDelete is read by onBack to choose between
 * resetting the icon and finishing, and deleteContents holds the list last shown. onNextClicked
 * only moves the shared login state to the code state.
 */
package app.login.presenter3;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.DeleteAccountParam;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.utils.LoginState;

import app.common.util.StringUtils;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.ThirdLoginPresenter;
import login.api.LoginConfig2;
import app.login.core.presenter.contract.CancelAccountContract;
import app.login.store.LoginStore;
import app.login.view.DeleteAccountView;
import app.login.util.AccountUtil;
import app.login.callback2.BaseNetCallback;
import app.login.input.PhoneUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CancelAccountPresenter extends ThirdLoginPresenter<DeleteAccountView> implements CancelAccountContract {

    /**
     * Set to false on errno 41000 and to true on errno 41006 when block contents are present;
     * every other response leaves it alone. Before any response it is false, so onBack takes the
     * onDeleteFinished path.
     */
    public boolean hasPendingDelete = false;
    /**
     * Holds the list last passed to showDeleteContents. It stays null until the first errno 41000
     * response, or the first 41006 response that carries block contents.
     */
    public List<DeleteAccountResponse.DeleteContent> deleteContents;

    public CancelAccountPresenter(@NonNull DeleteAccountView view, @NonNull Context context) {
        super(view, context);
    }

    /**
     * Empty strings are skipped, so the list can end up shorter than its inputs, or even empty.
     * The value added to the list is whatever setMsg returns.
     */
    private void addDeleteContent(List<DeleteAccountResponse.DeleteContent> contents, String content) {
        if (!StringUtils.isEmpty(content)) {
            DeleteAccountResponse.DeleteContent deleteContent = new DeleteAccountResponse.DeleteContent();
            contents.add(deleteContent.setMsg(content));
        }
    }

    /**
     * Returns null only when the configured list is null or empty, which sends the caller on to
     * the defaults. A non-empty list made only of empty strings yields an empty, non-null list,
     * and the caller shows it as is. Example: ["a", "", "b"] gives two items.
     */
    private List<DeleteAccountResponse.DeleteContent> loadServerDeleteContents() {
        List<String> serverContents = LoginConfig2.getPhoneHistory();

        if (serverContents != null && serverContents.size() > 0) {
            List<DeleteAccountResponse.DeleteContent> deleteContents2 = new ArrayList<>();
            for (String content : serverContents) {
                addDeleteContent(deleteContents2, content);
            }
            return deleteContents2;
        }
        return null;
    }

    /**
     * Five string resources in a fixed order; any that resolves to an empty string is dropped by
     * addDeleteContent.
     */
    private List<DeleteAccountResponse.DeleteContent> buildDefaultDeleteContents() {
        List<DeleteAccountResponse.DeleteContent> deleteContents2 = new ArrayList<>();
        // init delete contents
        addDeleteContent(deleteContents2, context.getString(R.string.login_unify_str_cancel_account_warning_des1));
        addDeleteContent(deleteContents2, context.getString(R.string.login_unify_str_cancel_account_warning_des2));
        addDeleteContent(deleteContents2, context.getString(R.string.login_unify_str_cancel_account_warning_des3));
        addDeleteContent(deleteContents2, context.getString(R.string.login_unify_str_cancel_account_warning_des4));
        addDeleteContent(deleteContents2, context.getString(R.string.login_unify_str_cancel_account_warning_des5));

        return deleteContents2;
    }

    private void requestDeleteAccount() {
        // Loading is shown before the request is built; the view is also handed to BaseNetCallback
        // below.
        view.showLoading(null);
        DeleteAccountParam loginParam = new DeleteAccountParam(context, getPageType());
        loginParam.setTicket(LoginStore.getInstance().getToken());

        // Only one of the encrypted or plain cell fields is set, chosen by the nav-bar flag.
        if (LoginConfig2.getShowNavBar()) {
            loginParam.setCellEncrypted(AccountUtil.encrypt(context, messenger.getCell()));
        } else {
            loginParam.setCell(messenger.getCell());
        }

        LoginServiceFactory.create(context).deleteAccount(loginParam, new BaseNetCallback<DeleteAccountResponse>(view) {
            @Override
            public boolean handleResponse(DeleteAccountResponse response) {
                // The server's subtitle wins, then the masked value of messenger.getCell(). If both are
                // empty the subtitle stays unchanged.
                if (!StringUtils.isEmpty(response.getSubTitle())) {
                    view.setSubtitle(response.getSubTitle());
                } else if (!StringUtils.isEmpty(messenger.getCell())){
                    view.setSubtitle(appContext.getString(R.string.login_unify_str_cancel_account_sub_title,
                            PhoneUtils.maskPhone(messenger.getCell())));
                }

                // The boolean returned from each case goes back to BaseNetCallback; only the
                // default case returns false, after resetting the icon.
                switch (response.errno) {
                    case 41000:
                        hasPendingDelete = false;
                        if (!StringUtils.isEmpty(response.getWarnMsg())) {
                            CancelAccountPresenter.this.view.showResult(false, response.getWarnMsg());
                        } else {
                            CancelAccountPresenter.this.view.showResult(false, appContext.getString(R.string.login_unify_str_cancel_account_warning));
                        }
                        // The list is chosen by a fallback chain: the response's list, then the
                        // configured list, then the five defaults. Each step runs only if the one
                        // before gave null. Example: a null response list and an empty configured
                        // list lead to the defaults. A non-null but empty response list is shown
                        // as is.
                        deleteContents = response.getDeleteContents();
                        if (deleteContents == null) {
                            deleteContents = loadServerDeleteContents();
                        }
                        if (deleteContents == null) {
                            deleteContents = buildDefaultDeleteContents();
                        }
                        CancelAccountPresenter.this.view.showDeleteContents(deleteContents);
                        return true;
                    case 41006:
                        // With getBlockContents() null, the network error is shown instead and hasPendingDelete
                        // stays unchanged. Both branches return true.
                        if (response.getBlockContents() != null) {
                            deleteContents = response.getBlockContents();
                            CancelAccountPresenter.this.view.showDeleteContents(deleteContents);

                            if (!StringUtils.isEmpty(response.getWarnMsg())) {
                                CancelAccountPresenter.this.view.showResult(true, response.getWarnMsg());
                            } else {
                                CancelAccountPresenter.this.view.showResult(true, appContext.getString(R.string.login_unify_str_cancel_account_error_warning));
                            }

                            CancelAccountPresenter.this.view.showMessage2(appContext.getString(R.string.login_unify_str_know_btn));

                            hasPendingDelete = true;
                        } else {
                            view.setIconRes(0);
                            view.setVisibility(R.string.login_unify_net_error);
                        }
                        return true;
                    default:
                        view.setIconRes(0);
                        return false;
                }
            }

            @Override
            public void onFailure(IOException e) {
                // The superclass handles the failure first, then the icon is reset.
                super.onFailure(e);
                view.setIconRes(0);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every back press sends a fresh delete request after the superclass handling.
        super.onBackPressed();
        requestDeleteAccount();
    }

    @Override
    public void onBack() {
        // A blocked result from errno 41006 keeps the user on the screen with the icon reset;
        // otherwise the view is told deletion is finished.
        if (hasPendingDelete) {
            view.setIconRes(0);
        } else {
            view.onDeleteFinished();
        }
    }

    @Override
    public void onNextClicked() {
        updateLoginState(LoginState.STATE_CODE);
    }
}
