/*
 * Filter bar that inflates its binding into itself and turns taps on three areas into calls on one
 * FilterClickListener: bigFilterRv gives onThirdClick, leftFilterLl gives onSecondClick and
 * rightFilterLl gives onFirstClick. Each listener checks for null at tap time, so taps made before
 * setOnFilterClickListener are ignored, and a listener set later still receives them.
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.didi.oil.databinding.StickyLayoutBinding;

public class StickyLayoutView extends LinearLayout {
    public FilterClickListener filterClickListener;
    public com.didi.oil.databinding.StickyLayoutBinding binding;

    /**
     * Every constructor ends in initViews, so the binding exists as soon as construction returns.
     */
    public StickyLayoutView(Context context) {
        super(context,null);
        initViews();
    }

    public StickyLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
        initViews();
    }

    public StickyLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // attachToParent is true, so the inflated views become children of this LinearLayout.
        binding = StickyLayoutBinding.inflate(LayoutInflater.from(getContext()),this,true);
        //第三级点击事件
        binding.bigFilterRv.setOnClickListener(v -> {
            if (filterClickListener != null)filterClickListener.onThirdClick();
        });
        //第二级点击事件
        binding.leftFilterLl.setOnClickListener(v -> {
            if (filterClickListener != null)filterClickListener.onSecondClick();
        });
        //第一级点击事件
        binding.rightFilterLl.setOnClickListener(v -> {
            if (filterClickListener != null)filterClickListener.onFirstClick();
        });


    }


    /**
     * Replaces any earlier listener; passing null silences all three areas.
     */
    public void setOnFilterClickListener(FilterClickListener listener) {
        this.filterClickListener = listener ;
    }
    public interface FilterClickListener {
        void onFirstClick();  //第一级点击事件
        void onSecondClick(); //第二级点击事件
        void onThirdClick();  //第三级点击事件

    }

}
