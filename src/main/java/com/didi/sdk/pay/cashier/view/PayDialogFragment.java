/*
 * Base dialog for the deprecated payment flows. onCreateView inflates the layout and reads the
 * product line, amount and project from the arguments. It then lets the subclass fill in its texts
 * and build its PayChannel presenter, and asks that presenter to load channels. The presenter
 * calls back through the PaymentView methods: showChannels or showRechargeChannels build one
 * checkable row per channel and store the pick in selectedChannelId, which the confirm action, the
 * onResume poll and the broadcast receiver all read. setLoading(true) arms a one-shot poll for the
 * next onResume, and the receiver registered in onCreateView passes external intents to the
 * presenter until onDestroy unregisters it.
 */
package com.didi.sdk.pay.cashier.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.pay.cashier.PayDialogFacade;
import com.didi.sdk.pay.cashier.model.RechargeChannelModel;
import com.didi.sdk.pay.cashier.util.ProjectName;
import com.didi.sdk.payment.R;
import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;

import cashier.channel.PayChannel;
import pay.dialog.PaymentDialogs;
import pay.view.PaymentView;
import platform.core.common.text.TextUtil;
import base.common.sdk.util.ClickUtil;
import platform.core.payment.card.base.util.DisplayUtil;
import app.push.control.NetworkUtils;
import app.base.sdk.log.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public abstract class PayDialogFragment extends DialogFragment implements PaymentView {

    /**
     * Action the local receiver filters on; matching broadcasts go to presenter.handleIntent.
     */
    public static final String EXTERNAL_INTENT_ACTION =
            "com.garmetro.action.EXTERNAL_INTENT";
    /**
     * The presenter receives this once, in onCreateView, so a listener set later through
     * setPayListener is used by the dialog's own calls but is not passed to the presenter.
     */
    public PayListener listener;
    /**
     * A presenter assigned before onCreateView is kept; otherwise createPresenter builds one
     * there. getChannelIcon, onResume and the receiver dereference it, so they rely on
     * onCreateView having run.
     */
    public PayChannel presenter;
    /**
     * Reused for every message: showToast fills and shows it, refresh dismisses it, and
     * showFragmentSafely skips it while it is already added.
     */
    public final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    public LinearLayout rootLayout;
    public LinearLayout channelList;
    public TextView titleView;
    public TextView subtitleView;
    public RelativeLayout feeLayout;
    public TextView feeText;
    public Button openButton;
    public ExternalIntentReceiver receiver;
    /**
     * Check marks from every row built by either showChannels variant; the list is never cleared,
     * so a click unchecks the marks of all rows added so far, including rows from earlier calls.
     */
    public List<ImageView> checkBoxes = new ArrayList<>();
    /**
     * Channel code that the confirm, poll and broadcast paths act on; it starts at 0 and changes
     * only through setSelectedChannel.
     */
    public int selectedChannelId;
    /**
     * Set by setLoading and consumed by onResume, which polls once for each true value.
     */
    public boolean resumePending;
    /**
     * The default of 100 is replaced in onCreateView by the PRODUCT_LINE argument, which reads as
     * 0 when the key is absent.
     */
    public int productLine = 100;
    public int amount;
    public ProjectName projectName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light full-screen theme with no title bar; onCreateView also makes the window background
        // transparent.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.one_payment_pay_assist, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        rootLayout = view.findViewById(R.id.root);
        channelList = view.findViewById(R.id.ll_pay_way_list);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        feeLayout = view.findViewById(R.id.rl_fee);
        feeText = view.findViewById(R.id.et_fee);
        openButton = view.findViewById(R.id.btn_open);
        final View closeView = view.findViewById(R.id.iv_close);
        // getArguments() must be non-null here; int keys that are absent read as 0.
        productLine = getArguments().getInt("PRODUCT_LINE");
        amount = getArguments().getInt("AMOUNT");

        // A missing PROJECT_NAME gives null, which takes the non-YCAR styling and tracking branch.
        projectName = (ProjectName) getArguments().getSerializable("PROJECT_NAME");
        if (projectName == ProjectName.YCAR) {
            openButton.setTextColor(getResources().getColor(R.color.one_payment_pay_ycar_btn_text_color));
            openButton.setBackgroundColor(getResources().getColor(R.color.one_payment_pay_ycar_btn_bg));
        }
        // Exact division by 100 for display: 1250 shows 12.5 and 1200 shows 12. Dividing by 100
        // always terminates, so divide without a rounding mode cannot throw here.
        BigDecimal amountYuan = new BigDecimal(amount).divide(BigDecimal.valueOf(100));
        feeText.setText(amountYuan.toString());
        bindClickListeners(openButton, closeView);
        // Runs before the presenter is created, unless one was assigned earlier, so setupViews and
        // showSignDialog must not depend on it.
        setupDialogContent();
        String productLineLog = "productline " + productLine;
        if (presenter == null) {
            presenter = createPresenter();
        }
        // Only starts loading; the rows appear when the presenter calls showChannels or
        // showRechargeChannels.
        presenter.loadChannels(getActivity(), productLine);
        presenter.setResultListener(listener);
        final IntentFilter filter = new IntentFilter(EXTERNAL_INTENT_ACTION);
        receiver = new ExternalIntentReceiver();
        // Registered on each onCreateView and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        return view;
    }

    /**
     * Called by the open button after the attached, network and double-click checks pass;
     * implementations act on selectedChannelId.
     */
    public abstract void onConfirm();

    /**
     * setupDialogContent passes the open button first, the fee layout second, the title view third
     * and the subtitle view fourth, whatever the parameter names say.
     */
    public abstract void setupViews(TextView title, View fee, TextView subtitle, TextView confirm);

    /**
     * Label for a channel code; an empty result leaves that row's icon and text unset.
     */
    public abstract String getChannelName(int code);

    /**
     * Called from onCreateView only when no presenter has been assigned yet.
     */
    public abstract PayChannel createPresenter();

    public static ProjectName getProjectName(PayDialogFragment fragment) {
        return fragment.projectName;
    }

    /**
     * Dismisses only when the dialog is added; the state-loss variant lets this run after the
     * activity has saved its state.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Subclass defaults are applied first, then any non-empty DIALOG_TITLE, DIALOG_SUBTITLE and
     * DIALOG_BUTTON_TEXT arguments replace the title, subtitle and button text.
     */
    private void setupDialogContent() {
        setupViews(openButton, feeLayout, titleView, subtitleView);
        showSignDialog(getArguments().getString("DIALOG_TITLE"),
                getArguments().getString("DIALOG_SUBTITLE"),
                getArguments().getString("DIALOG_BUTTON_TEXT"));
    }

    /**
     * The close view dismisses the dialog, lets the subclass track the close, then tells the
     * listener through onDismiss.
     */
    private void bindClickListeners(Button buttonOpen, View closeView) {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismissAllowingStateLoss();
                onCloseTracked();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        buttonOpen.setOnClickListener(openClickListener);
    }

    /**
     * Hands construction to PayDialogFacade with the caller's parameter map and callback.
     */
    public static PayDialogFragment createDialog(Map<String, Object> params, PayListener callback) {
        return PayDialogFacade.createDialogFragment(params, callback);
    }

    /**
     * Hook that runs after the close button dismisses the dialog; empty here.
     */
    public void onCloseTracked() {
    }

    /**
     * Fills a row only when both an icon and a non-empty label exist; otherwise the row keeps its
     * layout defaults.
     */
    private void setChannelItem(int channelName, ImageView icon, TextView name, String channelDesc) {
        final int channelDrawableId = getChannelIcon(channelName);
        if (channelDrawableId == 0 || TextUtils.isEmpty(channelDesc)) {
            return;
        }
        icon.setImageResource(channelDrawableId);
        name.setText(channelDesc);
    }

    /**
     * Shows target only when it is non-null, not already added and this fragment is resumed, so
     * the show is dropped rather than committed while paused or after state is saved.
     */
    private void showFragmentSafely(final DialogFragment target) {
        if (target == null) {
            return;
        }
        if (target.isAdded()) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        target.show(getFragmentManager(), null);
    }

    @Override
    public void showMessage(String url) {
        if (getActivity() == null) {
            return;
        }
        final boolean installed = SystemUtil.isAppInstalled(getActivity(), "com.eg.android.AlipayGphone");
        if (!installed) {
            PaymentDialogs.showConfirmDialog(getActivity(), getString(R.string.one_payment_alipay_not_installed));
            return;
        }
        try {
            final Uri uri = Uri.parse(url);
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            Logger.debug(e.toString());
        }
    }

    @Override
    public void showChannels(List<Integer> channels, int selectedChannel) {
        rootLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < channels.size(); i++) {
            final int channelName = channels.get(i);
            // Stops partway through the list once the fragment is detached, leaving the rows
            // already added.
            if (getActivity() == null) {
                return;
            }
            final RelativeLayout channelItemView =
                    (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.one_payment_pay_check_item, null);
            // Each row after the first gets a 19dp top gap.
            if (i != 0) {
                final LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DisplayUtil.dip2px(getActivity(), 19.0F);
                channelItemView.setLayoutParams(layoutParams);
            }
            final ImageView icon = (ImageView) channelItemView.findViewById(R.id.icon_img);
            final TextView name = (TextView) channelItemView.findViewById(R.id.tv_name);
            final ImageView checkBox = (ImageView) channelItemView.findViewById(R.id.checkbox);
            checkBox.setTag(String.valueOf(channelName));
            checkBoxes.add(checkBox);
            if (i == 0) {
                checkBox.setSelected(true);
            }
            // Clears every mark so only the matching row stays checked.
            if (channelName == selectedChannel) {
                for (ImageView temp : checkBoxes) {
                    temp.setSelected(false);
                }
                checkBox.setSelected(true);
                setSelectedChannel(selectedChannel);
            }
            bindChannelItem(channelName, icon, name);
            // A click unchecks every known mark, checks this row and records its code.
            channelItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ImageView temp : checkBoxes) {
                        temp.setSelected(false);
                    }
                    checkBox.setSelected(true);
                    setSelectedChannel(channelName);
                }
            });
            channelList.addView(channelItemView);
        }
    }

    @Override
    public void showToast(String msg) {
        // Reuses the progress dialog to show the message; refresh dismisses it.
        progressDialog.setContent(msg, false);
        showFragmentSafely(progressDialog);
    }

    @Override
    public void refresh() {
        dismissProgressDialog();
    }

    /**
     * Adds 32dp above the channel list; the cast requires channelList's layout params to be
     * LinearLayout params.
     */
    public void setChannelListMargin() {
        if (getActivity() == null) {
            return;
        }
        final LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) channelList.getLayoutParams();
        layoutParams.topMargin = DisplayUtil.dip2px(getActivity(), 32.0F);
        channelList.setLayoutParams(layoutParams);
    }

    /**
     * Overridable; VerifyDialogFragment also switches the button text here.
     */
    public void setSelectedChannel(final int code) {
        selectedChannelId = code;
    }

    public void bindChannelItem(final int channelName, final ImageView icon, final TextView name) {
        setChannelItem(channelName, icon, name, getChannelName(channelName));
    }

    public void setButtonText(final String text) {
        openButton.setText(text);
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    @Override
    public void setLoading(boolean isLoading) {
        resumePending = isLoading;
    }

    @Override
    public void showRechargeChannels(List<RechargeChannelModel.Channel> channels) {
        rootLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < channels.size(); i++) {
            final RechargeChannelModel.Channel channelName = channels.get(i);
            if (getActivity() == null) {
                return;
            }
            final RelativeLayout channelItemView =
                    (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.one_payment_pay_check_item, null);
            if (i != 0) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DisplayUtil.dip2px(getActivity(), 19.0F);
                channelItemView.setLayoutParams(layoutParams);
            }
            final ImageView icon = (ImageView) channelItemView.findViewById(R.id.icon_img);
            final TextView name = (TextView) channelItemView.findViewById(R.id.tv_name);
            final ImageView checkBox = (ImageView) channelItemView.findViewById(R.id.checkbox);
            checkBox.setTag(String.valueOf(channelName));
            checkBoxes.add(checkBox);
            if (i == 0) {
                checkBox.setSelected(true);
            }
            if (channelName.selectStatus) {
                for (ImageView temp : checkBoxes) {
                    temp.setSelected(false);
                }
                checkBox.setSelected(true);
                setSelectedChannel(channelName.channelId);
            }
            setChannelItem(channelName.channelId, icon, name, channelName.channelName);
            channelItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ImageView temp : checkBoxes) {
                        temp.setSelected(false);
                    }
                    checkBox.setSelected(true);
                    setSelectedChannel(channelName.channelId);
                }
            });
            channelList.addView(channelItemView);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
        if (getActivity() == null) {
            return;
        }
        ToastHelper.showLongCompleteMessage(getActivity(), message);
    }

    @Override
    public void showSignDialog(String title, String subtitle, String agreement) {
        if (!TextUtil.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtil.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
        }
        if (!TextUtil.isEmpty(agreement)) {
            openButton.setText(agreement);
        }
    }

    @Override
    public void showSignSuccess() {
        dismissAllowingStateLoss();
    }

    /**
     * Callbacks to the caller. The close button and SignDialogFragment's cancel call onDismiss,
     * and the presenter receives the listener in onCreateView.
     */
    public interface PayListener {

        void onSuccess();

        void onFailure();

        void onDismiss();

        /** The channel's account was not verified; the dialog stays open for another try. */
        void refresh();
    }

    /**
     * Listener variant required by the cash option in VerifyDialogFragment, which reports through
     * onError.
     */
    public interface ErrorListener extends PayListener {
        void onError(int channelId, String errorCode);
    }

    /**
     * Maps the presenter's four ids to drawables in a fixed order, so the first equal id wins; any
     * other code returns 0, which setChannelItem treats as no icon.
     */
    public int getChannelIcon(int name) {
        if (name == presenter.getSignChannelId()) {
            return R.drawable.one_payment_pay_icon_wechat;
        } else if (name == presenter.getPayChannelId()) {
            return R.drawable.one_payment_pay_icon_alipay;
        } else if (name == presenter.getMaxPollCount()) {
            return R.drawable.one_payment_pay_icon_visa;
        } else if (name == presenter.getTypeCode()) {
            return R.drawable.one_payment_pay_icon_cash;
        }

        return 0;
    }

    @NonNull
    public Map<String, Object> getTrackParams() {
        final Map<String, Object> params = new HashMap<>();
        if (projectName == ProjectName.YCAR) {
            params.put("source", "no1");
        } else {
            params.put("source", "didi");
        }
        return params;
    }

    /**
     * Initialized with the instance, so it exists before bindClickListeners attaches it. The
     * checks run in order: still attached, network connected, not a fast double click.
     */
    public View.OnClickListener openClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() == null) {
                return;
            }
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                ToastHelper.showShortError(getActivity(), getString(R.string.one_payment_net_work_fail));
                return;
            }
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            onConfirm();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 150 closes the dialog when its result comes back
        if (requestCode == 150) {
            // Closes whatever resultCode and data are.
            showSignSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            presenter.pollResult(getActivity(), selectedChannelId);
        }
    }

    /** Passes external payment intents on to the presenter. */
    public class ExternalIntentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.handleIntent(context, intent, getProjectName(PayDialogFragment.this),
                    selectedChannelId, productLine);
        }
    }
}
