/*
 * Builds one bottom-bar tab. It reads a tag, a label, an icon and the icon size from XML
 * attributes, inflates an icon-plus-text layout and fills it with them, and restyles itself when
 * it is selected. Selecting it hides the badge, bolds the label and sends an analytics event for
 * known tags; setBadgeData shows a text badge from a MaterialBean. The bottom bar reads and fills
 * the tag and fragment fields when it switches pages.
 */
package com.didi.oil.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.oil.R;
import com.didi.oil.databinding.ModuleWidgetLayoutBottomItemBinding;
import com.didi.oil.model.MaterialBean;
import com.didichuxing.omega.sdk.Omega;

/**
 * 外层为LinearLayout，目前只支持ICON加文案的模式。
 */
public class BottomItem extends LinearLayout {

    public ModuleWidgetLayoutBottomItemBinding binding;
    /**
     * Compared with string resources in trackTabClick, and used as the fragment's tag when the bar
     * adds this tab's page.
     */
    public String tag; // fragment tag
    public String text;
    public Drawable icon;
    /**
     * In pixels, from getDimension; it is 0 when the attribute is absent, which keeps the layout's
     * own size.
     */
    public float iconWidth;
    public float iconHeight;
    /**
     * Null until the bar creates this tab's page; later selections reuse it instead of creating
     * another.
     */
    public Fragment fragment;

    public MaterialBean badgeMaterial;

    public BottomItem(@NonNull Context context) {
        this(context, null);
    }

    public BottomItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes must be read before initView, because initView copies these fields into
        // the inflated views.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomItem, defStyleAttr, 0);

        this.tag = ta.getString(R.styleable.BottomItem_tag);
        this.text = ta.getString(R.styleable.BottomItem_text);
        this.icon = ta.getDrawable(R.styleable.BottomItem_icon);
        this.iconWidth = ta.getDimension(R.styleable.BottomItem_icon_width, 0);
        this.iconHeight = ta.getDimension(R.styleable.BottomItem_icon_height, 0);

        // The TypedArray goes back to the pool, so no attribute may be read after this.
        ta.recycle();

        initView(context);

    }

    private void initView(final Context context) {
        // The layout is inflated into this view itself, so its children become this LinearLayout's
        // children.
        View root = LayoutInflater.from(context).inflate(R.layout.module_widget_layout_bottom_item, this, true);
        binding = ModuleWidgetLayoutBottomItemBinding.bind(root);
        binding.text.setText(text);
        binding.image.setImageDrawable(icon);

        if (iconWidth > 0){
            // Math.round turns a fractional pixel size such as 36.75 into 37.
            binding.image.getLayoutParams().width = Math.round(iconWidth);
        }

        if (iconHeight > 0){
            binding.image.getLayoutParams().height = Math.round(iconHeight);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Applied after XML inflation, so it overrides any orientation or gravity given in this
        // view's XML attributes.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setBadgeData(MaterialBean material){
        badgeMaterial = material;
        // Relies on binding, which every constructor sets through initView; the badge stays
        // visible until the tab is selected.
        binding.badge.setText(material.getContent());
        binding.badge.setVisibility(VISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Every selection, including a repeated one, sends the tracking event again; deselection
        // only restores the normal typeface and leaves a hidden badge hidden.
        if (selected) {
            binding.badge.setVisibility(GONE);
            binding.text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            trackTabClick();
        } else {
            binding.text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    /**
     * 点击tab打点
     */
    private void trackTabClick() {
        // Only the home and mine tags send events; any other tag, or a null tag, sends nothing.
        if (TextUtils.equals(tag, getResources().getString(R.string.tab_home))) {
            Omega.trackEvent(Omega.newEvent("gas_c_gas_gashomepage_bottomnavigation_hometab_ck"));
        } else if (TextUtils.equals(tag, getResources().getString(R.string.tab_mine))) {
            Omega.trackEvent(Omega.newEvent("gasHomePage_personalCenter_ck"));
        }

    }

}
