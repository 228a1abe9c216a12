/*
 * Binds the dialog_classic_ble_connect_tip layout, a ConstraintLayout root, to a LinearLayout, a
 * PageIndicatorView, two MediumTextView widgets and a ViewPager2. The inflate methods create the
 * view tree and pass its root to bind. bind resolves the five children in a fixed order and builds
 * the binding only when all five exist.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogClassicBleConnectTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dialogButton;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final MediumTextView tvLeft;

  @NonNull
  public final MediumTextView tvRight;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogClassicBleConnectTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dialogButton, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull MediumTextView tvLeft, @NonNull MediumTextView tvRight,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.pageIndicatorView = pageIndicatorView;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout, narrowed from the View type the ViewBinding interface
    // declares, so callers get the concrete root without a cast.
    return rootView;
  }

  @NonNull
  public static DialogClassicBleConnectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClassicBleConnectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters during inflation. The root is added to it below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_classic_ble_connect_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClassicBleConnectTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialog_button is checked first and view_pager last, and that order decides which id the
      // exception names when more than one is missing.
      id = R.id.dialog_button;
      LinearLayout dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.page_indicator_view;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.tv_left;
      MediumTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MediumTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogClassicBleConnectTipBinding((ConstraintLayout) rootView, dialogButton,
          pageIndicatorView, tvLeft, tvRight, viewPager);
    }
    // getResourceName runs only on this failure path, turning the saved int id into a name such as
    // <package>:id/view_pager for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
