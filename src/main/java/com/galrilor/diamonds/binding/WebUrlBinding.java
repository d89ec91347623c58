/*
 * Binds the weburl layout and exposes a banner container, a no-data text, a progress bar and a
 * RecyclerView. bind looks up six ids in order and throws a NullPointerException naming the first
 * missing one. An instance exists only when all six were found and the root is a ConstraintLayout.
 * The list here is found under recyclerview, unlike the recycler_view id that the withdraw layout
 * uses.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.R;

/**
 * A view binding for the layout resource <code>activity_weburl.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class WebUrlBinding {
  /**
   * The root {@link androidx.constraintlayout.widget.ConstraintLayout}.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The view <code>R.id.BANNER</code>.
   */
  @NonNull
  public final RelativeLayout banner;

  /**
   * The view <code>R.id.nodata</code>.
   */
  @NonNull
  public final TextView noData;

  /**
   * The view <code>R.id.pb</code>.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The view <code>R.id.recyclerview</code>.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind constructs instances, and only after every lookup returned a view.
   */
  private WebUrlBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout banner,
      @NonNull ImageView back, @NonNull TextView noData, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView text1) {
    this.root = root;
    this.banner = banner;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebUrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater apply its layout parameters, while attach false keeps the
    // inflated root as the result.
    View root = inflater.inflate(R.layout.activity_weburl, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebUrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout banner = rootView.findViewById(R.id.BANNER);
      if (banner == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView noData = rootView.findViewById(R.id.nodata);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(R.id.pb);
      if (progressBar == null) {
        break missingId;
      }

      // Looks up recyclerview with no underscore; a layout that spells the id another way fails
      // here.
      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is another view type.
      return new WebUrlBinding((ConstraintLayout) rootView, banner, back, noData, progressBar,
          recyclerView, text1);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
