// Stand-in for CameraX (androidx.camera): the view that shows the camera's preview; with no camera device here it
// stays idle and shows nothing.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {
    public enum ImplementationMode {
        PERFORMANCE,
        COMPATIBLE
    }

    public enum StreamState {
        IDLE,
        STREAMING
    }

    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImplementationMode(ImplementationMode mode) {
        implementationMode = mode;
    }

    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public LiveData<StreamState> getPreviewStreamState() {
        return streamState;
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Points of this view as fractions of its size. */
    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory() {
            @Override
            protected float[] convertPoint(float x, float y) {
                // A zero width or height gives 0 here. The point is scaled only by the view's
                // size, whereas CameraX's factory also accounts for the preview's scale type and
                // rotation.
                return new float[]{getWidth() == 0 ? 0 : x / getWidth(), getHeight() == 0 ? 0 : y / getHeight()};
            }
        };
    }
}
