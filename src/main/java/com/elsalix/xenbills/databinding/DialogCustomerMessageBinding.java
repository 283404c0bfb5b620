/*
 * Provides typed references into the customer-message dialog layout, whose root is a
 * ConstraintLayout. bind resolves six children by ID: a button, a LinearLayout, an image view and
 * three text views. It constructs the binding only once all six are present. The inflate overloads
 * create the tree and defer to bind.
 */
package com.elsalix.xenbills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsalix.xenbills.R;

public final class DialogCustomerMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOK;

  /**
   * Held as a LinearLayout; bind looks it up with that same type.
   */
  @NonNull
  public final LinearLayout constraintLayout7;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageType;

  /**
   * Private: instances come only from bind, which has checked each argument.
   */
  private DialogCustomerMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOK,
      @NonNull LinearLayout constraintLayout7, @NonNull ImageView imageView9,
      @NonNull TextView tvDateTime, @NonNull TextView tvMessage, @NonNull TextView tvMessageType) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.constraintLayout7 = constraintLayout7;
    this.imageView9 = imageView9;
    this.tvDateTime = tvDateTime;
    this.tvMessage = tvMessage;
    this.tvMessageType = tvMessageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root, for example as dialog
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the call returns the dialog's own root. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_customer_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a view is absent the break leaves id naming it, and
    // later lookups are skipped.
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      LinearLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMessageType;
      TextView tvMessageType = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageType == null) {
        break missingId;
      }

      // Reached only with all six views non-null. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new DialogCustomerMessageBinding((ConstraintLayout) rootView, btnOK,
          constraintLayout7, imageView9, tvDateTime, tvMessage, tvMessageType);
    }
    // The missing ID is rendered as its resource name, so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
