/*
 * Gives typed access to the views of the fragment_e_update_employment_and_educ layout: three
 * spinners, two buttons, seven text inputs with their seven input layouts, and an error text. Both
 * inflate overloads end up inflating the layout and passing its root to bind. bind looks up each
 * required view by id in a fixed order and builds the binding only when every lookup succeeds. If
 * any view is absent, bind throws a NullPointerException naming the first missing id rather than
 * returning a partly filled object. The private constructor and final fields mean a binding, once
 * made, always refers to the same views.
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

public final class FragmentEUpdateEmploymentAndEducBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView because bind casts the layout root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public view field here, this is never null in a built binding, since bind takes the
   * error path on any null lookup before it calls the constructor.
   */
  @NonNull
  public final Spinner actEducationalAttainment;

  @NonNull
  public final Spinner actEmploymentStatus;

  @NonNull
  public final Spinner actSourceOfFund;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextInputEditText edtCompanyAddressln1;

  @NonNull
  public final TextInputEditText edtCompanyAddressln2;

  @NonNull
  public final TextInputEditText edtCompanyName;

  @NonNull
  public final TextInputEditText edtEmploymentDate;

  @NonNull
  public final TextInputEditText edtMonthlyExpense;

  @NonNull
  public final TextInputEditText edtMonthlyIncome;

  @NonNull
  public final TextInputEditText edtOccupation;

  @NonNull
  public final TextInputLayout tilCompanyAddressLN1;

  @NonNull
  public final TextInputLayout tilCompanyAddressLN2;

  @NonNull
  public final TextInputLayout tilCompanyName;

  @NonNull
  public final TextInputLayout tilEmploymentDate;

  @NonNull
  public final TextInputLayout tilMonthlyExpense;

  @NonNull
  public final TextInputLayout tilMonthlyIncome;

  @NonNull
  public final TextInputLayout tilOccupation;

  @NonNull
  public final TextView tvUpdateError;

  /**
   * Stores its arguments without checking them, so only bind may call it. Many parameters share a
   * type, so swapping two TextInputEditText or TextInputLayout arguments in the call from bind
   * would still compile but wire fields to the wrong views.
   */
  private FragmentEUpdateEmploymentAndEducBinding(@NonNull ScrollView rootView,
      @NonNull Spinner actEducationalAttainment, @NonNull Spinner actEmploymentStatus,
      @NonNull Spinner actSourceOfFund, @NonNull Button btnPrevious, @NonNull Button btnSubmit,
      @NonNull TextInputEditText edtCompanyAddressln1, @NonNull TextInputEditText edtCompanyAddressln2,
      @NonNull TextInputEditText edtCompanyName, @NonNull TextInputEditText edtEmploymentDate,
      @NonNull TextInputEditText edtMonthlyExpense, @NonNull TextInputEditText edtMonthlyIncome,
      @NonNull TextInputEditText edtOccupation, @NonNull TextInputLayout tilCompanyAddressLN1,
      @NonNull TextInputLayout tilCompanyAddressLN2, @NonNull TextInputLayout tilCompanyName,
      @NonNull TextInputLayout tilEmploymentDate, @NonNull TextInputLayout tilMonthlyExpense,
      @NonNull TextInputLayout tilMonthlyIncome, @NonNull TextInputLayout tilOccupation,
      @NonNull TextView tvUpdateError) {
    this.rootView = rootView;
    this.actEducationalAttainment = actEducationalAttainment;
    this.actEmploymentStatus = actEmploymentStatus;
    this.actSourceOfFund = actSourceOfFund;
    this.btnPrevious = btnPrevious;
    this.btnSubmit = btnSubmit;
    this.edtCompanyAddressln1 = edtCompanyAddressln1;
    this.edtCompanyAddressln2 = edtCompanyAddressln2;
    this.edtCompanyName = edtCompanyName;
    this.edtEmploymentDate = edtEmploymentDate;
    this.edtMonthlyExpense = edtMonthlyExpense;
    this.edtMonthlyIncome = edtMonthlyIncome;
    this.edtOccupation = edtOccupation;
    this.tilCompanyAddressLN1 = tilCompanyAddressLN1;
    this.tilCompanyAddressLN2 = tilCompanyAddressLN2;
    this.tilCompanyName = tilCompanyName;
    this.tilEmploymentDate = tilEmploymentDate;
    this.tilMonthlyExpense = tilMonthlyExpense;
    this.tilMonthlyIncome = tilMonthlyIncome;
    this.tilOccupation = tilOccupation;
    this.tvUpdateError = tvUpdateError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEUpdateEmploymentAndEducBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the inflated root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEUpdateEmploymentAndEducBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutInflater only uses it to build
    // fitting layout params for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_e_update_employment_and_educ, parent, false);
    // When attachToParent is true, parent must not be null or addView throws. The root is attached
    // before bind runs, so if bind then throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEUpdateEmploymentAndEducBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. Because id is set
    // just before each lookup, it still holds the id that failed when control reaches the error
    // path.
    missingId: {
      id = R.id.actEducationalAttainment;
      // findChildViewById searches below rootView and returns null when no view has this id. Its
      // generic result is cast on assignment, so a view of another class under this id raises
      // ClassCastException instead of a null.
      Spinner actEducationalAttainment = ViewBindings.findChildViewById(rootView, id);
      if (actEducationalAttainment == null) {
        break missingId;
      }

      id = R.id.actEmploymentStatus;
      Spinner actEmploymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (actEmploymentStatus == null) {
        break missingId;
      }

      id = R.id.actSourceOfFund;
      Spinner actSourceOfFund = ViewBindings.findChildViewById(rootView, id);
      if (actSourceOfFund == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      Button btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtCompanyAddressln1;
      TextInputEditText edtCompanyAddressln1 = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyAddressln1 == null) {
        break missingId;
      }

      id = R.id.edtCompanyAddressln2;
      TextInputEditText edtCompanyAddressln2 = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyAddressln2 == null) {
        break missingId;
      }

      id = R.id.edtCompanyName;
      TextInputEditText edtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (edtCompanyName == null) {
        break missingId;
      }

      id = R.id.edtEmploymentDate;
      TextInputEditText edtEmploymentDate = ViewBindings.findChildViewById(rootView, id);
      if (edtEmploymentDate == null) {
        break missingId;
      }

      id = R.id.edtMonthlyExpense;
      TextInputEditText edtMonthlyExpense = ViewBindings.findChildViewById(rootView, id);
      if (edtMonthlyExpense == null) {
        break missingId;
      }

      id = R.id.edtMonthlyIncome;
      TextInputEditText edtMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (edtMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.edtOccupation;
      TextInputEditText edtOccupation = ViewBindings.findChildViewById(rootView, id);
      if (edtOccupation == null) {
        break missingId;
      }

      id = R.id.tilCompanyAddressLN1;
      TextInputLayout tilCompanyAddressLN1 = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyAddressLN1 == null) {
        break missingId;
      }

      id = R.id.tilCompanyAddressLN2;
      TextInputLayout tilCompanyAddressLN2 = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyAddressLN2 == null) {
        break missingId;
      }

      id = R.id.tilCompanyName;
      TextInputLayout tilCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyName == null) {
        break missingId;
      }

      id = R.id.tilEmploymentDate;
      TextInputLayout tilEmploymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tilEmploymentDate == null) {
        break missingId;
      }

      id = R.id.tilMonthlyExpense;
      TextInputLayout tilMonthlyExpense = ViewBindings.findChildViewById(rootView, id);
      if (tilMonthlyExpense == null) {
        break missingId;
      }

      id = R.id.tilMonthlyIncome;
      TextInputLayout tilMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tilMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.tilOccupation;
      TextInputLayout tilOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tilOccupation == null) {
        break missingId;
      }

      id = R.id.tvUpdateError;
      TextView tvUpdateError = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateError == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast throws ClassCastException if the
      // view passed to bind is not a ScrollView.
      return new FragmentEUpdateEmploymentAndEducBinding((ScrollView) rootView,
          actEducationalAttainment, actEmploymentStatus, actSourceOfFund, btnPrevious, btnSubmit,
          edtCompanyAddressln1, edtCompanyAddressln2, edtCompanyName, edtEmploymentDate,
          edtMonthlyExpense, edtMonthlyIncome, edtOccupation, tilCompanyAddressLN1,
          tilCompanyAddressLN2, tilCompanyName, tilEmploymentDate, tilMonthlyExpense,
          tilMonthlyIncome, tilOccupation, tvUpdateError);
    }
    // Example: if the layout lacks btnSubmit, the first four lookups succeed, the fifth breaks out
    // with id equal to R.id.btnSubmit, and this line turns that id into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
