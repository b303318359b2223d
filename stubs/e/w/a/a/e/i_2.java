package e.w.a.a.e;

/** Stand-in for the picture selector library's media kinds (SelectMimeType), under the name the code calls. */
public final class i_2 {

    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private i_2() {
    }

    /** Images only. */
    public static int c() {
        return TYPE_IMAGE;
    }
}
