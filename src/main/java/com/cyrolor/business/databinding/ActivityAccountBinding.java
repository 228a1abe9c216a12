/*
 * Holds typed references to the sixteen required views of the activity_account layout under a
 * RelativeLayout root. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing view to bind; both paths end in bind, which finds every child by id and either
 * builds the binding or throws a NullPointerException naming the first id it could not find. All
 * fields are final and set once in the private constructor, so the references never change after
 * creation.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CommLoadingView;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot; the sixteen public fields are found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommLoadingView commLoadingView;

  @NonNull
  public final CommItemView itemBirth;

  @NonNull
  public final CommItemView itemChangePsw;

  @NonNull
  public final CommItemView itemDeleteAccount;

  @NonNull
  public final CommItemView itemEmail;

  @NonNull
  public final CommItemView itemGender;

  @NonNull
  public final CommItemView itemHeight;

  @NonNull
  public final CommItemView itemNickname;

  @NonNull
  public final CommItemView itemPhone;

  @NonNull
  public final CommItemView itemWeight;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarArrow;

  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final LinearLayout llAccount1;

  @NonNull
  public final LinearLayout llAccount2;

  @NonNull
  public final MediumTextView tvLogOut;

  /**
   * Takes the views in the same order bind finds them; only bind calls it, since it is private.
   */
  private ActivityAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull CommLoadingView commLoadingView, @NonNull CommItemView itemBirth,
      @NonNull CommItemView itemChangePsw, @NonNull CommItemView itemDeleteAccount,
      @NonNull CommItemView itemEmail, @NonNull CommItemView itemGender,
      @NonNull CommItemView itemHeight, @NonNull CommItemView itemNickname,
      @NonNull CommItemView itemPhone, @NonNull CommItemView itemWeight,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatarArrow,
      @NonNull LinearLayout layoutAvatar, @NonNull LinearLayout llAccount1,
      @NonNull LinearLayout llAccount2, @NonNull MediumTextView tvLogOut) {
    this.rootView = rootView;
    this.commLoadingView = commLoadingView;
    this.itemBirth = itemBirth;
    this.itemChangePsw = itemChangePsw;
    this.itemDeleteAccount = itemDeleteAccount;
    this.itemEmail = itemEmail;
    this.itemGender = itemGender;
    this.itemHeight = itemHeight;
    this.itemNickname = itemNickname;
    this.itemPhone = itemPhone;
    this.itemWeight = itemWeight;
    this.ivAvatar = ivAvatar;
    this.ivAvatarArrow = ivAvatarArrow;
    this.layoutAvatar = layoutAvatar;
    this.llAccount1 = llAccount1;
    this.llAccount2 = llAccount2;
    this.tvLogOut = tvLogOut;
  }

  /**
   * Gives back the same RelativeLayout the binding was built from, typed so no cast is needed.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; attaching is done by addView below only when asked, so
    // the returned root is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records the id first, then breaks out of this labeled block on null; lookups stop
    // at the first missing view, so later ids are not checked.
    missingId: {
      id = R.id.comm_loading_view;
      // The lookup returns null rather than throwing when the id is absent, which the null checks
      // rely on.
      CommLoadingView commLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (commLoadingView == null) {
        break missingId;
      }

      id = R.id.item_birth;
      CommItemView itemBirth = ViewBindings.findChildViewById(rootView, id);
      if (itemBirth == null) {
        break missingId;
      }

      id = R.id.item_change_psw;
      CommItemView itemChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePsw == null) {
        break missingId;
      }

      id = R.id.item_delete_account;
      CommItemView itemDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteAccount == null) {
        break missingId;
      }

      id = R.id.item_email;
      CommItemView itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }

      id = R.id.item_gender;
      CommItemView itemGender = ViewBindings.findChildViewById(rootView, id);
      if (itemGender == null) {
        break missingId;
      }

      id = R.id.item_height;
      CommItemView itemHeight = ViewBindings.findChildViewById(rootView, id);
      if (itemHeight == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      CommItemView itemNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_phone;
      CommItemView itemPhone = ViewBindings.findChildViewById(rootView, id);
      if (itemPhone == null) {
        break missingId;
      }

      id = R.id.item_weight;
      CommItemView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_arrow;
      AppCompatImageView ivAvatarArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarArrow == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // Example: if the layout lacks ll_account_1, id holds R.id.ll_account_1 at the break and the
      // exception message names it, while ll_account_2 and tv_log_out are never searched.
      id = R.id.ll_account_1;
      LinearLayout llAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (llAccount1 == null) {
        break missingId;
      }

      id = R.id.ll_account_2;
      LinearLayout llAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (llAccount2 == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      MediumTextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root is cast to RelativeLayout, which
      // throws ClassCastException if the layout root is another type.
      return new ActivityAccountBinding((RelativeLayout) rootView, commLoadingView, itemBirth,
          itemChangePsw, itemDeleteAccount, itemEmail, itemGender, itemHeight, itemNickname,
          itemPhone, itemWeight, ivAvatar, ivAvatarArrow, layoutAvatar, llAccount1, llAccount2,
          tvLogOut);
    }
    // id here is the one whose lookup failed, since the only way out of the block without
    // returning is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
