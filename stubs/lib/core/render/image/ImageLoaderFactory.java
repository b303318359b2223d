package lib.core.render.image;

import com.bumptech.glide.Glide;

import lib.core.render.image.loader.ImageLoader;

/**
 * Stand-in for the Hummer renderer's image loader factory (a renderer, not in this app): every namespace loads its
 * pictures with Glide.
 */
public final class ImageLoaderFactory {

    private ImageLoaderFactory() {
    }

    public static ImageLoader create(String namespace) {
        return (url, imageView) -> Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
