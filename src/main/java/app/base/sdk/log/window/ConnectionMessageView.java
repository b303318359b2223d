/*
 * Horizontal strip that holds one white TextView on a half-transparent background and serves as
 * overlay content; setMsg replaces its text.
 */
package app.base.sdk.log.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.log.R;

/**
 * 连接消息提示的内容视图
 */
public class ConnectionMessageView extends LinearLayout {

    public TextView messageText;

    public ConnectionMessageView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        messageText = new TextView(getContext());

        ViewGroup.LayoutParams tvParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageText.setLayoutParams(tvParams);

        messageText.setText("Dchat connection message");
        messageText.setTextColor(getResources().getColor(R.color.white));

        // The text height comes from a dimension resource, in pixels.
        int height = (int)getResources().getDimension(R.dimen.top_bar_tab_more_item_img_width);
        messageText.setHeight(height);

        // The width is two thirds of the screen width, e.g. 1080 px gives 720 px.
        messageText.setWidth(getResources().getDisplayMetrics().widthPixels * 2/3);

        messageText.setGravity(Gravity.CENTER_VERTICAL);

        setBackgroundColor(getResources().getColor(R.color.bg_half_transparent));
        // The left padding is 20 raw pixels, not dp.
        setPadding(20,0,0,0);

        addView(messageText);
    }

    public void setMsg(String msg){
        // A null or empty msg keeps the current text.
        if(messageText!=null && !TextUtils.isEmpty(msg)){

            messageText.setText(msg);
        }
    }
}
