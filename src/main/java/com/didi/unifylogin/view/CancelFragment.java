/*
 * Account-cancellation screen built on the prompt base, using CancelAccountPresenter. After the
 * base initData, it replaces the icon, title and button text with fixed cancellation strings and
 * hides the phone hint. Its next button calls presenter.onBack and sends a tracking event. Through
 * DeleteAccountView, showDeleteContents swaps the description list for the delete contents.
 * onDeleteFinished then shows a confirmation whose first listener calls presenter.onNextClicked.
 */
package com.didi.unifylogin.view;

import android.view.View;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.response.DeleteAccountResponse;
import com.didi.unifylogin.utils.LoginState;

import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.core.base.display.DensityUtil;
import app.login.presenter3.CancelAccountPresenter;
import app.login.core.presenter.contract.CancelAccountContract;
import app.login.core.ui.adapter.PromptAdapter;
import app.login.view.DeleteAccountView;
import app.login.util.TrackEvent;

import java.util.ArrayList;
import java.util.List;

public class CancelFragment extends AbsPromptFragment<CancelAccountContract> implements DeleteAccountView {

    public PromptAdapter adapter;

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public CancelAccountContract createPresenter() {
        return new CancelAccountPresenter(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_CANCEL;
    }

    @Override
    public void initData() {
        // super runs first, so the title and button text set here override those taken from prompt
        // page data.
        super.initData();
        setInfoImage(LoginDialogUtil.getDrawableAttr(context, R.attr.login_unify_delete_account_icon));
        setTitle(getString(R.string.login_unify_str_cancel_account_title));
        nextButton.setBtnText(context.getString(R.string.login_unify_str_cancel_account_btn));
        setPhoneHintVisible(false);
    }

    @Override
    public void dismissDialog() {
        // super wires the legal checkbox; the next button's click listener is added after it.
        super.dismissDialog();
        nextButton.setOnClickListener(view -> {
            presenter.onBack();
            new TrackEvent("pub_login_confirm_ck").send();
        });
    }

    @Override
    public void showDeleteContents(List<DeleteAccountResponse.DeleteContent> contents) {
        if (contents == null) {
            return;
        }
        // An empty list changes nothing, so any adapter set earlier keeps showing.
        if (contents.size() > 0) {
            List<PromptContent> promptList = new ArrayList<>();
            for (DeleteAccountResponse.DeleteContent content: contents) {
                // Divider height applies to the whole list, so a single TYPE_SPACED item sets 16dp
                // spacing between all rows; otherwise the divider is left as it was.
                if (content.getType() == DeleteAccountResponse.DeleteContent.TYPE_SPACED) {
                    descList.setDividerHeight(DensityUtil.dp2px(context, 16.0F));
                }
                // Each delete item is copied into a PromptContent (type, tag, msg) so the same
                // PromptAdapter used by the base class can render it.
                promptList.add(new PromptContent()
                        .setType(content.getType())
                        .setTag(content.getTag())
                        .setMsg(content.getMsg()));
            }
            adapter = new PromptAdapter(context, promptList);
            descList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeleteFinished() {
        // Four strings and two listeners go to setupButtons; only the first listener acts,
        // forwarding to presenter.onNextClicked.
        setupButtons(
                getString(R.string.login_unify_confirm_delete_account),
                getString(R.string.login_unify_str_confirm_cancel),
                getString(R.string.login_unify_str_dialog_delete_btn),
                getString(R.string.login_unify_str_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.onNextClicked();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
    }
}
