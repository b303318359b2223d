/*
 * Builds BitmapDescriptor objects for map icons from a hue, an asset name, a resource id, a
 * Bitmap, or a relative or absolute file path. The path-based factories hand the context and path
 * to the descriptor with a different Type tag, and only fromResource reads and decodes the image
 * here. fromHue goes through hsvToRgb, which turns a hue in degrees into red, green and blue
 * channels between 0 and 1. The HUE_ constants are degree values on that same 0 to 360 scale.
 */
package app.map.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.didi.common.map.model.BitmapDescriptor;

import java.io.InputStream;

/**
 * 此类管理BitmapDescriptor对象的生成函数.
 */
public final class BitmapDescriptorFactory {

    /**
     * 色调为红色的bitmap
     */
    public static final float HUE_RED = 0;
    /**
     * 色调为橙色的bitmap
     */
    public static final float HUE_ORANGE = 30;
    /**
     * 色调为黄色的bitmap
     */
    public static final float HUE_YELLOW = 60;
    /**
     * 色调为绿色的bitmap
     */
    public static final float HUE_GREEN = 120;
    /**
     * 色调为青色的bitmap
     */
    public static final float HUE_CYAN = 180;
    /**
     * 色调为天蓝色的bitmap
     */
    public static final float HUE_AZURE = 210;
    /**
     * 色调为蓝色的bitmap
     */
    public static final float HUE_BLUE = 240;
    /**
     * 色调为紫罗兰色的bitmap
     */
    public static final float HUE_VIOLET = 270;
    /**
     * 色调为品红色的bitmap
     */
    public static final float HUE_MAGENTA = 300;
    /**
     * 色调为玫瑰色的bitmap
     */
    public static final float HUE_ROSE = 330;
    /**
     * 默认图标
     */
    public static final BitmapDescriptor DEFAULT_ICON = new BitmapDescriptor(null);

    /**
     * 获取默认图标对应的BitmapDescriptor对象.
     *
     * 返回 默认的bitmap
     */
    public static BitmapDescriptor getDefaultIcon() {
        // Returns the one shared DEFAULT_ICON instance, so every caller gets the same object.
        return DEFAULT_ICON;
    }

    /**
     * 根据色调值创建BitmapDescriptor.
     *
     * @param hue 色调值
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor fromHue(float hue) {
        final float[] rgb = new float[3];
        // Saturation and value are fixed at 1, so the strongest channel is always 1 and the others
        // fall between 0 and 1.
        hsvToRgb(rgb, hue, 1.f, 1.f);
        return new BitmapDescriptor(null, rgb[0], rgb[1], rgb[2]);
    }

    /**
     * 把一个asset目录下的图片创建成BitmapDescriptor对象.
     *
     * @param context context
     * @param assetName 文件名称
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor fromAsset(Context context, String assetName) {
        return new BitmapDescriptor(context, assetName, BitmapDescriptor.Type.PATH_ASSET);
    }

    /**
     * 把一个资源id对应的图片创建成BitmapDescriptor对象, 失败时返回null.
     *
     * @param resourceId 资源id
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor fromResource(Context context, int resourceId) {
        // A null context returns null at once, before any resource lookup.
        if (context == null) {
            return null;
        }

        BitmapDescriptor bitmapDescriptor = null;
        InputStream inputStream = null;
        try {
            Resources resources = context.getResources();
            // Any failure from here on, such as an unknown id or a decode error, is caught, and
            // the method then returns null.
            inputStream = resources.openRawResource(resourceId);
            // The decoded bitmap, even a null one, is wrapped by fromBitmap.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        } catch (Throwable e) {
        } finally {
            // The stream is closed whether or not decoding worked, and a failure to close is
            // ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }

        return bitmapDescriptor;
    }

    /**
     * 把一个图片对象创建成BitmapDescriptor对象.
     *
     * @param image 图片
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }

    /**
     * 把一个相对文件目录的bitmap创建成BitmapDescriptor对象
     *
     * @param context context
     * @param path 路径
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor fromFile(Context context, String path) {
        return new BitmapDescriptor(context, path, BitmapDescriptor.Type.PATH_FILEINPUT);
    }

    /**
     * 把一个绝对路径的文件创建成BitmapDescriptor对象
     *
     * @param context  context
     * @param filePath 路径
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor fromAbsolutePath(Context context, String filePath) {
        return new BitmapDescriptor(context, filePath, BitmapDescriptor.Type.PATH_ABSOLUTE);
    }

    /**
     * 把hsv颜色转换成rgb
     *
     * @param hsvInout 输出的参数数组
     * @param hue 色调
     * @param saturation 饱和度
     * @param value 明度
     */
    public static void hsvToRgb(float hsvInout[], float hue, float saturation, float value) {
        // Adding one 60-degree step places each primary at the centre of a 2-wide sector band.
        // Java's float % keeps the sign of the dividend, so a negative hue gives a negative
        // sector, which the next check wraps into 0 to 6.
        float sector = ((hue / 60.f + 1.f) % 6.f);
        if (sector < 0) {
            sector += 6.f;
        }
        // Region 0, 1 or 2 names the dominant channel: red, green or blue. The % 3 keeps the index
        // in range if rounding lands exactly on 6.
        int region = (int) Math.floor(sector / 2.f) % 3;
        // The offset runs from -1 to 1 and gives the distance from the centre of the region. For
        // example, hue 30 gives sector 1.5, region 0 and offset 0.5.
        float offset = sector - (region * 2 + 1);
        float c = value * saturation;
        // At most one of m and x is nonzero. A negative offset leans toward the previous primary
        // and a positive one toward the next.
        float m = c * Math.max(-offset, 0.f);
        float x = c * Math.max(offset, 0.f);
        float rgb[] = {0.f, 0.f, 0.f};
        // Traces: hue 120 gives sector 3, region 1 and offset 0, so the result is (0, 1, 0). Hue
        // 330 gives sector 0.5, region 0 and offset -0.5, so the result is (1, 0, 0.5).
        switch (region) {
            case 0:
                rgb[0] = c;
                rgb[1] = x;
                rgb[2] = m;
                break;
            case 1:
                rgb[0] = m;
                rgb[1] = c;
                rgb[2] = x;
                break;
            case 2:
                rgb[0] = x;
                rgb[1] = m;
                rgb[2] = c;
                break;
            default:
                break;
        }
        // The result is written into the caller's array, which must hold at least three elements.
        // Its incoming values are not read.
        hsvInout[0] = rgb[0];
        hsvInout[1] = rgb[1];
        hsvInout[2] = rgb[2];
    }
}
