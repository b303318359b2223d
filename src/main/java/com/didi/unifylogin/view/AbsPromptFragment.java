/*
 * Base class for prompt screens that show the user's masked phone, a title, a description list, a
 * warning line, optional legal links with a consent checkbox, and a next button. createView
 * inflates the prompt layout and binds the widgets, and initData then fills them from the
 * messenger's prompt page data. When at least one usable legal link exists, addLawLinks unchecks
 * the checkbox and disables the next button. The click listener set in dismissDialog then keeps
 * the button enabled only while the box is ticked. Subclasses supply the presenter and login
 * state, and may overwrite texts after calling super.
 */
package com.didi.unifylogin.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.entity.PromptLawInfo;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.base.view.FragmentBgStyle;
import com.didi.unifylogin.utils.customview.LoginCustomButton;

import login.api.LoginConfig2;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.presenter.LoginView;
import app.login.core.ui.adapter.PromptAdapter;
import app.login.view.ErrorView;
import app.login.util.UrlUtils2;
import app.login.input.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPromptFragment<P extends LoginView> extends AbsLoginBaseFragment<P> implements ErrorView {
    /**
     * Public widget references bound in createView; subclasses such as CancelFragment use them
     * directly, for example descList.
     */
    public TextView warningText;
    public TextView phoneHint;
    public TextView phoneText;
    public ListView descList;
    public RelativeLayout lawLayout;
    public CheckBox lawCheckBox;
    public TextView lawText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.login_unify_fragment_prompt, container, false);
        infoImage = (ImageView) contentView.findViewById(R.id.login_unify_info_image);
        titleText = (TextView) contentView.findViewById(R.id.login_unify_tv_title);
        phoneHint = (TextView) contentView.findViewById(R.id.user_phone_hint);
        phoneText = (TextView) contentView.findViewById(R.id.login_user_phone);
        warningText = (TextView) contentView.findViewById(R.id.login_warning_text);
        descList = (ListView) contentView.findViewById(R.id.lv_des);
        lawLayout = (RelativeLayout) contentView.findViewById(R.id.rl_law);
        lawCheckBox = (CheckBox) contentView.findViewById(R.id.cb_law);
        lawText = (TextView) contentView.findViewById(R.id.tv_law);
        nextButton = (LoginCustomButton) contentView.findViewById(R.id.btn_next);
        return contentView;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Only a user click reaches this listener, not setChecked, so the setChecked(false) in
        // addLawLinks does not trigger it; the button's disabled starting state is set there
        // explicitly.
        lawCheckBox.setOnClickListener(view -> nextButton.setBtnEnable(lawCheckBox.isChecked()));
    }

    @Override
    public void showResult(boolean isSuccess, String msg) {
        if (warningText != null) {
            // initData passes true here only when the first content item has type 1; that case
            // shows plain red text, and any other case renders the message through LoginDialogUtil
            // with the themed warning icon.
            if (isSuccess) {
                warningText.setTextColor(Color.parseColor("#FF4340"));
                warningText.setText(msg);
            } else {
                warningText.setText(LoginDialogUtil.createIconText(context, msg, R.attr.login_unify_prompt_warn_icon));
            }
        }
    }

    @Override
    public FragmentBgStyle getBgStyle() {
        return FragmentBgStyle.INFO_STYLE;
    }

    @Override
    public void initData() {
        super.initData();
        //设置电话号码
        phoneText.setText(PhoneUtils.maskPhone(messenger.getCell()));
        PromptPageData promptPageData = messenger.getPromptPageData();

        if (promptPageData == null) {
            // Without page data the title, list, warning, legal links and button text all keep
            // their inflated defaults.
            return;
        }
        setTitle(promptPageData.getTitle());

        List<PromptContent> contentList = promptPageData.getContents();
        if (contentList != null) {
            PromptAdapter adapter = new PromptAdapter(context, contentList);
            descList.setAdapter(adapter);
            // Example: contents [type 1, type 0] gives true and red text; an empty list gives
            // false and icon text; a null list skips showResult, leaving warningText untouched.
            showResult(contentList.size() > 0 && contentList.get(0).getType() == 1, promptPageData.getWarnMsg());
        }

        addLawLinks(promptPageData.getLawInfos());
        showMessage2(promptPageData.getButtonText());
    }

    private void addLawLinks(List<PromptLawInfo> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        // Flattens links from every info, skipping null infos, infos with no links, and links
        // without a name or URL; if nothing remains the method returns and the legal row stays as
        // inflated.
        final List<PromptLawInfo.Link> linkList = new ArrayList<>();
        for (PromptLawInfo info: infoList) {
            if (info == null
                    || info.getLinks() == null
                    || info.getLinks().isEmpty()) {
                continue;
            }
            List<PromptLawInfo.Link> lawLinks = info.getLinks();
            for (PromptLawInfo.Link link: lawLinks) {
                if (link == null
                        || link.getName() == null
                        || link.getUrl() == null) {
                    continue;
                }
                linkList.add(link);
            }
        }
        if (linkList.size() == 0) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.login_unify_str_agree));
        // Example: links named A and B produce the agree text followed by A, the separator and B,
        // each name carrying its own color and click span.
        for (int i = 0; i < linkList.size(); i++) {
            final PromptLawInfo.Link link = linkList.get(i);
            if (i != 0) {
                builder.append("\u3001"); //、
            }
            // Start is captured before appending the name, so both spans cover only that name;
            // with exclusive flags, text appended later (the separator, the next name) does not
            // extend them.
            int start = builder.toString().length();
            builder.append(link.getName());
            ForegroundColorSpan foregroundColorSpan =
                    new ForegroundColorSpan(getResources().getColor(LoginConfig2.getThemeColor()));
            builder.setSpan(foregroundColorSpan, start, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // link is a fresh final per iteration, so each span opens its own URL rather
                    // than the last one.
                    UrlUtils2.openWebPage(activity, link.getUrl(), null, null, false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, start, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what lets ClickableSpan receive taps; the transparent highlight
        // avoids a colored box behind a tapped link.
        lawText.setMovementMethod(LinkMovementMethod.getInstance());
        lawText.setHighlightColor(getResources().getColor(R.color.transparent));
        lawText.setText(builder);

        // Consent must be given again: the box starts unchecked and the next button stays disabled
        // until the user ticks it.
        lawCheckBox.setChecked(false);
        lawLayout.setVisibility(View.VISIBLE);
        nextButton.setBtnEnable(false);
    }

    @Override
    public void showMessage2(String message) {
        // Silently skips when the button is not bound.
        if (nextButton != null) {
            nextButton.setBtnText(message);
        }
    }

    public void setPhoneHintVisible(boolean visible) {
        if (phoneHint != null) {
            // GONE rather than INVISIBLE, so the hidden hint takes no layout space.
            phoneHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
