package com.didi.sdk.view;

import androidx.fragment.app.DialogFragment;

/** The base of the app's dialog cards: a support DialogFragment. */
public class BaseDialogFragment extends DialogFragment {
}
