/*
 * Builds its layout in code with no XML: a vertical LinearLayout holding a ListView fed by the
 * caller's ChoiceAdapter, with a centered cancel text below it. The adapter and both listeners are
 * plain fields read when onCreateView runs, so they must be set before the dialog creates its
 * view. An item tap always dismisses first and then reports; the cancel text dismisses only when
 * no close listener is set.
 */
package com.didi.sdk.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** A card with one list to pick from and a close button; picking an item closes it. */
public class SingleChoicePopup extends BaseDialogFragment {

    public static class ChoiceItem {
        public String text;
    }

    public static class ChoiceAdapter extends BaseAdapter {
        private final Context context;
        private final List<ChoiceItem> items;

        public ChoiceAdapter(Context context, List<ChoiceItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Subclasses can override this to align item text differently; getView applies it to each
         * row.
         */
        public int getGravity() {
            return Gravity.START | Gravity.CENTER_VERTICAL;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChoiceItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row only if it is a TextView, the only kind getView creates.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            // 16dp in pixels, truncated; at density 2.75 this gives 44.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            view.setGravity(getGravity());
            view.setText(getItem(position).text);
            return view;
        }
    }

    private ChoiceAdapter adapter;
    private View.OnClickListener closeListener;
    private AdapterView.OnItemClickListener itemClickListener;

    public void setAdapter(ChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        // Dismisses before calling the listener, so the listener runs with the dialog already
        // closing; allowing state loss keeps a tap after onSaveInstanceState from throwing.
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismissAllowingStateLoss();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(parent, view, position, id);
            }
        });
        TextView close = new TextView(context);
        close.setGravity(Gravity.CENTER);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(v -> {
            // A set close listener replaces the default dismiss, so it must close the popup
            // itself.
            if (closeListener != null) {
                closeListener.onClick(v);
            } else {
                dismissAllowingStateLoss();
            }
        });
        root.addView(list);
        root.addView(close);
        return root;
    }
}
