/*
 * Binds the activity_video_grid layout, rooted at a RelativeLayout, to ten fields: text views,
 * layouts, a ProgressBar, a RecyclerView and a plain View. Both inflate methods inflate detached,
 * optionally attach to the parent, and finish in bind. bind looks up nine of the fields by id in a
 * fixed order and throws NullPointerException naming the first id it cannot find. The field
 * content is not looked up but is the root view itself, so content and getRoot return the same
 * object.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityVideoGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPreview;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of searching, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout footerBar;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RelativeLayout llDir;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Declared only as View, so callers need a cast to use anything beyond the View API.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvDir;

  @NonNull
  public final TextView tvTips;

  private ActivityVideoGridBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPreview,
      @NonNull RelativeLayout content, @NonNull RelativeLayout footerBar,
      @NonNull LinearLayout layoutLoading, @NonNull RelativeLayout llDir,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler, @NonNull View topBar,
      @NonNull TextView tvDir, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.content = content;
    this.footerBar = footerBar;
    this.layoutLoading = layoutLoading;
    this.llDir = llDir;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvDir = tvDir;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated RelativeLayout; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_video_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the id that failed and the lines
    // after the block can name it.
    missingId: {
      id = R.id.btn_preview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      // No id is set for this step: content is the root cast to RelativeLayout, and a root of
      // another type throws ClassCastException here, before the remaining lookups run.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.footer_bar;
      RelativeLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.ll_dir;
      RelativeLayout llDir = ViewBindings.findChildViewById(rootView, id);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The declared type is View, so any view class found under top_bar is accepted without a
      // cast failure.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_dir;
      TextView tvDir = ViewBindings.findChildViewById(rootView, id);
      if (tvDir == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root was already cast once for content, so this cast cannot fail here; the same object
      // fills both rootView and content.
      return new ActivityVideoGridBinding((RelativeLayout) rootView, btnPreview, content, footerBar,
          layoutLoading, llDir, progressBar, recycler, topBar, tvDir, tvTips);
    }
    // getResourceName converts the numeric id left by the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
