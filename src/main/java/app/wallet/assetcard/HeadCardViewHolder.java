/*
 * Fills a wallet head card from one WalletMain.Asset and moves a two-column grid of asset detail
 * items by changing its top margin. For a non-empty item list, bind sets the label, amount, bubble
 * and protection rows, then computes the grid height and two offsets. The hidden offset is minus
 * the full height, and the shown offset is minus the header height and 6 dp. The arrow animates
 * the margin between the two offsets over 250 ms and flips isExpanded only when the animation
 * ends; while isExpanded is true the grid sits at the hidden offset. The hide flag from
 * PromptStateManager masks both the total amount and the adapter's items. The first slide to the
 * shown offset after each bind reports the items for tracking.
 */
package app.wallet.assetcard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.wallet.entity.AssetOmegaBaseItem;
import com.didi.payment.wallet.china.wallet.entity.AssetOmegaItem;
import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.entity.WalletMain;
import com.didi.payment.wallet.china.wallet.view.adapter.WalletAssetDetailItemAdapter;
import com.didi.payment.wallet.china.wallet.view.viewholder.RecyclerViewItemDecoration;
import com.google.gson.Gson;

import login.api.OneLoginFacade;
import app.util.PromptStateManager;
import app.wallet.util.DimenUtils;
import app.wallet.util.NumericUtils;
import app.wallet.util.OmegaTracker;
import app.wallet.util.ViewUtils;
import app.wallet.view.WalletMainView;
import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;
import wallet.bindcard.WalletClickDecorator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeadCardViewHolder implements AssetBinder {
    private static final Logger LOG = LoggerFactory.getLogger("WalletHeadCardViewHolder");
    private WalletAssetDetailItemAdapter adapter;
    private WalletMain.Asset asset;
    private TextView bubbleBtn;
    private TextView bubbleDesc;
    private ImageView ivArrow;
    private ImageView ivBubbleTriangle;
    private ImageView ivProtectIcon;
    private View llHeadCard;
    private RecyclerView recyclerView;
    private View rootView;
    private TextView tvProtection;
    private TextView tvTotalAsset;
    private CheckBox tvTotalAssetEye;
    private TextView tvTotalAssetTitle;
    /**
     * These static dimensions are loaded by every constructor from resources, so all instances
     * share the values the latest constructor read. computeExpandedHeight depends on them.
     */
    private static float itemHeight = 0.0f;
    private static float headHeight = 0.0f;
    private static float footHeight = 0.0f;
    private static float lineHeight = 0.0f;
    /**
     * Starts true. Both bind and the arrow treat true as placing the grid at the hidden offset,
     * shown with the down arrow.
     */
    private boolean isExpanded = true;
    private int topMargin = 0;
    /**
     * shown and hidden are top margins in pixels, truncated to int from the offsets computed in
     * bind. They stay 0 until a bind with items, and a value such as -243.7 becomes -243.
     */
    private int shown = 0;
    private int hidden = 0;
    /**
     * Grid height in pixels from the last bind with items. applyTopMargin writes it as the grid's
     * height on every call.
     */
    private double currentHeight = 0.0d;
    /**
     * isInAnimation blocks arrow clicks while a slide runs. isRequestDetails marks that the detail
     * items were already reported since the last bind.
     */
    private boolean isInAnimation = false;
    private boolean isRequestDetails = false;

    /**
     * Loads the shared dimensions, sets up the grid with two item decorations and a 2-span
     * GridLayoutManager, finds the card views and wires the eye checkbox and the arrow.
     * walletMainView may be null, and the eye toggle then skips its refresh callback.
     */
    public HeadCardViewHolder(View root, final WalletMainView walletMainView) {
        this.rootView = root;
        Resources res = root.getResources();
        itemHeight = res.getDimension(R.dimen.wallet_main_fragment_head_card_hidden_view_item_height);
        headHeight = res.getDimension(R.dimen.wallet_main_fragment_head_card_hidden_view_head);
        footHeight = res.getDimension(R.dimen.wallet_main_fragment_head_card_hidden_view_foot);
        lineHeight = res.getDimension(R.dimen.wallet_main_fragment_head_card_hidden_view_line_height);
        RecyclerViewItemDecoration horizontalDecoration = new RecyclerViewItemDecoration(root.getContext(), 0);
        horizontalDecoration.setDrawable(ContextCompat.getDrawable(root.getContext(), R.drawable.wallet_main_fragment_asset_detail_item_divider_horizontal));
        RecyclerViewItemDecoration verticalDecoration = new RecyclerViewItemDecoration(root.getContext(), 1);
        verticalDecoration.setDrawable(ContextCompat.getDrawable(root.getContext(), R.drawable.wallet_main_fragment_asset_detail_item_divider_vertical));
        this.llHeadCard = root.findViewById(R.id.headCardLayout);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.assetDetailItemRecycleView);
        this.adapter = new WalletAssetDetailItemAdapter();
        this.recyclerView.setAdapter(this.adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(root.getContext(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(horizontalDecoration);
        this.recyclerView.addItemDecoration(verticalDecoration);
        this.ivProtectIcon = (ImageView) root.findViewById(R.id.ivProtectionIcon);
        this.tvProtection = (TextView) ViewUtils.findClickable(root, R.id.protectionView);
        this.tvTotalAssetTitle = (TextView) ViewUtils.findClickable(root, R.id.tvTotalAssetLabel);
        this.tvTotalAssetEye = (CheckBox) root.findViewById(R.id.cbEyeIcon);
        this.tvTotalAsset = (TextView) ViewUtils.findClickable(root, R.id.tvTotalAsset);
        this.bubbleBtn = (TextView) ViewUtils.findClickable(root, R.id.btnBubble);
        this.bubbleDesc = (TextView) root.findViewById(R.id.bubbleDesc);
        this.ivBubbleTriangle = (ImageView) root.findViewById(R.id.ivTriangle);
        this.ivArrow = (ImageView) root.findViewById(R.id.ivArrow);
        // Checked means amounts are visible. It is set before the listener is attached, so the
        // initial state neither writes the flag back nor sends a tracking event.
        this.tvTotalAssetEye.setChecked(!PromptStateManager.getInstance().isSensitiveInfoHidden(this.rootView.getContext()));
        this.tvTotalAssetEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isHide = !isChecked;
                PromptStateManager.getInstance().setSensitiveInfoHidden(HeadCardViewHolder.this.rootView.getContext(), !isChecked);
                // Both the total amount and the grid items follow the new flag. The amount is
                // re-rendered from the asset in tvTotalAsset's tag.
                HeadCardViewHolder.this.updateTotalAsset(isHide);
                HeadCardViewHolder.this.adapter.setHidden(isHide);
                if (walletMainView != null) {
                    walletMainView.onRefreshComplete();
                }
                HashMap<String, Object> param = new HashMap<>(1);
                // Tracking type is 2 for making amounts visible and 1 for hiding them.
                param.put("type", Integer.valueOf(isChecked ? 2 : 1));
                OmegaTracker.trackEvent("finance_wallet_assets_hide_ck", param);
            }
        });
        // isExpanded is still true here, so the card starts with the down arrow. The same mapping
        // is applied again whenever a slide ends.
        if (this.isExpanded) {
            this.ivArrow.setImageResource(R.drawable.wallet_main_fragment_head_card_arrow_down);
        } else {
            this.ivArrow.setImageResource(R.drawable.wallet_main_fragment_head_card_arrow_up);
        }
        this.ivArrow.setOnClickListener(new WalletClickDecorator() {
            @Override
            public void onClick(View view) {
                super.onClick(view);
                // Clicks are ignored while a slide is in progress.
                if (HeadCardViewHolder.this.isInAnimation) {
                    return;
                }
                HashMap<String, Object> param = new HashMap<>(2);
                param.put("user_id", OneLoginFacade.getStoreApi().getUid());
                // type is 1 when this click moves the grid away from the hidden offset and 2 when
                // it moves it back.
                param.put("type", Integer.valueOf(HeadCardViewHolder.this.isExpanded ? 1 : 2));
                OmegaTracker.trackEvent("finance_wallet_assets_more_ck", param);
                int start = 0;
                // From the hidden offset the grid slides to the shown one, and the reverse
                // otherwise. For example, with hidden -243 and shown -46, a click while isExpanded
                // animates the margin from -243 to -46.
                if (HeadCardViewHolder.this.isExpanded) {
                    start = HeadCardViewHolder.this.hidden;
                } else {
                    start = HeadCardViewHolder.this.shown;
                }
                int end = 0;
                if (HeadCardViewHolder.this.isExpanded) {
                    end = HeadCardViewHolder.this.shown;
                } else {
                    end = HeadCardViewHolder.this.hidden;
                }
                HeadCardViewHolder.this.animateMargin(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        HeadCardViewHolder.this.isInAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // isExpanded flips only after the slide completes. A cancelled slide
                        // leaves it and the arrow unchanged and only clears isInAnimation.
                        HeadCardViewHolder.this.isExpanded = !HeadCardViewHolder.this.isExpanded;
                        // Report the detail items once per bound asset
                        if (!HeadCardViewHolder.this.isExpanded && !HeadCardViewHolder.this.isRequestDetails && HeadCardViewHolder.this.asset != null) {
                            // This runs just after the grid has reached the shown offset, since
                            // isExpanded is now false.
                            List<BaseItem> items = HeadCardViewHolder.this.asset.getAssetItemList();
                            if (items != null && !items.isEmpty()) {
                                Gson gson = new Gson();
                                List<AssetOmegaBaseItem> omgItemList = new ArrayList<>();
                                for (BaseItem item : items) {
                                    AssetOmegaBaseItem omgItem = null;
                                    // Items of type "change", in any letter case, also carry their
                                    // open-account status as the change status; all other items
                                    // use the base item.
                                    if ("change".equalsIgnoreCase(item.getItemType())) {
                                        AssetOmegaItem changeItem = new AssetOmegaItem();
                                        changeItem.setChangeStatus(item.getIsOpenAccount());
                                        omgItem = changeItem;
                                    } else {
                                        omgItem = new AssetOmegaBaseItem();
                                    }
                                    omgItem.setItemName(item.getName());
                                    // A null or empty value is reported as an empty string.
                                    omgItem.setItemValue(TextUtils.isEmpty(item.getValue()) ? "" : item.getValue());
                                    // Items with an event id also send their own event, named
                                    // eventId plus "_sw". It has assets_balance set to the item
                                    // name, and text_type is "2" for a value NumericUtils counts
                                    // as numeric and "1" otherwise. The item's own map is used if
                                    // present, and a new one otherwise.
                                    if (!TextUtils.isEmpty(item.getEventId())) {
                                        HashMap<String, Object> omgMap = item.getOmgMap();
                                        if (omgMap == null) {
                                            omgMap = new HashMap<>(2);
                                        }
                                        omgMap.put("assets_balance", item.getName());
                                        omgMap.put("text_type", NumericUtils.isNumeric(item.getValue()) ? "2" : "1");
                                        OmegaTracker.trackEvent(item.getEventId() + "_sw", omgMap);
                                    }
                                    omgItemList.add(omgItem);
                                }
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("assets_balance", HeadCardViewHolder.this.asset != null ? HeadCardViewHolder.this.asset.getName() : "");
                                // The summary event carries the asset name and the whole list
                                // serialized to JSON by Gson.
                                params.put("items", gson.toJson(omgItemList));
                                OmegaTracker.trackEvent("finance_wallet_assets_balance_sw", params);
                            }
                            // This is set even when the list is null or empty, so no report is
                            // tried again until the next bind.
                            HeadCardViewHolder.this.isRequestDetails = true;
                        }
                        if (HeadCardViewHolder.this.isExpanded) {
                            HeadCardViewHolder.this.ivArrow.setImageResource(R.drawable.wallet_main_fragment_head_card_arrow_down);
                        } else {
                            HeadCardViewHolder.this.ivArrow.setImageResource(R.drawable.wallet_main_fragment_head_card_arrow_up);
                        }
                        // Cleared last, after the arrow icon matches the new state.
                        HeadCardViewHolder.this.isInAnimation = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        HeadCardViewHolder.this.isInAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }, start, end);
            }
        });
    }

    /**
     * Animates the grid's top margin from start to end, in pixels, over 250 ms. Each frame goes
     * through applyTopMargin, which also sets currentHeight as the height again.
     */
    private void animateMargin(Animator.AnimatorListener animatorListener, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = ((Integer) animation.getAnimatedValue()).intValue();
                HeadCardViewHolder.this.applyTopMargin(value);
            }
        });
        valueAnimator.setDuration(250L);
        valueAnimator.addListener(animatorListener);
        // Detaches the animator's listeners once it ends.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.start();
    }

    private void updateTotalAsset(boolean isHide) {
        try {
            // The tag is the asset set in bind; with no tag nothing changes. A null or empty value
            // is shown as empty text.
            BaseItem baseItem = (WalletMain.Asset) this.tvTotalAsset.getTag();
            if (baseItem == null) {
                return;
            }
            String value = baseItem.getValue();
            if (!TextUtils.isEmpty(value) && Character.isDigit(value.charAt(0))) {
                // Text size is in sp: 36 for numeric amounts, 25 for other text.
                this.tvTotalAsset.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0f);
            } else {
                this.tvTotalAsset.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
            }
            // maskAmount leaves non-numeric text visible even when hiding.
            String financeDisplay = maskAmount(value, isHide);
            this.tvTotalAsset.setText(financeDisplay);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rows are the item count over the grid's two columns, rounded up. Each row adds a line height
     * and an item height, plus one header and one footer. For 5 items: rows = ceil(2.5) = 3, so
     * height = 3 * (lineHeight + itemHeight) + headHeight + footHeight. bind calls this only with
     * at least one item.
     */
    private double computeExpandedHeight(int itemCount) {
        double rows = Math.ceil(itemCount / 2.0d);
        return (rows * (lineHeight + itemHeight)) + headHeight + footHeight;
    }

    private double getHiddenOffset() {
        // Minus the full grid height, so at this top margin the grid is moved up by its whole
        // height.
        return -this.currentHeight;
    }

    private double getShownOffset() {
        // Minus the header height and 6 dp, with the 6 dp converted by DimenUtils.dpToPx.
        return (-headHeight) - DimenUtils.dpToPx(this.rootView.getContext(), 6.0f);
    }

    private String maskAmount(String financeDisplay, boolean isHide) {
        // Null or empty input is returned unchanged. Only text starting with a digit is masked: a
        // hidden "1,024.00" becomes "****", while a hidden "--" stays "--".
        if (TextUtils.isEmpty(financeDisplay)) {
            return financeDisplay;
        }
        if (isHide && Character.isDigit(financeDisplay.charAt(0))) {
            return "****";
        }
        return financeDisplay;
    }

    private void applyTopMargin(int margin) {
        // The cast requires the grid's layout params to be RelativeLayout.LayoutParams. The height
        // is reset from currentHeight on each call, and the left, right and bottom margins are
        // forced to 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.recyclerView.getLayoutParams();
        params.height = (int) this.currentHeight;
        params.setMargins(0, margin, 0, 0);
        this.recyclerView.setLayoutParams(params);
    }

    @Override
    public void bind(WalletMain.Asset asset) {
        // A null asset skips all content updates, yet the margin below is still applied.
        if (asset != null) {
            boolean isTotalAssetHide = PromptStateManager.getInstance().isSensitiveInfoHidden(this.rootView.getContext());
            // A new asset re-arms the one-time detail report.
            this.isRequestDetails = false;
            this.asset = asset;
            this.tvTotalAssetTitle.setText(asset.getName());
            this.tvTotalAssetTitle.setTag(asset);
            this.tvTotalAsset.setTag(asset);
            BaseItem bubble = asset.getBubble();
            // A present bubble is shown with its name and kept as the tag. Its description and the
            // triangle icon appear together only for a non-empty reminder, and the description
            // text is cleared when they are hidden.
            if (bubble != null) {
                this.bubbleBtn.setVisibility(View.VISIBLE);
                this.bubbleBtn.setText(bubble.getName());
                this.bubbleBtn.setTag(bubble);
                if (!TextUtils.isEmpty(bubble.getReminder())) {
                    this.bubbleDesc.setVisibility(View.VISIBLE);
                    this.ivBubbleTriangle.setVisibility(View.VISIBLE);
                    this.bubbleDesc.setText(bubble.getReminder());
                } else {
                    this.bubbleDesc.setText("");
                    this.bubbleDesc.setVisibility(View.GONE);
                    this.ivBubbleTriangle.setVisibility(View.GONE);
                }
            } else {
                this.bubbleBtn.setTag(null);
                this.bubbleBtn.setVisibility(View.GONE);
                this.bubbleDesc.setVisibility(View.GONE);
                this.ivBubbleTriangle.setVisibility(View.GONE);
            }
            BaseItem item = asset.getInsuranceItem();
            // Protection shows only with a non-empty name, and the item is kept as tvProtection's
            // tag. Otherwise the icon and text are hidden and the tag is cleared.
            if (item == null || TextUtils.isEmpty(item.getName())) {
                this.tvProtection.setTag(null);
                this.ivProtectIcon.setVisibility(View.GONE);
                this.tvProtection.setVisibility(View.GONE);
            } else {
                this.ivProtectIcon.setVisibility(View.VISIBLE);
                this.tvProtection.setVisibility(View.VISIBLE);
                this.tvProtection.setText(item.getName());
                this.tvProtection.setTag(item);
            }
            // Must come after the tag is set on tvTotalAsset above, because updateTotalAsset reads
            // the asset from that tag.
            updateTotalAsset(isTotalAssetHide);
            List<BaseItem> items = asset.getAssetItemList();
            // Only a non-empty list recomputes height and offsets. An empty or null list hides the
            // arrow and grid but keeps currentHeight, hidden and shown from the last bind with
            // items.
            if (items != null && items.size() > 0) {
                this.ivArrow.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.currentHeight = computeExpandedHeight(items.size());
                this.hidden = (int) getHiddenOffset();
                this.shown = (int) getShownOffset();
                // The grid items follow the same hide flag as the total amount.
                this.adapter.setHidden(isTotalAssetHide);
                this.adapter.setItems(items);
            } else {
                this.ivArrow.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.GONE);
            }
        }
        // Places the grid for the current state without animating: at the hidden offset while
        // isExpanded is true, and at the shown offset otherwise. Before any bind with items, both
        // offsets are 0.
        if (this.isExpanded) {
            applyTopMargin(this.hidden);
        } else {
            applyTopMargin(this.shown);
        }
    }
}
