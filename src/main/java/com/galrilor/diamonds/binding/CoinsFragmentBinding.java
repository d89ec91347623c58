/*
 * Binds the fragment_coins layout, whose root is a CoordinatorLayout holding a ViewPager and a
 * TabLayout that callers reach through public fields. inflate builds the layout and delegates to
 * bind, and bind may also be called on a tree inflated elsewhere. bind checks five IDs in order,
 * and also the root's type. It throws on the first check that fails, so a binding is never
 * returned with a required view absent.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.galrilor.diamonds.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class CoinsFragmentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewPager catviewpager;

  @NonNull
  public final TabLayout tablayout;

  private CoinsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull AppBarLayout appbarRewardPointFragment, @NonNull ViewPager catviewpager,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout container,
      @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.catviewpager = catviewpager;
    this.tablayout = tablayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the inflated root itself, which bind casts. The
    // parent only provides layout params until addView attaches the root on request.
    View root = inflater.inflate(R.layout.fragment_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID the error names: if both BANNER and tablayout are absent,
    // only BANNER is reported.
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.appbar_reward_point_fragment;
      AppBarLayout appbarRewardPointFragment = rootView.findViewById(id);
      if (appbarRewardPointFragment == null) {
        break missingId;
      }

      id = R.id.catviewpager;
      ViewPager catviewpager = rootView.findViewById(id);
      if (catviewpager == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child. If the root is not a
      // CoordinatorLayout, this cast throws ClassCastException before the tablayout lookup runs.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      return new CoinsFragmentBinding((CoordinatorLayout) rootView, BANNER, appbarRewardPointFragment, catviewpager, collapsingToolbar, container, tablayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view, for example one ending in ":id/catviewpager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
