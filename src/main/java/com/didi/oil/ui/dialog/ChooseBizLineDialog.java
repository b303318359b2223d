/*
 * Presents a frameless, non-cancelable dialog in which the user taps one of two views to choose a
 * business line. The host sets a BizLineSelectListener before showing it. Each tap passes a fixed
 * code (159 or 250) to that listener and saves the choice as a boolean under the "dialog_biz"
 * preference key. A header image is loaded with Glide, and a tracking event is sent each time the
 * view is created.
 */
package com.didi.oil.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.databinding.DialogChooseBizBinding;
import com.didichuxing.omega.sdk.Omega;

import app.core.storage.prefs.SpHelper;

public class ChooseBizLineDialog extends DialogFragment {

    public BizLineSelectListener listener;
    public DialogChooseBizBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is applied in onCreate because DialogFragment reads the style when it builds
        // its dialog, which happens after onCreate.
        setStyle(
                DialogFragment.STYLE_NO_FRAME, R.style.ChooseBizDialog
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogChooseBizBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both flags are turned off so that neither a touch outside the dialog nor the back key
        // closes it; the user has to tap one of the two choice views.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Glide.with(getContext())
                .load(R.drawable.oil_icon_biz_choose_new)
                .centerCrop()
                .into(binding.ivChooseBiz);
        binding.viewOil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written only when a listener is present, so with no listener a
                // tap does nothing at all. The oil view passes 159 and stores true; the other view
                // passes 250 and stores false.
                if(getListener(ChooseBizLineDialog.this)!= null) {
                    getListener(ChooseBizLineDialog.this).onBizLineSelected(159);
                    SpHelper.put(getContext(),"dialog_biz",true);
                }
            }
        });
        binding.viewEpower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener(ChooseBizLineDialog.this)!= null) {
                    getListener(ChooseBizLineDialog.this).onBizLineSelected(250);
                    SpHelper.put(getContext(),"dialog_biz",false);
                }
            }
        });

        Omega.trackEvent(Omega.newEvent("gas_c_energyhome_biztype_sw"));

    }

    public void setListener(BizLineSelectListener listener) {
        this.listener = listener;
    }

    public static BizLineSelectListener getListener(ChooseBizLineDialog dialog) {
        return dialog.listener;
    }

    public interface BizLineSelectListener {
        void onBizLineSelected(int bizLine);
    }
}
