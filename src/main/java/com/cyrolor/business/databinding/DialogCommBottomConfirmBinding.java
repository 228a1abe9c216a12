/*
 * Binds the dialog_comm_bottom_confirm layout, exposing its top ImageView and two MediumTextView
 * fields for title and content, together with the LinearLayout root. Both inflate overloads lead
 * into bind, which resolves the three children in a fixed order and builds the instance only after
 * all of them are present. A missing child aborts with a NullPointerException whose message
 * carries the resource name of that child.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogCommBottomConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopIcon;

  @NonNull
  public final MediumTextView tvContent;

  @NonNull
  public final MediumTextView tvTitle;

  private DialogCommBottomConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTopIcon, @NonNull MediumTextView tvContent,
      @NonNull MediumTextView tvTitle) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root's layout_ attributes are not turned into layout
    // parameters, so the container that later receives getRoot decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comm_bottom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommBottomConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still naming
    // the view that was not found. Only the first missing view is reported, so a missing
    // iv_top_icon hides any later gaps in tv_content or tv_title.
    missingId: {
      id = R.id.iv_top_icon;
      ImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MediumTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCommBottomConfirmBinding((LinearLayout) rootView, ivTopIcon, tvContent,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
