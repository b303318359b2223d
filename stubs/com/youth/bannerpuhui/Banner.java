package com.youth.bannerpuhui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.bannerpuhui.adapter.BannerImageAdapter;
import com.youth.bannerpuhui.indicator.RectangleIndicator;

import java.util.List;

/**
 * Stand-in for the banner library's carousel (a fork no registry serves): pages side by side, one at a time, moving on
 * by itself every loop time while started, with a page indicator.
 */
public class Banner<T, A extends BannerImageAdapter<T>> extends FrameLayout {

    public final RecyclerView pages;
    private final LinearLayoutManager layout;
    private A adapter;
    private RectangleIndicator indicator;
    private long loopTime = 3000;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (started && adapter != null && adapter.getItemCount() > 1) {
                showPage((layout.findFirstVisibleItemPosition() + 1) % adapter.getItemCount());
            }
            if (started) {
                postDelayed(this, loopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(layout);
        new PagerSnapHelper().attachToRecyclerView(pages);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showPage(int position) {
        pages.smoothScrollToPosition(position);
        if (indicator != null) {
            indicator.onPage(adapter.getItemCount(), position);
        }
    }

    public Banner<T, A> setAdapter(A adapter) {
        this.adapter = adapter;
        pages.setAdapter(adapter);
        return this;
    }

    public A getAdapter() {
        return adapter;
    }

    public Banner<T, A> setIndicator(RectangleIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (16 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
        return this;
    }

    public Banner<T, A> setIndicatorNormalColorRes(int colorRes) {
        indicator.normalColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public Banner<T, A> setIndicatorSelectedColorRes(int colorRes) {
        indicator.selectedColor = ContextCompat.getColor(getContext(), colorRes);
        return this;
    }

    public Banner<T, A> setLoopTime(long millis) {
        loopTime = millis;
        return this;
    }

    public Banner<T, A> setDatas(List<T> datas) {
        adapter.setDatas(datas);
        if (indicator != null) {
            indicator.onPage(adapter.getItemCount(), 0);
        }
        return this;
    }

    public Banner<T, A> start() {
        removeCallbacks(next);
        started = true;
        postDelayed(next, loopTime);
        return this;
    }

    public Banner<T, A> stop() {
        started = false;
        removeCallbacks(next);
        return this;
    }
}
