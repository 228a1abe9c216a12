/*
 * Gives typed access to the views of a home training item. inflate creates the tree from
 * R.layout.item_home_training and passes it to bind. bind checks seven child ids in a fixed order,
 * takes the root itself as llItem, and returns a holder with final fields. Any missing id stops
 * bind with a NullPointerException that names it, so renaming or removing a view in the layout
 * must be mirrored here.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.textview.AutomaticTextView;

public final class ItemHomeTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTraining;

  @NonNull
  public final AppCompatImageView ivType;

  /**
   * Declared as TableLayout, so the view with id layout_top must be that class or a subclass.
   * Otherwise the generic lookup result fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final TableLayout layoutTop;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final AutomaticTextView tvTime;

  @NonNull
  public final AutomaticTextView tvTraining;

  @NonNull
  public final DataUnitView viewData;

  /**
   * Plain View type: any widget with id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemHomeTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTraining, @NonNull AppCompatImageView ivType,
      @NonNull TableLayout layoutTop, @NonNull LinearLayout llItem,
      @NonNull AutomaticTextView tvTime, @NonNull AutomaticTextView tvTraining,
      @NonNull DataUnitView viewData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivTraining = ivTraining;
    this.ivType = ivType;
    this.layoutTop = layoutTop;
    this.llItem = llItem;
    this.tvTime = tvTime;
    this.tvTraining = tvTraining;
    this.viewData = viewData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach false, giving a detached root with no container layout
   * params.
   */
  @NonNull
  public static ItemHomeTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; attaching is the separate addView step, which
   * needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemHomeTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTrainingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_training;
      AppCompatImageView ivTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivTraining == null) {
        break missingId;
      }

      id = R.id.iv_type;
      AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_top;
      TableLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // The root serves as llItem, so no lookup or id update is needed. The cast throws
      // ClassCastException for a non-LinearLayout root.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.tv_time;
      AutomaticTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_training;
      AutomaticTextView tvTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvTraining == null) {
        break missingId;
      }

      id = R.id.view_data;
      DataUnitView viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The rootView and llItem arguments are the same LinearLayout object.
      return new ItemHomeTrainingBinding((LinearLayout) rootView, ivTraining, ivType, layoutTop,
          llItem, tvTime, tvTraining, viewData, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
