/*
 * Fragment showing a refused upload's title and body, with retake and quit buttons. newInstance
 * stores the texts and the view color's themeColor in the arguments. onCreateView reads them back
 * to fill the layout and tint the retake button. Both buttons forward to the listener the host
 * sets.
 */
package com.didichuxing.security.ocr.doorgod.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import app.view.util.ColorUtils2;

/** The page a refused OCR upload shows: the server's title and text, with quit and retake. */
public class DoorGodFailedFragment extends Fragment {

    public interface ActionListener {
        void onQuit();

        void onRetake();
    }

    /**
     * The host sets this after creating the fragment; while it is null, button taps do nothing.
     */
    public ActionListener listener;

    public static DoorGodFailedFragment newInstance(String title, String body, GuideResponseResult.ViewColor viewColor) {
        DoorGodFailedFragment fragment = new DoorGodFailedFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("body", body);
        // A null viewColor stores a null themeColor.
        args.putString("themeColor", viewColor != null ? viewColor.themeColor : null);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.jalnovel_doorgod_failed_layout, container, false);
        // requireArguments throws if the fragment has no arguments, which happens when it was not
        // created through newInstance.
        Bundle args = requireArguments();
        ((TextView) root.findViewById(R.id.tv_failed_title)).setText(args.getString("title"));
        ((TextView) root.findViewById(R.id.tv_failed_body)).setText(args.getString("body"));
        TextView retake = root.findViewById(R.id.btn_failed_retake);
        // Only the retake button gets the theme tint; the quit button keeps the look the layout
        // gives it.
        retake.setBackgroundColor(ColorUtils2.parseColor(args.getString("themeColor"), 0xFFFF7E33));
        retake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetake();
                }
            }
        });
        root.findViewById(R.id.btn_failed_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQuit();
                }
            }
        });
        return root;
    }
}
