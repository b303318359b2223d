// Stand-in for the EasyFloat library (obfuscated in the app as e.y.a): told the floating view once it is inflated.
package e.y.a.g;

import android.view.View;

public interface f_2 {
    void a(View view);
}
