package app.ui.topbar;

import android.view.View;

/**
 * BaseTopBarView checks for this only on its Activity itself. Returning true cancels
 * onBackPressed.
 */
public interface BackInterceptor {
    /**
     * 当TopBarView中的返回按钮点击时触发，优先级高于{@link android.app.Activity#onBackPressed()}
     *
     * @param view The TopBarView's back button
     * @return 处理后返回{@code true}
     */
    boolean interceptBack(View view);
}
