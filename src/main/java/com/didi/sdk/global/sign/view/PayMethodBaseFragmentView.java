/*
 * Base container view that turns PayMethodItem entries into PayMethodCardView children and routes
 * taps on them. addPayMethod and clearPayMethods, part of the PayMethodView contract, build and
 * reset the list, while cardViews keeps every card created, shown or not, for the selection
 * helpers and the tracking count. A card tap is filtered by item visibility, then split by
 * bindType into an action forwarded to the page listener, a switch attempt, or a selection. Close
 * and navigate requests go to the hosting GlobalBasePayMethodListActivity.
 */
package com.didi.sdk.global.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.sdk.global.sign.activity.GlobalBasePayMethodListActivity;
import com.didi.sdk.global.sign.view.helper.PayMethodSelectHelper;
import com.didi.sdk.global.sign.widget.PayMethodCardView;
import com.didi.sdk.payment.R;
import lib.shared.payment.base.dialog.ToastUtil;

import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;
import sdk.payment.core.global.sign.view.PayMethodView;
import sdk.payment.core.global.sign.view.PayMethodViewPresenter;
import sdk.payment.core.global.sign.view.callback.PayMethodNavigator;
import sdk.payment.core.global.sign.view.util.PayMethodViewHelper;
import sdk.payment.core.global.track.LightEvent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *基础的PaymentMethod卡片容器
 */
public abstract class PayMethodBaseFragmentView extends LinearLayout
        implements PayMethodView<PayMethodList>, PayMethodNavigator {

    public Context context;
    /**
     * Holds every card from addPayMethod, including cards never attached because wantShow was
     * false. Click handling, switching and counting all read this list.
     */
    public List<PayMethodCardView> cardViews;
    public PayMethodViewPresenter presenter;
    /**
     * Set through setPayMethodPageEventListener and may stay null, so each use checks it first.
     */
    public PageEventListener pageEventListener;

    public PayMethodBaseFragmentView(Context context) {
        super(context);
        this.context = context;
        cardViews = new ArrayList<>();
        // Both constructors build identical state, so the view works whether it is created in code
        // or inflated from XML.
        presenter = new PayMethodViewPresenter(context, this);
    }

    public PayMethodBaseFragmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        cardViews = new ArrayList<>();
        presenter = new PayMethodViewPresenter(context, this);
    }

    /**
     * Only channels 153 and 150 get a description here, chosen by isVisible; other channels keep
     * whatever the card already has. A visible 150 item reads as the first string, then the card
     * number, then the second string, joined with no spaces.
     */
    private void setCardDescription(PayMethodCardView cardView, PayMethodItem item) {
        if (item.channelId == 153) {
            if (item.isVisible) {
                cardView.setContentDescription(getResources().getString(R.string.one_payment_global_help_paylist_select_cash));
            } else {
                cardView.setContentDescription(item.cardNo);
            }
        } else if (item.channelId == 150) {
            if (item.isVisible) {
                String selectTts1 = getResources().getString(R.string.one_payment_global_help_paylist_select_card_1);
                String selectTts2 = getResources().getString(R.string.one_payment_global_help_paylist_select_card_2);
                cardView.setContentDescription(selectTts1 + item.cardNo + selectTts2);
            } else {
                cardView.setContentDescription(item.icon);
            }
        }
    }

    @Override
    public void addPayMethod(LinearLayout paymentContainer, PayMethodItem item, boolean wantShow) {
        // A null container or item is ignored. With wantShow false the card is still built and
        // kept in cardViews, but it gets no listener or description and is not attached. It stays
        // unseen yet is still counted by countCardItems.
        if (paymentContainer != null && item != null) {
            PayMethodCardView paymentMethodCard = new PayMethodCardView(context);
            paymentMethodCard.setPayMethodItemInfo(item);
            if (wantShow) {
                paymentMethodCard.setMethodClickListener(new PayMethodClickListener(item));
                setCardDescription(paymentMethodCard, item);
                paymentContainer.addView(paymentMethodCard);
            }
            cardViews.add(paymentMethodCard);
        }
    }

    @Override
    public void clearPayMethods(LinearLayout paymentContainer) {
        if (paymentContainer != null) {
            paymentContainer.removeAllViews();
        }
        if (cardViews != null && cardViews.size() > 0) {
            cardViews.clear();
        }
    }

    public interface PageEventListener {
        void onHeaderClick(View v, PayMethodList groupInfo);

        void onItemSwitched(View v, PayMethodItem payMethodItemInfo);

        void onItemAction(View v, PayMethodItem payMethodItemInfo);
    }

    /**
     * Both callbacks cast context, so the view must live in a GlobalBasePayMethodListActivity; any
     * other context throws ClassCastException. onNavigate ignores its page argument.
     */
    @Override
    public void onClose() {
        ((GlobalBasePayMethodListActivity) context).closePage();
    }

    @Override
    public void onNavigate(String page) {
        ((GlobalBasePayMethodListActivity) context).navigate();
    }

    public void setPayMethodPageEventListener(PageEventListener listener) {
        pageEventListener = listener;
    }

    public class PayMethodClickListener implements OnClickListener {

        public PayMethodItem info;

        public PayMethodClickListener(PayMethodItem item) {
            super();
            info = item;
        }

        @Override
        public void onClick(View v) {
            // Taps on hidden items, or while cardViews is empty, do nothing. bindType 2 goes to
            // the page as an action, 3 tries a switch, and any other value selects.
            if (info != null && info.isVisible) {
                if (cardViews == null || cardViews.size() == 0) {
                    return;
                }
                PayMethodViewHelper.onItemClick(context, v, info);
                if (info.bindType == 2) {
                    dispatchSecondaryClick(v);
                } else {
                    if (info.bindType == 3) {
                        switchAndTrack(v);
                    } else { // SELECT
                        selectAndNotify(v);
                    }
                }
            }
        }

        /**
         * The tracking code combines outcome and loading state: success gives 0, or 1 while
         * info.isLoading; failure gives 2, or 3 while loading. Only a successful switch notifies
         * the listener. A failure shows the helper's message as a toast.
         */
        private void switchAndTrack(View v) {
            PayMethodSelectHelper.SwitchResult result = PayMethodSelectHelper.switchItem(v, info, cardViews);
            int count = countCardItems(cardViews);
            if (result != PayMethodSelectHelper.SwitchResult.SUCCESS) {
                ToastUtil.show(context, PayMethodSelectHelper.getSwitchMessage(context, result));
                LightEvent.trackCardSwitch(context,
                        info.isLoading ? 3 : 2,
                        count);
            } else {
                LightEvent.trackCardSwitch(context,
                        info.isLoading ? 1 : 0,
                        count);
                if (pageEventListener != null) {
                    pageEventListener.onItemSwitched(v, info);
                }
            }
        }

        private void selectAndNotify(View v) {
            PayMethodSelectHelper.selectItem(v, info, cardViews);
            if (pageEventListener != null) {
                pageEventListener.onItemSwitched(v, info);
            }
        }

        private void dispatchSecondaryClick(View v) {
            if (pageEventListener != null) {
                pageEventListener.onItemAction(v, info);
            }
        }
    }

    // Number of card items (channel 150), not counting the first one
    private int countCardItems(List<PayMethodCardView> items) {
        int count = 0;
        for (PayMethodCardView item : items) {
            if (item.getPayMethodItemInfo().channelId == 150) {
                count++;
            }
        }
        // Example: three channel-150 cards give 2, one gives 0, and none gives 0. Cards in
        // cardViews that were never attached are counted too.
        return (count >= 1) ? (count - 1) : count;
    }
}
