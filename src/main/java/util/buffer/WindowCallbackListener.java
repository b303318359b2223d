/*
 * Gives Window.Callback its own type name, adding no methods.
 */
package util.buffer;

import android.view.Window;

public interface WindowCallbackListener extends Window.Callback {
}
