package com.didi.sdk.fastframe.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.didi.sdk.payment.R;

/**
 * A pay SDK page that shows a list under the title bar: the first page is loaded by a refresh, the next pages as the
 * list is scrolled to its end, until the last page has come. Subclasses load in onRefresh and onLoadMore and call
 * notifyDataLoaded when their data has changed.
 */
public abstract class ListActivity extends BaseActivity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ListView listView;
    private TextView emptyView;
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;

    /** Loads the first page. */
    public abstract void onRefresh();

    /** Loads the next page. */
    public abstract void onLoadMore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_list);
        setBackVisible(true);
        listView = findViewById(R.id.one_payment_list);
        emptyView = findViewById(R.id.one_payment_list_empty);
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && !refreshing && !loadingMore && !noMore) {
                    loadingMore = true;
                    onLoadMore();
                }
            }
        });
    }

    public void setListAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    public BaseAdapter getListAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    /** Starts loading the first page once the page is set up; a refresh already running is not started again. */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        noMore = false;
        handler.post(this::onRefresh);
    }

    /** The subclass's data has changed: the list shows it and may load its next page. */
    public void notifyDataLoaded() {
        loadingMore = false;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return refreshing || loadingMore;
    }

    public void showLoading() {
        showProgress(getString(R.string.one_payment_loading), false);
    }

    public void hideLoadingDialog() {
        hideProgress();
    }

    /** A refresh has ended. */
    public void onRequestDone() {
        refreshing = false;
        loadingMore = false;
    }

    /** The last page has come: the list asks for no further page until the next refresh. */
    public void onNoMoreCoupons() {
        noMore = true;
        loadingMore = false;
    }

    /** A failed load: the list can be refreshed or scrolled for more again. */
    @Override
    public void resetState() {
        refreshing = false;
        loadingMore = false;
    }
}
