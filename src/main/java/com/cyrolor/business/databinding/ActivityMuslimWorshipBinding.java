/*
 * Binds the activity_muslim_worship layout, a LinearLayout root with 34 required child views. Six
 * entries (Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha) each get a toggle button, a container
 * LinearLayout and a time TextView that share a name stem. These sit alongside day-navigation
 * images, status and next-event containers, five CommItemView rows, a SwitchButton and further
 * TextViews. inflate builds the tree and passes its root to bind, which looks up all 34 ids in
 * alphabetical order of their names. bind returns a binding only when every one is found, and
 * otherwise throws with the first missing id's resource name.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommItemView;

public final class ActivityMuslimWorshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of six AppCompatToggleButton fields, one per entry. They are typed as toggle buttons
   * although their names start with img, so callers get checked-state methods, not ImageView
   * methods.
   */
  @NonNull
  public final AppCompatToggleButton imgAsrAlarm;

  @NonNull
  public final AppCompatToggleButton imgDhuhrAlarm;

  @NonNull
  public final AppCompatToggleButton imgFajrAlarm;

  @NonNull
  public final AppCompatToggleButton imgIshaAlarm;

  @NonNull
  public final AppCompatToggleButton imgMaghribAlarm;

  @NonNull
  public final AppCompatToggleButton imgSunriseAlarm;

  /**
   * The two ImageView fields, ivNextDay and ivPrevDay, are plain images; any click handling must
   * be set by the caller.
   */
  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivPrevDay;

  /**
   * Nine LinearLayout fields follow: one container per entry, plus layoutLocationFail,
   * layoutNextEvent and layoutPrayerTimings.
   */
  @NonNull
  public final LinearLayout layoutAsr;

  @NonNull
  public final LinearLayout layoutDhuhr;

  @NonNull
  public final LinearLayout layoutFajr;

  @NonNull
  public final LinearLayout layoutIsha;

  @NonNull
  public final LinearLayout layoutLocationFail;

  @NonNull
  public final LinearLayout layoutMaghrib;

  @NonNull
  public final LinearLayout layoutNextEvent;

  @NonNull
  public final LinearLayout layoutPrayerTimings;

  @NonNull
  public final LinearLayout layoutSunrise;

  /**
   * Five fields use the custom CommItemView type even though their names start with ll. Their
   * behaviour comes from that widget, not from LinearLayout.
   */
  @NonNull
  public final CommItemView llAsrMethod;

  @NonNull
  public final CommItemView llCalcMethod;

  @NonNull
  public final CommItemView llNameOfAllah;

  @NonNull
  public final CommItemView llQiblaDirection;

  @NonNull
  public final CommItemView llTasbihReminder;

  /**
   * The only SwitchButton, from the com.kyleduo.switchbutton library; it is found by the same id
   * lookup as the platform views.
   */
  @NonNull
  public final SwitchButton switchReminder;

  /**
   * Eleven TextView fields follow: one time label per entry, plus tvDate, tvEventName,
   * tvLocationFail, tvPrayTime and tvPrayTimeLeft.
   */
  @NonNull
  public final TextView tvAsrTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDhuhrTime;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvFajrTime;

  @NonNull
  public final TextView tvIshaTime;

  @NonNull
  public final TextView tvLocationFail;

  @NonNull
  public final TextView tvMaghribTime;

  @NonNull
  public final TextView tvPrayTime;

  @NonNull
  public final TextView tvPrayTimeLeft;

  @NonNull
  public final TextView tvSunriseTime;

  /**
   * Takes 35 positional arguments: the root and then the 34 views, in the order bind passes them.
   * Many neighbours share a type, such as the six toggles, nine LinearLayouts and eleven
   * TextViews. Swapping two same-typed arguments here or in bind still compiles but binds the
   * wrong views to the fields.
   */
  private ActivityMuslimWorshipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatToggleButton imgAsrAlarm, @NonNull AppCompatToggleButton imgDhuhrAlarm,
      @NonNull AppCompatToggleButton imgFajrAlarm, @NonNull AppCompatToggleButton imgIshaAlarm,
      @NonNull AppCompatToggleButton imgMaghribAlarm, @NonNull AppCompatToggleButton imgSunriseAlarm,
      @NonNull ImageView ivNextDay, @NonNull ImageView ivPrevDay, @NonNull LinearLayout layoutAsr,
      @NonNull LinearLayout layoutDhuhr, @NonNull LinearLayout layoutFajr,
      @NonNull LinearLayout layoutIsha, @NonNull LinearLayout layoutLocationFail,
      @NonNull LinearLayout layoutMaghrib, @NonNull LinearLayout layoutNextEvent,
      @NonNull LinearLayout layoutPrayerTimings, @NonNull LinearLayout layoutSunrise,
      @NonNull CommItemView llAsrMethod, @NonNull CommItemView llCalcMethod,
      @NonNull CommItemView llNameOfAllah, @NonNull CommItemView llQiblaDirection,
      @NonNull CommItemView llTasbihReminder, @NonNull SwitchButton switchReminder,
      @NonNull TextView tvAsrTime, @NonNull TextView tvDate, @NonNull TextView tvDhuhrTime,
      @NonNull TextView tvEventName, @NonNull TextView tvFajrTime, @NonNull TextView tvIshaTime,
      @NonNull TextView tvLocationFail, @NonNull TextView tvMaghribTime, @NonNull TextView tvPrayTime,
      @NonNull TextView tvPrayTimeLeft, @NonNull TextView tvSunriseTime) {
    this.rootView = rootView;
    this.imgAsrAlarm = imgAsrAlarm;
    this.imgDhuhrAlarm = imgDhuhrAlarm;
    this.imgFajrAlarm = imgFajrAlarm;
    this.imgIshaAlarm = imgIshaAlarm;
    this.imgMaghribAlarm = imgMaghribAlarm;
    this.imgSunriseAlarm = imgSunriseAlarm;
    this.ivNextDay = ivNextDay;
    this.ivPrevDay = ivPrevDay;
    this.layoutAsr = layoutAsr;
    this.layoutDhuhr = layoutDhuhr;
    this.layoutFajr = layoutFajr;
    this.layoutIsha = layoutIsha;
    this.layoutLocationFail = layoutLocationFail;
    this.layoutMaghrib = layoutMaghrib;
    this.layoutNextEvent = layoutNextEvent;
    this.layoutPrayerTimings = layoutPrayerTimings;
    this.layoutSunrise = layoutSunrise;
    this.llAsrMethod = llAsrMethod;
    this.llCalcMethod = llCalcMethod;
    this.llNameOfAllah = llNameOfAllah;
    this.llQiblaDirection = llQiblaDirection;
    this.llTasbihReminder = llTasbihReminder;
    this.switchReminder = switchReminder;
    this.tvAsrTime = tvAsrTime;
    this.tvDate = tvDate;
    this.tvDhuhrTime = tvDhuhrTime;
    this.tvEventName = tvEventName;
    this.tvFajrTime = tvFajrTime;
    this.tvIshaTime = tvIshaTime;
    this.tvLocationFail = tvLocationFail;
    this.tvMaghribTime = tvMaghribTime;
    this.tvPrayTime = tvPrayTime;
    this.tvPrayTimeLeft = tvPrayTimeLeft;
    this.tvSunriseTime = tvSunriseTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuslimWorshipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout attributes cannot become LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuslimWorshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the inflated root, which bind needs;
    // the parent, if any, is still used to build LayoutParams. With attachToParent true and parent
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_muslim_worship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuslimWorshipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      // The 34 lookups run in alphabetical order of their id names, from img_asr_alarm to
      // tv_sunrise_time. The first null breaks out, so if both tv_date and layout_asr were absent,
      // layout_asr would be reported because it is checked first. A view whose class does not
      // match its variable's type throws ClassCastException at the assignment instead.
      id = R.id.img_asr_alarm;
      AppCompatToggleButton imgAsrAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgAsrAlarm == null) {
        break missingId;
      }

      id = R.id.img_dhuhr_alarm;
      AppCompatToggleButton imgDhuhrAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgDhuhrAlarm == null) {
        break missingId;
      }

      id = R.id.img_fajr_alarm;
      AppCompatToggleButton imgFajrAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgFajrAlarm == null) {
        break missingId;
      }

      id = R.id.img_isha_alarm;
      AppCompatToggleButton imgIshaAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgIshaAlarm == null) {
        break missingId;
      }

      id = R.id.img_maghrib_alarm;
      AppCompatToggleButton imgMaghribAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgMaghribAlarm == null) {
        break missingId;
      }

      id = R.id.img_sunrise_alarm;
      AppCompatToggleButton imgSunriseAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgSunriseAlarm == null) {
        break missingId;
      }

      // The lookups move on from the toggle ids to the ImageView ids; each variable's declared
      // type decides what findChildViewById casts to.
      id = R.id.iv_next_day;
      ImageView ivNextDay = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDay == null) {
        break missingId;
      }

      id = R.id.iv_prev_day;
      ImageView ivPrevDay = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevDay == null) {
        break missingId;
      }

      id = R.id.layout_asr;
      LinearLayout layoutAsr = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsr == null) {
        break missingId;
      }

      id = R.id.layout_dhuhr;
      LinearLayout layoutDhuhr = ViewBindings.findChildViewById(rootView, id);
      if (layoutDhuhr == null) {
        break missingId;
      }

      id = R.id.layout_fajr;
      LinearLayout layoutFajr = ViewBindings.findChildViewById(rootView, id);
      if (layoutFajr == null) {
        break missingId;
      }

      id = R.id.layout_isha;
      LinearLayout layoutIsha = ViewBindings.findChildViewById(rootView, id);
      if (layoutIsha == null) {
        break missingId;
      }

      id = R.id.layout_location_fail;
      LinearLayout layoutLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationFail == null) {
        break missingId;
      }

      id = R.id.layout_maghrib;
      LinearLayout layoutMaghrib = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaghrib == null) {
        break missingId;
      }

      id = R.id.layout_next_event;
      LinearLayout layoutNextEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextEvent == null) {
        break missingId;
      }

      id = R.id.layout_prayer_timings;
      LinearLayout layoutPrayerTimings = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrayerTimings == null) {
        break missingId;
      }

      id = R.id.layout_sunrise;
      LinearLayout layoutSunrise = ViewBindings.findChildViewById(rootView, id);
      if (layoutSunrise == null) {
        break missingId;
      }

      // The CommItemView ids are looked up here. A plain LinearLayout left in the layout under one
      // of these ids would fail with ClassCastException, not with the missing-view message.
      id = R.id.ll_asr_method;
      CommItemView llAsrMethod = ViewBindings.findChildViewById(rootView, id);
      if (llAsrMethod == null) {
        break missingId;
      }

      id = R.id.ll_calc_method;
      CommItemView llCalcMethod = ViewBindings.findChildViewById(rootView, id);
      if (llCalcMethod == null) {
        break missingId;
      }

      id = R.id.ll_name_of_allah;
      CommItemView llNameOfAllah = ViewBindings.findChildViewById(rootView, id);
      if (llNameOfAllah == null) {
        break missingId;
      }

      id = R.id.ll_qibla_direction;
      CommItemView llQiblaDirection = ViewBindings.findChildViewById(rootView, id);
      if (llQiblaDirection == null) {
        break missingId;
      }

      id = R.id.ll_tasbih_reminder;
      CommItemView llTasbihReminder = ViewBindings.findChildViewById(rootView, id);
      if (llTasbihReminder == null) {
        break missingId;
      }

      // The single SwitchButton lookup; it follows the same break-on-null rule as the rest.
      id = R.id.switch_reminder;
      SwitchButton switchReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      // The eleven TextView lookups finish the sequence; tv_sunrise_time is checked last.
      id = R.id.tv_asr_time;
      TextView tvAsrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dhuhr_time;
      TextView tvDhuhrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDhuhrTime == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_fajr_time;
      TextView tvFajrTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFajrTime == null) {
        break missingId;
      }

      id = R.id.tv_isha_time;
      TextView tvIshaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvIshaTime == null) {
        break missingId;
      }

      id = R.id.tv_location_fail;
      TextView tvLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationFail == null) {
        break missingId;
      }

      id = R.id.tv_maghrib_time;
      TextView tvMaghribTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaghribTime == null) {
        break missingId;
      }

      id = R.id.tv_pray_time;
      TextView tvPrayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayTime == null) {
        break missingId;
      }

      id = R.id.tv_pray_time_left;
      TextView tvPrayTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPrayTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_time;
      TextView tvSunriseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseTime == null) {
        break missingId;
      }

      // The argument order matches the constructor's parameter list exactly. The root must be a
      // LinearLayout, or this cast throws ClassCastException after all 34 lookups have succeeded.
      return new ActivityMuslimWorshipBinding((LinearLayout) rootView, imgAsrAlarm, imgDhuhrAlarm,
          imgFajrAlarm, imgIshaAlarm, imgMaghribAlarm, imgSunriseAlarm, ivNextDay, ivPrevDay,
          layoutAsr, layoutDhuhr, layoutFajr, layoutIsha, layoutLocationFail, layoutMaghrib,
          layoutNextEvent, layoutPrayerTimings, layoutSunrise, llAsrMethod, llCalcMethod,
          llNameOfAllah, llQiblaDirection, llTasbihReminder, switchReminder, tvAsrTime, tvDate,
          tvDhuhrTime, tvEventName, tvFajrTime, tvIshaTime, tvLocationFail, tvMaghribTime,
          tvPrayTime, tvPrayTimeLeft, tvSunriseTime);
    }
    // id still holds the value set just before the failing lookup, and getResourceName expands it
    // to package:id/name. For example, a missing switch_reminder yields "Missing required view
    // with ID: <package>:id/switch_reminder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
