package e.w.a.a.g;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the picture selector library's image loader interface (ImageEngine), under the names the code uses. */
public interface f_2 {

    void a(Context context);

    void b(Context context, String url, ImageView imageView);

    void c(Context context);

    void d(Context context, String url, ImageView imageView);

    void e(Context context, String url, ImageView imageView);

    void f(Context context, ImageView imageView, String path, int width, int height);
}
