/*
 * Binds the pop_activities_history_more layout to typed fields. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up both MediumTextView children by id and
 * builds the binding, or throws naming the first id it cannot find.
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

public final class PopActivitiesHistoryMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvDataDeclaration;

  @NonNull
  public final MediumTextView tvGoalSetting;

  private PopActivitiesHistoryMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView tvDataDeclaration, @NonNull MediumTextView tvGoalSetting) {
    this.rootView = rootView;
    this.tvDataDeclaration = tvDataDeclaration;
    this.tvGoalSetting = tvGoalSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopActivitiesHistoryMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopActivitiesHistoryMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params.
    // Attaching is done separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pop_activities_history_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopActivitiesHistoryMoreBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tv_data_declaration;
      MediumTextView tvDataDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (tvDataDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_goal_setting;
      MediumTextView tvGoalSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalSetting == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view exception.
      return new PopActivitiesHistoryMoreBinding((LinearLayout) rootView, tvDataDeclaration,
          tvGoalSetting);
    }
    // Only the first missing id in lookup order is reported, because each check breaks out before
    // the later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
