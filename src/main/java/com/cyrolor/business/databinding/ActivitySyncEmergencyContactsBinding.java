/*
 * Binds the activity_sync_emergency_contacts layout, rooted in a RelativeLayout, to twelve child
 * views. These are a loading view, a contact settings item, two image views, a scrolling content
 * area, the contact card layout, an emergency-call switch and five MediumTextViews. The inflate
 * overloads create the view tree and pass it to bind, which looks up every child in the order of
 * the fields. bind calls the private constructor only when all twelve are found. When one is
 * missing, bind stops at that view and throws a NullPointerException carrying its resource name,
 * so later views are not checked.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivitySyncEmergencyContactsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same RelativeLayout that bind
   * received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final CommItemView itemSetEmergencyContacts;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmergencyContacts;

  @NonNull
  public final SwitchButton sbEmergencyCall;

  @NonNull
  public final MediumTextView tvBottomTip;

  @NonNull
  public final MediumTextView tvEmergencyCallDes;

  @NonNull
  public final MediumTextView tvEmergencyGuide;

  @NonNull
  public final MediumTextView tvName;

  @NonNull
  public final MediumTextView tvPhone;

  /**
   * Private, so every instance comes from bind and all twelve public view fields are non-null.
   */
  private ActivitySyncEmergencyContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull CommItemView itemSetEmergencyContacts,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivImg,
      @NonNull NestedScrollView layoutContent, @NonNull ConstraintLayout layoutEmergencyContacts,
      @NonNull SwitchButton sbEmergencyCall, @NonNull MediumTextView tvBottomTip,
      @NonNull MediumTextView tvEmergencyCallDes, @NonNull MediumTextView tvEmergencyGuide,
      @NonNull MediumTextView tvName, @NonNull MediumTextView tvPhone) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.itemSetEmergencyContacts = itemSetEmergencyContacts;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.layoutContent = layoutContent;
    this.layoutEmergencyContacts = layoutEmergencyContacts;
    this.sbEmergencyCall = sbEmergencyCall;
    this.tvBottomTip = tvBottomTip;
    this.tvEmergencyCallDes = tvEmergencyCallDes;
    this.tvEmergencyGuide = tvEmergencyGuide;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncEmergencyContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent rather than the inflated layout when asked to attach.
    // Passing false here keeps root pointing at the layout's own root, which bind expects.
    View root = inflater.inflate(R.layout.activity_sync_emergency_contacts, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncEmergencyContactsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID to id before the lookup, so a break leaves id holding exactly the
    // missing view's ID.
    missingId: {
      id = R.id.comm_loading_view;
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.item_set_emergency_contacts;
      CommItemView itemSetEmergencyContacts = ViewBindings.findChildViewById(rootView, id);
      if (itemSetEmergencyContacts == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_img;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      NestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_emergency_contacts;
      ConstraintLayout layoutEmergencyContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmergencyContacts == null) {
        break missingId;
      }

      id = R.id.sb_emergency_call;
      SwitchButton sbEmergencyCall = ViewBindings.findChildViewById(rootView, id);
      if (sbEmergencyCall == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      MediumTextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_emergency_call_des;
      MediumTextView tvEmergencyCallDes = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyCallDes == null) {
        break missingId;
      }

      id = R.id.tv_emergency_guide;
      MediumTextView tvEmergencyGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvEmergencyGuide == null) {
        break missingId;
      }

      // For example, if tv_name is absent while the ten views before it were found, the break here
      // leaves id as R.id.tv_name and tv_phone is never looked up.
      id = R.id.tv_name;
      MediumTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      MediumTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivitySyncEmergencyContactsBinding((RelativeLayout) rootView, commLoadingView,
          itemSetEmergencyContacts, ivDelete, ivImg, layoutContent, layoutEmergencyContacts,
          sbEmergencyCall, tvBottomTip, tvEmergencyCallDes, tvEmergencyGuide, tvName, tvPhone);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
