/*
 * Binds the basic-info update form: a ScrollView root holding three spinners, two buttons, six
 * TextInputEditText fields and an error TextView. The inflate overloads create the tree and pass
 * it to bind. bind looks up all twelve children in a fixed order and throws NullPointerException
 * naming the first ID it cannot find. It builds the binding only when every lookup succeeds.
 * Callers reach inputs through the public fields and place getRoot(), a ScrollView, into their
 * hierarchy.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.R;

public final class FragmentEUpdateBasicInfoBinding implements ViewBinding {
  /**
   * Typed as ScrollView rather than View, so getRoot gives callers scroll APIs without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Declared as AppCompatSpinner, unlike actGender and actNationality, which are plain Spinner.
   * Callers get the AppCompat API only on this one.
   */
  @NonNull
  public final AppCompatSpinner actCivilStatus;

  @NonNull
  public final Spinner actGender;

  @NonNull
  public final Spinner actNationality;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText edtBirthDate;

  @NonNull
  public final TextInputEditText edtBirthPlace;

  @NonNull
  public final TextInputEditText edtContactNumber;

  @NonNull
  public final TextInputEditText edtFirstName;

  @NonNull
  public final TextInputEditText edtLastName;

  @NonNull
  public final TextInputEditText edtMiddleInitial;

  @NonNull
  public final TextView tvUpdateError;

  /**
   * The only constructor is private and is called only from bind after all twelve lookups pass.
   * That makes every field non-null and fixed for the binding's lifetime.
   */
  private FragmentEUpdateBasicInfoBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatSpinner actCivilStatus, @NonNull Spinner actGender,
      @NonNull Spinner actNationality, @NonNull Button btnCancel, @NonNull Button btnNext,
      @NonNull TextInputEditText edtBirthDate, @NonNull TextInputEditText edtBirthPlace,
      @NonNull TextInputEditText edtContactNumber, @NonNull TextInputEditText edtFirstName,
      @NonNull TextInputEditText edtLastName, @NonNull TextInputEditText edtMiddleInitial,
      @NonNull TextView tvUpdateError) {
    this.rootView = rootView;
    this.actCivilStatus = actCivilStatus;
    this.actGender = actGender;
    this.actNationality = actNationality;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.edtBirthDate = edtBirthDate;
    this.edtBirthPlace = edtBirthPlace;
    this.edtContactNumber = edtContactNumber;
    this.edtFirstName = edtFirstName;
    this.edtLastName = edtLastName;
    this.edtMiddleInitial = edtMiddleInitial;
    this.tvUpdateError = tvUpdateError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEUpdateBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEUpdateBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout parameters. The manual
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_e_update_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEUpdateBasicInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so any break leaves it holding the ID that failed. For
    // example, if edtBirthDate is missing, the search stops at that step, and the seven views
    // after it are never looked up.
    missingId: {
      id = R.id.actCivilStatus;
      AppCompatSpinner actCivilStatus = ViewBindings.findChildViewById(rootView, id);
      if (actCivilStatus == null) {
        break missingId;
      }

      id = R.id.actGender;
      Spinner actGender = ViewBindings.findChildViewById(rootView, id);
      if (actGender == null) {
        break missingId;
      }

      id = R.id.actNationality;
      Spinner actNationality = ViewBindings.findChildViewById(rootView, id);
      if (actNationality == null) {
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

      id = R.id.edtBirthDate;
      TextInputEditText edtBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthDate == null) {
        break missingId;
      }

      id = R.id.edtBirthPlace;
      TextInputEditText edtBirthPlace = ViewBindings.findChildViewById(rootView, id);
      if (edtBirthPlace == null) {
        break missingId;
      }

      id = R.id.edtContactNumber;
      TextInputEditText edtContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtContactNumber == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      TextInputEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      TextInputEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.edtMiddleInitial;
      TextInputEditText edtMiddleInitial = ViewBindings.findChildViewById(rootView, id);
      if (edtMiddleInitial == null) {
        break missingId;
      }

      id = R.id.tvUpdateError;
      TextView tvUpdateError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateError == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The cast requires the layout's top element
      // to be a ScrollView, or it throws ClassCastException.
      return new FragmentEUpdateBasicInfoBinding((ScrollView) rootView, actCivilStatus, actGender,
          actNationality, btnCancel, btnNext, edtBirthDate, edtBirthPlace, edtContactNumber,
          edtFirstName, edtLastName, edtMiddleInitial, tvUpdateError);
    }
    // getResourceName yields a "package:id/name" string, so the exception names the first missing
    // view. Any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
