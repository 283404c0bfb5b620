/*
 * Wraps the fragment_update_basic_info layout in an object that holds its ScrollView root and
 * fourteen child views: three spinners, two buttons, seven text inputs, one input layout and one
 * error text. Callers either use inflate, which inflates the layout, attaches it if asked and
 * passes the root to bind, or call bind directly on a root inflated elsewhere. bind looks up every
 * id in a fixed order and builds the object only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsalix.xenbills.R;

/**
 * Silences the lint check on non-constant resource ids for the whole class, whose R.layout and
 * R.id values are used as plain int arguments.
 */
@SuppressLint("NonConstantResourceId")
public final class FragmentUpdateBasicInfoBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. bind casts its argument to ScrollView only after
     * every child lookup has passed, so a root of another type shows up as ClassCastException, and
     * only when no child is missing.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The only field typed AppCompatSpinner, while the other two spinner fields take any Spinner.
     * The assignment in bind checks the found view against the declared type, so a view with this
     * id that is not an AppCompatSpinner throws ClassCastException.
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
    public final Button btnSubmit;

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
    public final TextInputEditText edtOthers;

    @NonNull
    public final TextInputLayout tilOthers;

    @NonNull
    public final TextView tvUpdateError;

    /**
     * Private, so bind is the only way to create an instance; each argument is stored as is in the
     * field of the same name.
     */
    private FragmentUpdateBasicInfoBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatSpinner actCivilStatus, @NonNull Spinner actGender,
            @NonNull Spinner actNationality, @NonNull Button btnCancel,
            @NonNull Button btnSubmit, @NonNull TextInputEditText edtBirthDate,
            @NonNull TextInputEditText edtBirthPlace, @NonNull TextInputEditText edtContactNumber,
            @NonNull TextInputEditText edtFirstName, @NonNull TextInputEditText edtLastName,
            @NonNull TextInputEditText edtMiddleInitial, @NonNull TextInputEditText edtOthers,
            @NonNull TextInputLayout tilOthers, @NonNull TextView tvUpdateError) {
        this.rootView = rootView;
        this.actCivilStatus = actCivilStatus;
        this.actGender = actGender;
        this.actNationality = actNationality;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.edtBirthDate = edtBirthDate;
        this.edtBirthPlace = edtBirthPlace;
        this.edtContactNumber = edtContactNumber;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtMiddleInitial = edtMiddleInitial;
        this.edtOthers = edtOthers;
        this.tilOthers = tilOthers;
        this.tvUpdateError = tvUpdateError;
    }

    /**
     * Narrows the View return type of ViewBinding to ScrollView, so callers get the scroll
     * container without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the inflater has no container from which to build
     * layout parameters for the root.
     */
    @NonNull
    public static FragmentUpdateBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so this call returns the layout root rather than parent,
        // which is what bind needs; parent is still passed so the root's layout attributes can
        // become layout parameters for that parent.
        View root = inflater.inflate(R.layout.fragment_update_basic_info, parent, false);
        // The root is added to parent before bind runs, so a missing view throws after root is
        // already inside parent. A true attachToParent needs a non-null parent, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateBasicInfoBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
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

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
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

            // Lookups run in declaration order, so with edtFirstName and edtLastName both absent
            // the exception names edtFirstName, and edtLastName is reported only once edtFirstName
            // exists.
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

            id = R.id.edtOthers;
            TextInputEditText edtOthers = ViewBindings.findChildViewById(rootView, id);
            if (edtOthers == null) {
                break missingId;
            }

            id = R.id.tilOthers;
            TextInputLayout tilOthers = ViewBindings.findChildViewById(rootView, id);
            if (tilOthers == null) {
                break missingId;
            }

            id = R.id.tvUpdateError;
            TextView tvUpdateError = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateError == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups returned a view, so the new object never
            // holds a null field.
            return new FragmentUpdateBasicInfoBinding((ScrollView) rootView, actCivilStatus,
                    actGender, actNationality, btnCancel, btnSubmit, edtBirthDate, edtBirthPlace,
                    edtContactNumber, edtFirstName, edtLastName, edtMiddleInitial, edtOthers,
                    tilOthers, tvUpdateError);
        }
        // Reached only through a break, while id still holds the view that was not found. It is
        // turned into its full resource name, for example "com.elsalix.xenbills:id/edtLastName".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind and also both inflate overloads, which add no handling around
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
