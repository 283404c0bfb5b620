/*
 * Gives typed access to the views of fragment_update_permanent_address: three spinners, two
 * buttons, a check box, five text inputs, three input layouts and an error text, all under a
 * ScrollView root. The layout is either inflated through inflate, which then calls bind on its
 * root, or an existing root is passed to bind directly. bind resolves each id in a fixed order and
 * stops at the first one that is missing, throwing a NullPointerException with that id's resource
 * name. Otherwise it hands every view to the private constructor.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsalix.xenbills.R;

/**
 * Typed references to every view that bind requires in fragment_update_permanent_address.
 * Instances exist only after bind has found all fifteen views, so every field is non-null. The
 * lint check for non-constant resource ids is suppressed for the whole class.
 */
@SuppressLint("NonConstantResourceId")
public final class FragmentUpdatePermanentAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to ScrollView only after all child lookups
     * pass, so a root of another type throws ClassCastException rather than the missing-view
     * exception.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Barangay, CityTown and Province each appear three times, as a spinner, a text input and an
     * input layout. Each of these has its own id, so all nine must be present for bind to succeed.
     */
    @NonNull
    public final Spinner actBarangay;

    @NonNull
    public final Spinner actCityTown;

    @NonNull
    public final Spinner actProvince;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    /**
     * Typed as MaterialCheckBox. The assignment in bind checks the found view against this type,
     * so a plain check box under this id throws ClassCastException.
     */
    @NonNull
    public final MaterialCheckBox ckbPresentAddress;

    @NonNull
    public final TextInputEditText edtBarangay;

    @NonNull
    public final TextInputEditText edtCityTown;

    @NonNull
    public final TextInputEditText edtProvince;

    /**
     * Street and ZipCode exist only as text inputs, with no spinner or input layout of the same
     * name among these fields.
     */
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
     * Private, so instances come only from bind; each argument is stored as is in the same-named
     * field.
     */
    private FragmentUpdatePermanentAddressBinding(@NonNull ScrollView rootView,
            @NonNull Spinner actBarangay, @NonNull Spinner actCityTown,
            @NonNull Spinner actProvince, @NonNull Button btnCancel, @NonNull Button btnSubmit,
            @NonNull MaterialCheckBox ckbPresentAddress, @NonNull TextInputEditText edtBarangay,
            @NonNull TextInputEditText edtCityTown, @NonNull TextInputEditText edtProvince,
            @NonNull TextInputEditText edtStreet, @NonNull TextInputEditText edtZipCode,
            @NonNull TextInputLayout tilBarangay, @NonNull TextInputLayout tilCityTown,
            @NonNull TextInputLayout tilProvince, @NonNull TextView tvUpdateError) {
        this.rootView = rootView;
        this.actBarangay = actBarangay;
        this.actCityTown = actCityTown;
        this.actProvince = actProvince;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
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

    /**
     * Narrows ViewBinding's View return type to ScrollView, so no cast is needed by callers.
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
    public static FragmentUpdatePermanentAddressBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdatePermanentAddressBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind needs,
        // rather than parent. parent is still passed so the root's layout attributes become layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_update_permanent_address, parent, false);
        // The root joins parent before bind runs, so a missing view throws after root is already
        // attached. A true attachToParent needs a non-null parent, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root: every id is searched beneath it and it is cast to
     * ScrollView. Each call repeats all fifteen lookups.
     */
    @NonNull
    public static FragmentUpdatePermanentAddressBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in declaration order. If both ckbPresentAddress and edtZipCode were
            // missing, the message would name ckbPresentAddress, since it is checked earlier.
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

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.ckbPresentAddress;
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

            // Reached only after all fifteen lookups returned a view, so no field of the new
            // object is null.
            return new FragmentUpdatePermanentAddressBinding((ScrollView) rootView, actBarangay,
                    actCityTown, actProvince, btnCancel, btnSubmit, ckbPresentAddress, edtBarangay,
                    edtCityTown, edtProvince, edtStreet, edtZipCode, tilBarangay, tilCityTown,
                    tilProvince, tvUpdateError);
        }
        // Reached only through a break. id is the view just looked up and not found, reported by
        // full name, for example "com.elsalix.xenbills:id/edtStreet".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind and both inflate overloads unchanged, as neither catches it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
