/*
 * Base activity that hosts one Weex container (ThanosView) supplied by the subclass. It builds the
 * screen around that view with an optional title bar, a debug refresh button and a foldable-screen
 * side holder. It forwards lifecycle, activity-result, permission, back and key events to the view
 * and to an optional WXAnalyzerDelegate. mThanosView is assigned in onCreate and most methods use
 * it without a null check, so they need onCreate to have run. The analyzer delegate is created by
 * the first loadUrl call, so until then every forward to it is skipped.
 */
package com.didi.thanos.weex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.thanos.weex.debug.DebugSwitch;
import com.didi.thanos.weex.debug.WXAnalyzerDelegate;
import com.didi.thanos.weex.extend.module.BridgeModule;
import com.didi.thanos.weex.manager.ThanosManager;
import com.didi.thanos.weex.util.LogUtil;
import com.didi.thanos.weex.widget.MovableButton;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.WXModuleManager;
import com.taobao.weex.common.WXModule;

import web.bridge2.UiBridge;

import java.util.Map;

public abstract class AbsThanosActivity extends FragmentActivity implements
    ExpandIWXRenderListener,
    EventEmitter, ThanosContainer, UiBridge {

  public static final String TAG = "AbsThanosActivity";

  /**
   * Assigned once in onCreate from setThanosView; the lifecycle forwards dereference it directly.
   */
  public ThanosView mThanosView;
  /**
   * Null until the first loadUrl creates it; every use is null-checked.
   */
  public WXAnalyzerDelegate mWxAnalyzerDelegate;
  /**
   * Both this and mOperate are set in addTitleBar only when the context supplies a title factory;
   * otherwise they stay null and the navi methods do nothing.
   */
  public View mTitleBar;
  public ThanosManager.TitleOperate mOperate;
  /**
   * Created only if DebugSwitch.showRefreshBtn was on while onCreate built the layout.
   */
  public MovableButton mButton;

  /**
   * On foldable devices, the content view placed beside the holder; null on other devices.
   */
  @Nullable
  public View thanosVg;
  /**
   * Side holder from getFoldableHolderView, set only on foldable devices and possibly null even
   * then.
   */
  @Nullable
  public ViewGroup thanosHolderView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is wrapped before setThanosView runs. So setContentViewResId and
    // getFoldableHolderView are called while mThanosView is still null, and the subclass can look
    // up its view in the content already set.
    setContentView(addTitleBar(getLayoutInflater().inflate(setContentViewResId(), null)));
    mThanosView = setThanosView();
    mThanosView.setIWXRenderListener(this);
    // Lets the analyzer replace the rendered root view; the original view is kept when no delegate
    // exists or the delegate returns null.
    mThanosView.setRenderViewChangeListener(new ThanosView.RenderViewChangeListener() {
      @Override
      public View changeView(WXSDKInstance instance, View view) {
        View targetView = null;
        if (mWxAnalyzerDelegate != null) {
          targetView = mWxAnalyzerDelegate.onWeexViewCreated(instance, view);
        }
        return targetView != null ? targetView : view;
      }
    });
  }


  public abstract int setContentViewResId();

  /**
   * Must return non-null, because the next line in onCreate calls into it and later callbacks
   * assume it.
   */
  public abstract ThanosView setThanosView();

  @Override
  public void onResume() {
    super.onResume();
    mThanosView.onResume();
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onResume();
    }
    if (mButton != null) {
      // Checked again on each resume, so toggling the switch shows or hides an existing button,
      // but no button exists unless the switch was on at creation.
      mButton.setVisibility(DebugSwitch.showRefreshBtn ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    mThanosView.onStop();
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onStop();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mThanosView.onPause();
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onPause();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    mThanosView.onStart();
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onStart();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The container sees the result before the framework's own handling.
    mThanosView.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    mThanosView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mThanosView.onDestroy();
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onDestroy();
    }
  }

  public final ThanosView getThanosView() {
    return mThanosView;
  }

  @Override
  public ThanosView getThanosViewById(String id) {
    // The id is ignored; each activity holds exactly one view.
    return getThanosView();
  }

  @Override
  public void onBackPressed() {
    // Back goes first to the Weex instance, then to the instance's Bridge module via invokeOnBack,
    // and only if neither consumes it to the default handler.
    if (mThanosView != null && mThanosView.getWeexInstance() != null
        && mThanosView.getWeexInstance().onBackPressed()) {
      return;
    }
    // Any exception here, such as a null instance, falls through to the default back handling.
    try {
      WXModule bridge = WXModuleManager
          .getModule(mThanosView.getWeexInstance().getInstanceId(), "Bridge");
      if (bridge instanceof BridgeModule && ((BridgeModule) bridge).invokeOnBack()) {
        return;
      }
    } catch (Exception e) {
    }
    super.onBackPressed();
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    boolean keyUpResult = false;
    if (mWxAnalyzerDelegate != null) {
      keyUpResult = mWxAnalyzerDelegate.onKeyUp(keyCode, event);
    }
    // The analyzer can consume the key; otherwise the normal handling applies.
    return keyUpResult ? true : super.onKeyUp(keyCode, event);
  }

  /**
   * Subclasses override this to provide the foldable side panel; it is called during onCreate,
   * before mThanosView exists.
   */
  public ViewGroup getFoldableHolderView() {
    return null;
  }

  /**
   * Without a title bar the content is returned unwrapped; otherwise a vertical LinearLayout
   * stacks the title above the content, which fills the rest.
   */
  public View initializeTitleBarLayout(View content) {
    if (mTitleBar == null) {
      return content;
    }
    LinearLayout container = new LinearLayout(content.getContext());
    container.setOrientation(LinearLayout.VERTICAL);
    container.addView(mTitleBar);
    LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    container.addView(content, contentParams);
    return container;
  }

  /**
   * Wraps in a fixed order: title column, then debug frame, then foldable row. With all three on,
   * the result is a row holding a FrameLayout(title column, button) followed by the holder.
   */
  private View addTitleBar(View content) {
    ThanosContext context = ThanosManager.getInstance().getThanosContext();
    // getThanosContext is dereferenced without a check, so the manager must hold a context before
    // any such activity is created.
    if (context.getTitleFactory() != null) {
      ThanosManager.TitleWrapper wrapper = context.getTitleFactory().createFactory(this);
      mOperate = wrapper.getOperate();
      mTitleBar = wrapper.getTitle();
    }
    View view = initializeTitleBarLayout(content);
    if (DebugSwitch.showRefreshBtn) {
      FrameLayout container = new FrameLayout(view.getContext());
      container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      mButton = new MovableButton(view.getContext());
      mButton.setText("刷新");
      mButton.setTextColor(Color.parseColor("#ffffff"));
      mButton.setBackgroundColor(Color.parseColor("#c2185b"));
      mButton.setPadding(10, 10, 10, 10);
      mButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Reloads the page; the first press also creates the analyzer delegate.
          loadUrl();
        }
      });
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
      container.addView(mButton, params);
      view = container;
    }

    // 折叠屏手机：weex容器外再套一层LinearLayout，并在旁边加入外部提供的占位ViewGroup
    String isFoldableDevices = WXEnvironment.getCustomOptions("foldableDevices");
    if ("true".equals(isFoldableDevices)) {
      LogUtil.log(TAG + " addTitleBar:是折叠屏手机");
      thanosVg = view;
      // A LinearLayout is horizontal by default, so the holder is added beside the content rather
      // than below it.
      LinearLayout container = new LinearLayout(view.getContext());
      LinearLayout.LayoutParams thanosVgParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT
      );
      container.addView(view, thanosVgParams);
      thanosHolderView = getFoldableHolderView();
      if (thanosHolderView != null) {
        container.addView(thanosHolderView);
      }
      view = container;
    }

    return view;
  }

  @Override
  public void onException(WXSDKInstance instance, String errCode, String msg) {
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onException(instance, errCode, msg);
    }
  }

  @Override
  public void onViewCreated(WXSDKInstance instance, View view) {

  }

  @Override
  public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
  }

  /**
   * Only render success is reported to the analyzer; the view-created and refresh callbacks do
   * nothing.
   */
  @Override
  public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    if (mWxAnalyzerDelegate != null) {
      mWxAnalyzerDelegate.onWeexRenderSuccess(instance);
    }
  }

  public boolean isDestroy() {
    return mThanosView.isDestroy();
  }

  /** The page's parameters (named apart from Context.getParams, which the platform's ContextWrapper holds). */
  public Map<String, String> getPageParams() {
    return mThanosView.getParams();
  }

  @Override
  public void fireEvent(String ref, String type, Map<String, Object> data) {
    // The event methods null-check the view, so they tolerate calls made before onCreate.
    if (mThanosView != null) {
      mThanosView.fireEvent(ref, type, data);
    }
  }

  @Override
  public void fireGlobalEvent(String type, Map<String, Object> data) {
    if (mThanosView != null) {
      mThanosView.fireGlobalEvent(type, data);
    }
  }

  /**
   * Each navi setter and clearer does nothing unless both a title bar and an operate exist, and
   * any exception thrown by the operate is swallowed, so the caller gets no failure signal.
   */
  public void setNaviRight(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.setNaviRight(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  public void setNaviLeft(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.setNaviLeft(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  public void setNaviMore(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.setNaviMore(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  public void setNaviTitle(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.setNaviTitle(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  public void clearNaviRight(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.clearNaviRight(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  public void clearNaviLeft(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.clearNaviLeft(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  public void clearNaviMore(String param) {
    if (mTitleBar != null && mOperate != null) {
      try {
        mOperate.clearNaviMore(mTitleBar, param);
      } catch (Exception e) {
      }
    }
  }

  /**
   * The hide below uses GONE, so the content takes the title bar's space while it is hidden.
   */
  public void showTitle() {
    if (mTitleBar != null) {
      mTitleBar.setVisibility(View.VISIBLE);
    }
  }

  public void hideTitle() {
    if (mTitleBar != null) {
      mTitleBar.setVisibility(View.GONE);
    }
  }

  /**
   * The view loads first; the delegate is created and its onCreate called only on the first call,
   * and later calls reuse it.
   */
  public void loadUrl() {
    mThanosView.loadUrl();
    if (mWxAnalyzerDelegate == null) {
      mWxAnalyzerDelegate = new WXAnalyzerDelegate(this);
      mWxAnalyzerDelegate.onCreate();
    }
  }

  public String getUrl() {
    return mThanosView.getUrl();
  }

}
