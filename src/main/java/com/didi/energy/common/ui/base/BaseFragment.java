/*
 * Calls onResumeAgain on every resume after the first, so subclasses can refresh only when the
 * fragment resumes again.
 */
package com.didi.energy.common.ui.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public boolean firstResume = true;

    public abstract void onResumeAgain();

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            onResumeAgain();
        }
        firstResume = false;
    }
}
