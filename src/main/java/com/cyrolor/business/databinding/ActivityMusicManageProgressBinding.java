/*
 * Binds the activity_music_manage_progress layout: a ConstraintLayout root holding five TextViews
 * and one CustomProgressTextView. It gives callers typed, non-null references. inflate creates the
 * view tree and hands it to bind. bind finds each child by id in sequence and builds the binding
 * only when every one is present; otherwise it throws with the resource name of the first absent
 * id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CustomProgressTextView;

public final class ActivityMusicManageProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancelTransmissionMusic;

  @NonNull
  public final TextView tvMusicCount;

  @NonNull
  public final TextView tvMusicManageSendingTips;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvProcessPercent;

  @NonNull
  public final CustomProgressTextView tvTransmissionProgress;

  /**
   * Reached only from bind, after all six views have been found, so no field of a returned binding
   * is null.
   */
  private ActivityMusicManageProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancelTransmissionMusic, @NonNull TextView tvMusicCount,
      @NonNull TextView tvMusicManageSendingTips, @NonNull TextView tvMusicName,
      @NonNull TextView tvProcessPercent, @NonNull CustomProgressTextView tvTransmissionProgress) {
    this.rootView = rootView;
    this.tvCancelTransmissionMusic = tvCancelTransmissionMusic;
    this.tvMusicCount = tvMusicCount;
    this.tvMusicManageSendingTips = tvMusicManageSendingTips;
    this.tvMusicName = tvMusicName;
    this.tvProcessPercent = tvProcessPercent;
    this.tvTransmissionProgress = tvTransmissionProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicManageProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicManageProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root instead of the
    // parent; attaching is done separately below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_music_manage_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicManageProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // Views are resolved in this order and the first null ends the search, so when several ids
      // are missing only the earliest in this sequence is reported.
      id = R.id.tv_cancel_transmission_music;
      TextView tvCancelTransmissionMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTransmissionMusic == null) {
        break missingId;
      }

      id = R.id.tv_music_count;
      TextView tvMusicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCount == null) {
        break missingId;
      }

      id = R.id.tv_music_manage_sending_tips;
      TextView tvMusicManageSendingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicManageSendingTips == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_process_percent;
      TextView tvProcessPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessPercent == null) {
        break missingId;
      }

      id = R.id.tv_transmission_progress;
      // findChildViewById is generic and returns the view as whatever type the variable expects.
      // If a view under this id is not a CustomProgressTextView, the assignment throws
      // ClassCastException instead of breaking to the missing-view error.
      CustomProgressTextView tvTransmissionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmissionProgress == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ActivityMusicManageProgressBinding((ConstraintLayout) rootView,
          tvCancelTransmissionMusic, tvMusicCount, tvMusicManageSendingTips, tvMusicName,
          tvProcessPercent, tvTransmissionProgress);
    }
    // Runs only after a break; id still holds the id that came back null, and it is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
