/*
 * Gives typed access to every view of the map-and-list screen: a MapView, a SmartRefreshLayout,
 * five RecyclerViews, a search EditText with its clear and cancel controls, and two included
 * layouts. inflate creates the layout detached, optionally adds it to a parent, and calls bind.
 * bind looks up all 24 child views in a fixed order, wraps the two includes in their own bindings,
 * and throws NullPointerException naming the first missing id. The constructor stores whatever it
 * is given, so only bind checks that each view exists.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.common.map.MapView;
import com.didi.oil.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMapAndListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionList;

  @NonNull
  public final LinearLayoutCompat actionLoc;

  @NonNull
  public final LinearLayoutCompat bottomSheet;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText etSearch;

  /**
   * Holds a nested binding rather than a plain view, built by SearchTitleBinding.bind from the
   * root of the il_title include.
   */
  @NonNull
  public final SearchTitleBinding ilTitle;

  /**
   * Also a nested binding, built by MapLocationIconLayoutBinding.bind from the root of the
   * include_loocation_ico1n include.
   */
  @NonNull
  public final MapLocationIconLayoutBinding includeLoocationIco1n;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final LinearLayout llSearchView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayoutCompat rightActions;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlMapList;

  @NonNull
  public final RecyclerView rvClickSlideList;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final LinearLayout rvHistoryLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvStation;

  @NonNull
  public final LinearLayout rvStationLayout;

  @NonNull
  public final RecyclerView rvSuggestList;

  @NonNull
  public final TextView tvStationName;

  public ActivityMapAndListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat actionList, @NonNull LinearLayoutCompat actionLoc,
      @NonNull LinearLayoutCompat bottomSheet, @NonNull Button btCancel,
      @NonNull CoordinatorLayout coordinator, @NonNull EditText etSearch,
      @NonNull SearchTitleBinding ilTitle,
      @NonNull MapLocationIconLayoutBinding includeLoocationIco1n, @NonNull ImageView ivClear,
      @NonNull ImageView ivClearHistory, @NonNull LinearLayout llSearchView,
      @NonNull MapView mapView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayoutCompat rightActions, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlMapList, @NonNull RecyclerView rvClickSlideList,
      @NonNull RecyclerView rvHistory, @NonNull LinearLayout rvHistoryLayout,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvStation,
      @NonNull LinearLayout rvStationLayout, @NonNull RecyclerView rvSuggestList,
      @NonNull TextView tvStationName) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.actionLoc = actionLoc;
    this.bottomSheet = bottomSheet;
    this.btCancel = btCancel;
    this.coordinator = coordinator;
    this.etSearch = etSearch;
    this.ilTitle = ilTitle;
    this.includeLoocationIco1n = includeLoocationIco1n;
    this.ivClear = ivClear;
    this.ivClearHistory = ivClearHistory;
    this.llSearchView = llSearchView;
    this.mapView = mapView;
    this.refreshLayout = refreshLayout;
    this.rightActions = rightActions;
    this.rlBack = rlBack;
    this.rlMapList = rlMapList;
    this.rvClickSlideList = rvClickSlideList;
    this.rvHistory = rvHistory;
    this.rvHistoryLayout = rvHistoryLayout;
    this.rvList = rvList;
    this.rvStation = rvStation;
    this.rvStationLayout = rvStationLayout;
    this.rvSuggestList = rvSuggestList;
    this.tvStationName = tvStationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapAndListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root whose layout_ attributes
    // are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation builds layout params of its type. Attaching through
    // addView instead means bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_map_and_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAndListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id and report it below.
    int id;
    // Each failed check sets id and breaks to the report after the block. If all 24 views are
    // found, the return inside the block is reached and the throw never runs.
    missingId: {
      // findViewById searches the root and its descendants, and its generic result is cast on
      // assignment. A view with this id but another type therefore throws ClassCastException
      // rather than the missing-view message.
      LinearLayoutCompat actionList = rootView.findViewById(R.id.action_list);
      if (actionList == null) {
        id = R.id.action_list;
        // Ids are tried in a fixed order and only the first absent one is reported. If both
        // bt_cancel and map_view were missing, the message would name bt_cancel alone.
        break missingId;
      }

      LinearLayoutCompat actionLoc = rootView.findViewById(R.id.action_loc);
      if (actionLoc == null) {
        id = R.id.action_loc;
        break missingId;
      }

      LinearLayoutCompat bottomSheet = rootView.findViewById(R.id.bottom_sheet);
      if (bottomSheet == null) {
        id = R.id.bottom_sheet;
        break missingId;
      }

      Button btCancel = rootView.findViewById(R.id.bt_cancel);
      if (btCancel == null) {
        id = R.id.bt_cancel;
        break missingId;
      }

      CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);
      if (coordinator == null) {
        id = R.id.coordinator;
        break missingId;
      }

      EditText etSearch = rootView.findViewById(R.id.et_search);
      if (etSearch == null) {
        id = R.id.et_search;
        break missingId;
      }

      View ilTitle = rootView.findViewById(R.id.il_title);
      if (ilTitle == null) {
        id = R.id.il_title;
        break missingId;
      }
      // The include's root is turned into a SearchTitleBinding at once, before
      // include_loocation_ico1n and the later ids are checked.
      SearchTitleBinding binding_ilTitle = SearchTitleBinding.bind(ilTitle);

      View includeLoocationIco1n = rootView.findViewById(R.id.include_loocation_ico1n);
      if (includeLoocationIco1n == null) {
        id = R.id.include_loocation_ico1n;
        break missingId;
      }
      // Same pattern for the second include: the found view goes to
      // MapLocationIconLayoutBinding.bind, and only the nested binding is kept.
      MapLocationIconLayoutBinding binding_includeLoocationIco1n = MapLocationIconLayoutBinding.bind(includeLoocationIco1n);

      ImageView ivClear = rootView.findViewById(R.id.iv_clear);
      if (ivClear == null) {
        id = R.id.iv_clear;
        break missingId;
      }

      ImageView ivClearHistory = rootView.findViewById(R.id.iv_clear_history);
      if (ivClearHistory == null) {
        id = R.id.iv_clear_history;
        break missingId;
      }

      LinearLayout llSearchView = rootView.findViewById(R.id.ll_search_view);
      if (llSearchView == null) {
        id = R.id.ll_search_view;
        break missingId;
      }

      // MapView is the map class from com.didi.common.map, so a view of another class under
      // map_view fails the cast rather than the null check.
      MapView mapView = rootView.findViewById(R.id.map_view);
      if (mapView == null) {
        id = R.id.map_view;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        id = R.id.refresh_layout;
        break missingId;
      }

      LinearLayoutCompat rightActions = rootView.findViewById(R.id.rightActions);
      if (rightActions == null) {
        id = R.id.rightActions;
        break missingId;
      }

      RelativeLayout rlBack = rootView.findViewById(R.id.rl_back);
      if (rlBack == null) {
        id = R.id.rl_back;
        break missingId;
      }

      RelativeLayout rlMapList = rootView.findViewById(R.id.rl_map_list);
      if (rlMapList == null) {
        id = R.id.rl_map_list;
        break missingId;
      }

      RecyclerView rvClickSlideList = rootView.findViewById(R.id.rv_click_slide_list);
      if (rvClickSlideList == null) {
        id = R.id.rv_click_slide_list;
        break missingId;
      }

      RecyclerView rvHistory = rootView.findViewById(R.id.rv_history);
      if (rvHistory == null) {
        id = R.id.rv_history;
        break missingId;
      }

      LinearLayout rvHistoryLayout = rootView.findViewById(R.id.rv_history_layout);
      if (rvHistoryLayout == null) {
        id = R.id.rv_history_layout;
        break missingId;
      }

      // rv_list is also looked up by the new home binding. Here the view findViewById finds with
      // that id within this tree is the one used.
      RecyclerView rvList = rootView.findViewById(R.id.rv_list);
      if (rvList == null) {
        id = R.id.rv_list;
        break missingId;
      }

      RecyclerView rvStation = rootView.findViewById(R.id.rv_station);
      if (rvStation == null) {
        id = R.id.rv_station;
        break missingId;
      }

      LinearLayout rvStationLayout = rootView.findViewById(R.id.rv_station_layout);
      if (rvStationLayout == null) {
        id = R.id.rv_station_layout;
        break missingId;
      }

      RecyclerView rvSuggestList = rootView.findViewById(R.id.rv_suggest_list);
      if (rvSuggestList == null) {
        id = R.id.rv_suggest_list;
        break missingId;
      }

      // This is the last required view, so passing this check means every field handed to the
      // constructor is non-null.
      TextView tvStationName = rootView.findViewById(R.id.tv_station_name);
      if (tvStationName == null) {
        id = R.id.tv_station_name;
        break missingId;
      }

      // The root is cast to RelativeLayout last, so a wrong root type shows up only after all
      // child lookups succeed.
      return new ActivityMapAndListBinding((RelativeLayout) rootView, actionList, actionLoc,
          bottomSheet, btCancel, coordinator, etSearch, binding_ilTitle,
          binding_includeLoocationIco1n, ivClear, ivClearHistory, llSearchView, mapView,
          refreshLayout, rightActions, rlBack, rlMapList, rvClickSlideList, rvHistory,
          rvHistoryLayout, rvList, rvStation, rvStationLayout, rvSuggestList, tvStationName);
    }
    // getResourceName returns a full name such as package:id/rv_station, so the message points at
    // the exact view. This line runs only with id set by one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
