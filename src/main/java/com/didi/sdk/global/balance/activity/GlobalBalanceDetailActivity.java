/*
 * onCreate wires the close button, the retry text, the horizontally paged card list and the top-up
 * view, then calls loadBalance. loadBalance shows the loading view and asks BalanceRequester for
 * the page; a usable response goes to showBalancePage, which fills both the card adapter and the
 * top-up view, and anything else goes to showError. The top-up view reports back through the
 * BalanceCallback methods: onProgress opens a top-up URL and marks topUpPending, which onResume
 * turns into a reload; onResult reloads at once; and onFailure opens the terms URL.
 */
package com.didi.sdk.global.balance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.global.balance.adapter.GlobalBalanceCardAdapter;
import com.didi.sdk.global.balance.adapter.SnapPageScrollListener;
import com.didi.sdk.global.balance.model.bean.BalanceDetail;
import com.didi.sdk.global.balance.model.bean.BalancePageResponse;
import com.didi.sdk.global.balance.widget.BalanceTopUpView;
import com.didi.sdk.payment.R;

import org.foundation.kit.rpc.RpcService;

import java.io.IOException;

import e.g.pay.service.balance.contract.BalanceContract;
import e.g.pay.service.balance.topup.BalanceRequester;
import lib.shared.payment.base.web.H5Navigator;

/**
 * The global balance page: the accounts' balances as cards (one per currency, swiped a page at a time) and, under
 * them, the top-up of the account shown. The top-up and the legal terms are web pages; back from a top-up the
 * balances are asked again. It finishes with RESULT_OK, so the page that opened it refreshes its pay methods.
 */
public class GlobalBalanceDetailActivity extends FragmentActivity
        implements BalanceContract.BalanceView, BalanceContract.BalanceCallback {

    public BalanceRequester requester;
    public RecyclerView cardList;
    public GlobalBalanceCardAdapter cardAdapter;
    public BalanceTopUpView topUpView;
    public View loadingView;
    public TextView errorView;
    /**
     * Set when a top-up page is opened and cleared in onResume; it is false on the first onResume
     * after onCreate, so the page loads only once at start.
     */
    public boolean topUpPending;

    /**
     * Same as startForResult; the result comes back to the caller's onActivityResult under
     * requestCode.
     */
    public static void launch(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GlobalBalanceDetailActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_global_balance_detail);
        findViewById(R.id.iv_close).setOnClickListener(v -> onFinish());
        loadingView = findViewById(R.id.pb_balance_loading);
        errorView = findViewById(R.id.tv_balance_error);
        // The error text doubles as a retry button.
        errorView.setOnClickListener(v -> loadBalance());
        topUpView = findViewById(R.id.v_balance_topup);
        topUpView.setPresenter(this);
        cardAdapter = new GlobalBalanceCardAdapter(this);
        cardAdapter.setListener((detail, accountIndex) -> openTransactions(detail));
        cardList = findViewById(R.id.rv_balance_cards);
        cardList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cardList.setAdapter(cardAdapter);
        // The snap helper stops each swipe on a single card; the scroll listener is given it, and
        // its onPositionChanged passes the snapped position to the top-up view.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(cardList);
        SnapPageScrollListener pageListener = new SnapPageScrollListener() {
            @Override
            public void onPositionChanged(int snapPosition) {
                topUpView.onPageSelected(snapPosition);
            }
        };
        pageListener.snapHelper = snapHelper;
        cardList.addOnScrollListener(pageListener);
        requester = new BalanceRequester(this);
        loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (topUpPending) {
            topUpPending = false;
            loadBalance();
        }
    }

    public void loadBalance() {
        showLoading();
        requester.queryBalance(new RpcService.ResponseCallback<BalancePageResponse>() {
            @Override
            public void onSuccess(BalancePageResponse response) {
                // A response counts as usable only with errno 0 and at least one entry, so
                // showBalancePage always gets a non-empty list from here; a null response shows
                // the default message.
                if (response == null || response.errno != 0 || response.data == null
                        || response.data.allEntries == null || response.data.allEntries.isEmpty()) {
                    showError(response == null ? null : response.errmsg);
                    return;
                }
                showBalancePage(response);
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure has no server message, so the default load-failed text is
                // shown.
                showError(null);
            }
        });
    }

    private void openTransactions(BalanceDetail detail) {
        if (detail != null && !TextUtils.isEmpty(detail.transDetailUrl)) {
            H5Navigator.open(this, detail.transDetailUrl, "");
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(TextUtils.isEmpty(message) ? getString(R.string.one_payment_global_balance_load_failed) : message);
    }

    @Override
    public void showBalancePage(BalancePageResponse balancePageResponse) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        cardAdapter.updateAccounts(balancePageResponse);
        // Keeps the selected account in range for the new list: with selectedIndex 3 and two
        // entries, min(3, 1) gives 1, and an empty list would give max(0, -1) = 0. It is set
        // before setPageResponse, so the view receives an index that fits.
        int shown = Math.max(0, Math.min(topUpView.selectedIndex, balancePageResponse.data.allEntries.size() - 1));
        topUpView.selectedIndex = shown;
        topUpView.setPageResponse(balancePageResponse);
    }

    /** The top-up button: opens the account's top-up page; the balances are asked again on the way back. */
    @Override
    public void onProgress(String resultCode, int currentStep, int total) {
        if (!TextUtils.isEmpty(resultCode)) {
            // Marked before leaving, so the balances are asked again when the page returns to the
            // front.
            topUpPending = true;
            H5Navigator.open(this, resultCode, "");
        }
    }

    @Override
    public void onResult(String resultCode, String resultData) {
        loadBalance();
    }

    /** The legal terms link: opens the terms page the view hands over. */
    @Override
    public void onFailure(String errMsg, int errNo) {
        if (!TextUtils.isEmpty(errMsg)) {
            H5Navigator.open(this, errMsg, "");
        }
    }

    @Override
    public void onFinish() {
        // Close and back both come here, so the caller always gets RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called; the page finishes through onFinish, so the result is set first.
        onFinish();
    }
}
