/*
 * Loads a URL into an ImageView through Glide, scaling it with FitCenter and then rounding its
 * corners with a custom BitmapTransformation. The transform converts the dp radius to pixels using
 * the system display density and paints the source through a clamped shader onto a same-sized
 * bitmap taken from Glide's pool, or a new one when the pool has none.
 */
package ui.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.security.MessageDigest;

/**
 * Glide图片加载工具类
 */
public class GlideRoundedLoader {
    
    /**
     * 加载圆角图片
     * 
     * @param imageView ImageView实例
     * @param url 图片URL
     * @param radiusDp 圆角半径（dp单位）
     */
    public static void loadRoundedImage(ImageView imageView, String url, int radiusDp) {
        // Transforms run in the order given, so rounding applies to the already scaled bitmap.
        Glide.with(imageView.getContext())
                .load(url)
                .transform(new FitCenter(), new RoundedCornerTransform(
                        imageView.getContext(), radiusDp))
                .into(imageView);
    }
    
    /**
     * 自定义圆角变换
     */
    public static class RoundedCornerTransform extends BitmapTransformation {
        /**
         * Static and overwritten by every constructor call, so the two-argument roundBitmap uses
         * the radius of the most recently created transform, not of any particular one.
         */
        public static float radius;
        /**
         * Per-instance copy used by transform, unaffected by later constructions.
         */
        private final float cornerRadius;
        
        public RoundedCornerTransform(Context context) {
            this(context, 4);
        }
        
        public RoundedCornerTransform(Context context, int dp) {
            // Example: a system density of 2.75 and dp 8 give a 22-pixel radius.
            radius = Resources.getSystem().getDisplayMetrics().density * dp;
            cornerRadius = radius;
        }
        
        @Override
        public Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; the result keeps the source bitmap's size.
            return roundBitmap(pool, source, cornerRadius);
        }
        
        public static Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
            return roundBitmap(pool, source, radius);
        }
        
        private static Bitmap roundBitmap(BitmapPool pool, Bitmap source, float radius) {
            if (source == null) return null;
            
            Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), 
                    Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), 
                        Bitmap.Config.ARGB_8888);
            }
            
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, 
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            // Only pixels inside the rounded rectangle are painted by this call.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            
            return bitmap;
        }
        
        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        }
    }
}
