/*
 * Binds the item_sport_progress layout to typed fields: a LinearLayout root containing a
 * ConstraintLayout progress container, a distance text, duration and fastest texts, and a plain
 * progress view. inflate creates the tree and hands it to bind. bind finds the five children by id
 * in declaration order and builds the holder only when all are present; otherwise it throws for
 * the first gap.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ItemSportProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final AppCompatTextView tvDistance;

  @NonNull
  public final RegularTextView tvDuration;

  @NonNull
  public final RegularTextView tvFastest;

  @NonNull
  public final View viewProgress;

  private ItemSportProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout layoutProgress, @NonNull AppCompatTextView tvDistance,
      @NonNull RegularTextView tvDuration, @NonNull RegularTextView tvFastest,
      @NonNull View viewProgress) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvFastest = tvFastest;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching even when parent is given; parent then only
    // supplies layout params. Attachment happens through addView, which throws if attachToParent
    // is true with a null parent.
    View root = inflater.inflate(R.layout.item_sport_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides the error: if both tv_duration and view_progress are absent, the
      // exception names tv_duration, because the block is left at the first null.
      id = R.id.layout_progress;
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      RegularTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_fastest;
      RegularTextView tvFastest = ViewBindings.findChildViewById(rootView, id);
      if (tvFastest == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a root of the wrong class surfaces as
      // ClassCastException only after every child was found.
      return new ItemSportProgressBinding((LinearLayout) rootView, layoutProgress, tvDistance,
          tvDuration, tvFastest, viewProgress);
    }
    // getResourceName turns the int id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
