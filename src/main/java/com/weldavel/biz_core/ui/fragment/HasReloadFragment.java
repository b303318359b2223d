/*
 * Fragment base that calls the subclass's reloadData on every onResume except the first.
 */
package com.weldavel.biz_core.ui.fragment;

import androidx.fragment.app.Fragment;

public abstract class HasReloadFragment extends Fragment {

    public boolean isFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // 首次显示时不重新加载
        if (!isFirstResume) {
            reloadData();
        }
        isFirstResume = false;
    }

    public abstract void reloadData();
}
