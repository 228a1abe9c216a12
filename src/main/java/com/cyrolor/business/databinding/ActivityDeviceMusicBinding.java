/*
 * Binds a layout with a ConstraintLayout root holding a LinearLayout, a SwitchButton and a
 * RegularTextView. inflate creates the view tree, and bind looks up the three children by id in
 * the order ll_1, sb_device_music, tv_app_name. bind throws naming the first one it cannot find.
 * Callers then work with the views through the public fields, which are all set once a holder is
 * returned.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll1;

  /**
   * A SwitchButton from an outside library, found by id like the other children.
   */
  @NonNull
  public final SwitchButton sbDeviceMusic;

  @NonNull
  public final RegularTextView tvAppName;

  private ActivityDeviceMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ll1, @NonNull SwitchButton sbDeviceMusic,
      @NonNull RegularTextView tvAppName) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.sbDeviceMusic = sbDeviceMusic;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The attach happens below so that bind
    // sees the inflated root.
    View root = inflater.inflate(R.layout.activity_device_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the missing view, and success returns from
    // inside the block.
    missingId: {
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.sb_device_music;
      SwitchButton sbDeviceMusic = ViewBindings.findChildViewById(rootView, id);
      if (sbDeviceMusic == null) {
        break missingId;
      }

      // Looked up last, so it is only checked once ll_1 and sb_device_music have both been found.
      id = R.id.tv_app_name;
      RegularTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityDeviceMusicBinding((ConstraintLayout) rootView, ll1, sbDeviceMusic,
          tvAppName);
    }
    // For example, if sb_device_music is absent, the message names it and tv_app_name is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
