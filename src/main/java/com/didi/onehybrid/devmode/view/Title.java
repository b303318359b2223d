/*
 * A title bar view for the developer tools. On construction it inflates its layout into itself and
 * keeps a handle to the title text view. It forwards back-button clicks to whatever listener is
 * set at the moment of the click.
 */
package com.didi.onehybrid.devmode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.didi.onehybrid.R;

import hybrid.fusion.core.devtools.title.TitleBackListener;

public class Title extends LinearLayout {

    public TextView titleView;
    public TitleBackListener clickListener;

    public Title(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.title, this);
        TextView backBtn = contentView.findViewById(R.id.btn_title_back);
        titleView = contentView.findViewById(R.id.title_name);
        // The listener field is read when the click happens, not when this handler is attached, so
        // setOnClickLinstener may be called at any time after construction; while no listener is
        // set, a click does nothing.
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBackClick();
                }
            }
        });
    }

    public void setOnClickLinstener(TitleBackListener linstener) {
        this.clickListener = linstener;
    }

    public void setTitleName(String titleName) {
        titleView.setText(titleName);
    }

}
