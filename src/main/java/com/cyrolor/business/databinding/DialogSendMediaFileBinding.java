/*
 * Binds the dialog_send_media_file layout, whose root is a ConstraintLayout. inflate builds the
 * tree from that resource, and bind resolves twenty required children by ID, then passes them with
 * the root to the private constructor. Besides plain text and image views, the fields include
 * three ConstraintLayout Group helpers, a Guideline and a TextRoundCornerProgressBar. The lookups
 * run in a fixed order, and the first absent view ends binding with a NullPointerException that
 * names it. A layout edit that renames or removes any of these IDs therefore fails at bind time
 * rather than later.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar;
import com.cyrolor.business.R;

public final class DialogSendMediaFileBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the other dialog bindings here,
   * and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
   * references in the layout, so each of the three Group fields switches a whole set of views at
   * once.
   */
  @NonNull
  public final Group closeGroup;

  @NonNull
  public final Group finishGroup;

  /**
   * A Guideline is an invisible anchor that other views are constrained to. It is bound like any
   * other view, so the layout must still give it the gd_h ID.
   */
  @NonNull
  public final Guideline gdH;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSending;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as the third-party TextRoundCornerProgressBar, so the layout must declare that class
   * under pb_progress.
   */
  @NonNull
  public final TextRoundCornerProgressBar pbProgress;

  @NonNull
  public final Group sendingGroup;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCloseTip;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFinishTip;

  @NonNull
  public final TextView tvMusicCount;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvSendAgain;

  @NonNull
  public final TextView tvSendingCount;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvThinkAgain;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitleName;

  private DialogSendMediaFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group closeGroup, @NonNull Group finishGroup, @NonNull Guideline gdH,
      @NonNull ImageView ivClose, @NonNull ImageView ivSending, @NonNull ImageView ivStatus,
      @NonNull TextRoundCornerProgressBar pbProgress, @NonNull Group sendingGroup,
      @NonNull TextView tvCancel, @NonNull TextView tvCloseTip, @NonNull TextView tvFinish,
      @NonNull TextView tvFinishTip, @NonNull TextView tvMusicCount, @NonNull TextView tvMusicName,
      @NonNull TextView tvSendAgain, @NonNull TextView tvSendingCount, @NonNull TextView tvSure,
      @NonNull TextView tvThinkAgain, @NonNull TextView tvTip, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.closeGroup = closeGroup;
    this.finishGroup = finishGroup;
    this.gdH = gdH;
    this.ivClose = ivClose;
    this.ivSending = ivSending;
    this.ivStatus = ivStatus;
    this.pbProgress = pbProgress;
    this.sendingGroup = sendingGroup;
    this.tvCancel = tvCancel;
    this.tvCloseTip = tvCloseTip;
    this.tvFinish = tvFinish;
    this.tvFinishTip = tvFinishTip;
    this.tvMusicCount = tvMusicCount;
    this.tvMusicName = tvMusicName;
    this.tvSendAgain = tvSendAgain;
    this.tvSendingCount = tvSendingCount;
    this.tvSure = tvSure;
    this.tvThinkAgain = tvThinkAgain;
    this.tvTip = tvTip;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMediaFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the ConstraintLayout itself, not the
    // parent. Attaching is done by hand below; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.dialog_send_media_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMediaFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups follow the field order, and id is overwritten before each one, so a failed check
      // leaves it naming the absent view. For example, if every view but tv_sure is present, the
      // first sixteen checks pass and the message names tv_sure. IDs mix forms such as gd_h and
      // ivClose, and each must match the layout exactly.
      id = R.id.closeGroup;
      // Group and Guideline are Views, so they are found by ID like ordinary widgets.
      // findChildViewById returns null when rootView is not a ViewGroup, which would fail here at
      // closeGroup.
      Group closeGroup = ViewBindings.findChildViewById(rootView, id);
      if (closeGroup == null) {
        break missingId;
      }

      id = R.id.finishGroup;
      Group finishGroup = ViewBindings.findChildViewById(rootView, id);
      if (finishGroup == null) {
        break missingId;
      }

      id = R.id.gd_h;
      Guideline gdH = ViewBindings.findChildViewById(rootView, id);
      if (gdH == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSending;
      ImageView ivSending = ViewBindings.findChildViewById(rootView, id);
      if (ivSending == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // The generic lookup takes its target type from this declaration. If pb_progress is some
      // other view class, the assignment throws ClassCastException, not the missing-view error.
      TextRoundCornerProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.sendingGroup;
      Group sendingGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendingGroup == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_close_tip;
      TextView tvCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTip == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvFinishTip;
      TextView tvFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTip == null) {
        break missingId;
      }

      id = R.id.tvMusicCount;
      TextView tvMusicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCount == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_send_again;
      TextView tvSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAgain == null) {
        break missingId;
      }

      id = R.id.tvSendingCount;
      TextView tvSendingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSendingCount == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_think_again;
      TextView tvThinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkAgain == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast assumes a ConstraintLayout root.
      return new DialogSendMediaFileBinding((ConstraintLayout) rootView, closeGroup, finishGroup,
          gdH, ivClose, ivSending, ivStatus, pbProgress, sendingGroup, tvCancel, tvCloseTip,
          tvFinish, tvFinishTip, tvMusicCount, tvMusicName, tvSendAgain, tvSendingCount, tvSure,
          tvThinkAgain, tvTip, tvTitleName);
    }
    // Entered only through break. getResourceName maps the int ID back to its resource name, so
    // the message reads like package:id/tv_sure instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
