/*
 * Shows the name and failure text of one UrlInfo that DiagnosisActivity passes under
 * EXTRA_URL_INFO. The back image closes the screen, and a missing intent or extra leaves both text
 * views as the layout defines them.
 */
package com.didi.one.prirerex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class ErrorDetailActivity extends Activity {
    public static final String EXTRA_URL_INFO = "URL_INFO";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_error_detail);
        TextView titleView = (TextView) findViewById(R.id.content);
        TextView detailView = (TextView) findViewById(R.id.detail);

        ImageView backImg = (ImageView) findViewById(R.id.img_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            UrlInfo urlInfo = (UrlInfo) intent.getSerializableExtra(EXTRA_URL_INFO);
            if (urlInfo != null) {
                // The "* " prefix sets the useTrans entry apart from the plain entry that shares
                // its name.
                String content = urlInfo.useTrans ? "* " + urlInfo.name : urlInfo.name;
                titleView.setText(content);
                detailView.setText(urlInfo.failReason);
            }
        }
    }
}
