/*
 * Binds the activity_device_weather layout to typed fields. inflate builds the tree, and bind
 * looks up five required child views by id in the order divider, switch, help, refresh and value.
 * bind returns an immutable holder, or throws for the first view that is absent. The root must be
 * a RelativeLayout, because bind casts to it.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityDeviceWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchButton sbItemDeviceWeather;

  @NonNull
  public final MediumTextView tvDeviceWeatherHelp;

  @NonNull
  public final LoadingTextView tvDeviceWeatherRefresh;

  @NonNull
  public final RegularTextView tvDeviceWeatherValue;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private ActivityDeviceWeatherBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull SwitchButton sbItemDeviceWeather, @NonNull MediumTextView tvDeviceWeatherHelp,
      @NonNull LoadingTextView tvDeviceWeatherRefresh,
      @NonNull RegularTextView tvDeviceWeatherValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.sbItemDeviceWeather = sbItemDeviceWeather;
    this.tvDeviceWeatherHelp = tvDeviceWeatherHelp;
    this.tvDeviceWeatherRefresh = tvDeviceWeatherRefresh;
    this.tvDeviceWeatherValue = tvDeviceWeatherValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. parent, if given,
    // only supplies layout parameters and is attached to below.
    View root = inflater.inflate(R.layout.activity_device_weather, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceWeatherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If divider is missing, the break leaves id as R.id.divider and no later lookup runs. So
      // only one id is ever reported, even when several views are absent.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sb_item_device_weather;
      SwitchButton sbItemDeviceWeather = ViewBindings.findChildViewById(rootView, id);
      if (sbItemDeviceWeather == null) {
        break missingId;
      }

      id = R.id.tv_device_weather_help;
      MediumTextView tvDeviceWeatherHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWeatherHelp == null) {
        break missingId;
      }

      id = R.id.tv_device_weather_refresh;
      LoadingTextView tvDeviceWeatherRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWeatherRefresh == null) {
        break missingId;
      }

      id = R.id.tv_device_weather_value;
      RegularTextView tvDeviceWeatherValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceWeatherValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ActivityDeviceWeatherBinding((RelativeLayout) rootView, divider,
          sbItemDeviceWeather, tvDeviceWeatherHelp, tvDeviceWeatherRefresh, tvDeviceWeatherValue);
    }
    // Builds the message from the resource name of the id that was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
