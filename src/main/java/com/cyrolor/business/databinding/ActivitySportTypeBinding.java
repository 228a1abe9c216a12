/*
 * Binds the sport-type screen, a NestedScrollView holding three RecyclerViews and two
 * AppCompatTextViews, to typed fields. inflate delegates to bind, which looks up the lists and
 * titles in a fixed order and aliases the root as scrollView. bind throws, naming the first id it
 * cannot find. The binding keeps these view references and nothing else.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;

public final class ActivitySportTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerHideList;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView recyclerMoreList;

  /**
   * Same object as rootView, so scrolling through either field moves one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvMoreTitle;

  @NonNull
  public final AppCompatTextView tvSportTypeHide;

  private ActivitySportTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerHideList, @NonNull RecyclerView recyclerList,
      @NonNull RecyclerView recyclerMoreList, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvMoreTitle, @NonNull AppCompatTextView tvSportTypeHide) {
    this.rootView = rootView;
    this.recyclerHideList = recyclerHideList;
    this.recyclerList = recyclerList;
    this.recyclerMoreList = recyclerMoreList;
    this.scrollView = scrollView;
    this.tvMoreTitle = tvMoreTitle;
    this.tvSportTypeHide = tvSportTypeHide;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no container layout params until
   * the caller adds it.
   */
  @NonNull
  public static ActivitySportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the NestedScrollView root that bind casts. parent only
    // lends layout params here.
    View root = inflater.inflate(R.layout.activity_sport_type, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id before searching. For example, if tv_more_title is missing, the
    // three list lookups succeed, id holds R.id.tv_more_title, and the exception names it.
    missingId: {
      id = R.id.recycler_hide_list;
      RecyclerView recyclerHideList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHideList == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.recycler_more_list;
      RecyclerView recyclerMoreList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMoreList == null) {
        break missingId;
      }

      // Taken from the root rather than by id. This cast throws ClassCastException if the root is
      // not a NestedScrollView, after the three list lookups have passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_more_title;
      AppCompatTextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_type_hide;
      AppCompatTextView tvSportTypeHide = ViewBindings.findChildViewById(rootView, id);
      if (tvSportTypeHide == null) {
        break missingId;
      }

      // Reached only when all five child lookups succeed. The second cast gives the same object as
      // scrollView.
      return new ActivitySportTypeBinding((NestedScrollView) rootView, recyclerHideList,
          recyclerList, recyclerMoreList, scrollView, tvMoreTitle, tvSportTypeHide);
    }
    // Turns the id of the failed lookup into its resource name, so the thrown message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
