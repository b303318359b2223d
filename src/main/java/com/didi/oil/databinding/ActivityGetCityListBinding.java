/*
 * Holds direct references to the views of the activity_get_city_list layout, so callers can reach
 * them without searching the view hierarchy. The inflate overloads build the layout and pass its
 * root to bind. bind looks up each required view by id in a fixed order and either returns a fully
 * filled binding or throws, naming the first id it cannot find. All ten fields are final and set
 * once in the constructor.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.search.LetterListView;

public final class ActivityGetCityListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Several field names differ from their layout ids: noSearchResultText is no_search_result_tv,
     * slideBtn is rl_back, componentResultGroup is search_city_item, componentResultList is
     * search_city_lv, cancelText is tv_cancel and locationNameText is tv_location_name.
     */
    @NonNull
    public final TextView noSearchResultText;

    @NonNull
    public final RelativeLayout slideBtn;

    @NonNull
    public final LinearLayout componentResultGroup;

    @NonNull
    public final ListView componentResultList;

    @NonNull
    public final EditText searchLocateContentEt;

    @NonNull
    public final LetterListView totalCityLettersLv;

    @NonNull
    public final ListView totalCityLv;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView locationNameText;

    public ActivityGetCityListBinding(@NonNull LinearLayout rootView, @NonNull TextView noSearchResultText,
            @NonNull RelativeLayout slideBtn, @NonNull LinearLayout componentResultGroup,
            @NonNull ListView componentResultList, @NonNull EditText searchLocateContentEt,
            @NonNull LetterListView totalCityLettersLv, @NonNull ListView totalCityLv,
            @NonNull TextView cancelText, @NonNull TextView locationNameText) {
        this.rootView = rootView;
        this.noSearchResultText = noSearchResultText;
        this.slideBtn = slideBtn;
        this.componentResultGroup = componentResultGroup;
        this.componentResultList = componentResultList;
        this.searchLocateContentEt = searchLocateContentEt;
        this.totalCityLettersLv = totalCityLettersLv;
        this.totalCityLv = totalCityLv;
        this.cancelText = cancelText;
        this.locationNameText = locationNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetCityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetCityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that its layout params apply. Attaching is done separately
        // below, so inflate returns the layout's own root, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_get_city_list, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetCityListBinding bind(@NonNull View rootView) {
        // Leaving the block means a required view is missing; id then names it.
        int id;
        missingId: {
            id = R.id.no_search_result_tv;
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id. A view of some other type under this id fails the cast instead.
            TextView noSearchResultText = (TextView) rootView.findViewById(id);
            if (noSearchResultText == null) {
                break missingId;
            }

            id = R.id.rl_back;
            RelativeLayout slideBtn = (RelativeLayout) rootView.findViewById(id);
            if (slideBtn == null) {
                break missingId;
            }

            id = R.id.search_city_item;
            LinearLayout componentResultGroup = (LinearLayout) rootView.findViewById(id);
            if (componentResultGroup == null) {
                break missingId;
            }

            id = R.id.search_city_lv;
            ListView componentResultList = (ListView) rootView.findViewById(id);
            if (componentResultList == null) {
                break missingId;
            }

            id = R.id.search_locate_content_et;
            EditText searchLocateContentEt = (EditText) rootView.findViewById(id);
            if (searchLocateContentEt == null) {
                break missingId;
            }

            id = R.id.total_city_letters_lv;
            LetterListView totalCityLettersLv = (LetterListView) rootView.findViewById(id);
            if (totalCityLettersLv == null) {
                break missingId;
            }

            id = R.id.total_city_lv;
            ListView totalCityLv = (ListView) rootView.findViewById(id);
            if (totalCityLv == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = (TextView) rootView.findViewById(id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_location_name;
            TextView locationNameText = (TextView) rootView.findViewById(id);
            if (locationNameText == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded.
            return new ActivityGetCityListBinding((LinearLayout) rootView, noSearchResultText,
                    slideBtn, componentResultGroup, componentResultList, searchLocateContentEt,
                    totalCityLettersLv, totalCityLv, cancelText, locationNameText);
        }
        // For example, if every view except tv_cancel is found, id still holds R.id.tv_cancel
        // here, and the message ends with that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
