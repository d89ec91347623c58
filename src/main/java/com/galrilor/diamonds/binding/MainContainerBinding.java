/*
 * Binds a main container tree that is already inflated. There is no inflate or getRoot here, so
 * the caller must inflate the layout and pass its root to bind. bind requires the IDs container,
 * navigation and toolbar to resolve, in that order. The root must also be a CoordinatorLayout.
 */
package com.galrilor.diamonds.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galrilor.diamonds.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainContainerBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  private MainContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull BottomNavigationView navigation,
      @NonNull Toolbar toolbar) {
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MainContainerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing ID, so the error
    // names that view.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // three IDs resolved.
      return new MainContainerBinding((CoordinatorLayout) rootView, container, navigation, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
