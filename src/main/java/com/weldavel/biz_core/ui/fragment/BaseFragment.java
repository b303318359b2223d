package com.weldavel.biz_core.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's tab and page fragments.
 */
public class BaseFragment extends Fragment {
}
