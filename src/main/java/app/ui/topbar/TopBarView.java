/*
 * Concrete top bar built from the core top-bar layout, with a title text and a back icon; the
 * constructor sets the title and hooks the icon to the base class's back handling.
 */
package app.ui.topbar;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldavel.biz_core.R;

public class TopBarView extends BaseTopBarView {
    public TextView titleView;

    public TopBarView(ViewGroup parent, Activity activity, String title) {
        super(parent, activity);
        // Only works after super, because the base constructor is what inflates rootView.
        titleView = findView(R.id.tv_top_bar_title);
        titleView.setText(title);
        setBackClick(R.id.iv_top_bar_back);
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
