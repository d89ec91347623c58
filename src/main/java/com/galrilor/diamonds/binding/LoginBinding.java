/*
 * Binds the login layout's view tree and exposes its email and password fields as typed
 * references. The inflate overloads build the tree and pass it to bind, which checks seven ids in
 * order and throws a NullPointerException naming the first absent one. A returned instance
 * therefore guarantees all seven were present and that the root is a ConstraintLayout.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrilor.diamonds.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A view binding for the layout resource <code>activity_front_login.xml</code>.
 * 
 * <p>Use one of the available {@code inflate} methods to create an instance of
 * this binding class.</p>
 */
public final class LoginBinding {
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
   * The view <code>R.id.password</code>.
   */
  @NonNull
  public final TextInputEditText password;

  /**
   * Called only by bind once all seven lookups succeeded, so the stored fields are never null.
   */
  private LoginBinding(@NonNull ConstraintLayout root, @NonNull TextView createAccountText,
      @NonNull TextInputEditText email, @NonNull TextView forgotPasswordText,
      @NonNull ImageView icon, @NonNull TextView msg, @NonNull TextInputEditText password,
      @NonNull TextView titleText) {
    this.root = root;
    this.email = email;
    this.password = password;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment is handled separately below, so the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_front_login, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the throw at the end, carrying the id assigned just before
    // it.
    missingId: {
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

      id = R.id.forgotPasswordText;
      TextView forgotPasswordText = rootView.findViewById(R.id.forgotPasswordText);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = rootView.findViewById(R.id.msg);
      if (msg == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = rootView.findViewById(R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException when the tree's top view is another type.
      return new LoginBinding((ConstraintLayout) rootView, createAccountText, email,
          forgotPasswordText, icon, msg, password, titleText);
    }
    // Turns the failing numeric id into its resource name, for example the entry for email when
    // that field is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
