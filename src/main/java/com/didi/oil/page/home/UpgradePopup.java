/*
 * Centred upgrade dialog whose cancel button is hidden when forceUpgrade is set, leaving the
 * confirm button as the only way out. M() looks up the five text views, applies the config texts
 * and wires the buttons. Cancel calls w(); confirm opens downloadUrl with an ACTION_VIEW intent
 * through the stored context and then calls w().
 */
package com.didi.oil.page.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.oil.R;
import com.lxj.xpopup.core.CenterPopupView;

import app.apollo.ApolloConfigReader;

/**
 * Centred upgrade prompt whose texts come from the weldavel_upgrade_config_android config. When a
 * key is null or empty, the layout's own text stays.
 */
public class UpgradePopup extends CenterPopupView {
    /**
     * The view fields stay null until M() assigns them from the layout.
     */
    public TextView versionNameView;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;

    public boolean  forceUpgrade = false;

    public String downloadUrl;

    /**
     * Kept from the constructor so the confirm button can start the download intent.
     */
    public Context context;


    public UpgradePopup(@NonNull Context context, boolean forceUpgrade,  @NonNull String downloadUrl) {
        super(context);
        this.context = context;
        this.forceUpgrade = forceUpgrade;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.upgrade_popup;
    }

    @Override
    public void M() {
        super.M();
        cancelView = findViewById(R.id.txt_cancel);
        titleView = findViewById(R.id.txt_title);
        contentView = findViewById(R.id.txt_content);
        confirmView = findViewById(R.id.txt_upgrade);
        versionNameView = findViewById(R.id.txt_versionname);
        // content is read once and reused. title, latest_version, cancel_button_text and
        // confirm_button_text are each read up to three times: once for the null check, once for
        // the empty check and once for the text. In content, a literal backslash followed by n
        // becomes a line break, so a config value typed as 1.修复\n2.优化 shows on two lines.
        String content = ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","content",null);
        //取消按钮显示
        if (forceUpgrade)cancelView.setVisibility(View.GONE);
        else cancelView.setVisibility(View.VISIBLE);
        //标题
        if (ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","title",null) != null && !ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","title",null).isEmpty())titleView.setText(ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","title",null));
        //最新版本号
        if (ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","latest_version",null) != null && !ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","latest_version",null).isEmpty())versionNameView.setText(ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","latest_version",null));
        //更新内容
        if (content!= null && !content.isEmpty())contentView.setText(content.replace("\\n","\n"));


        //取消按钮
        if (ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","cancel_button_text",null) != null && !ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","cancel_button_text",null).isEmpty()) cancelView.setText(ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","cancel_button_text",null));
        //确定按钮
        if (ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","confirm_button_text",null) != null && !ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","confirm_button_text",null).isEmpty()) confirmView.setText(ApolloConfigReader.getStringConfig("weldavel_upgrade_config_android","confirm_button_text",null));
        cancelView.setOnClickListener(v -> w());
        confirmView.setOnClickListener(v -> {
            // Uri.parse receives downloadUrl as is; the constructor requires it to be non-null.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            context.startActivity(intent);
            w();
        });

    }

}
