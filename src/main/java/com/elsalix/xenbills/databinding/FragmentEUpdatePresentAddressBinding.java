/*
 * Gives typed access to the views of the fragment_e_update_present_address layout: three spinners,
 * two buttons, two text inputs and an error text. Both inflate overloads inflate that layout and
 * then call bind on the root. bind looks up all eight views by id and builds the binding only when
 * each is found. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.elsalix.xenbills.R;

public final class FragmentEUpdatePresentAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner actBarangay;

  @NonNull
  public final Spinner actCityTown;

  @NonNull
  public final Spinner actProvince;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText edtStreet;

  @NonNull
  public final TextInputEditText edtZipCode;

  @NonNull
  public final TextView tvUpdateError;

  /**
   * Private, so every instance comes from bind after all lookups have returned non-null views.
   */
  private FragmentEUpdatePresentAddressBinding(@NonNull ScrollView rootView,
      @NonNull Spinner actBarangay, @NonNull Spinner actCityTown, @NonNull Spinner actProvince,
      @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull TextInputEditText edtStreet,
      @NonNull TextInputEditText edtZipCode, @NonNull TextView tvUpdateError) {
    this.rootView = rootView;
    this.actBarangay = actBarangay;
    this.actCityTown = actCityTown;
    this.actProvince = actProvince;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.edtStreet = edtStreet;
    this.edtZipCode = edtZipCode;
    this.tvUpdateError = tvUpdateError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEUpdatePresentAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEUpdatePresentAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_e_update_present_address, parent, false);
    // Needs a non-null parent when true, since addView is called on it. The root is attached
    // before bind, so a bind failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEUpdatePresentAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block on the first null lookup skips the constructor call. Any later
    // views are not looked up at all.
    missingId: {
      id = R.id.actBarangay;
      Spinner actBarangay = ViewBindings.findChildViewById(rootView, id);
      if (actBarangay == null) {
        break missingId;
      }

      id = R.id.actCityTown;
      Spinner actCityTown = ViewBindings.findChildViewById(rootView, id);
      if (actCityTown == null) {
        break missingId;
      }

      id = R.id.actProvince;
      Spinner actProvince = ViewBindings.findChildViewById(rootView, id);
      if (actProvince == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtStreet;
      TextInputEditText edtStreet = ViewBindings.findChildViewById(rootView, id);
      if (edtStreet == null) {
        break missingId;
      }

      id = R.id.edtZipCode;
      TextInputEditText edtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (edtZipCode == null) {
        break missingId;
      }

      id = R.id.tvUpdateError;
      TextView tvUpdateError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateError == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView; otherwise ClassCastException
      // is thrown after the lookups.
      return new FragmentEUpdatePresentAddressBinding((ScrollView) rootView, actBarangay,
          actCityTown, actProvince, btnCancel, btnNext, edtStreet, edtZipCode, tvUpdateError);
    }
    // Only reached through a break; id still holds the value of the failed lookup, so the message
    // names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
