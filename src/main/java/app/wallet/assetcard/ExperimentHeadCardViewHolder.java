/*
 * Fills a head asset card from one WalletMain.Asset: the total-asset label and amount, a
 * protection row, a bubble row and a bank-card row. The constructor finds every view once through
 * initViews, and bind then fills each row on its own from its part of the asset. The hide flag for
 * the amount is kept in PromptStateManager. Both bindTotalAsset and the eye checkbox go through
 * setAmountHidden, which reads the asset back from the amount view's tag, so toggling before the
 * first bind changes no text. Binding a bank-card item also sends an exposure event.
 */
package app.wallet.assetcard;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.entity.WalletBindCardItem;
import com.didi.payment.wallet.china.wallet.entity.WalletMain;

import app.util.PromptStateManager;
import app.wallet.util.OmegaTracker;
import app.wallet.view.WalletMainView;
import wallet.bindcard.BindCardClickListener;
import wallet.bindcard.WalletClickDecorator;

import java.util.HashMap;

public class ExperimentHeadCardViewHolder implements AssetBinder {
    private static final String TAG = "WalletHeadCardExperimentViewHolder";
    private TextView bubbleTitle;
    private CheckBox cbEyeIcon;
    private TextView headCardTitle;
    private TextView headCardValue;
    private View llBubble;
    private View llProtection;
    private View rootView;
    private TextView tvBankCount;
    private TextView tvBankMsg;
    private TextView tvBankTitle;
    private TextView tvBubbleDesc;
    private TextView tvProtection;
    private View vBubbleLayout;
    private WalletMainView walletMainView;

    /**
     * The root must contain every view id that initViews reads. walletMainView may be null, and
     * the eye toggle then skips its refresh callback.
     */
    public ExperimentHeadCardViewHolder(View root, WalletMainView walletMainView) {
        this.rootView = root;
        this.walletMainView = walletMainView;
        initViews();
    }

    private void initViews() {
        this.headCardTitle = (TextView) this.rootView.findViewById(R.id.tvTotalAssetLabel);
        this.headCardTitle.setOnClickListener(new WalletClickDecorator());
        TextView textView = (TextView) this.rootView.findViewById(R.id.tvTotalAsset);
        this.headCardValue = textView;
        textView.setOnClickListener(new WalletClickDecorator());
        CheckBox checkBox = (CheckBox) this.rootView.findViewById(R.id.cbEyeIcon);
        this.cbEyeIcon = checkBox;
        // The checkbox is checked when amounts are visible, the inverse of the stored hide flag.
        // It is set before the listener is attached, so this initial state neither writes the flag
        // back nor sends a tracking event.
        checkBox.setChecked(!PromptStateManager.getInstance().isSensitiveInfoHidden(this.rootView.getContext()));
        this.cbEyeIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the shared hide flag first, then re-renders the amount from the asset
                // kept in headCardValue's tag.
                PromptStateManager.getInstance().setSensitiveInfoHidden(ExperimentHeadCardViewHolder.this.rootView.getContext(), !isChecked);
                ExperimentHeadCardViewHolder.this.setAmountHidden(!isChecked);
                if (ExperimentHeadCardViewHolder.this.walletMainView != null) {
                    ExperimentHeadCardViewHolder.this.walletMainView.onRefreshComplete();
                }
                HashMap<String, Object> param = new HashMap<>(1);
                // Tracking type is 2 when the user makes amounts visible and 1 when hiding them.
                param.put("type", Integer.valueOf(isChecked ? 2 : 1));
                OmegaTracker.trackEvent("finance_wallet_assets_hide_ck", param);
            }
        });
        this.llProtection = this.rootView.findViewById(R.id.llProtection);
        this.llProtection.setOnClickListener(new WalletClickDecorator());
        this.tvProtection = (TextView) this.rootView.findViewById(R.id.tvProtection);
        this.tvBankTitle = (TextView) this.rootView.findViewById(R.id.tvBankTitle);
        this.tvBankCount = (TextView) this.rootView.findViewById(R.id.tvBankCount);
        this.tvBankMsg = (TextView) this.rootView.findViewById(R.id.tvBankMsg);
        this.vBubbleLayout = this.rootView.findViewById(R.id.vBubbleLine);
        this.llBubble = this.rootView.findViewById(R.id.llBubble);
        this.llBubble.setOnClickListener(new WalletClickDecorator());
        this.bubbleTitle = (TextView) this.rootView.findViewById(R.id.tvBubbleTitle);
        this.tvBubbleDesc = (TextView) this.rootView.findViewById(R.id.tvBubbleDesc);
    }

    @Override
    public void bind(WalletMain.Asset asset) {
        // A null asset returns before any view is touched, so the card keeps whatever the previous
        // bind showed.
        if (asset == null) {
            return;
        }
        // Each part is bound independently: a missing insurance item, bubble or bank-card item
        // hides only its own row.
        bindTotalAsset(asset);
        bindProtection(asset.getInsuranceItem());
        bindBubble(asset.getBubble());
        bindBankCard(asset.getBindCardItem());
    }

    private void bindTotalAsset(WalletMain.Asset asset) {
        // The hide flag is read from PromptStateManager on each bind, not from the checkbox state.
        boolean isTotalAssetHide = PromptStateManager.getInstance().isSensitiveInfoHidden(this.rootView.getContext());
        this.headCardTitle.setText(asset.getName());
        // The asset is stored as the tag of both views, and setAmountHidden reads it back from
        // headCardValue's tag.
        this.headCardTitle.setTag(asset);
        this.headCardValue.setTag(asset);
        setAmountHidden(isTotalAssetHide);
    }

    private void setAmountHidden(boolean isHide) {
        try {
            // A null tag or an empty value returns early and leaves the previous text and size.
            // Any exception here, such as a tag of another type, is printed and swallowed.
            BaseItem baseItem = (WalletMain.Asset) this.headCardValue.getTag();
            if (baseItem == null || TextUtils.isEmpty(baseItem.getValue())) {
                return;
            }
            String value = baseItem.getValue();
            // Text size is in sp: 30 for numeric amounts, 25 for other text.
            if (Character.isDigit(value.charAt(0))) {
                this.headCardValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            } else {
                this.headCardValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            }
            // Only values that start with a digit are masked. A hidden "128.50" shows "****",
            // while a non-numeric label shows even when hidden.
            if (isHide && Character.isDigit(value.charAt(0))) {
                this.headCardValue.setText("****");
            } else {
                this.headCardValue.setText(value);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void bindBubble(BaseItem baseItem) {
        if (baseItem == null) {
            // The divider line goes INVISIBLE and keeps its space, while the bubble goes GONE. The tag is cleared so no stale item stays attached.
            this.vBubbleLayout.setVisibility(View.INVISIBLE);
            this.llBubble.setVisibility(View.GONE);
            this.llBubble.setTag(null);
            return;
        }
        this.vBubbleLayout.setVisibility(View.VISIBLE);
        this.llBubble.setVisibility(View.VISIBLE);
        this.llBubble.setTag(baseItem);
        this.bubbleTitle.setText(baseItem.getName());
        // The description line appears only for a non-empty reminder and is GONE otherwise.
        if (!TextUtils.isEmpty(baseItem.getReminder())) {
            this.tvBubbleDesc.setVisibility(View.VISIBLE);
            this.tvBubbleDesc.setText(baseItem.getReminder());
            return;
        }
        this.tvBubbleDesc.setVisibility(View.GONE);
    }

    private void bindProtection(BaseItem baseItem) {
        // The protection row needs a non-empty name to show, and it keeps the item as its tag
        // while shown. Otherwise the row is hidden and its tag is cleared.
        if (baseItem == null || TextUtils.isEmpty(baseItem.getName())) {
            this.llProtection.setVisibility(View.GONE);
            this.llProtection.setTag(null);
            return;
        }
        this.llProtection.setVisibility(View.VISIBLE);
        this.llProtection.setTag(baseItem);
        this.tvProtection.setText(baseItem.getName());
    }

    private void bindBankCard(WalletBindCardItem walletBindCardItem) {
        // With no bank-card item, all three bank views are hidden and no exposure event is sent.
        if (walletBindCardItem == null) {
            this.tvBankTitle.setVisibility(View.GONE);
            this.tvBankCount.setVisibility(View.GONE);
            this.tvBankMsg.setVisibility(View.GONE);
            return;
        }
        this.tvBankTitle.setVisibility(View.VISIBLE);
        this.tvBankTitle.setText(walletBindCardItem.cardMsg);
        // Each clickable bank view gets its own BindCardClickListener around the same item, set
        // again on every bind.
        this.tvBankTitle.setOnClickListener(new BindCardClickListener(walletBindCardItem));
        // isShowMsg picks exactly one of the message and the count to show.
        if (walletBindCardItem.isShowMsg) {
            this.tvBankMsg.setVisibility(View.VISIBLE);
            this.tvBankCount.setVisibility(View.GONE);
            this.tvBankMsg.setOnClickListener(new BindCardClickListener(walletBindCardItem));
            this.tvBankMsg.setText(walletBindCardItem.msgContent);
        } else {
            this.tvBankMsg.setVisibility(View.GONE);
            this.tvBankCount.setVisibility(View.VISIBLE);
            this.tvBankCount.setOnClickListener(new BindCardClickListener(walletBindCardItem));
            // Negative counts show as 0: a cardCount of -1 gives "0", and 3 gives "3".
            this.tvBankCount.setText(String.valueOf(Math.max(walletBindCardItem.cardCount, 0)));
        }
        HashMap<String, Object> params = new HashMap<>(4);
        // Booleans are tracked as 1 for true and 2 for false.
        params.put("natural_has_bind_card", Integer.valueOf(walletBindCardItem.naturalHasBindCard ? 1 : 2));
        params.put("card_jump_type", walletBindCardItem.cardJumpType);
        params.put("is_show_msg", Integer.valueOf(walletBindCardItem.isShowMsg ? 1 : 2));
        params.put("msg_content", walletBindCardItem.msgContent);
        // The event name is the item's eventId with "_sw" appended. It is sent each time bind runs
        // with a bank-card item.
        OmegaTracker.trackEvent(walletBindCardItem.eventId + "_sw", params);
    }
}
