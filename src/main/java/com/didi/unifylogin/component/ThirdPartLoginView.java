/*
 * A GridView that lays out third-party login channels in a single row, one column per channel, and
 * logs a show event for each. bindPresenter creates the SocialLoginPresenter that the home
 * fragment fetches through getPresenter on item clicks, so binding must happen before clicks are
 * handled. Window visibility changes are forwarded to that presenter once it exists.
 */
package com.didi.unifylogin.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import app.login.thirdparty.channel.LoginChannel;
import app.login.view.base.LoginBaseView;
import lib.login.unify.page.adapter.ThirdPartAdapter;
import app.login.presenter2.SocialLoginPresenter;
import app.login.util.TrackEvent;

import java.util.List;

public class ThirdPartLoginView extends GridView {
    public static final String TAG = "ThirdPartLoginView";
    public List<LoginChannel> loginItems;
    public ThirdPartAdapter adapter;
    public SocialLoginPresenter presenter;
    public LoginBaseView loginCallback;

    public ThirdPartLoginView(Context context) {
        super(context);
    }

    public ThirdPartLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdPartLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null list is ignored and leaves the previous items and adapter in place. With more than
     * one item the spacing is stretched evenly; a single item stretches its column to fill the
     * row.
     */
    public void setLoginItems(List<LoginChannel> loginItems, ThirdPartAdapter.ItemClickListener itemClickListener) {
        if (loginItems == null) {
            return;
        }
        this.loginItems = loginItems;
        for (LoginChannel item: loginItems) {
            new TrackEvent("pub_p_x_login_social_sw").add("social", item.getChannel()).send();
        }
        adapter = new ThirdPartAdapter(getContext(), itemClickListener, loginItems);
        setStretchMode(loginItems.size() > 1 ? GridView.STRETCH_SPACING_UNIFORM : GridView.STRETCH_COLUMN_WIDTH);
        setNumColumns(loginItems.size());
        setAdapter(adapter);
    }

    public ThirdPartLoginView bindPresenter(LoginBaseView loginBaseView) {
        this.loginCallback = loginBaseView;
        presenter = new SocialLoginPresenter(loginBaseView, getContext());
        return this;
    }

    public SocialLoginPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        String logEx = "onWindowVisibilityChanged: " + visibility;
        if (presenter != null) {
            presenter.onIndexChanged(visibility);
        }
    }

}
