/*
 * Inflates the recommend card layout and holds typed references to its RelativeLayout root, page
 * indicator and pager. Both inflate overloads end in bind, which finds each required child under
 * the root. The constructor runs only once every lookup has succeeded; otherwise bind throws,
 * naming the first missing ID.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.cyrolor.business.R;

public final class ItemRecommendCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind casts the root itself rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout layoutRecommend;

  @NonNull
  public final PageIndicatorView piv;

  @NonNull
  public final ViewPager vpRecommend;

  private ItemRecommendCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutRecommend, @NonNull PageIndicatorView piv,
      @NonNull ViewPager vpRecommend) {
    this.rootView = rootView;
    this.layoutRecommend = layoutRecommend;
    this.piv = piv;
    this.vpRecommend = vpRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while the parent still supplies layout
    // params. Attaching is done below only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendCardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out so its resource name can be reported.
    int id;
    missingId: {
      RelativeLayout layoutRecommend = (RelativeLayout) rootView;

      // Setting id before each lookup lets the code after the block name the absent child. piv is
      // checked before vp_recommend, so if both are missing only piv is named.
      id = R.id.piv;
      PageIndicatorView piv = ViewBindings.findChildViewById(rootView, id);
      if (piv == null) {
        break missingId;
      }

      id = R.id.vp_recommend;
      ViewPager vpRecommend = ViewBindings.findChildViewById(rootView, id);
      if (vpRecommend == null) {
        break missingId;
      }

      return new ItemRecommendCardBinding((RelativeLayout) rootView, layoutRecommend, piv,
          vpRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
