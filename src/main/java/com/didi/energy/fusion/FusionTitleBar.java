/*
 * Custom title bar view with a back icon, a title and right-hand text, built either from XML or
 * from a layout id passed in code. Both routes end in initViews, which looks up the three child
 * views. It also wires the back icon to whatever titleBackListener holds at click time. The
 * setters below style the bar and change text, icons and visibility. They dereference the
 * looked-up views, so the layout must contain those ids.
 */
package com.didi.energy.fusion;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

public class FusionTitleBar extends RelativeLayout {
    public TextView titleView;
    public ImageView backIcon;
    public TextView rightText;

    /**
     * Read on each back-icon click, so it may be set before or after initViews.
     */
    public OnClickListener titleBackListener;
    public OnClickListener titleCloseListener;


    public FusionTitleBar(Context context) {
        this(context, null);
    }

    public FusionTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FusionTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 动态布局用
     */
    public FusionTitleBar(Context context, int layoutId) {
        this(context,null);
        // Inflates the layout into this view and then looks up its children; the XML path does the
        // lookup in onFinishInflate instead.
        FusionTitleBar.inflate(context,layoutId,this);

        initViews();

    }
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    private void initViews() {
        // Any failure, such as a layout lacking one of the ids, is printed and swallowed, and
        // fields not yet assigned stay null.
        try {
            backIcon = (ImageView) findViewById(R.id.iv_back);
            titleView = findViewById(R.id.tv_title);
            rightText = findViewById(R.id.tv_right);

            /**
             * 返回按钮
             */
            backIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, tapping back does nothing.
                    if (titleBackListener != null) { //自定义返回事件
                        titleBackListener.onClick(v);
                    }
                }
            });

            /**
             * 导航栏右边按钮
             */
            rightText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置导航栏样式
     */
    public void setTitleBarStyle(TITLE_BAR_STYTLE style){
        // Each style sets the background and title colour. Only STYLE_BLACK also swaps the back
        // icon drawable, and a null style changes nothing.
        if(style==TITLE_BAR_STYTLE.STYLE_GRAY){
            setBackgroundColor(getResources().getColor(R.color.color_4A4C5B_100));
            titleView.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        }else if(style==TITLE_BAR_STYTLE.STYLE_WHITE){
            setBackgroundColor(getResources().getColor(R.color.color_FFFFFF_100));
            titleView.setTextColor(getResources().getColor(R.color.color_2A2A2D_100));
        }else if(style==TITLE_BAR_STYTLE.STYLE_BLACK){
            backIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_white_title_back));
            setBackgroundColor(getResources().getColor(R.color.color_353743_100));
            titleView.setTextColor(getResources().getColor(R.color.color_FFFFFF_100));
        }
    }
    /**
     *  返回/关闭按钮图标url设置
     */
    public void setBackIcon(String iconUrl) {
        // Glide shows the back-arrow placeholder while the URL loads, then draws the result into
        // backIcon with centerCrop scaling.
        Glide.with(getContext()).load(iconUrl).centerCrop().placeholder(R.mipmap.ic_white_title_back).into(backIcon);
    }
    /**
     *  右上角文案
     */
    public void setRightText(String text){
        rightText.setText(text);
        // Setting text also makes it visible, undoing an earlier hideRightText.
        rightText.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏导航栏右上角
     */
    public void hideRightText() {
        // GONE, so the view also stops taking layout space.
        rightText.setVisibility(GONE);
    }

    /**
     * 标题显示为省略号
     */
    public void ellipsizeTitle() {
        titleView.setEllipsize(TextUtils.TruncateAt.END);//设置省略号
        titleView.setSingleLine(true);
    }

    /**
     * 设置标题
     */
    public void setTvTitle(String title) {
        titleView.setText(title);
    }

    public void setTvTitle(int textId) {
        // Expects a string resource id, not a number to display.
        titleView.setText(textId);
    }

    /**
     * 标题文字点击事件
     */
    public void setTitleClickListener(final OnClickListener tvTitleListener){
        // A wrapper is always installed, so passing null leaves the title clickable but inert.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != tvTitleListener){
                    tvTitleListener.onClick(v);
                }
            }
        });
    }

    /**
     * 返回按钮点击事件
     */
    public void setTitleBackListener(OnClickListener listener) {
        titleBackListener = listener;
    }

    /**
     * 关闭按钮点击事件
     */
    public void setTitleCloseListener(OnClickListener listener) {
        titleCloseListener = listener;
    }

    /**
     * 设置返回按钮是否显示
     */
    public void setBackIconVisible(boolean show) {
        // Hidden with GONE rather than INVISIBLE, so it frees its space in the layout.
        backIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 导航栏样式
     */
    public enum TITLE_BAR_STYTLE{
        STYLE_WHITE,//白色样式
        STYLE_GRAY,//灰色样式
        STYLE_BLACK;//黑色样式
    }

}
