/*
 * Gives typed access to the views of the activity_dial_center layout. The inflate overloads
 * inflate the layout and hand its root to bind. bind checks five required children in order (a
 * radio group, three radio buttons and a ViewPager2) and throws on the first one missing. A
 * successful call yields the holder, whose root must be a LinearLayout.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyrolor.business.R;

public final class ActivityDialCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbMarket;

  @NonNull
  public final RadioButton rbMyDial;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance is built by bind after all five children have been checked for
   * null.
   */
  private ActivityDialCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rbCustom, @NonNull RadioButton rbMarket,
      @NonNull RadioButton rbMyDial, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbCustom = rbCustom;
    this.rbMarket = rbMarket;
    this.rbMyDial = rbMyDial;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout parameters. Attaching is left to
    // addView so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_dial_center, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves id at the ID whose lookup returned null. For example, if rb_market is
    // absent, id ends as R.id.rb_market after radio_group and rb_custom have been found.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_market;
      RadioButton rbMarket = ViewBindings.findChildViewById(rootView, id);
      if (rbMarket == null) {
        break missingId;
      }

      id = R.id.rb_my_dial;
      RadioButton rbMyDial = ViewBindings.findChildViewById(rootView, id);
      if (rbMyDial == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityDialCenterBinding((LinearLayout) rootView, radioGroup, rbCustom, rbMarket,
          rbMyDial, viewPager);
    }
    // Only reached through a break, so id is always the first missing child. getResourceName gives
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
