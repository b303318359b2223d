package e.w.a.a.g;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

import e.w.a.a.j.l_2;

/** Stand-in for the picture selector library's compression interface (CompressFileEngine), under the name the code uses. */
public interface b_2 {

    /** Compresses the sources; answers each source's key with its compressed path (null when it failed). */
    void a(Context context, ArrayList<Uri> source, l_2 call);
}
