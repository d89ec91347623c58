/*
 * Binds the signup layout and exposes its text inputs for email, password, phone, referral and
 * username, plus the message text. bind performs nine lookups in a fixed order, breaking out of a
 * labeled block at the first null and throwing a NullPointerException with that id's resource
 * name. Several fields differ in name from their layout ids, so the id in an error message or in
 * the XML is the one to search for. The root of the bound tree must be a ConstraintLayout.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrilor.diamonds.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A view binding for the layout resource <code>activity_front_signup.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class SignupBinding {
  /**
   * The root {@link androidx.constraintlayout.widget.ConstraintLayout}.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The view <code>R.id.email</code>.
   */
  @NonNull
  public final TextInputEditText email;

  /**
   * The view <code>R.id.msg</code>.
   */
  @NonNull
  public final TextView message;

  /**
   * The view <code>R.id.passwordText</code>.
   */
  @NonNull
  public final TextInputEditText password;

  /**
   * The view <code>R.id.phone</code>.
   */
  @NonNull
  public final TextInputEditText phone;

  /**
   * The view <code>R.id.refer</code>.
   */
  @NonNull
  public final TextInputEditText referral;

  /**
   * The view <code>R.id.username</code>.
   */
  @NonNull
  public final TextInputEditText username;

  /**
   * Only bind calls this, once all nine views were found, so the public fields are non-null.
   */
  private SignupBinding(@NonNull ConstraintLayout root, @NonNull TextView createAccountText,
      @NonNull TextInputEditText email, @NonNull LinearLayout linerLayout,
      @NonNull TextView message, @NonNull TextInputEditText password,
      @NonNull TextInputEditText phone, @NonNull TextInputEditText referral,
      @NonNull TextView titleText, @NonNull TextInputEditText username) {
    this.root = root;
    this.email = email;
    this.message = message;
    this.password = password;
    this.phone = phone;
    this.referral = referral;
    this.username = username;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters; attachment is done by hand below so the return value is
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_front_signup, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first, here
      // createAccountText, is reported.
      id = R.id.createAccountText;
      TextView createAccountText = rootView.findViewById(R.id.createAccountText);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = rootView.findViewById(R.id.email);
      if (email == null) {
        break missingId;
      }

      id = R.id.linerlayout;
      LinearLayout linerLayout = rootView.findViewById(R.id.linerlayout);
      if (linerLayout == null) {
        break missingId;
      }

      // The message field is bound to the msg id, so the error text for a missing view names msg.
      id = R.id.msg;
      TextView message = rootView.findViewById(R.id.msg);
      if (message == null) {
        break missingId;
      }

      // The password field is read from passwordText, not from an id called password.
      id = R.id.passwordText;
      TextInputEditText password = rootView.findViewById(R.id.passwordText);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      TextInputEditText phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      id = R.id.refer;
      TextInputEditText referral = rootView.findViewById(R.id.refer);
      if (referral == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = rootView.findViewById(R.id.username);
      if (username == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even after
      // all lookups passed.
      return new SignupBinding((ConstraintLayout) rootView, createAccountText, email, linerLayout,
          message, password, phone, referral, titleText, username);
    }
    // Reached only by a break, with id set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
