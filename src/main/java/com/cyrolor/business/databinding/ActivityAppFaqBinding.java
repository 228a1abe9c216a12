/*
 * Holds typed references to the views of the activity_app_faq layout, whose root is a
 * RelativeLayout. The inflate methods build the layout and pass its root to bind. bind looks up
 * the seven required child views by id, in constructor order, and hands them to the private
 * constructor. The first view found absent ends binding with a NullPointerException naming its id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityAppFaqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CommLoadingView is an app widget type; ActivityBackgroundRunningProtectionGuideBinding also
   * requires one under the same id comm_loading_view.
   */
  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RecyclerView rvFaq;

  /**
   * tvAllQuestion, tvFeedback and tvTitle are all MediumTextView, another app widget type; each
   * must exist and be of that class, or bind fails.
   */
  @NonNull
  public final MediumTextView tvAllQuestion;

  @NonNull
  public final MediumTextView tvFeedback;

  @NonNull
  public final MediumTextView tvTitle;

  /**
   * Private; only bind calls it, after every lookup returned non-null.
   */
  private ActivityAppFaqBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutContent, @NonNull RecyclerView rvFaq,
      @NonNull MediumTextView tvAllQuestion, @NonNull MediumTextView tvFeedback,
      @NonNull MediumTextView tvTitle) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.rvFaq = rvFaq;
    this.tvAllQuestion = tvAllQuestion;
    this.tvFeedback = tvFeedback;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppFaqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    // Ids are snake_case, such as rv_faq, while fields are camelCase; id keeps the last lookup
    // tried, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.tv_all_question;
      MediumTextView tvAllQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAllQuestion == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      MediumTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to hold.
      return new ActivityAppFaqBinding((RelativeLayout) rootView, commLoadingView, layoutBottom,
          layoutContent, rvFaq, tvAllQuestion, tvFeedback, tvTitle);
    }
    // If rv_faq were absent, id would still equal R.id.rv_faq, and the message would end with a
    // name of the form package:id/rv_faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
