/*
 * Binds the view_compared_progress layout, whose LinearLayout root holds two ProgressBars, each
 * with a title and a bar label, split into top and bottom groups. The inflate overloads pass the
 * root to bind. bind resolves the six required children by id and then builds the holder. If a
 * lookup fails, bind throws, naming the id that failed. Unlike the other bindings, no field
 * aliases the root; only getRoot returns it.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ViewComparedProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ProgressBar has a matching title and bar text view: the bottom trio uses the Bottom
   * suffix, the top trio uses Top.
   */
  @NonNull
  public final ProgressBar progressBarBottom;

  @NonNull
  public final ProgressBar progressBarTop;

  @NonNull
  public final RegularTextView tvBarBottom;

  @NonNull
  public final RegularTextView tvBarTop;

  @NonNull
  public final MediumTextView tvTitleBottom;

  @NonNull
  public final MediumTextView tvTitleTop;

  /**
   * Private; instances come only from bind once all six views are found.
   */
  private ViewComparedProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarBottom, @NonNull ProgressBar progressBarTop,
      @NonNull RegularTextView tvBarBottom, @NonNull RegularTextView tvBarTop,
      @NonNull MediumTextView tvTitleBottom, @NonNull MediumTextView tvTitleTop) {
    this.rootView = rootView;
    this.progressBarBottom = progressBarBottom;
    this.progressBarTop = progressBarTop;
    this.tvBarBottom = tvBarBottom;
    this.tvBarTop = tvBarTop;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleTop = tvTitleTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComparedProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ViewComparedProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root for bind, while parent still supplies
    // the layout params.
    View root = inflater.inflate(R.layout.view_compared_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComparedProgressBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception can report which view was absent.
    int id;
    // A null lookup breaks out of this block; the return runs only when all six views were found.
    missingId: {
      id = R.id.progress_bar_bottom;
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.progress_bar_top;
      ProgressBar progressBarTop = ViewBindings.findChildViewById(rootView, id);
      if (progressBarTop == null) {
        break missingId;
      }

      id = R.id.tv_bar_bottom;
      RegularTextView tvBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBarBottom == null) {
        break missingId;
      }

      id = R.id.tv_bar_top;
      RegularTextView tvBarTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBarTop == null) {
        break missingId;
      }

      id = R.id.tv_title_bottom;
      MediumTextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tv_title_top;
      MediumTextView tvTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTop == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewComparedProgressBinding((LinearLayout) rootView, progressBarBottom,
          progressBarTop, tvBarBottom, tvBarTop, tvTitleBottom, tvTitleTop);
    }
    // For example, if both progress bars are missing, id holds R.id.progress_bar_bottom, because
    // that lookup runs first and stops the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
