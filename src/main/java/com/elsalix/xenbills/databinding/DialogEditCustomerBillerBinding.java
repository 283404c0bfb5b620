/*
 * Wraps the edit-customer-biller dialog layout, a LinearLayout root with a spinner, two buttons,
 * two text-input fields and an error text view. Instances come from bind, either directly or via
 * inflate. bind resolves the six children by ID in order and returns a binding only when every one
 * exists; otherwise it throws, naming the first missing ID.
 */
package com.elsalix.xenbills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.R;

public final class DialogEditCustomerBillerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner actRelation;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextInputEditText edtBillerCode;

  @NonNull
  public final TextInputEditText edtReferenceNumber;

  @NonNull
  public final TextView tvError;

  /**
   * Private. It stores references without checks because bind has already rejected any null
   * lookup.
   */
  private DialogEditCustomerBillerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner actRelation, @NonNull Button btnCancel, @NonNull Button btnProceed,
      @NonNull TextInputEditText edtBillerCode, @NonNull TextInputEditText edtReferenceNumber,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.actRelation = actRelation;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.edtBillerCode = edtBillerCode;
    this.edtReferenceNumber = edtReferenceNumber;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCustomerBillerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCustomerBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root that bind expects. Attaching, when
    // requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_customer_biller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCustomerBillerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id holding that view's ID, and the lookups
    // after it are skipped.
    missingId: {
      id = R.id.actRelation;
      Spinner actRelation = ViewBindings.findChildViewById(rootView, id);
      if (actRelation == null) {
        break missingId;
      }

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

      id = R.id.edtBillerCode;
      TextInputEditText edtBillerCode = ViewBindings.findChildViewById(rootView, id);
      if (edtBillerCode == null) {
        break missingId;
      }

      id = R.id.edtReferenceNumber;
      TextInputEditText edtReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // All six views exist here. The cast requires the root given to bind to be a LinearLayout.
      return new DialogEditCustomerBillerBinding((LinearLayout) rootView, actRelation, btnCancel,
          btnProceed, edtBillerCode, edtReferenceNumber, tvError);
    }
    // Only reached by a break. The ID's resource name goes into the NullPointerException message
    // so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
