/*
 * Binds the amortization dialog layout, rooted in a LinearLayout, to fields holding its two
 * buttons, one image view and eight text views. inflate builds the layout and delegates to bind.
 * bind resolves each child by ID in a fixed order and constructs the object only when every lookup
 * succeeds; otherwise it throws, naming the first absent ID. The fields are final and set once in
 * the private constructor, so a binding keeps pointing at the view tree it was created from, and
 * getRoot yields that tree's root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsalix.xenbills.R;

public final class DialogAmortizationBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAmortization;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBillerCode;

  @NonNull
  public final TextView tvMonthsToPay;

  @NonNull
  public final TextView tvReferenceNo;

  @NonNull
  public final TextView tvSurcharge;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Only bind calls this, so every argument has already passed a null check.
   */
  private DialogAmortizationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnProceed, @NonNull ImageView imgLogo, @NonNull TextView tvAccountName,
      @NonNull TextView tvAmortization, @NonNull TextView tvAmount, @NonNull TextView tvBillerCode,
      @NonNull TextView tvMonthsToPay, @NonNull TextView tvReferenceNo,
      @NonNull TextView tvSurcharge, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceed = btnProceed;
    this.imgLogo = imgLogo;
    this.tvAccountName = tvAccountName;
    this.tvAmortization = tvAmortization;
    this.tvAmount = tvAmount;
    this.tvBillerCode = tvBillerCode;
    this.tvMonthsToPay = tvMonthsToPay;
    this.tvReferenceNo = tvReferenceNo;
    this.tvSurcharge = tvSurcharge;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAmortizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the returned root stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmortizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself, which bind needs,
    // instead of the parent. Attaching is done separately.
    View root = inflater.inflate(R.layout.dialog_amortization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAmortizationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID that was not found.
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

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAmortization;
      TextView tvAmortization = ViewBindings.findChildViewById(rootView, id);
      if (tvAmortization == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBillerCode;
      TextView tvBillerCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBillerCode == null) {
        break missingId;
      }

      id = R.id.tvMonthsToPay;
      TextView tvMonthsToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthsToPay == null) {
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

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // All eleven children exist at this point. Casting the root to LinearLayout throws
      // ClassCastException if bind was handed a different root type.
      return new DialogAmortizationBinding((LinearLayout) rootView, btnCancel, btnProceed, imgLogo,
          tvAccountName, tvAmortization, tvAmount, tvBillerCode, tvMonthsToPay, tvReferenceNo,
          tvSurcharge, tvTotalAmount);
    }
    // Only reached via a break. The failure is reported as a NullPointerException whose message
    // carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
