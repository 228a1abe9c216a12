/*
 * Gives typed, non-null access to eleven views of R.layout.activity_feedback: a checkbox, a
 * loading view, two text inputs, a scroll container, a logs row, two lists and three text views.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each child
 * by id in a fixed order and stops at the first one absent, reporting its resource name. Only when
 * every lookup succeeds does bind call the private constructor, and the fields never change
 * afterwards.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.EditTextWithScrollView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbLogs;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final AppCompatEditText etContact;

  @NonNull
  public final EditTextWithScrollView etSuggestion;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final RelativeLayout layoutLogs;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final RecyclerView rvProblem;

  @NonNull
  public final AppCompatTextView tvAreaCode;

  @NonNull
  public final RegularTextView tvCount;

  @NonNull
  public final MediumTextView tvSubmit;

  /**
   * Private so that instances come only from bind, which has already checked every view; the
   * constructor stores the references as given and checks nothing itself.
   */
  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbLogs, @NonNull CommLoadingView commLoadingView,
      @NonNull AppCompatEditText etContact, @NonNull EditTextWithScrollView etSuggestion,
      @NonNull NestedScrollView layoutContent, @NonNull RelativeLayout layoutLogs,
      @NonNull RecyclerView rvPictures, @NonNull RecyclerView rvProblem,
      @NonNull AppCompatTextView tvAreaCode, @NonNull RegularTextView tvCount,
      @NonNull MediumTextView tvSubmit) {
    this.rootView = rootView;
    this.cbLogs = cbLogs;
    this.commLoadingView = commLoadingView;
    this.etContact = etContact;
    this.etSuggestion = etSuggestion;
    this.layoutContent = layoutContent;
    this.layoutLogs = layoutLogs;
    this.rvPictures = rvPictures;
    this.rvProblem = rvProblem;
    this.tvAreaCode = tvAreaCode;
    this.tvCount = tvCount;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the layout's top element are not turned into
    // LayoutParams, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; attaching happens in the next
    // step, so the same root goes to bind whether or not it is attached.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after any break it still names the view that was not
      // found. For example, with cb_logs present but comm_loading_view absent, control leaves the
      // block holding R.id.comm_loading_view.
      id = R.id.cb_logs;
      // The result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of taking the break.
      AppCompatCheckBox cbLogs = ViewBindings.findChildViewById(rootView, id);
      if (cbLogs == null) {
        break missingId;
      }

      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.et_contact;
      AppCompatEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_suggestion;
      EditTextWithScrollView etSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestion == null) {
        break missingId;
      }

      id = R.id.layout_content;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_logs;
      RelativeLayout layoutLogs = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogs == null) {
        break missingId;
      }

      id = R.id.rv_pictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = R.id.rv_problem;
      RecyclerView rvProblem = ViewBindings.findChildViewById(rootView, id);
      if (rvProblem == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      AppCompatTextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RegularTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      MediumTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout's top element to
      // be a RelativeLayout.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, cbLogs, commLoadingView,
          etContact, etSuggestion, layoutContent, layoutLogs, rvPictures, rvProblem, tvAreaCode,
          tvCount, tvSubmit);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
