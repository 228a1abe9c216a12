/*
 * Inflates or wraps the activity_bt_call_exception layout and exposes its root LinearLayout, a
 * bottom LinearLayout and three MediumTextViews as final fields. Both inflate overloads end in
 * bind. bind looks up each required child by id and builds the instance only when all four are
 * present. Otherwise it throws with the resource name of the first one missing.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityBtCallExceptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final MediumTextView tvFeedback;

  @NonNull
  public final MediumTextView tvOperatingGuide;

  @NonNull
  public final MediumTextView tvSolutions;

  private ActivityBtCallExceptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull MediumTextView tvFeedback,
      @NonNull MediumTextView tvOperatingGuide, @NonNull MediumTextView tvSolutions) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tvFeedback = tvFeedback;
    this.tvOperatingGuide = tvOperatingGuide;
    this.tvSolutions = tvSolutions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtCallExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtCallExceptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is done
    // by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bt_call_exception, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtCallExceptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      MediumTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_operating_guide;
      MediumTextView tvOperatingGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatingGuide == null) {
        break missingId;
      }

      id = R.id.tv_solutions;
      MediumTextView tvSolutions = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutions == null) {
        break missingId;
      }

      return new ActivityBtCallExceptionBinding((LinearLayout) rootView, layoutBottom, tvFeedback,
          tvOperatingGuide, tvSolutions);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message,
    // for example one ending in id/tv_solutions when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
