/*
 * Binds the change-PIN dialog layout, a LinearLayout root with two buttons, three text-input
 * fields and an error text view. inflate creates the tree and passes it to bind. bind finds each
 * of the six children by ID and builds the binding only when none is missing; otherwise it throws
 * with the missing ID's name.
 */
package com.elsalix.xenbills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.R;

public final class DialogChangePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextInputEditText edtNewPIN;

  @NonNull
  public final TextInputEditText edtOldPin;

  @NonNull
  public final TextInputEditText edtReNewPIN;

  @NonNull
  public final TextView tvError;

  /**
   * Private. Each argument here is non-null, because bind throws before reaching this point
   * otherwise.
   */
  private DialogChangePinBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnProceed, @NonNull TextInputEditText edtNewPIN,
      @NonNull TextInputEditText edtOldPin, @NonNull TextInputEditText edtReNewPIN,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.edtNewPIN = edtNewPIN;
    this.edtOldPin = edtOldPin;
    this.edtReNewPIN = edtReNewPIN;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is available, such as for dialog content; the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the layout root. Attaching, if asked for, happens on
    // the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out with id still holding the ID searched for. The code after the
    // block turns that ID into the error message.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.edtNewPIN;
      TextInputEditText edtNewPIN = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPIN == null) {
        break missingId;
      }

      id = R.id.edtOldPin;
      TextInputEditText edtOldPin = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPin == null) {
        break missingId;
      }

      id = R.id.edtReNewPIN;
      TextInputEditText edtReNewPIN = ViewBindings.findChildViewById(rootView, id);
      if (edtReNewPIN == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // All six views were found. The cast expects the root passed to bind to be a LinearLayout.
      return new DialogChangePinBinding((LinearLayout) rootView, btnCancel, btnProceed, edtNewPIN,
          edtOldPin, edtReNewPIN, tvError);
    }
    // Only reached through a break. getResourceName converts the int ID into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
