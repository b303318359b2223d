/*
 * Interface that builds the Fragment for one bottom navigation item.
 */
package app.fusion.fragment;

import androidx.fragment.app.Fragment;

import com.didi.oil.ui.widget.BottomItem;

public interface TabFragmentFactory {
    Fragment createFragment(BottomItem item);
}
