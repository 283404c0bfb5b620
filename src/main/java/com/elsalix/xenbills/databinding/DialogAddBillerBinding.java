/*
 * Wraps the add-biller dialog layout, whose root is a ScrollView, in an object that holds a typed,
 * non-null reference to each of its twelve child views that have IDs. Both inflate overloads build
 * the view tree and then hand it to bind. A caller that already has the inflated root can call
 * bind directly. bind looks up every child by ID and builds the instance only after all of them
 * are found, so a caller never sees a half-filled binding. getRoot returns that ScrollView.
 */
package com.elsalix.xenbills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsalix.xenbills.R;

public final class DialogAddBillerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView so callers
   * need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner actBiller;

  @NonNull
  public final Spinner actRelation;

  @NonNull
  public final Spinner actRemindMeEvery;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextInputEditText edtAcctName;

  @NonNull
  public final TextInputEditText edtCaption;

  @NonNull
  public final TextInputEditText edtConfirmRefNum;

  @NonNull
  public final TextInputEditText edtReferenceNumber;

  @NonNull
  public final TextInputEditText edtReminder;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView tvError;

  /**
   * Private so that instances come only from bind, after each view passed here has been checked
   * for null.
   */
  private DialogAddBillerBinding(@NonNull ScrollView rootView, @NonNull Spinner actBiller,
      @NonNull Spinner actRelation, @NonNull Spinner actRemindMeEvery, @NonNull Button btnCancel,
      @NonNull Button btnProceed, @NonNull TextInputEditText edtAcctName,
      @NonNull TextInputEditText edtCaption, @NonNull TextInputEditText edtConfirmRefNum,
      @NonNull TextInputEditText edtReferenceNumber, @NonNull TextInputEditText edtReminder,
      @NonNull TextInputLayout textInputLayout, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.actBiller = actBiller;
    this.actRelation = actRelation;
    this.actRemindMeEvery = actRemindMeEvery;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.edtAcctName = edtAcctName;
    this.edtCaption = edtCaption;
    this.edtConfirmRefNum = edtConfirmRefNum;
    this.edtReferenceNumber = edtReferenceNumber;
    this.edtReminder = edtReminder;
    this.textInputLayout = textInputLayout;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddBillerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddBillerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted, so that inflate returns the layout's own root
    // rather than the parent. The parent still lends its layout params, and the view is added by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_add_biller, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddBillerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before its lookup, so a break leaves id naming the first
    // missing view. With several views missing, the order of these lookups decides which one is
    // reported.
    missingId: {
      id = R.id.actBiller;
      Spinner actBiller = ViewBindings.findChildViewById(rootView, id);
      if (actBiller == null) {
        break missingId;
      }

      id = R.id.actRelation;
      Spinner actRelation = ViewBindings.findChildViewById(rootView, id);
      if (actRelation == null) {
        break missingId;
      }

      id = R.id.actRemindMeEvery;
      Spinner actRemindMeEvery = ViewBindings.findChildViewById(rootView, id);
      if (actRemindMeEvery == null) {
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

      id = R.id.edtAcctName;
      TextInputEditText edtAcctName = ViewBindings.findChildViewById(rootView, id);
      if (edtAcctName == null) {
        break missingId;
      }

      id = R.id.edtCaption;
      TextInputEditText edtCaption = ViewBindings.findChildViewById(rootView, id);
      if (edtCaption == null) {
        break missingId;
      }

      id = R.id.edtConfirmRefNum;
      TextInputEditText edtConfirmRefNum = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmRefNum == null) {
        break missingId;
      }

      id = R.id.edtReferenceNumber;
      TextInputEditText edtReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtReferenceNumber == null) {
        break missingId;
      }

      id = R.id.edtReminder;
      TextInputEditText edtReminder = ViewBindings.findChildViewById(rootView, id);
      if (edtReminder == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the bound root to be a
      // ScrollView, or it throws ClassCastException.
      return new DialogAddBillerBinding((ScrollView) rootView, actBiller, actRelation,
          actRemindMeEvery, btnCancel, btnProceed, edtAcctName, edtCaption, edtConfirmRefNum,
          edtReferenceNumber, edtReminder, textInputLayout, tvError);
    }
    // Turns the numeric ID into its resource name, so the thrown message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
