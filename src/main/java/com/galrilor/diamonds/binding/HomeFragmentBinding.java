/*
 * Wraps the fragment_home layout so callers reach its banner container, empty-state text, progress
 * bar and recycler view through fields. inflate builds the layout under a ConstraintLayout root
 * and hands it to bind. bind requires five IDs in order and builds the binding only if each one
 * resolves. Otherwise it throws, naming the first ID that was missing.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.R;

public final class HomeFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from the ID recycler_viewApps, not from an ID called recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull TextView noData, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root rather than the parent. That is
    // the view bind needs, and it is attached afterwards only when requested.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and leaves id set to the failed lookup's ID,
    // for the error message below.
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.nodata;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_viewApps;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // text1 is required like every other ID here: if it is absent, bind throws even though all
      // earlier views were found.
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HomeFragmentBinding((ConstraintLayout) rootView, BANNER, noData, progressBar,
          recyclerView, text1);
    }
    // For example, a layout without pb fails here with a message ending in ":id/pb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
