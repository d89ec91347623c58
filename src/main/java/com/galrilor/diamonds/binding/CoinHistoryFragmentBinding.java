/*
 * Gives typed access to the views of the fragment_coin_history layout, so callers skip repeated
 * lookups. Callers either call inflate, which builds the layout and passes its root to bind, or
 * call bind on a tree inflated elsewhere. bind looks up four required IDs in a fixed order and
 * builds the binding only when every one is found. Otherwise it throws, naming the first ID that
 * was missing.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.R;
import com.startapp.sdk.ads.banner.Banner;

public final class CoinHistoryFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private CoinHistoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView noData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Banner startAppBanner) {
    this.rootView = rootView;
    this.noData = noData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which is the view bind needs,
    // rather than the parent. The parent still supplies layout params, and attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_coin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found.
    missingId: {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startAppBanner;
      Banner startAppBanner = rootView.findViewById(id);
      if (startAppBanner == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout. Any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new CoinHistoryFragmentBinding((FrameLayout) rootView, noData, progressBar,
          recyclerView, startAppBanner);
    }
    // getResourceName returns a "package:type/entry" name, so a missing progress bar yields a
    // message ending in ":id/pb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
