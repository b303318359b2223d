/*
 * Fragment that inflates the code scan layout through view binding and returns its root, keeping
 * the binding in a field for later access to the views.
 */
package com.didi.oil.page.codeScan;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.oil.databinding.FragmentCodeScanBinding;
import com.weldavel.biz_core.ui.fragment.BaseFragment;

public class CodeScanFragmentTest extends BaseFragment {

    public FragmentCodeScanBinding binding;

    public BroadcastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned view to the
        // container itself.
        binding = FragmentCodeScanBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }
}
