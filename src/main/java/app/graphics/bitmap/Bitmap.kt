package app.graphics.bitmap

import android.graphics.Bitmap
import android.os.Build

/**
 * Compatibility to get the allocation byte count of bitmap
 *
 * On >= KitKat, it will use the {@link android.graphics.Bitmap#getAllocationByteCount()
 * }, otherwise {@link android.graphics.Bitmap#getByteCount()}
 */
fun Bitmap.getCompatAllocationByteCount(): Int {
    // allocationByteCount needs KitKat; it can exceed byteCount when a reused bitmap keeps a
    // larger buffer.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        this.allocationByteCount
    } else {
        this.byteCount
    }
}
