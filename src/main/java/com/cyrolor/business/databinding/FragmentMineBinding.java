/*
 * Holds typed references to the twenty-two views of the fragment_mine layout that callers need:
 * eight CommItemView rows plus images, containers and text views. Each inflate overload inflates
 * that layout and passes the root to bind, which callers may also invoke on a root they inflated
 * themselves. bind checks every view in the order the fields are declared and throws on the first
 * absent one, so a holder that exists has all references set. getRoot returns the top-level
 * LinearLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight CommItemView rows share one class, but each has its own id and is required on its
   * own; removing any one of those ids from the layout makes bind throw.
   */
  @NonNull
  public final CommItemView itemAboutApp;

  @NonNull
  public final CommItemView itemBackgroundRunningProtectionGuide;

  @NonNull
  public final CommItemView itemClearCache;

  @NonNull
  public final CommItemView itemFaq;

  @NonNull
  public final CommItemView itemFeedback;

  @NonNull
  public final CommItemView itemGoalSet;

  @NonNull
  public final CommItemView itemSystemPermission;

  @NonNull
  public final CommItemView itemUnitSet;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMsgCenter;

  /**
   * A RelativeLayout nested in the tree, not the root; bind finds it by searching under the root.
   */
  @NonNull
  public final RelativeLayout layoutInfo;

  /**
   * layoutLogin and layoutTitle are LinearLayouts like the root, but they are separate descendant
   * views found by id.
   */
  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final ConstraintLayout layoutMsgEnter;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Found by id as a descendant of the root; the scroll container is not the root of this layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RegularTextView tvEdit;

  @NonNull
  public final RegularTextView tvGuestMode;

  @NonNull
  public final MediumTextView tvLogin;

  @NonNull
  public final RegularTextView tvLoginTip;

  @NonNull
  public final AppCompatTextView tvMsgCount;

  /**
   * The declared class must match the view in the layout: findChildViewById is generic, so a view
   * with this id but of another class fails with ClassCastException at the assignment in bind, not
   * with a null.
   */
  @NonNull
  public final AutomaticTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private and called only from bind after every argument has passed its null check, so the
   * public fields are set once and are never null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull CommItemView itemAboutApp,
      @NonNull CommItemView itemBackgroundRunningProtectionGuide,
      @NonNull CommItemView itemClearCache, @NonNull CommItemView itemFaq,
      @NonNull CommItemView itemFeedback, @NonNull CommItemView itemGoalSet,
      @NonNull CommItemView itemSystemPermission, @NonNull CommItemView itemUnitSet,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivMsgCenter,
      @NonNull RelativeLayout layoutInfo, @NonNull LinearLayout layoutLogin,
      @NonNull ConstraintLayout layoutMsgEnter, @NonNull LinearLayout layoutTitle,
      @NonNull NestedScrollView scrollView, @NonNull RegularTextView tvEdit,
      @NonNull RegularTextView tvGuestMode, @NonNull MediumTextView tvLogin,
      @NonNull RegularTextView tvLoginTip, @NonNull AppCompatTextView tvMsgCount,
      @NonNull AutomaticTextView tvNickname, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.itemAboutApp = itemAboutApp;
    this.itemBackgroundRunningProtectionGuide = itemBackgroundRunningProtectionGuide;
    this.itemClearCache = itemClearCache;
    this.itemFaq = itemFaq;
    this.itemFeedback = itemFeedback;
    this.itemGoalSet = itemGoalSet;
    this.itemSystemPermission = itemSystemPermission;
    this.itemUnitSet = itemUnitSet;
    this.ivAvatar = ivAvatar;
    this.ivMsgCenter = ivMsgCenter;
    this.layoutInfo = layoutInfo;
    this.layoutLogin = layoutLogin;
    this.layoutMsgEnter = layoutMsgEnter;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.tvEdit = tvEdit;
    this.tvGuestMode = tvGuestMode;
    this.tvLogin = tvLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvMsgCount = tvMsgCount;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; passing parent only shapes the layout params, and
    // the addView below attaches when asked. A null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the same checks in bind run on it.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    // Every check breaks to the throw below on the first null, leaving id at that view's id; if
    // the first seven item rows are found but item_unit_set is not, the message names
    // item_unit_set and no later view is checked.
    missingId: {
      id = R.id.item_about_app;
      CommItemView itemAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (itemAboutApp == null) {
        break missingId;
      }

      id = R.id.item_background_running_protection_guide;
      CommItemView itemBackgroundRunningProtectionGuide = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundRunningProtectionGuide == null) {
        break missingId;
      }

      id = R.id.item_clear_cache;
      CommItemView itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.item_faq;
      CommItemView itemFaq = ViewBindings.findChildViewById(rootView, id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      CommItemView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_goal_set;
      CommItemView itemGoalSet = ViewBindings.findChildViewById(rootView, id);
      if (itemGoalSet == null) {
        break missingId;
      }

      id = R.id.item_system_permission;
      CommItemView itemSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (itemSystemPermission == null) {
        break missingId;
      }

      id = R.id.item_unit_set;
      CommItemView itemUnitSet = ViewBindings.findChildViewById(rootView, id);
      if (itemUnitSet == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_msg_center;
      AppCompatImageView ivMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCenter == null) {
        break missingId;
      }

      id = R.id.layout_info;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_msg_enter;
      ConstraintLayout layoutMsgEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgEnter == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      RegularTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_guest_mode;
      RegularTextView tvGuestMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGuestMode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      MediumTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      RegularTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      AppCompatTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AutomaticTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; the cast fails with ClassCastException
      // if bind was given a view other than this layout's LinearLayout root.
      return new FragmentMineBinding((LinearLayout) rootView, itemAboutApp,
          itemBackgroundRunningProtectionGuide, itemClearCache, itemFaq, itemFeedback, itemGoalSet,
          itemSystemPermission, itemUnitSet, ivAvatar, ivMsgCenter, layoutInfo, layoutLogin,
          layoutMsgEnter, layoutTitle, scrollView, tvEdit, tvGuestMode, tvLogin, tvLoginTip,
          tvMsgCount, tvNickname, tvTitle);
    }
    // Resolves the id recorded at the break into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown by hand, so it carries the resource name rather than
    // coming from a later dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
