/*
 * Binds the activity_faq_detail layout: a RelativeLayout root, a LinearLayout under layout_bottom,
 * a RegularTextView and three MediumTextViews found by id. Both inflate paths end in bind. bind
 * checks five ids in order and throws with the name of the first absent one, so any binding it
 * returns has all five views set.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityFaqDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout here, while the edit-video binding types its layout_bottom as
   * FrameLayout; each binding takes the type from its own layout.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * tv_answer and tv_question are looked up with different classes, RegularTextView and
   * MediumTextView, so each view must match its own type.
   */
  @NonNull
  public final RegularTextView tvAnswer;

  @NonNull
  public final MediumTextView tvQuestion;

  /**
   * tvResolved and tvUnsolved are separate required lookups; if either one is absent, bind throws.
   */
  @NonNull
  public final MediumTextView tvResolved;

  @NonNull
  public final MediumTextView tvUnsolved;

  private ActivityFaqDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull RegularTextView tvAnswer,
      @NonNull MediumTextView tvQuestion, @NonNull MediumTextView tvResolved,
      @NonNull MediumTextView tvUnsolved) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvResolved = tvResolved;
    this.tvUnsolved = tvUnsolved;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFaqDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported after the block.
    int id;
    missingId: {
      // This is first in the fixed order; only the first missing id reaches the message.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      RegularTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      MediumTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_resolved;
      MediumTextView tvResolved = ViewBindings.findChildViewById(rootView, id);
      if (tvResolved == null) {
        break missingId;
      }

      id = R.id.tv_unsolved;
      MediumTextView tvUnsolved = ViewBindings.findChildViewById(rootView, id);
      if (tvUnsolved == null) {
        break missingId;
      }

      return new ActivityFaqDetailBinding((RelativeLayout) rootView, layoutBottom, tvAnswer,
          tvQuestion, tvResolved, tvUnsolved);
    }
    // getResourceName expands id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
