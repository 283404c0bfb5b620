/*
 * Gives typed access to the archive-bill dialog layout: a LinearLayout root holding two buttons
 * and eight text views. Callers get an instance through inflate, which builds the tree and calls
 * bind, or through bind on a tree inflated elsewhere. bind checks the ten child views one by one.
 * It either returns a complete binding or throws with the name of the first view it could not
 * find.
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

import com.elsalix.xenbills.R;

public final class DialogArchiveBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillMonth;

  @NonNull
  public final TextView tvBillerCode;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvReferenceNo;

  @NonNull
  public final TextView tvSurcharge;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. The constructor only stores references and does no checking, relying on bind having
   * verified each view.
   */
  private DialogArchiveBillBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnProceed, @NonNull TextView tvAccountName, @NonNull TextView tvAmount,
      @NonNull TextView tvBillMonth, @NonNull TextView tvBillerCode, @NonNull TextView tvDueDate,
      @NonNull TextView tvReferenceNo, @NonNull TextView tvSurcharge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.tvAccountName = tvAccountName;
    this.tvAmount = tvAmount;
    this.tvBillMonth = tvBillMonth;
    this.tvBillerCode = tvBillerCode;
    this.tvDueDate = tvDueDate;
    this.tvReferenceNo = tvReferenceNo;
    this.tvSurcharge = tvSurcharge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchiveBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, the usual case when the
    // root becomes dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchiveBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the return value as the layout
    // root for bind, whichever attach mode the caller chose.
    View root = inflater.inflate(R.layout.dialog_archive_bill, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchiveBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order. A null result breaks out with id left at that view's ID,
    // skipping all later lookups.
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

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBillMonth;
      TextView tvBillMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvBillMonth == null) {
        break missingId;
      }

      id = R.id.tvBillerCode;
      TextView tvBillerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerCode == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvReferenceNo;
      TextView tvReferenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceNo == null) {
        break missingId;
      }

      id = R.id.tvSurcharge;
      TextView tvSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSurcharge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only after all ten lookups returned views. The root must actually be a LinearLayout
      // for this cast to succeed.
      return new DialogArchiveBillBinding((LinearLayout) rootView, btnCancel, btnProceed,
          tvAccountName, tvAmount, tvBillMonth, tvBillerCode, tvDueDate, tvReferenceNo, tvSurcharge,
          tvTitle);
    }
    // Resolving the ID to its resource name makes the NullPointerException message identify the
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
