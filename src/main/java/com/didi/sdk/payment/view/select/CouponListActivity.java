/*
 * Shows a paged coupon list through CouponPresenterImpl and returns the tapped coupon to the
 * caller as the activity result. onCreate reads the pay parameters and preselected coupon id from
 * the intent, binds a CouponAdapter to the shared coupons list and starts loading. Results come
 * back through the CouponListener callbacks: onCouponsUpdated replaces the list and
 * onCouponsLoaded appends to it. page is shared by both request methods and both callbacks, and
 * moves forward by one after each delivered batch.
 */
package com.didi.sdk.payment.view.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.didi.sdk.fastframe.view.ListActivity;
import com.didi.sdk.payment.WelneToData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.CouponInfo;
import com.google.gson.Gson;

import app.common.sdk.util.state.InstanceState;
import payment.flow.coupon.CouponAdapter;
import payment.flow.coupon.CouponListener;
import app.payment.presenter.CouponPresenter;
import app.payment.presenter.CouponPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Paged list of the user's coupons; the picked coupon is returned as the activity result.
 */
@Deprecated
public class CouponListActivity extends ListActivity implements CouponListener {
    public static final String SELECTED_COUPON_ID_KEY = "selectedCouponId";

    public static final String SELECTED_COUPON_KEY = "selectedCoupon";

    /**
     * Stays null when the intent carries no payParam, because onCreate returns before creating it.
     */
    public CouponPresenter presenter = null;

    @InstanceState
    public ArrayList<CouponInfo> coupons = new ArrayList<>();
    @InstanceState
    public WelneToData.Param payParam = null;
    @InstanceState
    public String selectedCouponId = null;
    @InstanceState
    public int page = 1;

    /**
     * Encodes the paging request as a JSON object with page and size keys; for example page 2 and
     * size 10 give those two entries.
     */
    private String buildPageParams(int page, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", pageSize);
        return new Gson().toJson(params);
    }

    private void setupListView() {
        this.setListAdapter(new CouponAdapter(this, this.coupons, this.selectedCouponId));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter back from the activity, so the mark is set on the adapter
                // currently bound to the list.
                CouponAdapter adapter = (CouponAdapter) getCouponAdapter(CouponListActivity.this);
                CouponInfo couponInfo = adapter.getItem(position);
                // Marks the tapped coupon's id in the adapter before the result is returned.
                adapter.setSelectedCouponId(couponInfo.couponId);
                onCouponSelected(couponInfo);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fresh start triggers ListActivity's refresh; after recreation the list is rebound to
        // the coupons already held instead of being loaded again.
        if (null == savedInstanceState) {
            startRefresh();
        } else {
            this.setupListView();
        }
    }

    @Override
    public void onCouponsLoaded(List<CouponInfo> data) {
        // page holds the next page to fetch: once a refresh sets it to 1 and a batch arrives, it
        // becomes 2, which onLoadMore then requests.
        page++;
        coupons.addAll(data);
        notifyDataLoaded();
    }

    @Override
    public void onCouponsUpdated(List<CouponInfo> data) {
        page++;
        // A refresh replaces the whole list, so here the deductible placeholder sits at position 0
        // ahead of the delivered coupons.
        coupons.clear();
        // Placeholder entry shown ahead of the fetched coupons
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.name = getString(R.string.one_payment_coupon_deductible);
        coupons.add(couponInfo);
        coupons.addAll(data);
        notifyDataLoaded();
    }

    @Override
    public void onLoadMore() {
        // Requests the page that the last delivered batch moved to, in pages of 10.
        presenter.refreshCoupons(payParam, buildPageParams(page, 10));
    }

    @Override
    public void onRefresh() {
        // Resets paging before requesting the first page, so the callback that follows moves page
        // to 2.
        page = 1;
        presenter.requestCoupons(payParam, buildPageParams(1, 10));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.one_payment_coupon_mine));

        // Without pay parameters setup stops here and the screen shows only its title, with no
        // presenter, adapter or data.
        payParam = (WelneToData.Param) getIntent().getSerializableExtra("payParam");
        if (payParam == null) {
            return;
        }
        selectedCouponId = getIntent().getStringExtra(SELECTED_COUPON_ID_KEY);
        presenter = new CouponPresenterImpl(this, this);
        setupListView();
        setEmptyText(getString(R.string.one_payment_coupon_no_data));
        // Called last because it needs the presenter and list adapter created just above.
        initData(savedInstanceState);
    }

    @Override
    public void onCouponSelected(CouponInfo couponInfo) {
        Intent intent = new Intent();
        intent.putExtra(SELECTED_COUPON_KEY, couponInfo);
        // Hands the coupon back under SELECTED_COUPON_KEY with RESULT_OK and closes the list.
        setResult(RESULT_OK, intent);
        finish();
    }

    public static BaseAdapter getCouponAdapter(CouponListActivity activity) {
        return activity.getListAdapter();
    }
}
