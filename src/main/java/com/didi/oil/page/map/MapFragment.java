/*
 * Fragment whose view is the inflated map layout; onCreateView inflates the binding, keeps it in a
 * public field for other code and returns its root.
 */
package com.didi.oil.page.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.databinding.FragmentMapBinding;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

public class MapFragment extends BaseFragment {

    public FragmentMapBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached here because the fragment manager adds the returned root to
        // the container itself.
        binding = FragmentMapBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
}
