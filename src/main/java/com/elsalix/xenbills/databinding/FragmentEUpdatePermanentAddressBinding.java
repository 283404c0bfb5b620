/*
 * Gives typed access to the views of the fragment_e_update_permanent_address layout: three
 * spinners, two buttons, a checkbox, five text inputs, three input layouts and an error text. The
 * inflate overloads inflate that layout and pass its root to bind. bind resolves each view by id
 * in declaration order and constructs the binding only when all of them are found. A missing view
 * makes bind throw a NullPointerException naming the first absent id. All fields are final and
 * assigned once in the private constructor.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsalix.xenbills.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class FragmentEUpdatePermanentAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner actBarangay;

  @NonNull
  public final Spinner actCityTown;

  @NonNull
  public final Spinner actProvince;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  /**
   * Looked up as a MaterialCheckBox; a plain CheckBox under this id in the layout would fail the
   * cast in bind.
   */
  @NonNull
  public final MaterialCheckBox ckbPresentAddress;

  @NonNull
  public final TextInputEditText edtBarangay;

  @NonNull
  public final TextInputEditText edtCityTown;

  @NonNull
  public final TextInputEditText edtProvince;

  @NonNull
  public final TextInputEditText edtStreet;

  @NonNull
  public final TextInputEditText edtZipCode;

  @NonNull
  public final TextInputLayout tilBarangay;

  @NonNull
  public final TextInputLayout tilCityTown;

  @NonNull
  public final TextInputLayout tilProvince;

  @NonNull
  public final TextView tvUpdateError;

  /**
   * Assigns each argument to its field without checks. bind passes them positionally, so the
   * argument list there must follow this parameter order exactly.
   */
  private FragmentEUpdatePermanentAddressBinding(@NonNull ScrollView rootView,
      @NonNull Spinner actBarangay, @NonNull Spinner actCityTown, @NonNull Spinner actProvince,
      @NonNull Button btnNext, @NonNull Button btnPrevious,
      @NonNull MaterialCheckBox ckbPresentAddress, @NonNull TextInputEditText edtBarangay,
      @NonNull TextInputEditText edtCityTown, @NonNull TextInputEditText edtProvince,
      @NonNull TextInputEditText edtStreet, @NonNull TextInputEditText edtZipCode,
      @NonNull TextInputLayout tilBarangay, @NonNull TextInputLayout tilCityTown,
      @NonNull TextInputLayout tilProvince, @NonNull TextView tvUpdateError) {
    this.rootView = rootView;
    this.actBarangay = actBarangay;
    this.actCityTown = actCityTown;
    this.actProvince = actProvince;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.ckbPresentAddress = ckbPresentAddress;
    this.edtBarangay = edtBarangay;
    this.edtCityTown = edtCityTown;
    this.edtProvince = edtProvince;
    this.edtStreet = edtStreet;
    this.edtZipCode = edtZipCode;
    this.tilBarangay = tilBarangay;
    this.tilCityTown = tilCityTown;
    this.tilProvince = tilProvince;
    this.tvUpdateError = tvUpdateError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEUpdatePermanentAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEUpdatePermanentAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets LayoutInflater size the root for that container
    // while leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.fragment_e_update_permanent_address, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView. Attaching happens
    // before bind, so a failed bind still leaves the root inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEUpdatePermanentAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks to the code after this block. The id variable then holds the id of
    // the view that was not found.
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

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ckbPresentAddress;
      // Cast to MaterialCheckBox on assignment; a view of another class with this id throws
      // ClassCastException rather than taking the missing-view path.
      MaterialCheckBox ckbPresentAddress = ViewBindings.findChildViewById(rootView, id);
      if (ckbPresentAddress == null) {
        break missingId;
      }

      id = R.id.edtBarangay;
      TextInputEditText edtBarangay = ViewBindings.findChildViewById(rootView, id);
      if (edtBarangay == null) {
        break missingId;
      }

      id = R.id.edtCityTown;
      TextInputEditText edtCityTown = ViewBindings.findChildViewById(rootView, id);
      if (edtCityTown == null) {
        break missingId;
      }

      id = R.id.edtProvince;
      TextInputEditText edtProvince = ViewBindings.findChildViewById(rootView, id);
      if (edtProvince == null) {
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

      id = R.id.tilBarangay;
      TextInputLayout tilBarangay = ViewBindings.findChildViewById(rootView, id);
      if (tilBarangay == null) {
        break missingId;
      }

      id = R.id.tilCityTown;
      TextInputLayout tilCityTown = ViewBindings.findChildViewById(rootView, id);
      if (tilCityTown == null) {
        break missingId;
      }

      id = R.id.tilProvince;
      TextInputLayout tilProvince = ViewBindings.findChildViewById(rootView, id);
      if (tilProvince == null) {
        break missingId;
      }

      id = R.id.tvUpdateError;
      TextView tvUpdateError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateError == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The root must itself be a ScrollView
      // or this cast throws.
      return new FragmentEUpdatePermanentAddressBinding((ScrollView) rootView, actBarangay,
          actCityTown, actProvince, btnNext, btnPrevious, ckbPresentAddress, edtBarangay,
          edtCityTown, edtProvince, edtStreet, edtZipCode, tilBarangay, tilCityTown, tilProvince,
          tvUpdateError);
    }
    // Example: if ckbPresentAddress is absent, the five lookups before it pass and this line
    // builds the message from that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
