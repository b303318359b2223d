/*
 * Shows the help screen for users who cannot use their phone number and forwards row taps to the
 * LostPhonePresenter. createView binds the layouts. initView fills a fixed, non-scrolling list of
 * common problems and sets the visibility of each row from LoginConfig2 flags and the app
 * language. initListener connects three rows to presenter actions. The feedback row's click is set
 * in initView instead, and it opens a help page chosen by language. Each onResume sets the store's
 * scene back to SCENE_LOGIN.
 */
package com.didi.unifylogin.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.view.AbsLoginBaseFragment;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.adpter.LoginProblemListAdapter;

import app.login.config.AppInfoProvider;
import login.core.DependencyHolder;
import login.api.LoginConfig2;
import app.login.presenter3.LostPhonePresenter;
import app.login.verify2.LostPhoneContract;
import app.login.util.UrlUtils2;
import app.login.view.BaseEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * 现状：
 * 展示手机号无法使用的各种原因
 */
public class LoginWithProblemFragment extends AbsLoginBaseFragment<LostPhoneContract> implements
    BaseEmptyView {
    public RecyclerView problemList;
    public RelativeLayout noCodeLayout;
    public RelativeLayout noUseLayout;
    public RelativeLayout commonProblemLayout;
    public View problemDivider;
    public View phoneLayout;
    public View feedbackLayout;

    @Override
    public void initListener() {
        // Each row maps to one presenter action. The feedback row is wired separately in initView.
        noCodeLayout.setOnClickListener(v -> presenter.onLostPhone());
        noUseLayout.setOnClickListener(v -> presenter.onNoLongerUsed());
        commonProblemLayout.setOnClickListener(v -> presenter.onFaqClick());
    }

    @Override
    public LoginState getLoginState() {
        return LoginState.STATE_LOGIN_PROBLEM;
    }

    @Override
    public void initView() {
        super.initView();

        showMessage(getString(R.string.login_unify_login_problem_title));
        setAutoFocus(true);
        // The list always holds four fixed strings, in this order.
        List<String> commonProblemList = new ArrayList<>();
        commonProblemList.add(getString(R.string.login_unify_problem_common_phone_error));
        commonProblemList.add(getString(R.string.login_unify_problem_common_exist_risk));
        commonProblemList.add(getString(R.string.login_unify_problem_common_net_error));
        commonProblemList.add(getString(R.string.login_unify_problem_common_no_code));
        problemList.setLayoutManager(new LinearLayoutManager(context));
        problemList.setAdapter(new LoginProblemListAdapter(commonProblemList));
        // 不可滚动
        problemList.setLayoutFrozen(true);

        // The no-code row is visible exactly when getShowNoCode() is true.
        if (!LoginConfig2.getShowNoCode()) {
            noCodeLayout.setVisibility(View.GONE);
        } else {
            noCodeLayout.setVisibility(View.VISIBLE);
        }

        // The no-longer-used row is visible exactly when getHasPhone() is false.
        if (LoginConfig2.getHasPhone()) {
            noUseLayout.setVisibility(View.GONE);
        } else {
            noUseLayout.setVisibility(View.VISIBLE);
        }

        // The divider appears only when both rows above are visible. Otherwise it is INVISIBLE, so
        // it still takes up its space.
        if (LoginConfig2.getShowNoCode() && !LoginConfig2.getHasPhone()) {
            problemDivider.setVisibility(View.VISIBLE);
        } else {
            problemDivider.setVisibility(View.INVISIBLE);
        }

        // The phone group shows when at least one of its rows shows. For example, getShowNoCode()
        // false with getHasPhone() true hides both rows, so the group is GONE.
        if (LoginConfig2.getShowNoCode() || !LoginConfig2.getHasPhone()) {
            phoneLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        AppInfoProvider handler = DependencyHolder.getHandler();
        // Feedback is hidden only when a handler exists and its language is exactly "zh-CN". A
        // null handler leaves the row visible.
        if (handler != null && "zh-CN".equals(handler.getLanguage())) {
            feedbackLayout.setVisibility(View.GONE);
        } else {
            feedbackLayout.setVisibility(View.VISIBLE);
        }

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The language is read again at click time. "zh-HK" opens the zh-HK page, and any
                // other value, including null, opens the general help page.
                AppInfoProvider provider = DependencyHolder.getHandler();
                String language = provider != null ? provider.getLanguage() : null;
                if ("zh-HK".equals(language)) {
                    UrlUtils2.openWebPage(activity, "https://links.example/help-hk", null,
                        null, false);
                } else {
                    UrlUtils2.openWebPage(activity, "https://links.example/help", null,
                        null, false);
                }
            }
        });
    }

    @Override
    public LostPhoneContract createPresenter() {
        return new LostPhonePresenter(this, context);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.login_unify_fragment_login_with_problem, container, false);
        // 新手机收不到号码
        this.noCodeLayout = view.findViewById(R.id.login_problem_no_code);
        // 原手机号不再使用
        this.noUseLayout = view.findViewById(R.id.login_problem_no_use);
        // 登录常见问题
        this.commonProblemLayout = view.findViewById(R.id.login_problem_common);
        // 常见问题列表
        this.problemList = view.findViewById(R.id.login_unify_problem_list);

        this.problemDivider = view.findViewById(R.id.login_unify_problem_divider);
        this.phoneLayout = view.findViewById(R.id.login_problem_phone_layout);
        this.feedbackLayout = view.findViewById(R.id.login_problem_feedback_layout);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen resets the scene to SCENE_LOGIN.
        loginStore.setScene(LoginScene.SCENE_LOGIN);
    }
}
