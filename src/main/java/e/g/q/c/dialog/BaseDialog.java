/*
 * A Dialog built on the dialog_didi_ex layout. The constructor inflates that layout, caches its
 * views in public fields and hides the title and icon sections. Callers then fill in the title,
 * the buttons and the content through the setters before calling showDialog. Each time the dialog
 * starts, onStart sets the window width from DensityUtils.
 */
package e.g.q.c.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.energy.base.R;

import app.ui.common.util.DensityUtils;

public class BaseDialog extends Dialog {
    public TextView titleText;
    public Button submitButton;
    public Button cancelButton;
    public ImageView iconTitleImage;
    public ImageView titleBgImage;
    public View layoutTitle;
    public View iconView;
    public RelativeLayout contentLayout;
    public View buttonSeparator;
    public LinearLayout messageLayout;
    public FrameLayout iconTitleLayout;
    public View iconTitleBg;

    /**
     * initViews runs here, so every view field is set before any setter can be called on the new
     * dialog.
     */
    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
        initViews();
    }

    private void initViews() {
        // The layout must be installed first, because each findViewById below looks up a view
        // inside it.
        super.setContentView(R.layout.dialog_didi_ex);

        layoutTitle = findViewById(R.id.layout_title);
        // The title row stays hidden until setTitleText or setTitleRes shows it.
        layoutTitle.setVisibility(View.GONE);
        titleText = findViewById(R.id.title_tv);

        iconView = findViewById(R.id.ivIcon);
        iconView.setVisibility(View.GONE);
        iconTitleImage= findViewById(R.id.ivIconTitle);
        iconTitleLayout = findViewById(R.id.iconTitleLayout);
        iconTitleLayout.setVisibility(View.GONE);
        iconTitleBg = findViewById(R.id.iconTitlebg);
        messageLayout = findViewById(R.id.msg_layout);
        contentLayout = findViewById(R.id.layout_content);


        buttonSeparator = findViewById(R.id.item_btn_sep);
        titleBgImage = findViewById(R.id.imgTitleBg);
        submitButton = findViewById(R.id.submit_btn);
        cancelButton = findViewById(R.id.cancel_btn);

        readOrientation();
    }

    private void readOrientation() {
        try {
            Configuration config = getContext().getResources()
                    .getConfiguration();
            int ori = config.orientation;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FrameLayout getIconTitleLayout(){
        return iconTitleLayout;
    }
    public ImageView getTitleBgImage(){
        return titleBgImage;

    }

    public LinearLayout getMessageLayout(){
        return messageLayout;
    }

    public void setTitleRes(int stringId) {
        setTitleText(getContext().getString(stringId));
    }

    /**
     * Showing the row here means setting a title is all it takes to make the title visible.
     */
    public void setTitleText(String title) {
        layoutTitle.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }


    public void setCancelButton(int stringId, final View.OnClickListener listener) {
        setCancelButton(getContext().getString(stringId),listener);
    }

    /**
     * A null listener makes a click simply dismiss the dialog; a non-null listener replaces that,
     * so it must dismiss the dialog itself if needed.
     */
    public void setCancelButton(String cancelTitle, final View.OnClickListener listener) {
        cancelButton.setText(cancelTitle);
        cancelButton.setVisibility(View.VISIBLE);
        buttonSeparator.setVisibility(View.VISIBLE);
        // Calling this changes the submit button's background whether or not setSubmitButton is
        // called, and setSubmitButton never restores it.
        submitButton.setBackgroundResource(R.drawable.dialog_button_ok_selector);
        if (listener != null) {
            cancelButton.setOnClickListener(listener);
        } else {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    public void setSubmitButton(int stringId, final View.OnClickListener listener) {
        setSubmitButton(getContext().getString(stringId),listener);
    }

    /**
     * A null listener makes a click dismiss; a given listener replaces dismissal entirely.
     */
    public void setSubmitButton(String submitTitle, final View.OnClickListener listener) {
        submitButton.setText(submitTitle);
        submitButton.setVisibility(View.VISIBLE);
        if (listener != null) {
            submitButton.setOnClickListener(listener);
        } else {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    public void setTitleTextSize(int unit, float size) {
        titleText.setTextSize(unit, size);
    }

    public void setContentTopMargin(int top) {
        // Has no effect when the content's layout params carry no margins; otherwise it changes
        // only the top margin and keeps the other three.
        if (contentLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin);
            contentLayout.requestLayout();
        }
    }

    public void setContentLayout(int layoutId) {
        // Inflating with no parent leaves the layout params to addContent instead of the XML root.
        View contentView = getLayoutInflater().inflate(layoutId, null);
        addContent(contentView);
    }

    public void addContent(View contentView) {
        // A view that already has a parent is detached by clearing every child of that parent,
        // which also removes its siblings.
        if (contentView != null && contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeAllViews();
        }
        // Added content always fills the dialog's width and wraps its own height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(contentView, params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both branches do the same thing: they change only the window width, and they redo it on
        // every start.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams params = getWindow().getAttributes();
            params.width = DensityUtils.getDialogWidth(getContext());
            getWindow().setAttributes((WindowManager.LayoutParams) params);
        } else {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params = getWindow().getAttributes();
            params.width = DensityUtils.getDialogWidth(getContext());
            getWindow().setAttributes(params);
        }
    }

    /**
     * Sets cancelability before showing; any exception from show is printed and not rethrown, so
     * the caller cannot tell if the dialog failed to appear.
     */
    public void showDialog(boolean cancel) {


        try {
            setCancelable(cancel);
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
