// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): one page of the challenge screen.
package com.brirara.android;

import androidx.fragment.app.Fragment;

public class ChallengeFragment extends Fragment {
}
