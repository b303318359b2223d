/*
 * Binds every required view of the home_fragment_new resource into one object of final fields,
 * including child bindings for included layouts. inflate builds the tree without letting the
 * inflater attach it, then calls bind. bind walks a fixed list of ids from the root and casts each
 * found view to its declared type. For each include it hands the found view to that include's own
 * bind, so the include's children are looked up only inside it. The first id not found ends the
 * walk with a NullPointerException naming it; otherwise the constructor receives all 43 references
 * in field order.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.utils.ObservableScrollView;
import com.didi.oil.utils.ResizableImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentNewBinding implements ViewBinding {
  /**
   * Also held as homeLayoutNew: bind passes the same root object for both, so the two fields are
   * always identical.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNewInnovate;

  @NonNull
  public final ConstraintLayout clOldConventional;

  /**
   * contentScroll and scrollView share the ObservableScrollView type but come from different ids,
   * content_scroll and scroll_view.
   */
  @NonNull
  public final ObservableScrollView contentScroll;

  @NonNull
  public final ConstraintLayout homeLayoutNew;

  /**
   * Child binding built from the view with id il_error_layout. layoutLocationError is a second
   * HomeErrorLayoutBinding over a different include, so views with the same child id in the two
   * are distinct objects.
   */
  @NonNull
  public final HomeErrorLayoutBinding ilErrorLayout;

  @NonNull
  public final JourneyBgBinding ilJourney;

  /**
   * ilListLayout and layoutHomeList are two separate HomeListLayoutBinding instances, bound from
   * il_list_layout and layout_home_list.
   */
  @NonNull
  public final HomeListLayoutBinding ilListLayout;

  @NonNull
  public final HomePushMoneyLayoutBinding ilPushMoney;

  /**
   * imgCt and ivTopBanner are both ResizableImageView, found under img_ct and iv_top_banner.
   */
  @NonNull
  public final ResizableImageView imgCt;

  /**
   * imgLoading (img_loading) and ivLoading (iv_loading) are separate lookups of the same type.
   */
  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRedpacket;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout navbar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rlSplashLogin and layoutLoginTip each wrap a different include with HomeSplasgLoginBinding,
   * from rl_splash_login and layout_login_tip.
   */
  @NonNull
  public final HomeSplasgLoginBinding rlSplashLogin;

  @NonNull
  public final RelativeLayout rlStickLayout;

  /**
   * Same child binding type as layoutTip, but bound from rl_top_zyw instead of layout_tip.
   */
  @NonNull
  public final HomeTopImageZywBinding rlTopZyw;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvJourneyCategory;

  /**
   * searchV and layoutSearch are both HomeSearchNewBinding, from search_v and layout_search
   * respectively.
   */
  @NonNull
  public final HomeSearchNewBinding searchV;

  /**
   * sticktabHome and layoutStickyFilter are both StickyLayoutBinding, from sticktab_home and
   * layout_sticky_filter.
   */
  @NonNull
  public final StickyLayoutBinding sticktabHome;

  /**
   * Kept as a plain View, so bind accepts any view class under view1 without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ResizableImageView ivTopBanner;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View floatingView;

  @NonNull
  public final View stickyFilterContainer;

  @NonNull
  public final View defaultHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View activityHeader;

  @NonNull
  public final View viewBannerTop;

  @NonNull
  public final View viewBannerBottom;

  /**
   * One of three RecyclerView fields; rvCategory, rvJourneyCategory and this one come from three
   * distinct ids.
   */
  @NonNull
  public final RecyclerView rvActivityCategory;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final HomeListLayoutBinding layoutHomeList;

  @NonNull
  public final HomeSearchNewBinding layoutSearch;

  @NonNull
  public final StickyLayoutBinding layoutStickyFilter;

  @NonNull
  public final HomeTopImageZywBinding layoutTip;

  @NonNull
  public final HomeSplasgLoginBinding layoutLoginTip;

  @NonNull
  public final HomeErrorLayoutBinding layoutLocationError;

  /**
   * Stores the arguments with no checks. Many neighbouring parameters share a type, for example
   * ivLeft, ivRedpacket and ivRight, or the View fields from statusBar to viewBannerBottom.
   * Swapping two of them at a call site therefore compiles and silently mislabels fields; bind
   * passes them in field order.
   */
  public HomeFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNewInnovate, @NonNull ConstraintLayout clOldConventional,
      @NonNull ObservableScrollView contentScroll, @NonNull ConstraintLayout homeLayoutNew,
      @NonNull HomeErrorLayoutBinding ilErrorLayout, @NonNull JourneyBgBinding ilJourney,
      @NonNull HomeListLayoutBinding ilListLayout, @NonNull HomePushMoneyLayoutBinding ilPushMoney,
      @NonNull ResizableImageView imgCt, @NonNull ImageView imgLoading, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRedpacket, @NonNull ImageView ivRight, @NonNull ConstraintLayout navbar,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull HomeSplasgLoginBinding rlSplashLogin,
      @NonNull RelativeLayout rlStickLayout, @NonNull HomeTopImageZywBinding rlTopZyw,
      @NonNull RecyclerView rvCategory, @NonNull RecyclerView rvJourneyCategory,
      @NonNull HomeSearchNewBinding searchV, @NonNull StickyLayoutBinding sticktabHome,
      @NonNull View view1, @NonNull ConstraintLayout titleBar, @NonNull ResizableImageView ivTopBanner, @NonNull ObservableScrollView scrollView, @NonNull View statusBar, @NonNull View floatingView, @NonNull View stickyFilterContainer, @NonNull View defaultHeader, @NonNull LinearLayout contentLayout, @NonNull View activityHeader, @NonNull View viewBannerTop, @NonNull View viewBannerBottom, @NonNull RecyclerView rvActivityCategory, @NonNull ImageView ivLoading, @NonNull HomeListLayoutBinding layoutHomeList, @NonNull HomeSearchNewBinding layoutSearch, @NonNull StickyLayoutBinding layoutStickyFilter, @NonNull HomeTopImageZywBinding layoutTip, @NonNull HomeSplasgLoginBinding layoutLoginTip, @NonNull HomeErrorLayoutBinding layoutLocationError) {
    this.rootView = rootView;
    this.clNewInnovate = clNewInnovate;
    this.clOldConventional = clOldConventional;
    this.contentScroll = contentScroll;
    this.homeLayoutNew = homeLayoutNew;
    this.ilErrorLayout = ilErrorLayout;
    this.ilJourney = ilJourney;
    this.ilListLayout = ilListLayout;
    this.ilPushMoney = ilPushMoney;
    this.imgCt = imgCt;
    this.imgLoading = imgLoading;
    this.ivLeft = ivLeft;
    this.ivRedpacket = ivRedpacket;
    this.ivRight = ivRight;
    this.navbar = navbar;
    this.refreshLayout = refreshLayout;
    this.rlSplashLogin = rlSplashLogin;
    this.rlStickLayout = rlStickLayout;
    this.rlTopZyw = rlTopZyw;
    this.rvCategory = rvCategory;
    this.rvJourneyCategory = rvJourneyCategory;
    this.searchV = searchV;
    this.sticktabHome = sticktabHome;
    this.view1 = view1;
    this.titleBar = titleBar;
    this.ivTopBanner = ivTopBanner;
    this.scrollView = scrollView;
    this.statusBar = statusBar;
    this.floatingView = floatingView;
    this.stickyFilterContainer = stickyFilterContainer;
    this.defaultHeader = defaultHeader;
    this.contentLayout = contentLayout;
    this.activityHeader = activityHeader;
    this.viewBannerTop = viewBannerTop;
    this.viewBannerBottom = viewBannerBottom;
    this.rvActivityCategory = rvActivityCategory;
    this.ivLoading = ivLoading;
    this.layoutHomeList = layoutHomeList;
    this.layoutSearch = layoutSearch;
    this.layoutStickyFilter = layoutStickyFilter;
    this.layoutTip = layoutTip;
    this.layoutLoginTip = layoutLoginTip;
    this.layoutLocationError = layoutLocationError;
  }

  /**
   * Returns the same ConstraintLayout that homeLayoutNew holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the inflater cannot apply a parent's layout params to the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so passing true
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.home_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, and any break jumps past the return to the code that turns the
    // current id into a readable name. The exception therefore always reports the first missing
    // view in this order. For example, if cl_new_innovate exists but cl_old_conventional does not,
    // the message names cl_old_conventional and no later id is searched.
    missingId: {
      id = R.id.cl_new_innovate;
      ConstraintLayout clNewInnovate = (ConstraintLayout) rootView.findViewById(id);
      if (clNewInnovate == null) {
        break missingId;
      }

      id = R.id.cl_old_conventional;
      ConstraintLayout clOldConventional = (ConstraintLayout) rootView.findViewById(id);
      if (clOldConventional == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      // When a view with this id exists but is not an ObservableScrollView, the cast throws
      // ClassCastException instead of reaching the missing-view path.
      ObservableScrollView contentScroll = (ObservableScrollView) rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, so this entry can never trigger the
      // missing-view path; the cast fails first if the root is not a ConstraintLayout.
      ConstraintLayout homeLayoutNew = (ConstraintLayout) rootView;

      id = R.id.il_error_layout;
      // Includes are first found as a plain View; the typed references come from the child binding
      // built next.
      View ilErrorLayout = rootView.findViewById(id);
      if (ilErrorLayout == null) {
        break missingId;
      }
      // The child bind searches only under ilErrorLayout and casts that view to its own root type.
      // It throws its own exception if one of its children is absent, and that exception leaves
      // this method directly, so the message names the inner id, not il_error_layout.
      HomeErrorLayoutBinding binding_ilErrorLayout = HomeErrorLayoutBinding.bind(ilErrorLayout);

      id = R.id.il_journey;
      View ilJourney = rootView.findViewById(id);
      if (ilJourney == null) {
        break missingId;
      }
      // JourneyBgBinding and, below, HomePushMoneyLayoutBinding each appear only once in this
      // binding, unlike the paired include types.
      JourneyBgBinding binding_ilJourney = JourneyBgBinding.bind(ilJourney);

      id = R.id.il_list_layout;
      View ilListLayout = rootView.findViewById(id);
      if (ilListLayout == null) {
        break missingId;
      }
      HomeListLayoutBinding binding_ilListLayout = HomeListLayoutBinding.bind(ilListLayout);

      id = R.id.il_push_money;
      View ilPushMoney = rootView.findViewById(id);
      if (ilPushMoney == null) {
        break missingId;
      }
      HomePushMoneyLayoutBinding binding_ilPushMoney = HomePushMoneyLayoutBinding.bind(ilPushMoney);

      id = R.id.img_ct;
      ResizableImageView imgCt = (ResizableImageView) rootView.findViewById(id);
      if (imgCt == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = (ImageView) rootView.findViewById(id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_redpacket;
      ImageView ivRedpacket = (ImageView) rootView.findViewById(id);
      if (ivRedpacket == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.navbar;
      ConstraintLayout navbar = (ConstraintLayout) rootView.findViewById(id);
      if (navbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // Cast to the library's SmartRefreshLayout, so the view at refresh_layout must be that class
      // or a subclass.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_splash_login;
      View rlSplashLogin = rootView.findViewById(id);
      if (rlSplashLogin == null) {
        break missingId;
      }
      HomeSplasgLoginBinding binding_rlSplashLogin = HomeSplasgLoginBinding.bind(rlSplashLogin);

      id = R.id.rl_stick_layout;
      RelativeLayout rlStickLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlStickLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_zyw;
      View rlTopZyw = rootView.findViewById(id);
      if (rlTopZyw == null) {
        break missingId;
      }
      HomeTopImageZywBinding binding_rlTopZyw = HomeTopImageZywBinding.bind(rlTopZyw);

      id = R.id.rv_category;
      RecyclerView rvCategory = (RecyclerView) rootView.findViewById(id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_journey_category;
      RecyclerView rvJourneyCategory = (RecyclerView) rootView.findViewById(id);
      if (rvJourneyCategory == null) {
        break missingId;
      }

      id = R.id.search_v;
      View searchV = rootView.findViewById(id);
      if (searchV == null) {
        break missingId;
      }
      HomeSearchNewBinding binding_searchV = HomeSearchNewBinding.bind(searchV);

      id = R.id.sticktab_home;
      View sticktabHome = rootView.findViewById(id);
      if (sticktabHome == null) {
        break missingId;
      }
      StickyLayoutBinding binding_sticktabHome = StickyLayoutBinding.bind(sticktabHome);

      // No cast here: view1 must exist but may be any View subclass, and the same holds for the
      // other plain View lookups that follow.
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_top_banner;
      ResizableImageView ivTopBanner = (ResizableImageView) rootView.findViewById(id);
      if (ivTopBanner == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ObservableScrollView scrollView = (ObservableScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.floating_view;
      View floatingView = rootView.findViewById(id);
      if (floatingView == null) {
        break missingId;
      }

      id = R.id.sticky_filter_container;
      View stickyFilterContainer = rootView.findViewById(id);
      if (stickyFilterContainer == null) {
        break missingId;
      }

      id = R.id.default_header;
      View defaultHeader = rootView.findViewById(id);
      if (defaultHeader == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.activity_header;
      View activityHeader = rootView.findViewById(id);
      if (activityHeader == null) {
        break missingId;
      }

      id = R.id.view_banner_top;
      View viewBannerTop = rootView.findViewById(id);
      if (viewBannerTop == null) {
        break missingId;
      }

      id = R.id.view_banner_bottom;
      View viewBannerBottom = rootView.findViewById(id);
      if (viewBannerBottom == null) {
        break missingId;
      }

      id = R.id.rv_activity_category;
      RecyclerView rvActivityCategory = (RecyclerView) rootView.findViewById(id);
      if (rvActivityCategory == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_home_list;
      View layoutHomeList = rootView.findViewById(id);
      if (layoutHomeList == null) {
        break missingId;
      }
      HomeListLayoutBinding binding_layoutHomeList = HomeListLayoutBinding.bind(layoutHomeList);

      id = R.id.layout_search;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      HomeSearchNewBinding binding_layoutSearch = HomeSearchNewBinding.bind(layoutSearch);

      id = R.id.layout_sticky_filter;
      View layoutStickyFilter = rootView.findViewById(id);
      if (layoutStickyFilter == null) {
        break missingId;
      }
      StickyLayoutBinding binding_layoutStickyFilter = StickyLayoutBinding.bind(layoutStickyFilter);

      id = R.id.layout_tip;
      View layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }
      HomeTopImageZywBinding binding_layoutTip = HomeTopImageZywBinding.bind(layoutTip);

      id = R.id.layout_login_tip;
      View layoutLoginTip = rootView.findViewById(id);
      if (layoutLoginTip == null) {
        break missingId;
      }
      HomeSplasgLoginBinding binding_layoutLoginTip = HomeSplasgLoginBinding.bind(layoutLoginTip);

      id = R.id.layout_location_error;
      View layoutLocationError = rootView.findViewById(id);
      if (layoutLocationError == null) {
        break missingId;
      }
      // Last lookup. It reuses HomeErrorLayoutBinding for a second include, whose children resolve
      // within layout_location_error only.
      HomeErrorLayoutBinding binding_layoutLocationError = HomeErrorLayoutBinding.bind(layoutLocationError);

      // rootView is cast again here; by this point the homeLayoutNew cast has already succeeded,
      // so both fields receive the same object.
      return new HomeFragmentNewBinding((ConstraintLayout) rootView, clNewInnovate, clOldConventional,
          contentScroll, homeLayoutNew, binding_ilErrorLayout, binding_ilJourney, binding_ilListLayout,
          binding_ilPushMoney, imgCt, imgLoading, ivLeft, ivRedpacket, ivRight, navbar, refreshLayout,
          binding_rlSplashLogin, rlStickLayout, binding_rlTopZyw, rvCategory, rvJourneyCategory,
          binding_searchV, binding_sticktabHome, view1, titleBar, ivTopBanner, scrollView, statusBar, floatingView, stickyFilterContainer, defaultHeader, contentLayout, activityHeader, viewBannerTop, viewBannerBottom, rvActivityCategory, ivLoading, binding_layoutHomeList, binding_layoutSearch, binding_layoutStickyFilter, binding_layoutTip, binding_layoutLoginTip, binding_layoutLocationError);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
