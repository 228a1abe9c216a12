/*
 * Keeps direct references to the SurfaceView, zoom RecyclerView and image controls of the
 * activity_remote_camera layout. inflate creates the view tree and hands its root to bind. bind
 * looks up six required children by id in a fixed order and either builds the binding or throws,
 * naming the first absent id. getRoot returns the root ConstraintLayout for the caller to install
 * or attach.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityRemoteCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView ivSwitchCamera;

  @NonNull
  public final AppCompatImageView ivTakePhoto;

  @NonNull
  public final ConstraintLayout layoutOperation;

  @NonNull
  public final RecyclerView rvZoom;

  /**
   * Only the reference is held; this class registers no surface callbacks, so whoever draws to the
   * surface has to wait for it to be created.
   */
  @NonNull
  public final SurfaceView surfaceView;

  private ActivityRemoteCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPreview, @NonNull AppCompatImageView ivSwitchCamera,
      @NonNull AppCompatImageView ivTakePhoto, @NonNull ConstraintLayout layoutOperation,
      @NonNull RecyclerView rvZoom, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTakePhoto = ivTakePhoto;
    this.layoutOperation = layoutOperation;
    this.rvZoom = rvZoom;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment happens through addView when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_remote_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so after a break it holds the first missing view; with
    // iv_take_photo absent, iv_preview and iv_switch_camera pass and the message reports
    // iv_take_photo.
    missingId: {
      id = R.id.iv_preview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      AppCompatImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      AppCompatImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.layout_operation;
      ConstraintLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.rv_zoom;
      RecyclerView rvZoom = ViewBindings.findChildViewById(rootView, id);
      if (rvZoom == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast only after all six children were found, so a root of the wrong type shows
      // up as ClassCastException here.
      return new ActivityRemoteCameraBinding((ConstraintLayout) rootView, ivPreview, ivSwitchCamera,
          ivTakePhoto, layoutOperation, rvZoom, surfaceView);
    }
    // Converts the id to its resource name so the exception text identifies the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
