/*
 * Binds the activity_music_import_guide layout, a NestedScrollView root containing one
 * AppCompatImageView, to typed fields. inflate creates the tree and passes its root to bind, which
 * throws unless that image view is found.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityMusicImportGuideBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView tvMusicImportGuide1;

  private ActivityMusicImportGuideBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView tvMusicImportGuide1) {
    this.rootView = rootView;
    this.tvMusicImportGuide1 = tvMusicImportGuide1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicImportGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicImportGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the scroll view itself for bind. If
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_music_import_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicImportGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one id is needed, so a failure always names tv_music_import_guide_1.
    missingId: {
      id = R.id.tv_music_import_guide_1;
      AppCompatImageView tvMusicImportGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicImportGuide1 == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed.
      return new ActivityMusicImportGuideBinding((NestedScrollView) rootView, tvMusicImportGuide1);
    }
    // id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
