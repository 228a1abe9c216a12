/*
 * Binds the map-share footer layout, which shows sport and user figures, to fifteen typed public
 * fields. The inflate methods create the tree and pass its root to bind. bind runs fourteen child
 * lookups in a fixed order and casts the root, then builds the binding. It fails on the first
 * missing id. The root view is kept twice, once for getRoot and once as layoutMapShare. Several
 * fields share a type, so they are told apart only by position in the constructor.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.BarlowTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class IncludeShareMapBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatarShare;

  @NonNull
  public final LinearLayout layoutDataCenter;

  @NonNull
  public final LinearLayout layoutDataTopShare;

  /**
   * This is the same object as the private rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout layoutMapShare;

  @NonNull
  public final RegularTextView tvDataSourcesShare;

  @NonNull
  public final BarlowTextView tvDisShare;

  @NonNull
  public final RegularTextView tvDisUnitShare;

  @NonNull
  public final BarlowTextView tvDurationShare;

  @NonNull
  public final AutomaticTextView tvNicknameShare;

  @NonNull
  public final BarlowTextView tvShareAvgPace;

  @NonNull
  public final BarlowTextView tvShareKcal;

  @NonNull
  public final AppCompatTextView tvShareKcalUnit;

  @NonNull
  public final AppCompatTextView tvSharePaceUnit;

  @NonNull
  public final RegularTextView tvSportDateShare;

  @NonNull
  public final MediumTextView tvSportNameShare;

  private IncludeShareMapBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatarShare, @NonNull LinearLayout layoutDataCenter,
      @NonNull LinearLayout layoutDataTopShare, @NonNull ConstraintLayout layoutMapShare,
      @NonNull RegularTextView tvDataSourcesShare, @NonNull BarlowTextView tvDisShare,
      @NonNull RegularTextView tvDisUnitShare, @NonNull BarlowTextView tvDurationShare,
      @NonNull AutomaticTextView tvNicknameShare, @NonNull BarlowTextView tvShareAvgPace,
      @NonNull BarlowTextView tvShareKcal, @NonNull AppCompatTextView tvShareKcalUnit,
      @NonNull AppCompatTextView tvSharePaceUnit, @NonNull RegularTextView tvSportDateShare,
      @NonNull MediumTextView tvSportNameShare) {
    this.rootView = rootView;
    this.ivAvatarShare = ivAvatarShare;
    this.layoutDataCenter = layoutDataCenter;
    this.layoutDataTopShare = layoutDataTopShare;
    this.layoutMapShare = layoutMapShare;
    this.tvDataSourcesShare = tvDataSourcesShare;
    this.tvDisShare = tvDisShare;
    this.tvDisUnitShare = tvDisUnitShare;
    this.tvDurationShare = tvDurationShare;
    this.tvNicknameShare = tvNicknameShare;
    this.tvShareAvgPace = tvShareAvgPace;
    this.tvShareKcal = tvShareKcal;
    this.tvShareKcalUnit = tvShareKcalUnit;
    this.tvSharePaceUnit = tvSharePaceUnit;
    this.tvSportDateShare = tvSportDateShare;
    this.tvSportNameShare = tvSportNameShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShareMapBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the view unattached and uses no parent for LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShareMapBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's own root, which bind requires. A non-null
    // parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.include_share_map_bottom_layout, parent, false);
    // Only attach when a parent was actually given, because addView on a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShareMapBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after any break it names the first missing view in the
    // order below.
    missingId: {
      id = R.id.iv_avatar_share;
      // findChildViewById searches each direct child's subtree, so views nested inside the
      // LinearLayouts are found as well. A view that has the right id but a different class fails
      // the generic cast with ClassCastException.
      AppCompatImageView ivAvatarShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarShare == null) {
        break missingId;
      }

      id = R.id.layout_data_center;
      LinearLayout layoutDataCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataCenter == null) {
        break missingId;
      }

      id = R.id.layout_data_top_share;
      LinearLayout layoutDataTopShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutDataTopShare == null) {
        break missingId;
      }

      // The root cast needs no lookup. If the root is not a ConstraintLayout, ClassCastException
      // is thrown here, partway through the checks.
      ConstraintLayout layoutMapShare = (ConstraintLayout) rootView;

      id = R.id.tv_data_sources_share;
      RegularTextView tvDataSourcesShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDataSourcesShare == null) {
        break missingId;
      }

      id = R.id.tv_dis_share;
      BarlowTextView tvDisShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDisShare == null) {
        break missingId;
      }

      id = R.id.tv_dis_unit_share;
      RegularTextView tvDisUnitShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDisUnitShare == null) {
        break missingId;
      }

      id = R.id.tv_duration_share;
      BarlowTextView tvDurationShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationShare == null) {
        break missingId;
      }

      id = R.id.tv_nickname_share;
      AutomaticTextView tvNicknameShare = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameShare == null) {
        break missingId;
      }

      id = R.id.tv_share_avg_pace;
      BarlowTextView tvShareAvgPace = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAvgPace == null) {
        break missingId;
      }

      id = R.id.tv_share_kcal;
      BarlowTextView tvShareKcal = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKcal == null) {
        break missingId;
      }

      id = R.id.tv_share_kcal_unit;
      AppCompatTextView tvShareKcalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKcalUnit == null) {
        break missingId;
      }

      id = R.id.tv_share_pace_unit;
      AppCompatTextView tvSharePaceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePaceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_date_share;
      RegularTextView tvSportDateShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDateShare == null) {
        break missingId;
      }

      id = R.id.tv_sport_name_share;
      MediumTextView tvSportNameShare = ViewBindings.findChildViewById(rootView, id);
      if (tvSportNameShare == null) {
        break missingId;
      }

      // Arguments are positional. Swapping two views of the same type, such as tvDisShare and
      // tvDurationShare, would still compile but wire the fields to the wrong views, so the order
      // must match the constructor exactly.
      return new IncludeShareMapBottomLayoutBinding((ConstraintLayout) rootView, ivAvatarShare,
          layoutDataCenter, layoutDataTopShare, layoutMapShare, tvDataSourcesShare, tvDisShare,
          tvDisUnitShare, tvDurationShare, tvNicknameShare, tvShareAvgPace, tvShareKcal,
          tvShareKcalUnit, tvSharePaceUnit, tvSportDateShare, tvSportNameShare);
    }
    // Example: if every view up to tv_share_kcal_unit is found but tv_share_pace_unit is missing,
    // id is R.id.tv_share_pace_unit, and its package:id/name string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
