/*
 * Holds typed references to the views of dialog_forgot_password that callers use: the close icon,
 * the submit button and the email field. inflate builds the layout under a ConstraintLayout root
 * and passes it to bind. bind checks that six IDs all resolve inside that tree before building the
 * binding. Otherwise it throws, naming the first ID that did not resolve.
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

public final class ForgotPasswordDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button submit;

  /**
   * Filled from the ID useremail. It is found by its own lookup, separate from the TextInputLayout
   * with ID support_input_layout_name.
   */
  @NonNull
  public final EditText useremail;

  private ForgotPasswordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityContact, @NonNull ImageView close,
      @NonNull ImageView imageView, @NonNull Button submit,
      @NonNull TextInputLayout supportInputLayoutName, @NonNull EditText useremail) {
    this.rootView = rootView;
    this.close = close;
    this.submit = submit;
    this.useremail = useremail;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root for bind to cast. The parent
    // is used only for layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.dialog_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id pointing at
    // the view that was not found.
    missingId: {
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

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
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

      // findViewById searches every depth below rootView, so the EditText can sit inside the
      // TextInputLayout found just before it.
      id = R.id.useremail;
      EditText useremail = rootView.findViewById(id);
      if (useremail == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ForgotPasswordDialogBinding((ConstraintLayout) rootView, activityContact, close,
          imageView, submit, supportInputLayoutName, useremail);
    }
    // The message carries the full resource name of the failed ID, such as one ending in
    // ":id/useremail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
