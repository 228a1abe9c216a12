/*
 * Binds the activity_main layout to final public fields: a RelativeLayout root holding a
 * FrameLayout container, a RadioGroup, five RadioButtons and a top view. The inflate overloads
 * build the tree and pass its root to bind. bind resolves all eight children by id in a fixed
 * order, throws for the first absent one, and otherwise hands them to the private constructor.
 * Each RadioButton and the RadioGroup are found separately under the root, so the fields do not
 * depend on which container holds the buttons.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RadioButton rbData;

  @NonNull
  public final RadioButton rbDevice;

  @NonNull
  public final RadioButton rbDial;

  @NonNull
  public final RadioButton rbMine;

  @NonNull
  public final RadioButton rbSport;

  @NonNull
  public final RadioGroup rgMainBottom;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View viewTop;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RadioButton rbData,
      @NonNull RadioButton rbDevice, @NonNull RadioButton rbDial, @NonNull RadioButton rbMine,
      @NonNull RadioButton rbSport, @NonNull RadioGroup rgMainBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rbData = rbData;
    this.rbDevice = rbDevice;
    this.rbDial = rbDial;
    this.rbMine = rbMine;
    this.rbSport = rbSport;
    this.rgMainBottom = rgMainBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a non-null parent still supplies layout params, and a
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path below can name it.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Buttons are checked in the order data, device, dial, mine, sport; if rb_device and
      // rb_sport are both missing, only rb_device is reported because the block exits at the first
      // break.
      id = R.id.rb_data;
      RadioButton rbData = ViewBindings.findChildViewById(rootView, id);
      if (rbData == null) {
        break missingId;
      }

      id = R.id.rb_device;
      RadioButton rbDevice = ViewBindings.findChildViewById(rootView, id);
      if (rbDevice == null) {
        break missingId;
      }

      id = R.id.rb_dial;
      RadioButton rbDial = ViewBindings.findChildViewById(rootView, id);
      if (rbDial == null) {
        break missingId;
      }

      id = R.id.rb_mine;
      RadioButton rbMine = ViewBindings.findChildViewById(rootView, id);
      if (rbMine == null) {
        break missingId;
      }

      id = R.id.rb_sport;
      RadioButton rbSport = ViewBindings.findChildViewById(rootView, id);
      if (rbSport == null) {
        break missingId;
      }

      id = R.id.rg_main_bottom;
      RadioGroup rgMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (rgMainBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a root of another type throws ClassCastException
      // only after every child was found.
      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer, rbData, rbDevice,
          rbDial, rbMine, rbSport, rgMainBottom, viewTop);
    }
    // getResourceName turns the numeric id into its full name for the message; the outcome is a
    // NullPointerException, never a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
