/*
 * A top bar built from module_core_layout_top_bar with a title and a back icon; the back click
 * goes through BaseTopBar, which lets a TopBarBackListener activity intercept it before
 * onBackPressed.
 */
package e.g.q.c.topbar;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.energy.base.R;

public class TopBarView extends BaseTopBar {
    public TextView titleView;

    public TopBarView(ViewGroup parentView, final Activity activity, String title) {
        super(parentView, activity);
        // findView needs the rootView that the super constructor inflated, so these lookups must
        // come after it.
        titleView = findView(R.id.tv_top_bar_title);
        titleView.setText(title);
        bindBackButton(R.id.iv_top_bar_back);
    }


    @Override
    public int getLayoutId() {
        return R.layout.module_core_layout_top_bar;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }


}
