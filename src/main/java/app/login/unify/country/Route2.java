package app.login.unify.country;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/** The adapter of a list with pinned section headers (PinnedHeaderListView): its sections and their header views. */
public interface Route2 extends ListAdapter {

    /** The header view of the section at this position, reusing oldView where it can. */
    View getPinnedHeaderView(int position, View oldView, ViewGroup parent);

    /** The position of the header of the section the item at this position is in. */
    int getPinnedPosition(int position);

    boolean isSectionHeader(int position);
}
