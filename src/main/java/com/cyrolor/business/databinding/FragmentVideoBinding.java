/*
 * Binds the video layout under a ConstraintLayout root. The layout holds a loading view, a
 * searching image, a scanning container, a RecyclerView and a tip text. bind checks the five ids
 * in declaration order and either builds the binding or throws, naming the first id it could not
 * find. Both inflate overloads end in bind. The views are held as final public fields, so callers
 * show, hide and fill them directly through the binding.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final ImageView ivSearching;

  @NonNull
  public final LinearLayout layoutScanning;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvScanMusicTip;

  private FragmentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull ImageView ivSearching,
      @NonNull LinearLayout layoutScanning, @NonNull RecyclerView recycler,
      @NonNull TextView tvScanMusicTip) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.ivSearching = ivSearching;
    this.layoutScanning = layoutScanning;
    this.recycler = recycler;
    this.tvScanMusicTip = tvScanMusicTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters, and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If comm_loading_view and recycler are both missing, the block is left here and only
      // comm_loading_view is reported.
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.iv_searching;
      ImageView ivSearching = ViewBindings.findChildViewById(rootView, id);
      if (ivSearching == null) {
        break missingId;
      }

      id = R.id.layout_scanning;
      LinearLayout layoutScanning = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanning == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_scan_music_tip;
      TextView tvScanMusicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScanMusicTip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentVideoBinding((ConstraintLayout) rootView, commLoadingView, ivSearching,
          layoutScanning, recycler, tvScanMusicTip);
    }
    // The numeric id is turned into its full resource name, for example one ending in
    // id/tv_scan_music_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
