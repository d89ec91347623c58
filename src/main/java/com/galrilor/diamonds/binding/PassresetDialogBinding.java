/*
 * Gives typed access to the views of the passreset_dialog layout, either by inflating it or by
 * wrapping an existing view tree. The inflate overloads delegate to bind, which resolves seven
 * required ids in order. bind throws a NullPointerException naming the first id that is absent, so
 * the dialog cannot run with a partly matching layout. Only the close icon, the two password
 * fields and the submit button reach public fields.
 */
package com.galrilor.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galrilor.diamonds.R;
import com.google.android.material.textfield.TextInputLayout;

public final class PassresetDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText confpass;

  @NonNull
  public final EditText newpass;

  @NonNull
  public final Button submit;

  /**
   * The root is kept as a ConstraintLayout. The other checked views are accepted here but not
   * stored.
   */
  private PassresetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityContact, @NonNull ImageView close, @NonNull EditText confpass,
      @NonNull ImageView imageView, @NonNull EditText newpass, @NonNull Button submit,
      @NonNull TextInputLayout supportInputLayoutName) {
    this.rootView = rootView;
    this.close = close;
    this.confpass = confpass;
    this.newpass = newpass;
    this.submit = submit;
  }

  /**
   * Returns the root that bind cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassresetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassresetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached and the view is attached manually afterwards, so passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.passreset_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassresetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, and the first failure stops the rest. If both close and
      // submit are missing, only the close id is reported.
      id = R.id.activity_contact;
      RelativeLayout activityContact = rootView.findViewById(id);
      if (activityContact == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confpass;
      EditText confpass = rootView.findViewById(id);
      if (confpass == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.newpass;
      EditText newpass = rootView.findViewById(id);
      if (newpass == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.support_input_layout_name;
      TextInputLayout supportInputLayoutName = rootView.findViewById(id);
      if (supportInputLayoutName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type passes every id check and
      // then fails here with a ClassCastException.
      return new PassresetDialogBinding((ConstraintLayout) rootView, activityContact, close,
          confpass, imageView, newpass, submit, supportInputLayoutName);
    }
    // The id of the failed lookup is converted to its resource name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
