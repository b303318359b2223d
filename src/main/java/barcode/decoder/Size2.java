/*
 * Holds an image width and height ordered by pixel area, with helpers to transpose, scale by a
 * ratio, and fit or fill another size while keeping the aspect ratio.
 */
package barcode.decoder;

import androidx.annotation.NonNull;

/**
 * Image size, ordered by pixel area.
 */
public class Size2 implements Comparable<Size2> {

    public int width;
    public int height;

    public Size2(int w, int h) {
        this.width = w;
        this.height = h;
    }

    /**
     * Compares area only, so 4x3 and 3x4 compare as 0 although equals treats them as different.
     */
    @Override
    public int compareTo(@NonNull Size2 another) {
        int thisArea = height * width;
        int anotherArea = another.height * another.width;

        if (anotherArea < thisArea) {
            return 1;
        } else if (anotherArea > thisArea) {
            return -1;
        } else {
            return 0;
        }
    }

    public boolean fitsIn(Size2 another) {
        return width <= another.width && height <= another.height;
    }

    public Size2 transpose() {
        return new Size2(height, width);
    }

    /**
     * Integer division truncates: 101x51 scaled by 1/2 gives 50x25.
     */
    public Size2 scale(int num, int denom) {
        return new Size2((width * num / denom), (height * num / denom));
    }

    /**
     * Fitting 1920x1080 into 1000x1000: 1920000 >= 1080000, so the width binds, giving 1000x562.
     */
    public Size2 scaleToFit(Size2 another) {
        return width * another.height >= height * another.width
                ? new Size2(another.width, height * another.width / width)
                : new Size2(width * another.height / height, another.height);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || Size2.class != obj.getClass()) {
            return false;
        }

        Size2 another = (Size2) obj;
        return width == another.width && height == another.height;
    }

    /**
     * Filling 1000x1000 with 1920x1080: 1920000 <= 1080000 fails, so the height binds, giving
     * 1777x1000.
     */
    public Size2 scaleToFill(Size2 another) {
        return width * another.height <= height * another.width
                ? new Size2(another.width, height * another.width / width)
                : new Size2(width * another.height / height, another.height);
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
