/*
 * Gives typed access to the fragment_invite layout, exposing the banner container and three text
 * views for the code, copy and invite actions. inflate builds the layout under a FrameLayout root
 * and delegates to bind. bind requires ten IDs to resolve in a fixed order before it constructs
 * the binding. The first ID that does not resolve ends the search and is named in a
 * NullPointerException.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrilor.diamonds.R;

public final class InviteFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout BANNER;

  /**
   * code, copy and invite are filled from the IDs txtcode, txtcopy and txtinvite, so the field
   * names and the ID names differ.
   */
  @NonNull
  public final TextView code;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView invite;

  private InviteFragmentBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout BANNER,
      @NonNull ImageView img, @NonNull RelativeLayout invitetop, @NonNull LinearLayout msgLayout,
      @NonNull TextView referearn, @NonNull TextView text1, @NonNull TextView code,
      @NonNull TextView copy, @NonNull TextView invite, @NonNull TextView txtrefercoin) {
    this.rootView = rootView;
    this.BANNER = BANNER;
    this.code = code;
    this.copy = copy;
    this.invite = invite;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. The parent supplies only
    // layout params unless attachToParent triggers addView.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and stop at the first null, so when several views are absent only
    // the earliest is reported.
    missingId: {
      id = R.id.BANNER;
      RelativeLayout BANNER = rootView.findViewById(id);
      if (BANNER == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.invitetop;
      RelativeLayout invitetop = rootView.findViewById(id);
      if (invitetop == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.referearn;
      TextView referearn = rootView.findViewById(id);
      if (referearn == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.txtcode;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.txtcopy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.txtinvite;
      TextView invite = rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      // txtrefercoin is checked last, so its absence is reported only when all nine earlier IDs
      // resolved.
      id = R.id.txtrefercoin;
      TextView txtrefercoin = rootView.findViewById(id);
      if (txtrefercoin == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new InviteFragmentBinding((FrameLayout) rootView, BANNER, img, invitetop, msgLayout,
          referearn, text1, code, copy, invite, txtrefercoin);
    }
    // The message carries the resource name, for example one ending in ":id/txtcode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
