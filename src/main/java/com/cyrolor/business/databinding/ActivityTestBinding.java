/*
 * Holds typed references to the views of the activity_test layout that bind looks up, so callers
 * reach them through fields instead of repeated searches. A caller either goes through one of the
 * two inflate methods, which both end in bind, or passes a tree it already has straight to bind.
 * bind finds twenty-four child views by resource id in a fixed order and stops at the first absent
 * one, throwing with its name. Otherwise it hands every view to the private constructor, and the
 * instance keeps no state beyond these final fields.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.ActiveTricyclicView;
import com.cyrolor.business.widget.CircleProgressView;
import com.cyrolor.business.widget.ColorPickerView;
import com.cyrolor.business.widget.ThreeRingsProgressView;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot; bind casts the view it receives to
   * NestedScrollView, so a root of another type fails there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is set once in the constructor and is never null after bind returns,
   * because bind throws before building an instance if any lookup fails.
   */
  @NonNull
  public final ActiveTricyclicView atv;

  /**
   * Seventeen AppCompatButton fields follow, one per button id in bind; each field name is its id
   * in camel case, e.g. btn_copy_database becomes btnCopyDatabase.
   */
  @NonNull
  public final AppCompatButton btnBt;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnCopyDatabase;

  @NonNull
  public final AppCompatButton btnDevice;

  @NonNull
  public final AppCompatButton btnGetData;

  @NonNull
  public final AppCompatButton btnGetEvent;

  @NonNull
  public final AppCompatButton btnGetMusic;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnMain;

  @NonNull
  public final AppCompatButton btnNotification;

  @NonNull
  public final AppCompatButton btnSendMsg;

  @NonNull
  public final AppCompatButton btnSetEvent;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatButton btnTtsFemale;

  @NonNull
  public final AppCompatButton btnTtsMale;

  @NonNull
  public final AppCompatButton btnTtsNormal;

  @NonNull
  public final AppCompatButton btnWeather;

  @NonNull
  public final ColorPickerView cpv;

  @NonNull
  public final AppCompatEditText etTestType;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final ThreeRingsProgressView tpv;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvProcess;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * parameter order must match the argument order in the call at the end of bind, so adding a view
   * means editing both.
   */
  private ActivityTestBinding(@NonNull NestedScrollView rootView, @NonNull ActiveTricyclicView atv,
      @NonNull AppCompatButton btnBt, @NonNull AppCompatButton btnCopy,
      @NonNull AppCompatButton btnCopyDatabase, @NonNull AppCompatButton btnDevice,
      @NonNull AppCompatButton btnGetData, @NonNull AppCompatButton btnGetEvent,
      @NonNull AppCompatButton btnGetMusic, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnMain, @NonNull AppCompatButton btnNotification,
      @NonNull AppCompatButton btnSendMsg, @NonNull AppCompatButton btnSetEvent,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatButton btnTtsFemale,
      @NonNull AppCompatButton btnTtsMale, @NonNull AppCompatButton btnTtsNormal,
      @NonNull AppCompatButton btnWeather, @NonNull ColorPickerView cpv,
      @NonNull AppCompatEditText etTestType, @NonNull CircleProgressView progressView,
      @NonNull ThreeRingsProgressView tpv, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tvProcess) {
    this.rootView = rootView;
    this.atv = atv;
    this.btnBt = btnBt;
    this.btnCopy = btnCopy;
    this.btnCopyDatabase = btnCopyDatabase;
    this.btnDevice = btnDevice;
    this.btnGetData = btnGetData;
    this.btnGetEvent = btnGetEvent;
    this.btnGetMusic = btnGetMusic;
    this.btnLogin = btnLogin;
    this.btnMain = btnMain;
    this.btnNotification = btnNotification;
    this.btnSendMsg = btnSendMsg;
    this.btnSetEvent = btnSetEvent;
    this.btnShare = btnShare;
    this.btnTtsFemale = btnTtsFemale;
    this.btnTtsMale = btnTtsMale;
    this.btnTtsNormal = btnTtsNormal;
    this.btnWeather = btnWeather;
    this.cpv = cpv;
    this.etTestType = etTestType;
    this.progressView = progressView;
    this.tpv = tpv;
    this.tv = tv;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the returned tree is detached and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflated layout itself comes back
    // rather than the parent that LayoutInflater returns when attaching; the parent here only
    // supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into the shared variable before searching, so a break out of this
    // labelled block leaves id holding the view that was not found; the code after the block
    // relies on that to name it.
    missingId: {
      // Lookups run in the order below, so when several views are absent only the first is
      // reported; e.g. with both btn_bt and tv_process missing, the message names btn_bt.
      id = R.id.atv;
      // findChildViewById returns null when nothing under rootView has the id; the result is
      // assigned to the declared type without a check, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      ActiveTricyclicView atv = ViewBindings.findChildViewById(rootView, id);
      if (atv == null) {
        break missingId;
      }

      id = R.id.btn_bt;
      AppCompatButton btnBt = ViewBindings.findChildViewById(rootView, id);
      if (btnBt == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_copy_database;
      AppCompatButton btnCopyDatabase = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyDatabase == null) {
        break missingId;
      }

      id = R.id.btn_device;
      AppCompatButton btnDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnDevice == null) {
        break missingId;
      }

      id = R.id.btn_get_data;
      AppCompatButton btnGetData = ViewBindings.findChildViewById(rootView, id);
      if (btnGetData == null) {
        break missingId;
      }

      id = R.id.btn_get_event;
      AppCompatButton btnGetEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnGetEvent == null) {
        break missingId;
      }

      id = R.id.btn_get_music;
      AppCompatButton btnGetMusic = ViewBindings.findChildViewById(rootView, id);
      if (btnGetMusic == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_main;
      AppCompatButton btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      AppCompatButton btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.btn_send_msg;
      AppCompatButton btnSendMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMsg == null) {
        break missingId;
      }

      id = R.id.btn_set_event;
      AppCompatButton btnSetEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnSetEvent == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_tts_female;
      AppCompatButton btnTtsFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsFemale == null) {
        break missingId;
      }

      id = R.id.btn_tts_male;
      AppCompatButton btnTtsMale = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsMale == null) {
        break missingId;
      }

      id = R.id.btn_tts_normal;
      AppCompatButton btnTtsNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnTtsNormal == null) {
        break missingId;
      }

      id = R.id.btn_weather;
      AppCompatButton btnWeather = ViewBindings.findChildViewById(rootView, id);
      if (btnWeather == null) {
        break missingId;
      }

      id = R.id.cpv;
      ColorPickerView cpv = ViewBindings.findChildViewById(rootView, id);
      if (cpv == null) {
        break missingId;
      }

      id = R.id.et_test_type;
      AppCompatEditText etTestType = ViewBindings.findChildViewById(rootView, id);
      if (etTestType == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tpv;
      ThreeRingsProgressView tpv = ViewBindings.findChildViewById(rootView, id);
      if (tpv == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_process;
      AppCompatTextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a NestedScrollView passes all
      // twenty-four lookups and then throws ClassCastException.
      return new ActivityTestBinding((NestedScrollView) rootView, atv, btnBt, btnCopy,
          btnCopyDatabase, btnDevice, btnGetData, btnGetEvent, btnGetMusic, btnLogin, btnMain,
          btnNotification, btnSendMsg, btnSetEvent, btnShare, btnTtsFemale, btnTtsMale,
          btnTtsNormal, btnWeather, cpv, etTestType, progressView, tpv, tv, tvProcess);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever holds a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
