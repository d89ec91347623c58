/*
 * Binds the main layout, whose root is a DrawerLayout, and exposes that root twice: through
 * getRoot and as the drawer field. bind first finds the appbar view and hands it to
 * MainContainerBinding.bind, then checks the nav_view id. A missing id ends in a
 * NullPointerException naming it.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galrilor.diamonds.R;
import com.google.android.material.navigation.NavigationView;

/**
 * A view binding for the layout resource <code>activity_main.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class MainBinding {
  /**
   * The root {@link androidx.drawerlayout.widget.DrawerLayout}.
   */
  @NonNull
  private final DrawerLayout root;

  /**
   * The view <code>R.id.appbar</code>.
   */
  @NonNull
  public final MainContainerBinding appBar;

  /**
   * The root view, exposed as the drawer.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * Stored values come only from bind, after appbar and nav_view were both found.
   */
  private MainBinding(@NonNull DrawerLayout root, @NonNull MainContainerBinding appBar,
      @NonNull DrawerLayout drawer, @NonNull NavigationView navView) {
    this.root = root;
    this.appBar = appBar;
    this.drawer = drawer;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(R.id.appbar);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs only once appbar is known to exist; nothing here catches an exception
      // thrown from it.
      MainContainerBinding appBar = MainContainerBinding.bind(appbar);

      // The cast happens before nav_view is looked up, so a root of another type throws
      // ClassCastException even if nav_view is also missing.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      // root and drawer both receive rootView, so getRoot and drawer return the same object.
      return new MainBinding((DrawerLayout) rootView, appBar, drawer, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
