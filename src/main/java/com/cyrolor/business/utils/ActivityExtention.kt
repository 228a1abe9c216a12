/*
 * Starts another activity from an activity by building an explicit Intent to the given class and
 * launching it with a right-to-left slide. The overloads can put one extra into the Intent under a
 * key the caller chooses, as a String, Int, Boolean or Parcelable. Apart from the type of that
 * extra, each overload runs the same steps in the same order.
 */
package com.cyrolor.business.utils

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

import com.cyrolor.business.R

fun <T> Activity.toActivity(javaClass: Class<T>) {
    val intent = Intent()
    intent.setClass(this, javaClass)
    startActivity(intent)
    // Called after startActivity so the slide animation applies to the launch that was just
    // started.
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}

/** Plain-call form of [Activity.toActivity], for callers that are not inside the activity. */
@JvmName("toActivityFrom")
fun <T> toActivity(activity: Activity, javaClass: Class<T>) = activity.toActivity(javaClass)

fun <T> Activity.toActivity(javaClass: Class<T>, tag: String, param: String) {
    val intent = Intent()
    intent.setClass(this, javaClass)
    // The putExtra overload is chosen by the static type of param, so the started activity must
    // read the key with the matching getter, here getStringExtra.
    intent.putExtra(tag, param)
    startActivity(intent)
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}

fun <T> Activity.toActivity(javaClass: Class<T>, tag: String, param: Int) {
    val intent = Intent()
    intent.setClass(this, javaClass)
    intent.putExtra(tag, param)
    startActivity(intent)
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}

fun <T> Activity.toActivity(javaClass: Class<T>, tag: String, param: Boolean) {
    val intent = Intent()
    intent.setClass(this, javaClass)
    intent.putExtra(tag, param)
    startActivity(intent)
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}

fun <T> Activity.toActivity(javaClass: Class<T>, tag: String, param: Parcelable) {
    val intent = Intent()
    intent.setClass(this, javaClass)
    intent.putExtra(tag, param)
    startActivity(intent)
    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
}
