/*
 * Binds the spin screen layout, which holds a LuckyWheelView among its views, and exposes the
 * BANNER container. bind checks eight ids in a fixed order, including the wheel, the play button
 * and a CoordinatorLayout, and throws a NullPointerException naming the first id it cannot find. A
 * returned instance thus means every one of them is in the tree and the root is a
 * ConstraintLayout.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galrilor.diamonds.R;

import rubikstudio.library.LuckyWheelView;

/**
 * A view binding for the layout resource <code>activity_spin.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class SpinBinding {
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
   * Called only from bind after all eight lookups succeeded.
   */
  private SpinBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout relativeSpin, @NonNull ImageView back,
      @NonNull CoordinatorLayout layoutSpin, @NonNull LuckyWheelView luckyWheel,
      @NonNull Button play, @NonNull TextView spinVideoPoint, @NonNull TextView text1) {
    this.root = root;
    this.banner = banner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to parent
    // while keeping it as the value bound below.
    View root = inflater.inflate(R.layout.activity_spin, parent, false);
    // Needs a non-null parent when the flag is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.BANNER;
      RelativeLayout banner = rootView.findViewById(R.id.BANNER);
      if (banner == null) {
        break missingId;
      }

      // The id is spelled Relativespin, and an error message for it uses that spelling as written.
      id = R.id.Relativespin;
      RelativeLayout relativeSpin = rootView.findViewById(R.id.Relativespin);
      if (relativeSpin == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.layoutspin;
      CoordinatorLayout layoutSpin = rootView.findViewById(R.id.layoutspin);
      if (layoutSpin == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      // findViewById yields the wheel typed as LuckyWheelView; if the view under this id has
      // another class, the assignment throws ClassCastException instead of reaching the null
      // check.
      LuckyWheelView luckyWheel = rootView.findViewById(R.id.luckyWheel);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = rootView.findViewById(R.id.play);
      if (play == null) {
        break missingId;
      }

      id = R.id.spinvideopoint;
      TextView spinVideoPoint = rootView.findViewById(R.id.spinvideopoint);
      if (spinVideoPoint == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any root type other than ConstraintLayout.
      return new SpinBinding((ConstraintLayout) rootView, banner, relativeSpin, back, layoutSpin,
          luckyWheel, play, spinVideoPoint, text1);
    }
    // id still holds the lookup that broke the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
