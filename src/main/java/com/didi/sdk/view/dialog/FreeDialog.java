/*
 * Builds a general-purpose dialog fragment whose content comes from a FreeDialogParam assembled by
 * the nested builder. The builder fills one FreeDialogConfig through chained setters; build() then
 * creates the fragment, wraps the config in a FreeDialogParam tied to that fragment, and stores
 * both on it. Once shown, the fragment asks the param for its content view and forwards start and
 * dismiss events to it. Every lifecycle hook checks param for null, so a fragment made with the
 * bare constructor shows no content and forwards nothing.
 */
package com.didi.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.view.BaseDialogFragment;

/**
 * 特殊样式、自定义View通用Dialog~
 * 一般来说，可以使用它必须要交互、场景比较特殊的弹窗，没必要专门封装一个组件。
 */
public class FreeDialog extends BaseDialogFragment {

    /**
     * Set by the builder through setParam; it produces the content view and receives the start and
     * dismiss callbacks.
     */
    public FreeDialogParam param;

    /**
     * The same config instance the builder mutated, so later changes to the builder's config are
     * visible here too.
     */
    public FreeDialogParam.FreeDialogConfig config;

    /**
     * 使用 {@link FreeDialogBuilder} 来创建 FreeDialog，不需要直接构造函数创建，不方便传参数
     */
    @Deprecated
    public FreeDialog() {

    }

    /**
     * Static helpers assign the fields from outside and return the passed value unchanged.
     */
    public static FreeDialogParam setParam(FreeDialog dialog, FreeDialogParam param) {
        dialog.param = param;
        return param;
    }

    public static FreeDialogParam.FreeDialogConfig setConfig(FreeDialog dialog, FreeDialogParam.FreeDialogConfig config) {
        dialog.config = config;
        return config;
    }

    /**
     * Only usable once the dialog exists, because it goes through getDialog().
     */
    public Window getDialogWindow() {
        return getDialog().getWindow();
    }

    /**
     * The style is set in onCreate, before the dialog is created, so the no-title flag and theme
     * apply to it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置style进行去掉dialog的默认title
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    /**
     * Also requests a window with no title, then delegates the layout to param; with no param the
     * fragment returns a null view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return param != null ? param.createView() : null;
    }

    /**
     * The superclass dismisses first, then param is notified.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (param != null) {
            param.onDismiss();
        }
    }

    /**
     * param.onStart runs after the superclass start, when the dialog window is already showing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (param != null) {
            param.onStart();
        }
    }

    /**
     * Description: 显示Dialog卡片
     *
     * @param manager fragment管理器
     * @param tag     容器标签
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // A null or empty tag is replaced by a fixed default, so callers that pass no tag still
        // register the fragment under a known name.
        if (TextUtils.isEmpty(tag)) {
            tag = "__didi_FreeDialog";
        }

        super.show(manager, tag);
    }

    /**
     * Collects settings into one FreeDialogConfig; nothing is created until build() is called.
     */
    public static class FreeDialogBuilder {

        public FreeDialogParam.FreeDialogConfig config;

        public FreeDialogBuilder(@NonNull Context context) {
            config = new FreeDialogParam.FreeDialogConfig();
            config.context = context;
        }

        /**
         * Lazy getters create a default sub-param on first use, so single-field setters such as
         * setIconUrl work without a prior setIconParam.
         */
        private FreeDialogParam.IconParam getIconParam() {
            if (config.iconParam == null) {
                config.iconParam = new FreeDialogParam.IconParam.IconBuilder().build();
            }
            return config.iconParam;
        }

        private FreeDialogParam.TextParam getMessageParam() {
            if (config.messageParam == null) {
                config.messageParam = new FreeDialogParam.TextParam.TextBuilder().build();
            }
            return config.messageParam;
        }

        /**
         * A title created here defaults to centered gravity, unlike the default message param.
         */
        private FreeDialogParam.TextParam getTitleParam() {
            if (config.titleParam == null) {
                config.titleParam = new FreeDialogParam.TextParam.TextBuilder().build();
                config.titleParam.gravity = Gravity.CENTER;
            }
            return config.titleParam;
        }

        /**
         * Replaces the whole message param; text set earlier through setMessage on the old
         * instance is dropped, while setMessage called afterwards edits this passed object in
         * place.
         */
        public FreeDialogBuilder setMessageParam(FreeDialogParam.TextParam messageParam) {
            config.messageParam = messageParam;
            return this;
        }

        public FreeDialogBuilder setMessage(CharSequence message) {
            getMessageParam().text = message;
            return this;
        }

        @Deprecated
        public FreeDialogBuilder setMessageColor(@ColorInt int color) {
            getMessageParam().color = color;
            return this;
        }

        @Deprecated
        public FreeDialogBuilder setMessageGravity(int gravity) {
            getMessageParam().gravity = gravity;
            return this;
        }

        @Deprecated
        public FreeDialogBuilder setMessageSize(int size) {
            getMessageParam().size = size;
            return this;
        }

        /**
         * Description: 一些可选的dialog样式
         */
        public FreeDialogBuilder setDialogStyle(FreeDialogParam.DialogStyle dialogStyle) {
            config.dialogStyle = dialogStyle;
            return this;
        }

        /**
         * Same replace-versus-edit ordering as setMessageParam applies to the title.
         */
        public FreeDialogBuilder setTitleParam(FreeDialogParam.TextParam titleParam) {
            config.titleParam = titleParam;
            return this;
        }

        public FreeDialogBuilder setTitle(CharSequence title) {
            getTitleParam().text = title;
            return this;
        }

        @Deprecated
        public FreeDialogBuilder setTitleColor(@ColorInt int color) {
            getTitleParam().color = color;
            return this;
        }

        @Deprecated
        public FreeDialogBuilder setTitleSpacing(int spacing) {
            getTitleParam().spacing = spacing;
            return this;
        }

        @Deprecated
        public FreeDialogBuilder setTitleSize(int size) {
            getTitleParam().size = size;
            return this;
        }

        /**
         * 比较通用的listener
         *
         * @param listener 每个button的listener可单独使用，{@link FreeDialogParam.ButtonParam.ButtonBuilder#setListener(FreeDialogParam.ButtonListener)}
         */
        public FreeDialogBuilder setListener(FreeDialogParam.FreeDialogListener listener) {
            config.listener = listener;
            return this;
        }

        /**
         * Buttons are appended, so they keep the order in which they were added.
         */
        public FreeDialogBuilder addButton(FreeDialogParam.ButtonParam buttonParam) {
            config.buttons.add(buttonParam);
            return this;
        }

        /**
         * Shorthand for an unemphasized button.
         */
        public FreeDialogBuilder addButtonText(CharSequence text, FreeDialogParam.ButtonListener listener) {
            addButtonStyled(text, false, listener);
            return this;
        }

        /**
         * 添加按钮
         *
         * @param text     按钮文本
         * @param styled   是否强调
         * @param listener 按钮监听
         */
        public FreeDialogBuilder addButtonStyled(CharSequence text, boolean styled, FreeDialogParam.ButtonListener listener) {
            // Emphasis is applied only when styled is true; otherwise the builder keeps its
            // default style.
            FreeDialogParam.ButtonParam.ButtonBuilder buttonBuilder = new FreeDialogParam.ButtonParam.ButtonBuilder(text);
            buttonBuilder.setListener(listener);
            if (styled) {
                buttonBuilder.setStyled();
            }
            addButton(buttonBuilder.build());
            return this;
        }

        /**
         * 创建Dialog Fragment
         */
        public FreeDialog build() {
            // The param receives both the config and the dialog, so it can reach the fragment that
            // hosts it.
            FreeDialog dialog = new FreeDialog();
            FreeDialogParam param = new FreeDialogParam(config, dialog);
            FreeDialog.setParam(dialog, param);
            // The config is not copied: calling build() twice yields two dialogs that share one
            // config.
            FreeDialog.setConfig(dialog, config);
            return dialog;
        }

        public FreeDialogBuilder setBackgroundColor(@ColorInt int color) {
            config.backgroundColor = color;
            return this;
        }

        /**
         * @param topDrawable 顶部图,一般来说标题图
         */
        public FreeDialogBuilder setTopDrawable(Drawable topDrawable) {
            config.topDrawable = topDrawable;
            return this;
        }

        public FreeDialogBuilder setBottomDrawable(Drawable bottomDrawable) {
            config.bottomDrawable = bottomDrawable;
            return this;
        }

        public FreeDialogBuilder setRounded(boolean rounded) {
            config.rounded = rounded;
            return this;
        }

        /**
         * Width is given in dp.
         */
        public FreeDialogBuilder setWidth(@Dimension(unit = Dimension.DP) int width) {
            config.width = width;
            return this;
        }

        public FreeDialogBuilder setOrientation(FreeDialogParam.Orientation orientation) {
            config.orientation = orientation;
            return this;
        }

        public FreeDialogBuilder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public FreeDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public FreeDialogBuilder setShowTitle(boolean showTitle) {
            config.showTitle = showTitle;
            return this;
        }

        /**
         * 最外层容器的外边距，取前4个值，不足4个时缺少的位置用第一个值补齐
         */
        public FreeDialogBuilder setMargins(@Dimension(unit = Dimension.DP) int... padding) {
            // Exactly four slots are written, so config.margins must hold at least four entries;
            // at least one value must be passed because missing positions read padding[0]. For
            // example, setMargins(10, 20) gives 10, 20, 10, 10, and extra values beyond four are
            // ignored.
            for (int i = 0; i < 4; i++) {
                config.margins[i] = padding.length > i ? padding[i] : padding[0];
            }
            return this;
        }

        /**
         * 分割线颜色
         *
         * @deprecated {@link #setDividerColor}
         */
        @Deprecated
        public FreeDialogBuilder setSeparatorColor(@ColorInt int color) {
            // Writes the same field as setDividerColor.
            config.dividerColor = color;
            return this;
        }

        /**
         * 分割线颜色
         */
        public FreeDialogBuilder setDividerColor(@ColorInt int color) {
            config.dividerColor = color;
            return this;
        }

        public FreeDialogBuilder setCustomView(View customView) {
            config.customView = customView;
            return this;
        }

        /**
         * 设置iconparam的图片资源
         */
        public FreeDialogBuilder setIconRes(@DrawableRes int res) {
            getIconParam().resId = res;
            return this;
        }

        /**
         * 设置iconparam的图片drawable
         */
        public FreeDialogBuilder setIconDrawable(Drawable drawable) {
            getIconParam().drawable = drawable;
            return this;
        }

        public FreeDialogBuilder setIconParam(FreeDialogParam.IconParam iconParam) {
            config.iconParam = iconParam;
            return this;
        }

        public FreeDialogBuilder setIconType(FreeDialogParam.IconType type) {
            getIconParam().type = type;
            return this;
        }

        /**
         * 设置iconparam的图片url
         */
        public FreeDialogBuilder setIconUrl(String url) {
            getIconParam().url = url;
            return this;
        }

        public FreeDialogBuilder setIconStyle(FreeDialogParam.IconStyle iconStyle) {
            getIconParam().style = iconStyle;
            return this;
        }
    }
}
