package e.w.a.a.h;

/** Stand-in for the picture selector library's media size record (MediaExtraInfo), under the names the code calls. */
public class b_2 {

    private final int width;
    private final int height;

    public b_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int e() {
        return width;
    }

    public int b() {
        return height;
    }
}
