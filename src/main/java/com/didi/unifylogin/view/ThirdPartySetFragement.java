/*
 * Shows the third-party accounts the user can link, and binds or unbinds one when its row is
 * tapped. setupHomeView sets the title and asks the presenter to load the authorization list.
 * showAuthList, the AuthListView callback, rebuilds authItems and a fresh adapter from the
 * channels that are registered, enabled and not hidden. The click listener set in dismissDialog
 * reads authItems by row position, so it relies on authItems being the same list the current
 * adapter was built from.
 */
package com.didi.unifylogin.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.response.AuthListResponse;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;

import app.onekey.channel.ChannelRegistry;
import app.login.thirdparty.channel.LoginChannel;
import sdk.login.unify.config.LoginConfig;
import sdk.login.unify.presenter.ThirdPartySetPresenter;
import sdk.login.unify.presenter.contract.IThirdPartySetPresenter;
import app.login.util.LoginLogUtils;
import app.login.util.TrackEvent;
import sdk.login.unify.view.adapter.AuthListAdapter;
import app.login.view.AuthListView;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartySetFragement extends AbsLoginBaseFragment<IThirdPartySetPresenter> implements AuthListView {

    //当前第三方登录的列表内容
    public List<AuthListAdapter.Item> authItems;
    public ListView listView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_third_party, container, false);
        listView = view.findViewById(R.id.lv_third_party_list);
        return view;
    }

    @Override
    public IThirdPartySetPresenter createPresenter() {
        return new ThirdPartySetPresenter(this, context);
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_THIRD_PARTY_SET;
    }

    @Override
    public void setupHomeView() {
        super.setupHomeView();
        setAutoFocus(true);
        // A title configured for this login manager wins; an empty or null one falls back to the
        // built-in string resource.
        String title = LoginConfig.from(loginManager).getThirdPartySetTitle(context);
        if (!TextUtils.isEmpty(title)) {
            showMessage(title);
        } else {
            showMessage(getString(R.string.login_unify_str_third_set_title));
        }
        // The list fills in later, only when showAuthList receives the loaded entries.
        presenter.loadAuthList();
    }

    /**
     * 动态更新第三方授权登录之后的页面
     */
    @Override
    public void showAuthList(List<AuthListResponse.Auth> auths) {
        // Without a channel registry nothing is built, and any list already shown stays as it was.
        if (ChannelRegistry.getThirdPartyLogins() == null) {
            LoginLogUtils.log(logTag + "getThirdPartyLogins() is null ");
            return;
        }
        // A null or empty response also leaves authItems and the adapter untouched.
        if (auths != null && auths.size() > 0) {
            LoginLogUtils.log(logTag + "updataListView : auths size " + auths.size());
            authItems = new ArrayList<>();
            for (AuthListResponse.Auth auth : auths) {
                LoginChannel loginItem = ChannelRegistry.findByChannel(auth.getChannel());
                // 如果getThirdPartyLogins()中不包含这一项，则跳过
                if (loginItem == null) {
                    continue;
                }
                //跳过不可用或隐藏的渠道
                if (!loginItem.isEnabled() || loginItem.isHidden()) {
                    continue;
                }
                // A status of 1 marks the channel as already bound; any other value, such as 0,
                // shows it as unbound.
                authItems.add(new AuthListAdapter.Item(loginItem, auth.getStatus() == 1));
            }
            // Each non-empty response gets a new adapter, so rows always mirror the latest
            // authItems.
            AuthListAdapter authListAdapter = new AuthListAdapter(authItems, context);
            listView.setAdapter(authListAdapter);
            authListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public void dismissDialog() {
        // Rows only react to taps after dismissDialog has run; the listener reads authItems at tap
        // time, not when it is installed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AuthListAdapter.Item item = authItems.get(position);
                if (item == null) {
                    return;
                }
                // A bound row starts an unbind and an unbound row starts a bind, and each sends
                // its own tracking event tagged with the channel.
                if (item.bound) {
                    presenter.unbindThirdParty(item.channel);
                    new TrackEvent("tone_p_x_link_socialunlink_ck", item.channel).send();
                } else {
                    presenter.bindThirdParty(item.channel);
                    new TrackEvent("tone_p_x_link_sociallink_ck", item.channel).send();
                }
            }
        });
    }
}
