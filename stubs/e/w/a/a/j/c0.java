package e.w.a.a.j;

import java.util.ArrayList;

/** Stand-in for the picture selector library's result callback (OnResultCallbackListener), under the names the code uses. */
public interface c0<T> {

    void a(ArrayList<T> result);

    void onCancel();
}
