/*
 * Binds the activity_msg_center layout to typed fields: a SmartRefreshLayout, a RecyclerView, an
 * AppCompatImageView and a MediumTextView, all under a ConstraintLayout root. inflate creates the
 * tree from the layout resource and hands the root to bind. bind finds each of the four views by
 * id and builds the binding, or throws if any is absent.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class ActivityMsgCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoMsg;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final MediumTextView tvNoMsg;

  private ActivityMsgCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoMsg, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull RecyclerView rvMsg, @NonNull MediumTextView tvNoMsg) {
    this.rootView = rootView;
    this.ivNoMsg = ivNoMsg;
    this.layoutRefresh = layoutRefresh;
    this.rvMsg = rvMsg;
    this.tvNoMsg = tvNoMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. When attachToParent is
    // true the root is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.activity_msg_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_no_msg, layout_refresh, rv_msg, tv_no_msg, and the first null
    // ends the block with id set to that view's id.
    missingId: {
      id = R.id.iv_no_msg;
      AppCompatImageView ivNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivNoMsg == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.tv_no_msg;
      MediumTextView tvNoMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMsg == null) {
        break missingId;
      }

      // All four lookups have succeeded. Casting the root to ConstraintLayout is the last point at
      // which binding can fail.
      return new ActivityMsgCenterBinding((ConstraintLayout) rootView, ivNoMsg, layoutRefresh,
          rvMsg, tvNoMsg);
    }
    // Turns the leftover id into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
