/*
 * Holds four integer insets, compared and hashed by value. The four-argument constructor takes
 * left, top, right, bottom, which is not the order the fields are declared in. The copy
 * constructor leaves all four at 0 when given null.
 */
package app.map.overlay;

public class PaddingRect {
    public int top;
    public int bottom;
    public int left;
    public int right;

    public PaddingRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public PaddingRect() {

    }

    public PaddingRect(PaddingRect rect) {
        if (rect == null) {
            return;
        }

        this.top = rect.top;
        this.bottom = rect.bottom;
        this.left = rect.left;
        this.right = rect.right;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof PaddingRect)) {
            return false;
        }

        PaddingRect rect = (PaddingRect) obj;

        return rect.left == this.left && rect.right == this.right
                && rect.bottom == this.bottom && this.top == rect.top;
    }

    @Override
    public int hashCode() {
        // Fields are folded in the order top, bottom, left, right. For example, left 1, top 2,
        // right 3 and bottom 4 give 2, then 66, then 2047, then 63460.
        int result = top;
        result = 31 * result + bottom;
        result = 31 * result + left;
        result = 31 * result + right;
        return result;
    }

    @Override
    public String toString() {
        return "top=" + top + ",bottom=" + bottom + ",left=" + left + ",right=" + right;
    }

}
