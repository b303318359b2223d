/*
 * Shows the share channels as a dialog anchored at the bottom of the screen. Its content is a
 * ShareFragmentView, and the fragment listens to that panel. newInstance stores the items and the
 * share listener on fields, and optional listeners hear the chosen channel and every dismissal.
 * When a channel is chosen, the fragment reports it, dismisses the dialog and then hands the share
 * to ShareHandlerFactory along with the share listener.
 */
package com.didi.onekeyshare.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.R;
import share.api.callback.ShareListener;
import share.platform.ShareHandlerFactory;

/**
 * The share panel at the bottom of the screen (a ShareFragmentView): a tap on a channel closes it and shares through
 * that channel's handler, whose outcome goes to the share listener; "cancel" closes it and tells the listener so.
 */
public class ShareFragment extends DialogFragment implements ShareFragmentView.ShareListener {

    /** Told which channel was chosen, before it shares. */
    public interface ShareWindowListener {
        void onItemClick(OneKeyShareInfo info);
    }

    /**
     * Empty until newInstance replaces it with the caller's list.
     */
    private List<OneKeyShareInfo> items = new ArrayList<>();
    private ShareListener shareListener;
    private ShareWindowListener shareWindowListener;
    private DialogInterface.OnDismissListener dismissListener;
    private ShareFragmentView panel;

    public static ShareFragment newInstance(List<OneKeyShareInfo> items, ShareListener listener) {
        ShareFragment fragment = new ShareFragment();
        fragment.items = items;
        fragment.shareListener = listener;
        return fragment;
    }

    public void setShareWindowListener(ShareWindowListener listener) {
        shareWindowListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        panel = new ShareFragmentView(requireContext());
        panel.setShareListener(this);
        panel.setShareInfo(items);
        // The panel itself becomes the click listener of its cancel view.
        panel.findViewById(R.id.share_cancel).setOnClickListener(panel);
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists only once the dialog is built, so its size is set here: full
        // width, content height, at the bottom.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCancel() {
        // Dismissing with state loss allowed also works after the host has saved its state. A
        // cancel is then reported with platform UNKNOWN, since no channel was chosen.
        dismissAllowingStateLoss();
        if (shareListener != null) {
            shareListener.onCancel(SharePlatform.UNKNOWN);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs when the dialog itself is cancelled, for example by the back key, and reports the
        // same UNKNOWN cancel as the panel's cancel.
        super.onCancel(dialog);
        if (shareListener != null) {
            shareListener.onCancel(SharePlatform.UNKNOWN);
        }
    }

    @Override
    public void onShare(OneKeyShareInfo info) {
        // The window listener hears the choice before the dialog closes and the share starts. A
        // null share listener is passed on to the factory as it is.
        if (shareWindowListener != null) {
            shareWindowListener.onItemClick(info);
        }
        dismissAllowingStateLoss();
        ShareHandlerFactory.share(getActivity(), info, shareListener);
    }

    @Override
    public void onLayoutComplete() {
        // The panel calls this once its layout is done, and the show animation starts at that
        // point.
        panel.playShowAnimation();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The optional dismiss listener hears each dismissal, whether it came from a share, a
        // cancel or the dialog itself.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
