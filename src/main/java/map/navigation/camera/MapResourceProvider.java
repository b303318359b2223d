package map.navigation.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didi.map.base.bubble.BaseBubbleBitmapLoader;
import com.didi.map.base.bubble.Bubble;

import java.io.InputStream;

/**
 * Draws the camera speed-limit bubbles ("LimitSpeedBitmapLoader"): the bubble's background picture from the SDK's
 * assets and its text. Also measures what the bubbles are laid out from: asset picture sizes, dp and one character
 * of the bubble text (px).
 */
public class MapResourceProvider extends BaseBubbleBitmapLoader {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Width and height (px) of one character of the bubble text. */
    public final float[] charSize;

    public MapResourceProvider(Context context) {
        super(context);
        textPaint.setTextSize(getDip2Px(14));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        charSize = new float[]{textPaint.measureText("8"), metrics.descent - metrics.ascent};
    }

    public float getDip2Px(float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Width and height (px) of an asset picture; 0, 0 when the app has none. */
    public int[] getBitmapWH(String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(assetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    @Override
    public Bitmap loadBitmap(Bubble bubble, int index) {
        Bubble.OverlayRect rect = bubble.getOverlayRect(index);
        if (rect == null || !(rect.resourcePaths instanceof CameraBubbleOpt) || rect.width <= 0 || rect.height <= 0) {
            return null;
        }
        CameraBubbleOpt opt = (CameraBubbleOpt) rect.resourcePaths;
        Bitmap bitmap = Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        String[] textures = opt.getTexturePaths();
        for (int i = 0; textures != null && i < textures.length; i++) {
            Bitmap texture = textures[i].isEmpty() ? null : GeoUtils2.loadAssetBitmap(context, textures[i], true);
            if (texture != null) {
                canvas.drawBitmap(texture, null, new android.graphics.Rect(0, 0, rect.width, rect.height), null);
            }
        }
        if (opt.getCameraName() != null) {
            textPaint.setColor(opt.styleId);
            canvas.drawText(opt.getCameraName(), rect.width - charSize[0] * opt.getCameraName().length() - 2,
                    (rect.height + charSize[1]) / 2 - textPaint.getFontMetrics().descent, textPaint);
        }
        return bitmap;
    }
}
