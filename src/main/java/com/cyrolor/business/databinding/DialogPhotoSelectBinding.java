/*
 * Wraps the dialog_photo_select layout in typed view references. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up five required children by ID and
 * hands them, with the root, to the private constructor. The result holds only final fields, so
 * one instance maps one inflated tree, and getRoot hands back the top LinearLayout for use as
 * content.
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

public final class DialogPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutDividerBinding shootVideoLine;

  @NonNull
  public final MediumTextView tvAlbum;

  @NonNull
  public final MediumTextView tvCancel;

  @NonNull
  public final MediumTextView tvShootVideos;

  @NonNull
  public final MediumTextView tvTakePhotos;

  private DialogPhotoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDividerBinding shootVideoLine, @NonNull MediumTextView tvAlbum,
      @NonNull MediumTextView tvCancel, @NonNull MediumTextView tvShootVideos,
      @NonNull MediumTextView tvTakePhotos) {
    this.rootView = rootView;
    // Stores the nested LayoutDividerBinding built in bind, not the raw divider view.
    this.shootVideoLine = shootVideoLine;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvShootVideos = tvShootVideos;
    this.tvTakePhotos = tvTakePhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must attach it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the parent only supplies layout params. Inflating with
    // true would return the parent instead of the new root. The root is added by hand below so
    // that bind receives the layout's own top view. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so when a lookup fails and the block is left, id
      // names that very view. The checks run in a fixed order: if tv_cancel is absent but tv_album
      // is present, the report names tv_cancel.
      id = R.id.shoot_video_line;
      View shootVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (shootVideoLine == null) {
        break missingId;
      }
      // The divider is wrapped right after its lookup succeeds, before the remaining four views
      // are checked.
      LayoutDividerBinding binding_shootVideoLine = LayoutDividerBinding.bind(shootVideoLine);

      id = R.id.tv_album;
      MediumTextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_shoot_videos;
      MediumTextView tvShootVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvShootVideos == null) {
        break missingId;
      }

      id = R.id.tv_take_photos;
      MediumTextView tvTakePhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhotos == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes the layout's top element is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogPhotoSelectBinding((LinearLayout) rootView, binding_shootVideoLine, tvAlbum,
          tvCancel, tvShootVideos, tvTakePhotos);
    }
    // Reached only via break, with id holding the first missing view. getResourceName turns that
    // int into a readable name such as package:id/tv_album for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
