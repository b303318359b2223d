/*
 * Drives an action page that sends the user to an external certification web page and then asks
 * the server whether certification finished. getPromptPageData must run before
 * onCertificationClick, because it reads the action's JSON config and fills certUrl as a side
 * effect. The click then opens that URL with the stored ticket, a two-letter language code and the
 * messenger's cell. checkIdentityStatus is the follow-up after the user returns.
 */
package app.login.presenter3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.entity.PromptContent;
import com.didi.unifylogin.base.net.pojo.entity.PromptPageData;
import com.didi.unifylogin.base.net.pojo.request.SimpleParam;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.net.pojo.response.IdentityStatusResponse;

import app.login.callback2.BaseNetCallback;
import app.login.config.AppInfoProvider;
import app.login.factory.LoginServiceFactory;
import app.login.presenter.LoginPresenterImpl;
import app.login.store.LoginStore;
import app.login.util.LoginLogUtils;
import app.login.util.RealNameUtils;
import app.login.verify2.SetCellContract2;
import app.login.view.base.ActionPageView;
import login.core.DependencyHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CertificationPresenter extends LoginPresenterImpl<ActionPageView> implements SetCellContract2 {
    public ActionResponse.Action action;
    public String certUrl;
    /**
     * Time of the last accepted certification click, in epoch milliseconds; used to drop repeated
     * taps.
     */
    public long lastClickTime = 0;
    public CertificationPresenter(@NonNull ActionPageView view, @NonNull Context context, ActionResponse.Action action) {
        super(view, context);
        this.action = action;
    }

    //点击进行认证，打开认证页面
    @Override
    public void onCertificationClick() {
        // certUrl stays null until getPromptPageData finds a config, so a click before that shows
        // the network error text instead of opening anything.
        if (TextUtils.isEmpty(certUrl)) {
            view.setVisibility(R.string.login_unify_net_error);
            LoginLogUtils.log(logTag + "openCertification() url is empty");
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Taps within 500 ms of the previous accepted one are ignored without updating
        // lastClickTime; e.g. a tap at 1200 after one accepted at 1000 returns here.
        if(currentTime - lastClickTime < 500){
            return;
        }
        lastClickTime = currentTime;
        String lang = "zh";
        AppInfoProvider info = DependencyHolder.getHandler();
        if (info != null) {
            lang = info.getLanguage();
            // Language tags are cut to their first two letters, so "en-US" becomes "en"; when a
            // handler exists, its value replaces the "zh" default even if it is empty.
            if (!TextUtils.isEmpty(lang)
                    && lang.length() > 2) {
                lang = lang.substring(0, 2);
            }
        }

        RealNameUtils.openWebWithTicket(view.getBaseActivity(), certUrl, LoginStore.getInstance().getTicket(),
                lang, messenger.getCell());
    }

    //认证完成后，验证用户是否完成了认证
    @Override
    public void checkIdentityStatus() {
        view.showLoading(null);
        final SimpleParam param = new SimpleParam(context, getPageType())
                .setTicket(LoginStore.getInstance().getTicket());

        LoginServiceFactory.create(context).getUserIdentityStatus(param, new BaseNetCallback<IdentityStatusResponse>(view) {
            @Override
            public boolean handleResponse(IdentityStatusResponse response) {
                // errno 0 counts as handled whatever the status; only status 0 moves the login
                // state on, and other statuses do nothing further here.
                if (response.errno == 0) {
                    if (response.status == 0) {
                        refreshLoginState();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public PromptPageData getPromptPageData() {
        if (action == null) {
            return null;
        }
        JSONObject configJson = action.config;
        if (configJson == null) {
            return null;
        }
        LoginLogUtils.log(logTag + "getPromptPageData - configJson:" + configJson);
        // Side effect that onCertificationClick depends on: optString gives an empty string when
        // "url" is absent, which the click then treats as missing.
        certUrl = configJson.optString("url");

        PromptPageData data = new PromptPageData();
        data.setTitle(configJson.optString("title"));
        JSONArray modules = configJson.optJSONArray("content");
        List<PromptContent> contents = new ArrayList<>();
        // Entries that are not JSON objects are skipped, so the list can be shorter than the
        // array; a missing "content" array gives an empty list.
        if (modules != null) {
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.optJSONObject(i);
                if (module != null) {
                    contents.add(new PromptContent()
                            .setTag(module.optString("tag"))
                            .setMsg(module.optString("msg")));
                }
            }
        }
        data.setContents(contents);
        return data;
    }
}
