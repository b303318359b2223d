package lib.core.render.image.loader;

import android.widget.ImageView;

/** Stand-in for the Hummer renderer's image loader (a renderer, not in this app): loads a picture by URL into a view. */
public interface ImageLoader {
    void loadImage(String url, ImageView imageView);
}
