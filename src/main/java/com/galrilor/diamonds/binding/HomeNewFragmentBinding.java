/*
 * Binds the fragment_home_new layout, whose root is a FrameLayout. It exposes the banner
 * container, the content frame, an ExpandableHeightGridView grid and the name text. inflate builds
 * the layout and passes its root to bind, which resolves nine IDs in a fixed order. bind also
 * treats the root itself as the content frame. If any lookup returns null, bind throws with that
 * ID's resource name instead of returning a partial binding.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrilor.diamonds.ExpandableHeightGridView;
import com.galrilor.diamonds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeNewFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  /**
   * content is the root view itself, so content and getRoot() return the same FrameLayout object.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ExpandableHeightGridView listView;

  @NonNull
  public final TextView tvName;

  private HomeNewFragmentBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull FrameLayout content, @NonNull TextView helo,
      @NonNull CircleImageView imgProfile, @NonNull LinearLayout layoutOffer,
      @NonNull LinearLayout layoutProfile, @NonNull ExpandableHeightGridView listView,
      @NonNull RelativeLayout names, @NonNull RelativeLayout profilelyt,
      @NonNull RelativeLayout textnames, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.content = content;
    this.listView = listView;
    this.tvName = tvName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind casts to
    // FrameLayout. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that, on break, id names the view that was not found.
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      // The cast happens early, before the remaining lookups. A root that is not a FrameLayout
      // throws ClassCastException here, even if later IDs are also missing.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.helo;
      TextView helo = rootView.findViewById(id);
      if (helo == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_offer;
      LinearLayout layoutOffer = rootView.findViewById(id);
      if (layoutOffer == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      LinearLayout layoutProfile = rootView.findViewById(id);
      if (layoutProfile == null) {
        break missingId;
      }

      // The ID listView must resolve to an ExpandableHeightGridView. A view of another type under
      // that ID would fail when assigned.
      id = R.id.listView;
      ExpandableHeightGridView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.names;
      RelativeLayout names = rootView.findViewById(id);
      if (names == null) {
        break missingId;
      }

      id = R.id.profilelyt;
      RelativeLayout profilelyt = rootView.findViewById(id);
      if (profilelyt == null) {
        break missingId;
      }

      id = R.id.textnames;
      RelativeLayout textnames = rootView.findViewById(id);
      if (textnames == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // content is passed twice, once as the root and once as the content frame, which is why the
      // two accessors share one object.
      return new HomeNewFragmentBinding(content, BANNER, content, helo, imgProfile,
          layoutOffer, layoutProfile, listView, names, profilelyt, textnames, tvName);
    }
    // getResourceName gives the package-qualified name, so a missing tvName yields a message
    // ending in ":id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
