/*
 * Binds the dialog_device_bind layout: a LinearLayout root containing a ScrollView, three
 * RegularTextView fields (content, guide, help) and a MediumTextView title. Either inflate
 * overload inflates the layout and forwards it to bind, and bind can also wrap a root inflated
 * elsewhere. bind checks the five ids one after another and creates the binding only when every
 * one resolves. Otherwise it throws with the name of the first id it could not find.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public final class DialogDeviceBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RegularTextView tvContent;

  @NonNull
  public final RegularTextView tvGuide;

  @NonNull
  public final RegularTextView tvHelp;

  @NonNull
  public final MediumTextView tvTitle;

  private DialogDeviceBindBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull RegularTextView tvContent, @NonNull RegularTextView tvGuide,
      @NonNull RegularTextView tvHelp, @NonNull MediumTextView tvTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvGuide = tvGuide;
    this.tvHelp = tvHelp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attach set to false lets the parent build layout parameters for
    // the root from its layout_ attributes. The root itself, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.dialog_device_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order scroll_view, tv_content, tv_guide, tv_help, tv_title. If
    // tv_guide and tv_help were both absent, id would still be R.id.tv_guide at the break, and
    // only tv_guide would appear in the message.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      RegularTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_help;
      RegularTextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups succeed. A root of another
      // type therefore passes every lookup and then fails with a ClassCastException.
      return new DialogDeviceBindBinding((LinearLayout) rootView, scrollView, tvContent, tvGuide,
          tvHelp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
