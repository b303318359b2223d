/*
 * Base for loaders that turn a marker of type T into a list of AnchorBitmapDescriptor for a
 * bubble. Subclasses implement the two-argument form. It returns a list that may be null, and it
 * may also deliver a list later through BitmapListCallback.
 */
package map.bubble.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.outer.model.AnchorBitmapDescriptor;

import java.util.List;

/**
 * 加载resource资源，获取BitmapDescriptor对象
 *
 */
public abstract class BaseBitmapLoader<T> {
    @NonNull public final Context context;

    public BaseBitmapLoader(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Passes a null callback, so every implementation must accept a null callback, and only the
     * returned list reaches the caller.
     */
    public List<AnchorBitmapDescriptor> genBitmapDescriptorList(@NonNull T marker) {
        return genBitmapDescriptorList(marker, null);
    }

    /**
     * 获取气泡BitmapDescriptor列表
     */
    @Nullable
    public abstract List<AnchorBitmapDescriptor> genBitmapDescriptorList(
            @NonNull T marker, final @Nullable BitmapListCallback callback);

    public interface BitmapListCallback {
        /**
         * @param descriptorList AnchorBitmapDescriptor list,could be null.
         */
        void onLoaded(@Nullable List<AnchorBitmapDescriptor> descriptorList);
    }

}
