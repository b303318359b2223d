package e.w.a.a.s;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the picture selector library's date helpers (DateUtils), under the names the code calls. */
public final class f_2 {

    private f_2() {
    }

    /** A file name from the prefix and the current time to the millisecond. */
    public static String e(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date());
    }
}
