package lib.common.biz.ui.widget.title;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

/**
 * A page's title bar: its title, and a back button that closes the page. Made for the container that the page's
 * top bar goes into.
 */
public class TitleBar {

    private final CommonTitleBar view;

    public TitleBar(ViewGroup container, final Activity activity, String title) {
        view = new CommonTitleBar(activity);
        int height = (int) (44 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        view.setTitle(title);
        view.setLeftBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    public View getView() {
        return view;
    }
}
