/*
 * Holds typed references to the five views of the fragment_music layout that callers reach, with a
 * ConstraintLayout as root. The inflate overloads inflate that layout and hand the root to bind,
 * which checks each view in turn and throws on the first one missing. Once built, the holder never
 * changes its references.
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

public final class FragmentMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  /**
   * Plain ImageView and TextView types here: a subclass such as an AppCompat view still passes,
   * but any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final ImageView ivSearching;

  @NonNull
  public final LinearLayout layoutScanning;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvScanMusicTip;

  private FragmentMusicBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only gives the root its layout params; attaching happens in the next
    // step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // The first missing view breaks out with id still set to it; if comm_loading_view and
    // iv_searching are found but layout_scanning is not, the message names layout_scanning.
    missingId: {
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

      // Reached only after all five checks pass; the cast needs bind to receive this layout's
      // ConstraintLayout root.
      return new FragmentMusicBinding((ConstraintLayout) rootView, commLoadingView, ivSearching,
          layoutScanning, recycler, tvScanMusicTip);
    }
    // Turns the recorded id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
