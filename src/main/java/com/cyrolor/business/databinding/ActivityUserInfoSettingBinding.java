/*
 * Binds the activity_user_info_setting layout, rooted at a RelativeLayout, to four CommItemView
 * fields and one AppCompatTextView, tvNextStep. Callers either inflate, which inflates detached,
 * attaches only when asked and then calls bind, or call bind on a tree they already hold. bind
 * resolves the five ids in order and throws NullPointerException with the first missing id's name.
 * Otherwise it passes every view to the private constructor.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityUserInfoSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * tvBirth, tvGender, tvHeight and tvWeight are declared as CommItemView, while tvNextStep is an
   * AppCompatTextView, so the field types, not the names, show which API each offers.
   */
  @NonNull
  public final CommItemView tvBirth;

  @NonNull
  public final CommItemView tvGender;

  @NonNull
  public final CommItemView tvHeight;

  @NonNull
  public final AppCompatTextView tvNextStep;

  @NonNull
  public final CommItemView tvWeight;

  private ActivityUserInfoSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CommItemView tvBirth, @NonNull CommItemView tvGender, @NonNull CommItemView tvHeight,
      @NonNull AppCompatTextView tvNextStep, @NonNull CommItemView tvWeight) {
    this.rootView = rootView;
    this.tvBirth = tvBirth;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvNextStep = tvNextStep;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own RelativeLayout; attaching, when requested,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so after a break id names the first missing view in
    // this order and the message after the block reports it.
    missingId: {
      id = R.id.tv_birth;
      CommItemView tvBirth = ViewBindings.findChildViewById(rootView, id);
      if (tvBirth == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      CommItemView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_height;
      CommItemView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      AppCompatTextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      CommItemView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a RelativeLayout throws
      // ClassCastException after all five lookups have passed.
      return new ActivityUserInfoSettingBinding((RelativeLayout) rootView, tvBirth, tvGender,
          tvHeight, tvNextStep, tvWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
