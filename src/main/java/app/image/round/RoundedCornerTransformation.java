/*
 * Glide bitmap transformation that redraws each decoded bitmap onto a same-sized ARGB_8888 bitmap
 * with its corners rounded by a radius fixed at construction. transform passes the pool and the
 * source to roundBitmap. roundBitmap takes a bitmap from Glide's pool, or allocates one, and
 * paints the source into it through a shader drawn as a rounded rectangle.
 */
package app.image.round;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * Corner radius in device pixels, used for both the x and y radii of the rounded rect.
     */
    public float radius = 0f; // radius in pixels

    public RoundedCornerTransformation(Context context, int dipRadius) {
        // Density is read from the system resources, not from the passed context; for example 8
        // dip at density 3.0 gives a 24 px radius.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        radius = scale * dipRadius;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        // A null source yields null without taking anything from the pool.
        if (bitmap == null) return null;

        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // When the pool yields nothing, a new bitmap of the same size and config is allocated.
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // The rect spans the whole bitmap and the shader is unscaled, so source pixels map 1:1;
        // only the corner areas outside the rounded rect are left undrawn.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        return result;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output always keeps the source's size.
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
