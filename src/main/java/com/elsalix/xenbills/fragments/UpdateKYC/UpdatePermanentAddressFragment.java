/*
 * Lets the user set a permanent address, either by copying the present address already kept in the
 * "FirstFiveRecords" SharedPreferences or by picking a province, then a city/town, then a barangay
 * from three chained spinners that are each filled from the server through MyObservables. The ids
 * picked are held in three fields where 0 means "nothing chosen", and submit checks them before
 * anything is sent. On a valid submit, setPermanentAddressInfoToPass builds a CustomerDTO from the
 * stored profile, the present address and the new permanent address, and stages matching
 * preference edits. updatePermanentAddress then sends the DTO and commits those edits only on
 * success. Success and cancel both replace the "frame" container with HomeFragment.
 */
package com.elsalix.xenbills.fragments.UpdateKYC;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.BarangayAdapter;
import com.elsalix.xenbills.adapters.CityTownAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.adapters.ProvinceAdapter;
import com.elsalix.xenbills.fragments.HomeFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.BarangayDTO;
import com.elsalix.xenbills.models.CityTownDTO;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.models.ProvinceDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Screen state lives in fields shared by the view listeners and the Rx observers. The spinner
 * listeners set the ids, and submit and setPermanentAddressInfoToPass read them.
 */
public class UpdatePermanentAddressFragment extends Fragment {
    private MaterialCheckBox ckbPresentAddress;
    private TextInputLayout tilProvince, tilCityTown, tilBarangay;
    private TextInputEditText edtProvince, edtCityTown, edtBarangay, edtStreet, edtZipCode;
    private ProgressDialog progressDialog;
    private MsgDialog msgDialog;
    private Context mContext;
    private Spinner actProvince, actCityTown, actBarangay;
    /**
     * Ids of the chosen province, city/town and barangay, where 0 means none is chosen. Submit
     * refuses to send while any of them is 0. Picking a parent resets its children to 0, so a city
     * from an earlier province can never pass the check.
     */
    private Integer idProvince= 0, idCityTown= 0, idBarangay= 0;
    private ProvinceAdapter provinceAdapter;
    private CityTownAdapter cityTownAdapter;
    private BarangayAdapter barangayAdapter;
    /**
     * Source of the province, city/town, barangay and customer-update streams. It is created in
     * onCreateView, so every configure method must run after that.
     */
    private MyObservables observables;
    /**
     * Name of the preference file used for both reads and writes. The present address, the profile
     * fields and the staged permanent address all live in this one file.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private SharedPreferences pref;
    /**
     * The editor in use, shared by the spinner listeners, setPermanentAddressInfoToPass and
     * updatePermanentAddress. It is replaced in setPermanentAddressInfoToPass and again in
     * onError, so which edits a later commit writes depends on the current instance.
     */
    private SharedPreferences.Editor editor;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private TextView tvUpdateError;
    private Button btnSubmit, btnCancel;
    private static final String TAG = "HomeFragment";

    /**
     * Binds every view the listeners touch. It must run before anything else in onCreateView,
     * because mContext is set here and the preferences and dialogs depend on it.
     */
    private void initObjects(View view) {
        ckbPresentAddress = view.findViewById(R.id.ckbPresentAddress);
        tilProvince = view.findViewById(R.id.tilProvince);
        tilCityTown = view.findViewById(R.id.tilCityTown);
        tilBarangay = view.findViewById(R.id.tilBarangay);
        edtProvince = view.findViewById(R.id.edtProvince);
        edtCityTown = view.findViewById(R.id.edtCityTown);
        edtBarangay = view.findViewById(R.id.edtBarangay);
        edtStreet = view.findViewById(R.id.edtStreet);
        edtZipCode = view.findViewById(R.id.edtZipCode);
        actProvince = view.findViewById(R.id.actProvince);
        actCityTown = view.findViewById(R.id.actCityTown);
        actBarangay = view.findViewById(R.id.actBarangay);
        tvUpdateError = view.findViewById(R.id.tvUpdateError);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnCancel = view.findViewById(R.id.btnCancel);

        // The host activity serves as context for the dialogs and the preferences. getActivity
        // returns null if the fragment is not attached, so this relies on being called from
        // onCreateView.
        this.mContext = getActivity();
        this.msgDialog = new MsgDialog(mContext);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_permanent_address, container, false);
        initObjects(view);
        // This can only come after initObjects, because mContext is null until that call sets it.
        pref = this.mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        // City/town and barangay stay locked until their parent is chosen. configureCityTown and
        // configureBarangay unlock them.
        actCityTown.setEnabled(false);
        actBarangay.setEnabled(false);
        // The province list loads at once, so the spinner path is ready while the box is
        // unchecked.
        configureProvinces();

        ckbPresentAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means "same as present address". The spinners are hidden, and read-only
                // text layouts show the stored names instead. Street and zip are locked because
                // their values come from the stored present address.
                if (isChecked){
                    // The ids are cleared first, then overwritten by getPresentAddressInfo with
                    // the stored present-address ids. If a stored key is missing, its id stays 0
                    // and submit rejects it.
                    idProvince = idCityTown = idBarangay = 0;
                    actBarangay.setVisibility(View.GONE);
                    actProvince.setVisibility(View.GONE);
                    actCityTown.setVisibility(View.GONE);
                    tilBarangay.setVisibility(View.VISIBLE);
                    tilProvince.setVisibility(View.VISIBLE);
                    tilCityTown.setVisibility(View.VISIBLE);
                    edtStreet.setEnabled(false);
                    edtZipCode.setEnabled(false);
                    getPresentAddressInfo();
                } else {
                    // Unchecking returns to manual entry. The ids, street and zip are cleared so
                    // that no copied present-address values can be submitted.
                    idProvince = idCityTown = idBarangay = 0;
                    actBarangay.setVisibility(View.VISIBLE);
                    actProvince.setVisibility(View.VISIBLE);
                    actCityTown.setVisibility(View.VISIBLE);
                    tilBarangay.setVisibility(View.GONE);
                    tilProvince.setVisibility(View.GONE);
                    tilCityTown.setVisibility(View.GONE);
                    // Position 0 is the "Select ..." hint row. Moving back to it does not fire the
                    // listeners' id logic, because they ignore position 0.
                    actCityTown.setSelection(0);
                    actBarangay.setSelection(0);
                    actCityTown.setEnabled(false);
                    actBarangay.setEnabled(false);
                    edtStreet.setEnabled(true);
                    edtZipCode.setEnabled(true);
                    edtStreet.setText("");
                    edtZipCode.setText("");
                    // The province list is fetched again, which builds a new adapter and listener
                    // and makes the user start over from province.
                    configureProvinces();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any earlier error message is cleared before this check runs again.
                tvUpdateError.setVisibility(View.GONE);
                String strStreet = edtStreet.getText().toString();
                String strZipCode = edtZipCode.getText().toString();

                // Checks run in a fixed order and stop at the first failure: province, then
                // city/town, then barangay, then blank fields, then zip length. For example, with
                // a province chosen but no city, only "Select City/Town First" is shown.
                if(idProvince == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Province First");
                    msgDialog.showErrorDialog("Select Province First");
                } else if (idCityTown == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select City/Town First");
                    msgDialog.showErrorDialog("Select City/Town First");
                } else if (idBarangay == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Barangay First");
                    msgDialog.showErrorDialog("Select Barangay First");
                } else if(strStreet.equals("") || strStreet.substring(0,1).equals(" ") || strZipCode.equals("") || strZipCode.substring(0,1).equals(" ")){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Fill up the required fields first!");
                    msgDialog.showErrorDialog("Fill up the required fields first!");
                } else if(strZipCode.length() < 4){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Enter a valid zip code");
                    msgDialog.showErrorDialog("Enter a valid zip code");
                } else {
                    // The region id is always passed as 0 from this screen, so the DTO and the
                    // staged preference both get region 0.
                    CustomerDTO dto = setPermanentAddressInfoToPass(
                            0, idProvince, idCityTown, idBarangay, strStreet, strZipCode);
                    updatePermanentAddress(dto);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strStreet = edtStreet.getText().toString();
                String strZipCode = edtZipCode.getText().toString();

                // With both fields empty there is nothing to lose, so it goes straight to
                // HomeFragment. When the checkbox is on, these fields hold the copied present
                // address, so the confirm dialog appears.
                if(strStreet.isEmpty() && strZipCode.isEmpty()){
                    fm = getFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.frame, new HomeFragment());
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    // The callback navigates whatever isValid holds, so it runs only when the user
                    // confirms in the dialog.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?",
                            new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean isValid) {
                            msgDialog.hide();
                            fm = getFragmentManager();
                            ft = fm.beginTransaction();
                            ft.replace(R.id.frame, new HomeFragment());
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Fills the read-only fields and the id fields from the stored present address. Missing names
     * and text show "No Value", and a missing id stays 0.
     */
    public void getPresentAddressInfo(){
        String strProvince = pref.getString("provinceName", "No Value");
        String strCityTown = pref.getString("cityTownName", "No Value");
        String strBarangay = pref.getString("Barangay", "No Value");
        Integer idProvince = pref.getInt("province", 0);
        Integer idCityTown = pref.getInt("cityTown", 0);
        Integer idBarangay = pref.getInt("barangay", 0);
        String strPresentStreet = pref.getString("street", "No Value");
        String strZipCode = pref.getString("zipCode", "No Value");

        edtProvince.setText(strProvince);
        edtCityTown.setText(strCityTown);
        edtBarangay.setText(strBarangay);
        edtStreet.setText(strPresentStreet);
        edtZipCode.setText(strZipCode);
        // The locals have the same names as the fields, so the this. qualifier is what actually
        // updates the ids that submit checks.
        this.idProvince = idProvince;
        this.idCityTown = idCityTown;
        this.idBarangay = idBarangay;
    }

    /**
     * Shows a blocking progress dialog and asynchronously fetches the provinces. It then installs
     * an adapter whose first row is a greyed-out, unselectable hint, plus a listener that records
     * the chosen id and cascades to city/town.
     */
    public void configureProvinces(){
        progressDialog = ProgressDialog.show(this.mContext,
                "Loading", "Configuring Province Data, Please Wait...");

        observables.getProvince().subscribe(new Observer<CommonResponse<List<ProvinceDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<ProvinceDTO>> listCommonResponse) {
                try{
                    // The dialog is dismissed first, so it still closes if building the adapter
                    // throws below.
                    progressDialog.dismiss();
                    provinceAdapter = new ProvinceAdapter(mContext,
                            R.layout.list_dropdown, listCommonResponse){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;

                            if (position == 0) {
                                // Set the hint text color gray
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }

                            return mView;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            if(position == 0){
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            } else {
                                return true;
                            }
                        }
                    };
                    // The hint is inserted at index 0 of the response list, and the listener reads
                    // getResultInfo().get(position). So spinner position n maps to list index n,
                    // with real provinces starting at 1.
                    listCommonResponse.getResultInfo().add(0, new ProvinceDTO(0, "Select Province"));
                    actProvince.setAdapter(provinceAdapter);
                    actProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Position 0 is the hint. Selecting it, or the automatic selection of
                            // it when an adapter is installed, leaves the ids unchanged.
                            if(position != 0) {
                                tvUpdateError.setVisibility(View.GONE);
                                idProvince = listCommonResponse.getResultInfo().get(position).getId();
                                // Changing the province invalidates any city and barangay chosen
                                // before, so both go back to 0 before the new city list loads.
                                idCityTown = idBarangay = 0;
                                configureCityTown(idProvince);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e){
                    // Any exception while building the spinner is swallowed. The progress dialog
                    // is already gone, and the spinner keeps its earlier adapter or none.
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load only closes the progress dialog. No message is shown, and the
                // spinner keeps its earlier contents.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Same flow as configureProvinces, but for the cities/towns of the given province. Selecting
     * one cascades to configureBarangay.
     */
    public void configureCityTown(Integer idProvince){
        // The spinner is unlocked before the load finishes, so until the new adapter arrives it
        // can still show the previous province's list.
        actCityTown.setEnabled(true);
        progressDialog = ProgressDialog.show(this.mContext,
                "Loading", "Configuring City/Town Data, Please Wait...");

        observables.getCityTown(idProvince).subscribe(new Observer<CommonResponse<List<CityTownDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<CityTownDTO>> listCommonResponse) {
                try{
                    progressDialog.dismiss();
                    cityTownAdapter = new CityTownAdapter(mContext,
                            R.layout.list_dropdown, listCommonResponse){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                // Set the hint text color gray
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }

                            return mView;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            if(position == 0){
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            } else {
                                return true;
                            }
                        }
                    };
                    // As with provinces, the hint sits at index 0, so spinner positions line up
                    // with list indexes.
                    listCommonResponse.getResultInfo().add(0, new CityTownDTO(0, "Select City/Town"));
                    actCityTown.setAdapter(cityTownAdapter);
                    actCityTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if(position != 0) {
                                tvUpdateError.setVisibility(View.GONE);
                                // Choosing a city resets the barangay to 0 and then loads that
                                // city's barangays.
                                idCityTown = listCommonResponse.getResultInfo().get(position).getId();
                                idBarangay = 0;
                                configureBarangay(idCityTown);
                                // The spinner position is stored under "perIndexCity" at once,
                                // through whichever editor is current. The position here counts
                                // the hint row, so the first real city is stored as 1.
                                editor.putInt("perIndexCity", position);
                                editor.apply();
                                editor.commit();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e){
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as configureCityTown, one level down. It is the last step of the cascade, so
     * selecting a barangay only records it.
     */
    public void configureBarangay(Integer idCityTown){
        actBarangay.setEnabled(true);
        progressDialog = ProgressDialog.show(this.mContext,
                "Loading", "Configuring Barangay Data, Please Wait...");

        observables.getBarangay(idCityTown).subscribe(new Observer<CommonResponse<List<BarangayDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<BarangayDTO>> listCommonResponse) {
                try{
                    progressDialog.dismiss();
                    barangayAdapter = new BarangayAdapter(mContext,
                            R.layout.list_dropdown, listCommonResponse){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                // Set the hint text color gray
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }

                            return mView;
                        }

                        @Override
                        public boolean isEnabled(int position) {
                            if(position == 0){
                                // Disable the first item from Spinner
                                // First item will be use for hint
                                return false;
                            } else {
                                return true;
                            }
                        }
                    };
                    // The hint row is again at index 0 and cannot be selected, so idBarangay stays
                    // 0 until a real barangay is picked.
                    listCommonResponse.getResultInfo().add(0, new BarangayDTO(0, "Select Barangay"));
                    actBarangay.setAdapter(barangayAdapter);
                    actBarangay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if(position != 0) {
                                tvUpdateError.setVisibility(View.GONE);
                                // The stored "perIndexBarangay" is also a spinner position that
                                // counts the hint row.
                                idBarangay = listCommonResponse.getResultInfo().get(position).getId();
                                editor.putInt("perIndexBarangay", position);
                                editor.apply();
                                editor.commit();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e){
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sends the built DTO. It expects the caller to have staged the permanent-address preference
     * edits on the current editor first, because success commits that editor.
     */
    public void updatePermanentAddress(CustomerDTO dto) {
        progressDialog = ProgressDialog.show(this.mContext,
                "Processing", "Please wait...");

        observables.updateCustomerInfo(dto).subscribe(
                new Observer<CommonResponse<CustomerDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(
                            CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                        // The staged permanent address and "KYC-3" status are written here, before
                        // the success dialog, so they are stored even if the user never taps
                        // through it.
                        editor.commit();
                        msgDialog.showSuccessDialog("Your permanent address info is now updated!",
                                new TaskCallBack() {
                            @Override
                            public void onTaskComplete(boolean isValid) {
                                msgDialog.hide();
                                // The progress dialog stays open under the success dialog and
                                // closes only when the user acknowledges it.
                                progressDialog.dismiss();
                                fm = getFragmentManager();
                                ft = fm.beginTransaction();
                                ft.replace(R.id.frame, new HomeFragment());
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the form stays filled in, so the user can submit again.
                        // The address and status staged by setPermanentAddressInfoToPass are dropped.
                        editor = pref.edit();
                        // The error dialog replaces the progress dialog. Validation is not rerun,
                        // so tapping submit again resends the same ids.
                        progressDialog.dismiss();
                        msgDialog.showErrorDialog("Update present address failed, Please try again");
                    }

                    @Override
                    public void onComplete() {
                        // This also dismisses in the stream's complete path. Dismissing an already
                        // dismissed dialog has no effect, so the double call does no harm.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Builds the update request. Identity and personal fields come from preferences, the present
     * address comes from its stored keys, and the permanent address comes from the arguments. It
     * also stages the permanent address and status on a fresh editor for updatePermanentAddress to
     * commit.
     */
    public CustomerDTO setPermanentAddressInfoToPass(Integer idRegion, Integer idProvince, Integer idCityTown, Integer idBarangay,
                                           String strStreet, String strZipCode){
        // A new editor is opened here, so the staged puts below are not mixed with edits made on
        // the old editor.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        CustomerDTO customerDTO = new CustomerDTO();

        // Missing keys fall back to placeholders such as "No Value", "NO VALUE" or 0. Those are
        // sent to the server as they are, and nothing checks for them.
        String strEmail = pref.getString("emailAddress", "No Value");
        Integer customerID = pref.getInt("customerID", 0);
        String strUUID = pref.getString("uuid", "NO VALUE");
        String strDateCreated = pref.getString("dateCreated", "NO VALUE");
        String strPin = pref.getString("PIN", "NO VALUE");
        String strFirstName = pref.getString("firstName", "No Value");
        String strMiddleName = pref.getString("middleName", "No Value");
        String strLastName = pref.getString("lastName", "No Value");
        String strCivilStatus = pref.getString("civilStatus", "No Value");
        String strContactNo = pref.getString("contactNo", "No Value");
        String strGender = pref.getString("gender", "No Value");
        String strBirthDate = pref.getString("birthDate", "No Value");
        String strBirthPlace = pref.getString("birthPlace", "No Value");
        String strNationality = pref.getString("nationality", "No Value");
        //present Address
        Integer id_region_present = pref.getInt("region", 0);
        // The present address is sent unchanged, so this update leaves it as stored while
        // replacing the permanent fields.
        Integer id_province_present = pref.getInt("province", 0);
        Integer id_cityTown_present = pref.getInt("cityTown", 0);
        Integer id_barangay_present = pref.getInt("barangay", 0);
        String street_present = pref.getString("street", "No Value");
        String zipCode_present = pref.getString("zipCode", "No Value");

        // The permanent address and status "KYC-3" are staged here and stored only once
        // updatePermanentAddress succeeds.
        editor.putInt("perRegion", idRegion);
        // The staged keys use the "per" prefix, so they never overwrite the present-address keys
        // read above.
        editor.putInt("perProvince", idProvince);
        editor.putInt("perCityTown", idCityTown);
        editor.putInt("perBarangay", idBarangay);
        editor.putString("perStreet", strStreet);
        editor.putString("perZipCode", strZipCode);
        editor.putString("status", "KYC-3");

        // Every field the update needs is copied from stored values, so the request carries the
        // whole customer record, not just the changed address.
        customerDTO.setPin(strPin);
        customerDTO.setUuid(strUUID);
        customerDTO.setId(customerID);
        customerDTO.setDateCreated(strDateCreated);
        customerDTO.setEmailAddress(strEmail);
        customerDTO.setFirstName(strFirstName);
        customerDTO.setMiddleName(strMiddleName);
        customerDTO.setLastName(strLastName);
        customerDTO.setCivilStatus(strCivilStatus);
        customerDTO.setContactNo(strContactNo);
        customerDTO.setGender(strGender);
        customerDTO.setBirthDate(strBirthDate);
        customerDTO.setBirthPlace(strBirthPlace);
        customerDTO.setNationality(strNationality);
        customerDTO.setIdRegionPresent(id_region_present);
        customerDTO.setIdProvincePresent(id_province_present);
        customerDTO.setIdCityTownPresent(id_cityTown_present);
        customerDTO.setIdBrgyPresent(id_barangay_present);
        customerDTO.setBldgStreetPresent(street_present);
        customerDTO.setZipCodePresent(zipCode_present);
        customerDTO.setIdRegionPermanent(idRegion);
        customerDTO.setIdProvincePermanent(idProvince);
        customerDTO.setIdCityTownPermanent(idCityTown);
        customerDTO.setIdBrgyPermanent(idBarangay);
        customerDTO.setBldgStreetPermanent(strStreet);
        customerDTO.setZipCodePermanent(strZipCode);
        // The DTO's status matches the staged "status" preference, so after a successful commit
        // the stored status agrees with what was sent.
        customerDTO.setStatus("KYC-3");

        // The caller passes this straight to updatePermanentAddress. Calling it without that call
        // leaves the staged edits uncommitted on the current editor.
        return customerDTO;
    }
}
