/*
 * Wraps the dialog_notify_confirm layout, a LinearLayout root with two SwitchButtons and one
 * MediumTextView, exposed as sbNotifyConfirmApp, sbNotifyConfirmFacebook and tvContent. The
 * inflate overloads create the view tree and pass it to bind. bind looks up the three ids in order
 * and builds the binding only when all exist. If one is missing, it throws NullPointerException
 * naming the first missing id.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public final class DialogNotifyConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton sbNotifyConfirmApp;

  @NonNull
  public final SwitchButton sbNotifyConfirmFacebook;

  /**
   * The fully qualified type here is the same MediumTextView class imported above.
   */
  @NonNull
  public final com.cyrolor.business.widget.textview.MediumTextView tvContent;

  /**
   * Private so instances are made only by bind, after each view has been checked.
   */
  private DialogNotifyConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton sbNotifyConfirmApp, @NonNull SwitchButton sbNotifyConfirmFacebook,
      @NonNull MediumTextView tvContent) {
    this.rootView = rootView;
    this.sbNotifyConfirmApp = sbNotifyConfirmApp;
    this.sbNotifyConfirmFacebook = sbNotifyConfirmFacebook;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout params until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind relies on. The
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_notify_confirm, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotifyConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If sb_notify_confirm_facebook and tv_content are both absent, the facebook switch is checked
    // first and is the id reported.
    missingId: {
      id = R.id.sb_notify_confirm_app;
      SwitchButton sbNotifyConfirmApp = ViewBindings.findChildViewById(rootView, id);
      if (sbNotifyConfirmApp == null) {
        break missingId;
      }

      id = R.id.sb_notify_confirm_facebook;
      SwitchButton sbNotifyConfirmFacebook = ViewBindings.findChildViewById(rootView, id);
      if (sbNotifyConfirmFacebook == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MediumTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogNotifyConfirmBinding((LinearLayout) rootView, sbNotifyConfirmApp,
          sbNotifyConfirmFacebook, tvContent);
    }
    // The message carries the readable resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
