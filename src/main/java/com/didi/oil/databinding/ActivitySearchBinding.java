/*
 * Gives typed access to the eleven views of the activity_search layout: the search box with its
 * clear and search icons, the back area, the city label, three recycler lists, and the container
 * of the history list. inflate creates the layout and passes its root to bind. bind checks ten ids
 * in a fixed order and either builds the binding or throws for the first id it cannot find. The
 * fields are final and are set only by the constructor.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClearHistory;

    @NonNull
    public final ImageView ivSearchBt;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final LinearLayout rvHistoryLayout;

    @NonNull
    public final RecyclerView rvRecommendList;

    @NonNull
    public final RecyclerView rvSuggestList;

    /**
     * Bound to id tv_city; every other field's name matches its id.
     */
    @NonNull
    public final TextView cityText;

    public ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull ImageView ivClear, @NonNull ImageView ivClearHistory,
            @NonNull ImageView ivSearchBt, @NonNull RelativeLayout rlBack,
            @NonNull RecyclerView rvHistory, @NonNull LinearLayout rvHistoryLayout,
            @NonNull RecyclerView rvRecommendList, @NonNull RecyclerView rvSuggestList,
            @NonNull TextView cityText) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivClearHistory = ivClearHistory;
        this.ivSearchBt = ivSearchBt;
        this.rlBack = rlBack;
        this.rvHistory = rvHistory;
        this.rvHistoryLayout = rvHistoryLayout;
        this.rvRecommendList = rvRecommendList;
        this.rvSuggestList = rvSuggestList;
        this.cityText = cityText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root, which bind needs as its
        // argument; the parent, if any, only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id then names it.
        int id;
        missingId: {
            // The lookups run in declaration order, so when several views are missing, only the
            // first one (et_search before iv_clear, and so on) is reported.
            id = R.id.et_search;
            EditText etSearch = (EditText) rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = (ImageView) rootView.findViewById(id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_clear_history;
            ImageView ivClearHistory = (ImageView) rootView.findViewById(id);
            if (ivClearHistory == null) {
                break missingId;
            }

            id = R.id.iv_search_bt;
            ImageView ivSearchBt = (ImageView) rootView.findViewById(id);
            if (ivSearchBt == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout rlBack = (RelativeLayout) rootView.findViewById(id);
            if (rlBack == null) {
                break missingId;
            }

            // rv_history and rv_history_layout are separate required ids, so a layout with the
            // list but without its LinearLayout container still fails.
            id = R.id.rv_history;
            RecyclerView rvHistory = (RecyclerView) rootView.findViewById(id);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.rv_history_layout;
            LinearLayout rvHistoryLayout = (LinearLayout) rootView.findViewById(id);
            if (rvHistoryLayout == null) {
                break missingId;
            }

            id = R.id.rv_recommend_list;
            RecyclerView rvRecommendList = (RecyclerView) rootView.findViewById(id);
            if (rvRecommendList == null) {
                break missingId;
            }

            id = R.id.rv_suggest_list;
            RecyclerView rvSuggestList = (RecyclerView) rootView.findViewById(id);
            if (rvSuggestList == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView cityText = (TextView) rootView.findViewById(id);
            if (cityText == null) {
                break missingId;
            }

            // Reached only when none of the ten lookups returned null.
            return new ActivitySearchBinding((LinearLayout) rootView, etSearch, ivClear,
                    ivClearHistory, ivSearchBt, rlBack, rvHistory, rvHistoryLayout,
                    rvRecommendList, rvSuggestList, cityText);
        }
        // getResourceName turns the int id back into a readable name. For example, a missing
        // iv_search_bt yields a message ending in id/iv_search_bt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
