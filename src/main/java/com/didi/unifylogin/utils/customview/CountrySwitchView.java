/*
 * Shows the calling code of the country held by CountryManager, and opens CountryListActivity to
 * pick another. Both text views get the same calling code. Which one is visible depends on
 * LoginConfig2.getAutoLogin() at creation, and showCountryCode or showCallingCode can switch it
 * later. Only countryCodeView opens the picker. The picker updates CountryManager from another
 * activity, so the text is read again in onWindowFocusChanged whenever this window gains or loses
 * focus.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.country.CountryListActivity;
import com.didi.unifylogin.country.CountryManager;

import login.api.LoginConfig2;
import app.login.util.TrackEvent;

/**
 * ClassName: CountrySwitchView
 * Function: 国家区号切换view
 */
public class CountrySwitchView extends RelativeLayout {

    public TextView countryCodeView;
    public TextView codeView;

    public CountrySwitchView(Context context) {
        super(context);
        // The application context is passed on, so the inflater, CountryManager.init and the click
        // handler all use it rather than the hosting activity.
        initView(context.getApplicationContext());
    }

    public CountrySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context.getApplicationContext());
    }

    public CountrySwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context.getApplicationContext());
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_unify_view_country_switch, this);
        countryCodeView = (TextView) view.findViewById(R.id.tv_switch_country_code);
        codeView = (TextView)view.findViewById(R.id.tv_code);

        // init runs before the current country is read. If there is no current country, both text
        // views keep the text from the layout.
        CountryManager.getInstance().init(context);

        if (CountryManager.getInstance().getCurrentCountry() != null) {
            codeView.setText(CountryManager.getInstance().getCurrentCountry().calling_code);
            countryCodeView.setText(CountryManager.getInstance().getCurrentCountry().calling_code);
        }

        countryCodeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CountryListActivity.class);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                new TrackEvent("tone_p_x_login_country_ck").send();
            }
        });
        if (LoginConfig2.getAutoLogin()) {
            countryCodeView.setVisibility(View.VISIBLE);
            codeView.setVisibility(View.GONE);
        } else {
            codeView.setVisibility(View.VISIBLE);
            countryCodeView.setVisibility(View.GONE);
        }
    }

    public void showCountryCode() {
        codeView.setVisibility(View.GONE);
        countryCodeView.setVisibility(View.VISIBLE);
    }

    public void showCallingCode() {
        codeView.setVisibility(View.VISIBLE);
        countryCodeView.setVisibility(View.GONE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Runs both when focus is gained and when it is lost. A null current country leaves the
        // previous text in place.
        if (CountryManager.getInstance().getCurrentCountry() != null) {
            countryCodeView.setText(CountryManager.getInstance().getCurrentCountry().calling_code);
            codeView.setText(CountryManager.getInstance().getCurrentCountry().calling_code);
        }
    }
}
