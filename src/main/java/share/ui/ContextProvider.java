/*
 * Exposes a Context to holders of this interface; ShareDialog meets it through Dialog.getContext.
 */
package share.ui;

import android.content.Context;

public interface ContextProvider {
	Context getContext();
}
