// Stand-in for CameraX (androidx.camera): binds use cases to a lifecycle on the device's camera. A camera is a
// device: the one bound here has no sensor, flash or focus; its controls keep the zoom they are given.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();

    /** The provider is ready at once: listeners run on their executor when added. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // This future is already done; CameraX's completes only once camera initialization
        // finishes.
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    /**
     * Owner and selector are ignored here: each call returns a new camera, and the use cases stay
     * bound until unbindAll. CameraX instead unbinds them when the owner's lifecycle is destroyed,
     * and throws when no camera matches the selector.
     */
    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return new DeviceCamera();
    }

    public synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public synchronized void unbindAll() {
        bound.clear();
    }

    private static final class DeviceCamera implements Camera, CameraInfo, CameraControl {
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(zoom(1f));
        private final MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);

        private static ZoomState zoom(final float ratio) {
            return new ZoomState() {
                @Override
                public float getZoomRatio() {
                    return ratio;
                }

                @Override
                public float getMaxZoomRatio() {
                    return 1f;
                }

                @Override
                public float getMinZoomRatio() {
                    return 1f;
                }
            };
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public boolean isFocusMeteringSupported(FocusMeteringAction action) {
            return false;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public LiveData<Integer> getTorchState() {
            return torch;
        }

        @Override
        public boolean hasFlashUnit() {
            return false;
        }

        @Override
        public void startFocusAndMetering(FocusMeteringAction action) {
        }

        /** The device has no zoom: the ratio stays 1. */
        @Override
        public void setZoomRatio(float ratio) {
        }

        /**
         * The torch state stays OFF here. On a camera without a flash, CameraX fails the future it
         * returns instead.
         */
        @Override
        public void enableTorch(boolean on) {
        }
    }
}
