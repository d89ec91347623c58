/*
 * Wraps the fragment_profile layout, exposing the banner container and three text views for email,
 * mobile and username. inflate builds the layout under a RelativeLayout root and passes it to
 * bind. bind then resolves twelve IDs in a fixed order. The binding exists only if every one
 * resolves; otherwise bind throws with the first unresolved ID's name.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrilor.diamonds.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  /**
   * email, mobile and username are filled from the IDs tvemail, tvmobile and tvusername. These are
   * separate resources from the similarly named tvEmail and tvPhone, because resource names are
   * case-sensitive.
   */
  @NonNull
  public final TextView email;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView username;

  private ProfileFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BANNER, @NonNull RelativeLayout imgLayout,
      @NonNull CircleImageView imgProfile, @NonNull RelativeLayout layoutMobile,
      @NonNull RelativeLayout layoutname, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvPhone, @NonNull TextView email, @NonNull TextView mobile,
      @NonNull TextView username, @NonNull RelativeLayout txtemail) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.email = email;
    this.mobile = mobile;
    this.username = username;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the RelativeLayout root that bind casts.
    // Attaching to the parent is a separate addView step.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which ID is reported: the first null found stops the search.
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      RelativeLayout imgLayout = rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.layout_mobile;
      RelativeLayout layoutMobile = rootView.findViewById(id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.layoutname;
      RelativeLayout layoutname = rootView.findViewById(id);
      if (layoutname == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // tvemail is a different ID from tvEmail above, and both must be present for bind to
      // succeed.
      id = R.id.tvemail;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tvmobile;
      TextView mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.tvusername;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // txtemail must resolve to a RelativeLayout, not a text view, or the assignment fails.
      id = R.id.txtemail;
      RelativeLayout txtemail = rootView.findViewById(id);
      if (txtemail == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ProfileFragmentBinding((RelativeLayout) rootView, BANNER, imgLayout, imgProfile,
          layoutMobile, layoutname, tvEmail, tvName, tvPhone, email, mobile, username, txtemail);
    }
    // For example, a layout lacking tvPhone produces a message ending in ":id/tvPhone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
