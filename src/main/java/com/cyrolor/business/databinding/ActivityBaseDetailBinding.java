/*
 * Binds the views of the activity_base_detail layout to typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind finds each required child by id and
 * passes them all to the private constructor. The root must be a RelativeLayout, and the seven
 * child fields are final once built, so callers read them straight off the returned object. A
 * child that bind cannot find stops construction with a NullPointerException naming its resource,
 * so no instance is returned with a missing view.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public final class ActivityBaseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutBottomContainer;

  @NonNull
  public final CommLoadingView loadingView;

  /**
   * bind looks up this group and each of the three radio buttons below separately from the root,
   * rather than finding the buttons through the group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbDaily;

  @NonNull
  public final RadioButton rbMonthly;

  @NonNull
  public final RadioButton rbWeekly;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityBaseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutBottomContainer, @NonNull CommLoadingView loadingView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbDaily, @NonNull RadioButton rbMonthly,
      @NonNull RadioButton rbWeekly, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutBottomContainer = layoutBottomContainer;
    this.loadingView = loadingView;
    this.radioGroup = radioGroup;
    this.rbDaily = rbDaily;
    this.rbMonthly = rbMonthly;
    this.rbWeekly = rbWeekly;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is left detached, and the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is false here and is done by addView below, so bind receives the layout's own root either
    // way.
    View root = inflater.inflate(R.layout.activity_base_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found. For example, if loading_view is absent, id equals R.id.loading_view when the block
      // exits.
      id = R.id.layout_bottom_container;
      FrameLayout layoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CommLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_daily;
      RadioButton rbDaily = ViewBindings.findChildViewById(rootView, id);
      if (rbDaily == null) {
        break missingId;
      }

      id = R.id.rb_monthly;
      RadioButton rbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly == null) {
        break missingId;
      }

      id = R.id.rb_weekly;
      RadioButton rbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. The cast requires the layout's root
      // to be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityBaseDetailBinding((RelativeLayout) rootView, layoutBottomContainer,
          loadingView, radioGroup, rbDaily, rbMonthly, rbWeekly, scrollView);
    }
    // getResourceName turns the numeric id into its full resource name (package:type/entry), so
    // the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
