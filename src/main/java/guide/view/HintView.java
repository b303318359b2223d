package guide.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.safety.jalnovel.business.model.GuideResponseResult;

/**
 * The hint layer of a guide page: a layout (getLayout) with the business's own hints, whose
 * buttons go to the page's GuideActionListener. Subclasses find their views with findView.
 */
public abstract class HintView {
    public Activity activity;
    public GuideActionListener listener;
    public View root;

    public abstract int getLayout();

    public void initViews(Activity activity, GuideActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        root = LayoutInflater.from(activity).inflate(getLayout(), null);
    }

    public View getRoot() {
        return root;
    }

    public View findView(int id) {
        return root.findViewById(id);
    }

    public void applyViewColor(GuideResponseResult.ViewColor color) {
    }
}
