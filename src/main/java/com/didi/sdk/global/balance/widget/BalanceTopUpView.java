/*
 * Shows the top-up section for whichever balance account is selected in a ViewPager. The
 * constructors inflate the layout and hide the content until data arrives. setPageResponse stores
 * the response and draws the account at selectedIndex, and onPageSelected changes the index and
 * draws again. An active account shows its top-up method card, titles, legal-terms link and top-up
 * button, whose clicks go to the presenter. An inactive account shows only the empty layout with
 * its message. The presenter is set on its own and checked for null on each click.
 */
package com.didi.sdk.global.balance.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.didi.sdk.global.balance.model.bean.BalanceAccount;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didi.sdk.global.balance.model.bean.TopUpMethodDetail;
import com.didi.sdk.payment.R;

import e.g.pay.service.balance.contract.BalanceContract;
import e.g.pay.service.balance.topup.PayMethodItem;
import e.g.pay.service.balance.topup.TopUpMethodConverter;
import ext.global.pay.service.tracking.PayMethodTracker;

@Deprecated
public class BalanceTopUpView extends LinearLayout implements ViewPager.OnPageChangeListener {

    public static final String TAG = "Balance";

    public Context context;

    public LinearLayout contentLayout;
    public LinearLayout emptyLayout;

    public TextView titleView;
    public TopUpMethodCardView topUpMethodCard;
    public TextView legalTermsView;
    public Button topUpButton;
    public TextView messageView;

    public final boolean legacyMode = false;

    /**
     * This indexes pageResponse.data.allEntries. It starts at 0, so the first account is shown
     * once a response is set.
     */
    public int selectedIndex;
    public BalanceContract.BalanceCallback presenter;
    /**
     * setPageResponse must be called before onPageSelected, because refreshContent reads this
     * field without a null check.
     */
    public BalancePageResponse pageResponse;

    public BalanceTopUpView(Context context) {
        super(context);
        resetIndex();
        initViews(context);
    }

    public BalanceTopUpView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resetIndex();
        initViews(context);
    }

    public BalanceTopUpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetIndex();
        initViews(context);
    }

    private void resetIndex() {
        this.selectedIndex = 0;
    }

    private void initViews(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the merged layout.
        View root = LayoutInflater.from(context).inflate(R.layout.one_payment_v_global_balance_topup_view, this, true);
        contentLayout = root.findViewById(R.id.ll_topup_content);
        emptyLayout = root.findViewById(R.id.ll_topup_empty);

        // The content stays hidden until the first refreshContent; the empty layout keeps its
        // visibility from the XML.
        contentLayout.setVisibility(GONE);

        titleView = root.findViewById(R.id.tv_select_topup_method_title);
        topUpMethodCard = root.findViewById(R.id.cv_default_topup_method);
        legalTermsView = root.findViewById(R.id.tv_topup_legal_terms);
        topUpButton = root.findViewById(R.id.btn_topup);
        messageView = root.findViewById(R.id.tv_balance_disabled);
    }

    private void refreshContent() {
        // selectedIndex must be within allEntries. With an empty list, index 0 throws
        // IndexOutOfBoundsException.
        BalanceAccount account = pageResponse.data.allEntries.get(selectedIndex);
        // Each refresh shows exactly one of the content and empty layouts.
        if (account.isActive) {
            contentLayout.setVisibility(VISIBLE);
            emptyLayout.setVisibility(GONE);
            bindTopUpMethod(account);
        } else {
            contentLayout.setVisibility(GONE);
            emptyLayout.setVisibility(VISIBLE);
            showMessage(account);
        }
    }

    private void setupTopUpCardClick() {
        topUpMethodCard.setSelectStyle(TopUpMethodCardView.STYLE.CLICK);
        topUpMethodCard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Not Implemented Yet")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    private void showMessage(BalanceAccount account) {
        messageView.setText(account.message);
    }

    private void bindTopUpMethod(BalanceAccount account) {
        final TopUpMethodDetail topUpDetail = account.topUpMethodDetail;
        // topUpMethodDetail must be non-null for an active account, because its fields are read
        // below without a null check.
        PayMethodItem convert = TopUpMethodConverter.convert(topUpDetail);
        topUpMethodCard.setPayMethodItemInfo(convert);
        topUpMethodCard.setEnabled(true);
        boolean hasMoreTopUp = topUpDetail.hasMoreTopUpMethod;

        // Switching to CHECK style and clearing the click listener replaces any CLICK setup,
        // leaving a checked card that cannot be clicked.
        topUpMethodCard.setSelectStyle(TopUpMethodCardView.STYLE.CHECK);
        topUpMethodCard.setIsSelected(true);
        topUpMethodCard.setOnClickListener(null);

        String title = topUpDetail.title;
        // Empty strings keep whatever the view already shows, either the layout's default or the
        // text from a previously shown account.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String legalTerms = topUpDetail.legalTermsTitle;
        if (!TextUtils.isEmpty(legalTerms)) {
            legalTermsView.setText(legalTerms);
        }

        String topUpTitle = topUpDetail.topUpDesc;
        if (!TextUtils.isEmpty(topUpTitle)) {
            topUpButton.setText(topUpTitle);
        }

        // The listeners are rebuilt on every bind and capture this account's topUpDetail, so
        // clicks act on the account now on screen.
        legalTermsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    // Hands the legal-terms URL and the channel id to the presenter's onFailure
                    // callback.
                    presenter.onFailure(topUpDetail.legalTermsUrl,topUpDetail.channelId);
                }
            }
        });

        topUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != presenter) {
                    // Passes the top-up URL, the channel id and 0 to the presenter's onProgress.
                    presenter.onProgress(topUpDetail.topUpUrl,topUpDetail.channelId,0);

                }
                // Tracking runs on every button click, even when no presenter is set.
                PayMethodTracker.track(context);
            }
        });
    }

    @Override
    public void onPageSelected(int i) {
        // The ViewPager page index is used as the position in allEntries.
        selectedIndex = i;
        refreshContent();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void setPresenter(BalanceContract.BalanceCallback presenter) {
        this.presenter = presenter;
    }

    public void setPageResponse(BalancePageResponse response) {
        // selectedIndex is kept, not reset, so a new response must have at least selectedIndex + 1
        // entries.
        pageResponse = response;
        refreshContent();
    }
}
