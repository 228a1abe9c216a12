/*
 * Wraps the item_problem_type layout, whose root is a single MediumTextView. inflate creates it
 * and passes it to bind, which casts the root once and exposes it both through getRoot and as tv;
 * there are no child lookups.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

@SuppressWarnings("all")
public final class ItemProblemTypeBinding implements ViewBinding {
  @NonNull
  private final MediumTextView rootView;

  /**
   * Same object as rootView, because the layout consists of this one text view.
   */
  @NonNull
  public final MediumTextView tv;

  private ItemProblemTypeBinding(@NonNull MediumTextView rootView, @NonNull MediumTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public MediumTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the text view itself; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_problem_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProblemTypeBinding bind(@NonNull View rootView) {
    // NonNull is not checked at runtime, so a null root is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MediumTextView.
    MediumTextView tv = (MediumTextView) rootView;

    return new ItemProblemTypeBinding((MediumTextView) rootView, tv);
  }
}
