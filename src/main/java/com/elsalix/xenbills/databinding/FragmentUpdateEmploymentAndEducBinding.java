/*
 * Wraps the fragment_update_employment_and_educ layout in an object holding its ScrollView root
 * and twenty child views: three spinners, two buttons, seven text inputs, seven input layouts and
 * one error text. inflate inflates the layout, attaches it to a parent only when asked, and hands
 * the root to bind. bind can also be called on its own with a root that was inflated elsewhere.
 * bind resolves ids one by one in a fixed order and builds the object only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id. All references are final
 * and are set once by the private constructor.
 */
package com.elsalix.xenbills.databinding;

import android.annotation.SuppressLint;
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

/**
 * Silences the lint check on non-constant resource ids for the whole class, whose R.layout and
 * R.id values are passed around as plain ints.
 */
@SuppressLint("NonConstantResourceId")
public final class FragmentUpdateEmploymentAndEducBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind casts its argument to ScrollView as its last
     * step, so a root of another type throws ClassCastException, and only when all twenty children
     * were found.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Declared as plain Spinner. The assignment in bind checks the found view against this type,
     * so any Spinner subclass with this id is accepted and any other view throws
     * ClassCastException.
     */
    @NonNull
    public final Spinner actEducationalAttainment;

    @NonNull
    public final Spinner actEmploymentStatus;

    @NonNull
    public final Spinner actSourceOfFund;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    /**
     * Field names copy the layout ids exactly. The two address text inputs use lowercase ln1 and
     * ln2, while the matching input layouts tilCompanyAddressLN1 and tilCompanyAddressLN2 use
     * uppercase LN, and the R.id lookups in bind follow the same spelling.
     */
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

    /**
     * Held separately from edtCompanyAddressln1 and looked up under its own id, so removing either
     * view from the layout makes bind throw.
     */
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
     * Private, so bind is the only path to an instance. Each of the twenty-one arguments is stored
     * as is in the field of the same name.
     */
    private FragmentUpdateEmploymentAndEducBinding(@NonNull ScrollView rootView,
            @NonNull Spinner actEducationalAttainment, @NonNull Spinner actEmploymentStatus,
            @NonNull Spinner actSourceOfFund, @NonNull Button btnCancel,
            @NonNull Button btnSubmit, @NonNull TextInputEditText edtCompanyAddressln1,
            @NonNull TextInputEditText edtCompanyAddressln2,
            @NonNull TextInputEditText edtCompanyName, @NonNull TextInputEditText edtEmploymentDate,
            @NonNull TextInputEditText edtMonthlyExpense,
            @NonNull TextInputEditText edtMonthlyIncome, @NonNull TextInputEditText edtOccupation,
            @NonNull TextInputLayout tilCompanyAddressLN1,
            @NonNull TextInputLayout tilCompanyAddressLN2,
            @NonNull TextInputLayout tilCompanyName, @NonNull TextInputLayout tilEmploymentDate,
            @NonNull TextInputLayout tilMonthlyExpense, @NonNull TextInputLayout tilMonthlyIncome,
            @NonNull TextInputLayout tilOccupation, @NonNull TextView tvUpdateError) {
        this.rootView = rootView;
        this.actEducationalAttainment = actEducationalAttainment;
        this.actEmploymentStatus = actEmploymentStatus;
        this.actSourceOfFund = actSourceOfFund;
        this.btnCancel = btnCancel;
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

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers reach the scroll container
     * without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attach, so the inflater has no container to derive layout
     * parameters for the root.
     */
    @NonNull
    public static FragmentUpdateEmploymentAndEducBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateEmploymentAndEducBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the call returns the layout root rather than parent.
        // Passing parent still lets the root's layout attributes turn into layout parameters for
        // that parent.
        View root = inflater.inflate(R.layout.fragment_update_employment_and_educ, parent, false);
        // Attaching happens before bind, so if a view is missing the exception is thrown with root
        // already inside parent. A true attachToParent requires a non-null parent because addView
        // is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, provided it is this layout's ScrollView root, since every
     * id is searched beneath rootView. Nothing is cached, so each call repeats all twenty lookups.
     */
    @NonNull
    public static FragmentUpdateEmploymentAndEducBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow the field declaration order: spinners, buttons, text inputs, input
            // layouts, then the error text. With both edtOccupation and tilOccupation absent, the
            // message names edtOccupation, because every text input is checked before any input
            // layout.
            id = R.id.actEducationalAttainment;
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

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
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

            // From here the input layouts are checked, so reaching this line means all three
            // spinners, both buttons and all seven text inputs were found.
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

            // Reached only when all twenty lookups succeeded, so no field of the new object is
            // null.
            return new FragmentUpdateEmploymentAndEducBinding((ScrollView) rootView,
                    actEducationalAttainment, actEmploymentStatus, actSourceOfFund, btnCancel,
                    btnSubmit, edtCompanyAddressln1, edtCompanyAddressln2, edtCompanyName,
                    edtEmploymentDate, edtMonthlyExpense, edtMonthlyIncome, edtOccupation,
                    tilCompanyAddressLN1, tilCompanyAddressLN2, tilCompanyName, tilEmploymentDate,
                    tilMonthlyExpense, tilMonthlyIncome, tilOccupation, tvUpdateError);
        }
        // Only a break reaches this line, so id is the view that could not be found. Its full
        // resource name, for example "com.elsalix.xenbills:id/tilMonthlyIncome", makes the message
        // point at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception passes out of bind and out of both inflate overloads unchanged, since
        // neither catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
