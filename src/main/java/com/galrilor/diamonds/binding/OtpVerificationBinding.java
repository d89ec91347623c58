/*
 * Binds the OTP verification layout and exposes its pin entry field and verify button. Inflation
 * goes through bind, which looks up five ids in a fixed order and throws a NullPointerException
 * with the resource name of the first one not found. A returned instance therefore means the whole
 * set was present and the root is a ConstraintLayout.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.galrilor.diamonds.R;

/**
 * A view binding for the layout resource <code>activity_otp_verification.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class OtpVerificationBinding {
  /**
   * The root {@link androidx.constraintlayout.widget.ConstraintLayout}.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The view <code>R.id.txt_pin_entry</code>.
   */
  @NonNull
  public final PinEntryEditText pinEntry;

  /**
   * The view <code>R.id.verify</code>.
   */
  @NonNull
  public final Button verify;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private OtpVerificationBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
      @NonNull TextView text1, @NonNull PinEntryEditText pinEntry, @NonNull TextView txtStatement,
      @NonNull Button verify) {
    this.root = root;
    this.pinEntry = pinEntry;
    this.verify = verify;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach false keeps the inflated view as the return value
    // while still deriving its layout parameters from parent.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // If this lookup fails the exception names the layout id txt_pin_entry, not the field name
      // pinEntry.
      id = R.id.txt_pin_entry;
      PinEntryEditText pinEntry = rootView.findViewById(R.id.txt_pin_entry);
      if (pinEntry == null) {
        break missingId;
      }

      id = R.id.txtStatement;
      TextView txtStatement = rootView.findViewById(R.id.txtStatement);
      if (txtStatement == null) {
        break missingId;
      }

      id = R.id.verify;
      Button verify = rootView.findViewById(R.id.verify);
      if (verify == null) {
        break missingId;
      }

      return new OtpVerificationBinding((ConstraintLayout) rootView, back, text1, pinEntry,
          txtStatement, verify);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
