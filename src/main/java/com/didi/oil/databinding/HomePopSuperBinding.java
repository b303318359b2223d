/*
 * Binds the home_pop_super layout, a LinearLayout root holding five required children: a button, a
 * title text, a close image, a list and a text view. The inflate overloads build the tree and call
 * bind, which resolves the IDs in a fixed order and returns the populated object, or throws naming
 * the first ID it could not find. Fields are final, so a binding always refers to the tree it was
 * created from.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;

public final class HomePopSuperBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btGet;

    /**
     * Looked up under R.id.dialog_title and assigned as a TextView, so the view at that ID must be
     * a TextView or a subclass.
     */
    @NonNull
    public final TextView dialogTitle;

    /**
     * Close control resolved under R.id.filter_close as an ImageView.
     */
    @NonNull
    public final ImageView filterClose;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tv;

    /**
     * Stores the five children and the root as passed; bind is what ensures they are non-null.
     */
    public HomePopSuperBinding(@NonNull LinearLayout rootView,
                               @NonNull Button btGet,
                               @NonNull TextView dialogTitle,
                               @NonNull ImageView filterClose,
                               @NonNull RecyclerView rvList,
                               @NonNull TextView tv) {
        this.rootView = rootView;
        this.btGet = btGet;
        this.dialogTitle = dialogTitle;
        this.filterClose = filterClose;
        this.rvList = rvList;
        this.tv = tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePopSuperBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached and without parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePopSuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root itself;
        // attaching to parent, when asked, is a separate addView.
        View root = inflater.inflate(R.layout.home_pop_super, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePopSuperBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so when any lookup returns null the
        // nested ifs fall through and the throw reports that ID.
        int id;
        missingId:
        {
            id = R.id.bt_get;
            Button btGet = rootView.findViewById(id);
            if (btGet != null) {
                id = R.id.dialog_title;
                TextView dialogTitle = rootView.findViewById(id);
                if (dialogTitle != null) {
                    id = R.id.filter_close;
                    ImageView filterClose = rootView.findViewById(id);
                    if (filterClose != null) {
                        id = R.id.rv_list;
                        RecyclerView rvList = rootView.findViewById(id);
                        if (rvList != null) {
                            id = R.id.tv;
                            TextView tv = rootView.findViewById(id);
                            if (tv != null) {
                                // The root is cast to LinearLayout, so bind fails with
                                // ClassCastException on a tree whose root is another type.
                                return new HomePopSuperBinding((LinearLayout) rootView, btGet, dialogTitle, filterClose, rvList, tv);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child was missing; the message carries the full resource name rather
        // than the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
