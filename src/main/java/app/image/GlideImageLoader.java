/*
 * Loads images into ImageView objects with Glide through one shared instance that implements f_2.
 * Each load method returns without loading when c_2.a(context) is false, and otherwise asks Glide
 * for the URL or path with its own size options. a and c pause and resume Glide requests for the
 * context without that check.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import e.w.a.a.g.f_2;
import e.w.a.a.s.c_2;

public class GlideImageLoader implements f_2 {

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily through JVM class initialization.
     */
    private static final class SingletonHolder {
        private static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    private GlideImageLoader() {
    }

    public static GlideImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 加载图片
     */
    @Override
    public void b(Context context, String url, ImageView imageView) {
        if (!c_2.a(context)) {
            return;
        }

        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片，尺寸 180x180，按 0.5 倍缩小
     */
    @Override
    public void d(Context context, String url, ImageView imageView) {
        if (!c_2.a(context)) {
            return;
        }

        // override(180, 180) with sizeMultiplier(0.5f) loads at 180 × 0.5 = 90 pixels per side.
        Glide.with(context)
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .into(imageView);
    }

    /**
     * 加载图片，尺寸 200x200，居中裁剪
     */
    @Override
    public void e(Context context, String url, ImageView imageView) {
        if (!c_2.a(context)) {
            return;
        }

        // centerCrop fills the 200 × 200 target and crops what overflows.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 加载并设置图片大小
     */
    @Override
    public void f(Context context, ImageView imageView, String path, int width, int height) {
        if (!c_2.a(context)) {
            return;
        }

        Glide.with(context)
                .load(path)
                .override(width, height)
                .into(imageView);
    }

    /**
     * 暂停加载
     */
    @Override
    public void a(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * 重新开启加载
     */
    @Override
    public void c(Context context) {
        Glide.with(context).resumeRequests();
    }
}
