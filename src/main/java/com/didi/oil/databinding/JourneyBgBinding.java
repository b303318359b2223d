/*
 * Wraps the journey_bg layout, whose root is a RelativeLayout, in twenty final fields covering
 * image views, linear layouts, two RecyclerViews, a CouponProgressView, several text views and one
 * plain View. Callers inflate through either inflate overload or pass an inflated root to bind.
 * bind finds all twenty children by id in a fixed order and fails on the first one that is absent,
 * so a binding only exists when every listed view is present. The fields tvHours, tvMinutes and
 * tvSeconds and the fields tvHour, tvMinute and tvSecond map to different ids, and both sets are
 * required.
 */
package com.didi.oil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.didi.oil.R;
import com.didi.oil.ui.widget.CouponProgressView;

public final class JourneyBgBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRedEnvelope;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llMoreText;

  @NonNull
  public final CouponProgressView progressView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final LinearLayout whBg;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTaskTip;

  /**
   * Typed as a plain View, so any view class carrying btn_journey_more satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View btnJourneyMore;

  /**
   * Arguments are positional and must follow the order used in the bind call; swapping two views
   * of the same type would compile but wire the wrong views.
   */
  public JourneyBgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRedEnvelope,
      @NonNull ImageView ivSub, @NonNull LinearLayout ll, @NonNull LinearLayout llCountdown,
      @NonNull LinearLayout llMoreText, @NonNull CouponProgressView progressView,
      @NonNull RecyclerView rv, @NonNull TextView tvEndtime, @NonNull TextView tvHours,
      @NonNull TextView tvMinutes, @NonNull TextView tvSeconds, @NonNull LinearLayout whBg, @NonNull RecyclerView rvRewards, @NonNull TextView tvDays, @NonNull LinearLayout layoutCountdown, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull TextView tvTaskTip, @NonNull View btnJourneyMore) {
    this.rootView = rootView;
    this.ivRedEnvelope = ivRedEnvelope;
    this.ivSub = ivSub;
    this.ll = ll;
    this.llCountdown = llCountdown;
    this.llMoreText = llMoreText;
    this.progressView = progressView;
    this.rv = rv;
    this.tvEndtime = tvEndtime;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.whBg = whBg;
    this.rvRewards = rvRewards;
    this.tvDays = tvDays;
    this.layoutCountdown = layoutCountdown;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvTaskTip = tvTaskTip;
    this.btnJourneyMore = btnJourneyMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater produce matching layout params; attachment is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.journey_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyBgBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The twenty lookups run in field order, from iv_red_envelope to btn_journey_more; with all
    // present, the constructor runs once at the end.
    missingId: {
      id = R.id.iv_red_envelope;
      ImageView ivRedEnvelope = rootView.findViewById(id);
      if (ivRedEnvelope == null) {
        break missingId;
      }

      id = R.id.iv_sub;
      ImageView ivSub = rootView.findViewById(id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = rootView.findViewById(id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.ll_more_text;
      LinearLayout llMoreText = rootView.findViewById(id);
      if (llMoreText == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The result is assigned to a CouponProgressView variable, so a view of another class under
      // this id fails with ClassCastException here instead of breaking out.
      CouponProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = rootView.findViewById(id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = rootView.findViewById(id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = rootView.findViewById(id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.wh_bg;
      LinearLayout whBg = rootView.findViewById(id);
      if (whBg == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      // From this lookup on the casts are written out, and they do the same as the inferred typing
      // of the earlier lookups; a wrong view class still fails with ClassCastException.
      RecyclerView rvRewards = (RecyclerView) rootView.findViewById(id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = (TextView) rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = (LinearLayout) rootView.findViewById(id);
      if (layoutCountdown == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = (TextView) rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = (TextView) rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_task_tip;
      TextView tvTaskTip = (TextView) rootView.findViewById(id);
      if (tvTaskTip == null) {
        break missingId;
      }

      id = R.id.btn_journey_more;
      // Last of the twenty checks; reaching the constructor means every lookup above returned a
      // view.
      View btnJourneyMore = rootView.findViewById(id);
      if (btnJourneyMore == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups succeed, so a root of
      // another class fails at this point.
      return new JourneyBgBinding((RelativeLayout) rootView, ivRedEnvelope, ivSub, ll, llCountdown,
          llMoreText, progressView, rv, tvEndtime, tvHours, tvMinutes, tvSeconds, whBg, rvRewards, tvDays, layoutCountdown, tvHour, tvMinute, tvSecond, tvTaskTip, btnJourneyMore);
    }
    // Reached only through a break; the id left by the failed lookup becomes its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
