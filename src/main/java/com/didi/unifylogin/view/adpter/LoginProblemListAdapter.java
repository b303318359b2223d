/*
 * Shows a list of strings in a RecyclerView, one plain TextView per row with 8dp of top and bottom
 * padding. The list passed in is held by reference, not copied.
 */
package com.didi.unifylogin.view.adpter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The login-problem page's list of common problems, one line each. */
public class LoginProblemListAdapter extends RecyclerView.Adapter<LoginProblemListAdapter.Holder> {

    private final List<String> problems;

    public LoginProblemListAdapter(List<String> problems) {
        this.problems = problems;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Converts 8dp to pixels and truncates: density 2.0 gives 16px, 1.5 gives 12px and 0.75
        // gives 6px.
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(problems.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the held list on each call, so later changes to it show only once the adapter is
        // notified.
        return problems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
