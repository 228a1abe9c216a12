/*
 * Holds typed references to the views of the activity_about_app layout. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id in a fixed order and
 * passes them, with the root cast to NestedScrollView, to the private constructor. A missing child
 * stops the lookup and raises a NullPointerException naming that id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class ActivityAboutAppBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the fields below are found beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final UserItemView itemCopyright;

  @NonNull
  public final UserItemView itemPrivacyPolicy;

  @NonNull
  public final UserItemView itemUsageTerms;

  @NonNull
  public final UserItemView itemVersionUpdate;

  @NonNull
  public final LinearLayout layoutPrivacyPolicyWithdrawnConsent;

  @NonNull
  public final RegularTextView tvAppName;

  @NonNull
  public final RegularTextView tvVersion;

  private ActivityAboutAppBinding(@NonNull NestedScrollView rootView,
      @NonNull UserItemView itemCopyright, @NonNull UserItemView itemPrivacyPolicy,
      @NonNull UserItemView itemUsageTerms, @NonNull UserItemView itemVersionUpdate,
      @NonNull LinearLayout layoutPrivacyPolicyWithdrawnConsent,
      @NonNull RegularTextView tvAppName, @NonNull RegularTextView tvVersion) {
    this.rootView = rootView;
    this.itemCopyright = itemCopyright;
    this.itemPrivacyPolicy = itemPrivacyPolicy;
    this.itemUsageTerms = itemUsageTerms;
    this.itemVersionUpdate = itemVersionUpdate;
    this.layoutPrivacyPolicyWithdrawnConsent = layoutPrivacyPolicyWithdrawnConsent;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is never attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent; parent must not be null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so when a lookup returns null and breaks out, the
    // code after the block knows which view was missing.
    missingId: {
      id = R.id.item_copyright;
      UserItemView itemCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemCopyright == null) {
        break missingId;
      }

      id = R.id.item_privacy_policy;
      UserItemView itemPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.item_usage_terms;
      UserItemView itemUsageTerms = ViewBindings.findChildViewById(rootView, id);
      if (itemUsageTerms == null) {
        break missingId;
      }

      id = R.id.item_version_update;
      UserItemView itemVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemVersionUpdate == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy_withdrawn_consent;
      LinearLayout layoutPrivacyPolicyWithdrawnConsent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicyWithdrawnConsent == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      RegularTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      RegularTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new ActivityAboutAppBinding((NestedScrollView) rootView, itemCopyright, itemPrivacyPolicy,
          itemUsageTerms, itemVersionUpdate, layoutPrivacyPolicyWithdrawnConsent, tvAppName,
          tvVersion);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
