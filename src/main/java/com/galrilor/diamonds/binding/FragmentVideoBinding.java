/*
 * Gives typed access to the views of the fragment_video layout, either by inflating that layout or
 * by wrapping a view tree that already exists. Both inflate methods end in bind. bind looks up
 * each required id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. A layout edit that drops or renames one of these ids therefore fails as soon as the
 * binding is created, not later when the view is used.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galrilor.diamonds.R;

public final class FragmentVideoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView nodata;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull ImageView back, @NonNull FrameLayout container, @NonNull TextView nodata,
      @NonNull ProgressBar pb, @NonNull RecyclerView recyclerview, @NonNull TextView text1) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.container = container;
    this.nodata = nodata;
    this.pb = pb;
    this.recyclerview = recyclerview;
  }

  /**
   * Returns the same FrameLayout object that the container field holds, because bind passes the
   * cast root for both.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand. A true attachToParent
    // therefore needs a non-null parent, while a parent passed with false still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when several are missing at
      // once.
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // Container is not a lookup; it is the root itself. A root that is not a FrameLayout fails
      // here with a ClassCastException instead of the missing-id message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.nodata;
      TextView nodata = rootView.findViewById(id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new FragmentVideoBinding((FrameLayout) rootView, BANNER, back, container, nodata, pb,
          recyclerview, text1);
    }
    // Turns the numeric id left by the break into its resource name. For example, a layout without
    // text1 ends with "Missing required view with ID: " followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
