/*
 * A ConstraintLayout that inflates a fixed state layout into itself and switches it between a
 * loading view, a success view and three error views. Each constructor calls initView, which keeps
 * the Context and caches the icon, loading bar, description text and action text. setState then
 * reconfigures those four children for one state code and moves the description's top constraint
 * to whichever child is shown. In the error states it also attaches the caller's listener to the
 * action text. setState reads the cached children, so initView must run first.
 */
package com.garmetro.finance.dcep.view.state;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmetro.finance.dcep.R;
import com.garmetro.finance.dcep.view.loading.DcepLoadingBar;

public class DcepStateView extends ConstraintLayout {

    /**
     * Byte codes 0x10 to 0x14 that setState switches on; any other byte reaches the default branch
     * and leaves every child as it was.
     */
    public static final byte STATE_LOADING = 0x0010;
    public static final byte STATE_SUCCESS = 0x0011;
    public static final byte STATE_ERROR = 0x0012;
    public static final byte STATE_NETWORK_ERROR = 0x0013;
    public static final byte STATE_KNOWN_ERROR = 0x0014;

    public ImageView imageView;
    public DcepLoadingBar loadingBar;
    public TextView descriptionView;
    public TextView operationView;

    /**
     * Kept so setState can look up strings from resources.
     */
    public Context context;

    public DcepStateView(Context context) {
        super(context);
        initView(context);
    }


    public DcepStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DcepStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With this view as the root, the layout's children are attached here and the returned
        // view is this one, so the lookups below search the inflated children.
        View view = ViewGroup.inflate(context, R.layout.dcep_state_layout, this);
        imageView = view.findViewById(R.id.state_imageView);
        loadingBar = view.findViewById(R.id.state_loadingBar);
        descriptionView = view.findViewById(R.id.desc_textView);
        operationView = view.findViewById(R.id.operation_textView);
    }

    /**
     * @param state {@link DcepStateView#STATE_LOADING,DcepStateView#STATE_SUCCESS,DcepStateView#STATE_ERROR,DcepStateView#STATE_NETWORK_ERROR,DcepStateView#STATE_KNOWN_ERROR}
     * @param desc  descriptive
     */
    public void setState(byte state, String desc, StateClickListener clickListener) {
        // This is the description's own params object, so setting topToBottom in a branch edits it
        // in place; the cast holds because its parent is this ConstraintLayout.
        LayoutParams params = (LayoutParams) descriptionView.getLayoutParams();
        switch (state) {
            case STATE_LOADING:
                imageView.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                // Only this branch starts the bar's animation; the other branches just hide it.
                loadingBar.startLoading();
                descriptionView.setText(desc);
                // The icon is GONE here, so the description is anchored below the loading bar
                // instead.
                params.topToBottom = R.id.state_loadingBar;
                operationView.setVisibility(GONE);
                break;
            case STATE_SUCCESS:
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.dcep_success_icon);
                loadingBar.setVisibility(GONE);
                // The passed desc is not used here; the text always comes from resources.
                descriptionView.setText(context.getResources().getString(R.string.dcep_pay_success));
                params.topToBottom = R.id.state_imageView;
                operationView.setVisibility(GONE);
                break;
            case STATE_ERROR:
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.dcep_error_icon);
                loadingBar.setVisibility(GONE);
                // A null or empty desc falls back to the network error string, so "" shows that
                // text and "Timeout" shows "Timeout".
                desc = TextUtils.isEmpty(desc) ? context.getResources().getString(R.string.dcep_network_error) : desc;
                descriptionView.setText(desc);
                params.topToBottom = R.id.state_imageView;
                operationView.setVisibility(VISIBLE);
                operationView.setText(context.getResources().getString(R.string.dcep_retry));
                operationView.setBackgroundResource(R.drawable.dcep_retry_bg);
                // The caller's listener handles taps on the retry text.
                operationView.setOnClickListener(clickListener);
                break;
            case STATE_NETWORK_ERROR:
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.dcep_net_icon);
                loadingBar.setVisibility(GONE);
                // As in the success case, desc is not used in this state.
                descriptionView.setText(context.getResources().getString(R.string.dcep_network_error));
                params.topToBottom = R.id.state_imageView;
                operationView.setVisibility(VISIBLE);
                operationView.setText(context.getResources().getString(R.string.dcep_retry));
                operationView.setBackgroundResource(R.drawable.dcep_retry_bg);
                operationView.setOnClickListener(clickListener);
                break;
            case STATE_KNOWN_ERROR:
                imageView.setVisibility(VISIBLE);
                imageView.setImageResource(R.mipmap.dcep_error_icon);
                loadingBar.setVisibility(GONE);
                desc = TextUtils.isEmpty(desc) ? context.getResources().getString(R.string.dcep_network_error) : desc;
                descriptionView.setText(desc);
                params.topToBottom = R.id.state_imageView;
                // Same listener slot as the retry states, but the known-error background and label
                // are set below.
                operationView.setOnClickListener(clickListener);
                operationView.setVisibility(VISIBLE);
                operationView.setBackgroundResource(R.drawable.dcep_known_bg);
                operationView.setText(context.getResources().getString(R.string.dcep_pay_known));
                break;
            default:
                break;
        }
    }


    /**
     * Adds no methods to View.OnClickListener, so any implementation can be passed straight to
     * setOnClickListener.
     */
    public interface StateClickListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

}
