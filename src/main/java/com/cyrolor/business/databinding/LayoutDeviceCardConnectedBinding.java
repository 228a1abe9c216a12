/*
 * Holds typed references to the views of the layout_device_card_connected layout: a battery image,
 * a LoadingTextView for the connection state and a battery text. The inflate overloads create the
 * tree and route it through bind, which checks that each required child is present before building
 * the holder. The root TableLayout is returned by getRoot and also stored as layoutConnected, so
 * both fields point at the same view.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.LoadingTextView;

public final class LayoutDeviceCardConnectedBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView batteryView;

  @NonNull
  public final LoadingTextView connectState;

  @NonNull
  public final TableLayout layoutConnected;

  @NonNull
  public final AppCompatTextView tvBattery;

  /**
   * Only assigns fields; bind is the sole caller and has already checked every argument.
   */
  private LayoutDeviceCardConnectedBinding(@NonNull TableLayout rootView,
      @NonNull ImageView batteryView, @NonNull LoadingTextView connectState,
      @NonNull TableLayout layoutConnected, @NonNull AppCompatTextView tvBattery) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.connectState = connectState;
    this.layoutConnected = layoutConnected;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, which leaves the root detached and without container
   * layout parameters.
   */
  @NonNull
  public static LayoutDeviceCardConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceCardConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while the add stays
    // under attachToParent's control; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_device_card_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceCardConnectedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each search means a break leaves id holding the first missing view's ID;
    // for example, if connect_state is absent, tv_battery is never searched and the message names
    // connect_state.
    missingId: {
      id = R.id.battery_view;
      ImageView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.connect_state;
      LoadingTextView connectState = ViewBindings.findChildViewById(rootView, id);
      if (connectState == null) {
        break missingId;
      }

      // A root that is not a TableLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      TableLayout layoutConnected = (TableLayout) rootView;

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      return new LayoutDeviceCardConnectedBinding((TableLayout) rootView, batteryView, connectState,
          layoutConnected, tvBattery);
    }
    // The numeric ID is converted to its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
