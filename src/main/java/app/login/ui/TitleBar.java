/*
 * Declares the title bar's contract: left and right click listeners, right text, a center message,
 * and visibility switches for each area.
 */
package app.login.ui;

import android.view.View;

public interface TitleBar {

    void setLeftClickListener(View.OnClickListener listener);
    void setRightClickListener(View.OnClickListener listener);
    void setRightText(CharSequence text);
    void setRightVisible(boolean visible);

    void setCenterVisible(boolean visible);

    void setCenterMsg(String msg);

    void setLeftVisible(boolean visible);
}
