// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): the SDK's start, which checks the SDK licence with its maker. No licence server can be had here, so the
// stand-in always refuses: initialization fails and no authentication (no card holder verification) can run.
package threeds.sdk.internal;

import com.brirara.android.Attribute;

import java.util.List;

public class SdkInitializer {
    public interface InitListener {
        void onSuccess(List<Attribute> attributes);

        void onFailure(Exception exception);
    }

    public void initialize(InitListener listener) {
        listener.onFailure(new IllegalStateException("3-D Secure SDK licence not verified"));
    }
}
