/*
 * Lets the customer change their present address through a cascading province, city/town and
 * barangay form, then sends it to the server. onCreateView builds the views, opens the shared
 * preferences file, disables the two lower dropdowns and starts the province load. Each dropdown's
 * selection listener stores the chosen id in a field, caches the row's name and position in
 * preferences, and loads the next level for that id. Street and zip code are prefilled from
 * preferences. Next validates the form, merges cached customer data with the new address into a
 * CustomerDTO and posts it; Cancel returns to eUpdateBasicInfoFragment, asking first when a text
 * field holds text.
 */
package com.elsalix.xenbills.fragments.EditProfile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.BarangayAdapter;
import com.elsalix.xenbills.adapters.CityTownAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.adapters.ProvinceAdapter;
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
 * Holds the views, the network wrapper and the three ids picked in the dropdowns for one editing
 * session; all of them are wired up in onCreateView.
 */
public class eUpdatePresentAddressFragment extends Fragment
{
    private static final String TAG = "HomeFragment";
    /**
     * Name of the private preferences file this fragment reads cached customer data from and
     * writes the address and dropdown positions into.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    // FragmentManager
    private Context mContext;
    /**
     * Both are assigned anew each time Cancel navigates, just before the transaction is built and
     * committed.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    //Button
    private Button btnNext;
    private Button btnCancel;
    //TextView
    private TextInputEditText edtStreet;
    private TextInputEditText edtZipCode;
    /**
     * Hidden at each Next press and whenever a dropdown gets a real choice; shown with the message
     * of the first failing check.
     */
    private TextView tvUpdateError;
    //Spinner
    private Spinner actProvince;
    /**
     * City/town and barangay stay disabled until configureCityTown or configureBarangay runs for a
     * chosen parent.
     */
    private Spinner actCityTown;
    private Spinner actBarangay;
    //Date Picker
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    //Adapter
    private ProvinceAdapter presentProvinceAdapter;
    /**
     * Each adapter is rebuilt on every load of its list, so it always wraps the latest server
     * response.
     */
    private CityTownAdapter presentCityTownAdapter;
    private BarangayAdapter presentBarangayAdapter;
    //Observables
    private MyObservables observables;
    //ProgressDialog
    private ProgressDialog progressDialog;
    /**
     * Created in initObjects from the hosting activity; used for every error, warning and success
     * message.
     */
    private MsgDialog msgDialog;
    //Shared Preference
    private SharedPreferences pref ;
    /**
     * Shared by every preference write in this fragment; each group of puts is followed by
     * apply().
     */
    private SharedPreferences.Editor editor;
    //Variables
    private Integer idProvince = 0;
    /**
     * For all three ids, 0 means nothing chosen: the placeholder row added to each list has id 0
     * and the listeners never store it, so Next refuses the form until every level has a real
     * choice.
     */
    private Integer idCityTown = 0;
    private Integer idBarangay = 0;

    /**
     * Builds the screen, starts the province load and attaches the Next and Cancel handlers; the
     * spinner listeners set up later drive the rest of the cascade.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_e_update_present_address, container, false);

        //Initialize Objects
        initObjects(view);

        // mContext is only assigned inside initObjects, so this lookup must stay after that call;
        // pref and observables must also exist before configureProvinces reads "province" and
        // sends its request.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        //init Observables
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        //Disable City/Town and Barangay Dropdown
        actCityTown.setEnabled(false);
        // configureCityTown and configureBarangay turn these back on when their lists are
        // requested.
        actBarangay.setEnabled(false);

        //Configure province under present address
        configureProvinces();

        //temporary save
        String street = pref.getString("street","");
        // With nothing cached, both fields start empty, which Cancel treats as no changes to
        // discard.
        String zipCode = pref.getString("zipCode","");

        edtStreet.setText(street);
        edtZipCode.setText(zipCode);

        // Checks run in order and stop at the first failure, which is shown both inline and in a
        // dialog; only when all pass is the address built with region 0 and sent.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUpdateError.setVisibility(View.GONE);

                String txtStreet = edtStreet.getText().toString();
                String txtZipCode = edtZipCode.getText().toString();

                // These ids are only set by the dropdown listeners, never read back from the
                // fields' text.
                if (idProvince == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Province First");
                    msgDialog.showErrorDialog("Select Province First");
                }
                else if (idCityTown == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select City/Town First");
                    msgDialog.showErrorDialog("Select City/Town First");
                }
                else if (idBarangay == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Barangay First");
                    msgDialog.showErrorDialog("Select Barangay First");
                }
                else if(txtStreet.equals("") || txtStreet.substring(0,1).equals(" ")
                        || txtZipCode.equals("") || txtZipCode.substring(0,1).equals(" ")){
                    // Reached when street or zip is empty or starts with a space. The empty checks
                    // come first in the short-circuit chain, so substring(0,1) only runs on text
                    // with at least one character; for example " 12 Main" lands here while "12
                    // Main" passes.
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Fill up the required fields first!");
                    msgDialog.showErrorDialog("Fill up the required fields first!");
                }
                else if (txtZipCode.length() < 4){
                    // Only the length is checked: "123" is rejected, while "1234" or any longer
                    // text passes.
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Enter a valid zip code");
                    msgDialog.showErrorDialog("Enter a valid zip code");
                }
                else {
                    //update present address
                    updatePresentAddress(setPresentAddressInfoToPass(0, idProvince, idCityTown, idBarangay, txtStreet, txtZipCode));
                }
            }
        });

        // Leaves at once when both fields are empty; otherwise asks first. Since the fields are
        // prefilled from preferences, a customer with a cached address normally sees the warning.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String txtStreet = edtStreet.getText().toString();
                String txtZipCode = edtZipCode.getText().toString();

                if (txtStreet.isEmpty() && txtZipCode.isEmpty()){
                    fm = ((MainActivity)mContext).getSupportFragmentManager();
                    ft = fm.beginTransaction();
                    eUpdateBasicInfoFragment fragment = new eUpdateBasicInfoFragment();
                    ft.replace(R.id.frame, fragment);
                    // Putting the transaction on the back stack lets the back button return to
                    // this form.
                    ft.addToBackStack(null);
                    ft.commit();
                }
                else {
                    // The callback ignores taskSuccessful and always hides the dialog and
                    // navigates back.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean taskSuccessful) {
                            msgDialog.hide();
                            fm = ((MainActivity)mContext).getSupportFragmentManager();
                            ft = fm.beginTransaction();
                            eUpdateBasicInfoFragment fragment = new eUpdateBasicInfoFragment();
                            ft.replace(R.id.frame, fragment);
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
     * Besides finding views, this sets mContext from the hosting activity, which the rest of
     * onCreateView depends on, so it has to run first.
     */
    private void initObjects(View v){

        edtStreet = (TextInputEditText) v.findViewById(R.id.edtStreet);
        edtZipCode = (TextInputEditText) v.findViewById(R.id.edtZipCode);

        //Spinner
        actProvince = v.findViewById(R.id.actProvince);
        actCityTown = v.findViewById(R.id.actCityTown);
        actBarangay = v.findViewById(R.id.actBarangay);

        //TextView
        tvUpdateError = v.findViewById(R.id.tvUpdateError);

        //Button
        btnNext = v.findViewById(R.id.btnNext);
        btnCancel = v.findViewById(R.id.btnCancel);

        //Context
        mContext = getActivity();

        //MsgDialog
        msgDialog = new MsgDialog(getActivity());
    }

    /**
     * Loads the provinces, adds a placeholder row, restores the saved province and installs the
     * listener that triggers the city/town load.
     */
    public void configureProvinces(){

        // A province id saved by setPresentAddressInfoToPass after a previous Next, not a row
        // position like indexCity and indexBarangay.
        Integer preProvince = pref.getInt("province",0);

        // Shown before the request; dismissed in onNext or onError.
        progressDialog = ProgressDialog.show(mContext,"Loading","Configuring Province Data, Please Wait...");

        observables.getProvince().subscribe(new Observer<CommonResponse<List<ProvinceDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(CommonResponse<List<ProvinceDTO>> listCommonResponse) {
                try{

                    progressDialog.dismiss();

                    // Row 0 is disabled and drawn gray in the open list, so the placeholder cannot
                    // be picked again once a real province is shown.
                    presentProvinceAdapter = new ProvinceAdapter(mContext, R.layout.list_dropdown, listCommonResponse){
                        @Override
                        public boolean isEnabled(int position){
                            if(position == 0)
                            {
                                return false;
                            }
                            else
                            {
                                return true;
                            }
                        }
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View dropdownView = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) dropdownView;
                            if(position == 0){
                                tv.setTextColor(Color.GRAY);
                            }
                            else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return dropdownView;
                        }
                    };

                    // Inserted after the adapter is created and before it is attached, into the
                    // same response list the listener later indexes, so list index and spinner
                    // position stay aligned, with server rows shifted down by one.
                    listCommonResponse.getResultInfo().add(0, new ProvinceDTO(0,"Select Province"));

                    actProvince.setAdapter(presentProvinceAdapter);
                    // The stored "province" value is an id: select the row that holds it. With
                    // nothing stored (0), that is the placeholder.
                    int index = 0;
                    // The loop keeps the last matching row. Example: stored id 5, server rows
                    // A(3), B(5), C(7) become placeholder, A, B, C; B matches at i = 2, so
                    // savedPosition is 2.
                    for (int i = 0; i < listCommonResponse.getResultInfo().size(); i++) {
                        if (listCommonResponse.getResultInfo().get(i).getId().equals(preProvince)) {
                            index = i;
                        }
                    }
                    final int savedPosition = index;
                    actProvince.setSelection(savedPosition);
                    // An Android Spinner reports its initial selection to this listener when it
                    // lays out, which is how a restored province starts the city/town load without
                    // a tap.
                    actProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            Log.d("position",String.valueOf(position));
                            Log.d("Index Position",String.valueOf(savedPosition));

                            // The placeholder leaves idProvince as it was and loads nothing.
                            if(position==0){}
                            else if (position != savedPosition){
                                // A different province from the saved one also resets indexCity
                                // and indexBarangay to 0, because the stored positions belong to
                                // the old province's lists and would select unrelated rows.
                                tvUpdateError.setVisibility(View.GONE);
                                idProvince = listCommonResponse.getResultInfo().get(position).getId();
                                String provinceName = listCommonResponse.getResultInfo().get(position).getProvinceName();
                                editor.putString("provinceName", provinceName);
                                editor.apply();
                                editor.commit();

                                editor.putInt("indexCity",0);
                                editor.putInt("indexBarangay",0);
                                editor.apply();
                                editor.commit();
                                configureCityTown(idProvince);
                            }
                            else {

                                // The saved province, including its initial report, keeps the
                                // stored positions so the saved city/town and barangay rows are
                                // selected again.
                                tvUpdateError.setVisibility(View.GONE);
                                idProvince = listCommonResponse.getResultInfo().get(position).getId();
                                String provinceName = listCommonResponse.getResultInfo().get(position).getProvinceName();
                                editor.putString("provinceName", provinceName);
                                editor.apply();
                                editor.commit();
                                configureCityTown(idProvince);
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }catch (Exception e){}
            }
            @Override
            public void onError(Throwable e) {
                // On failure the dropdown gets no adapter, idProvince stays 0, and Next keeps
                // refusing the form.
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Something went wrong, Please try again");
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Called from the province listener each time a province is reported, so the city/town list is
     * reloaded for every such selection.
     */
    public void configureCityTown(Integer idProvince){

        // A row position, not an id; it only fits the list order of the province it was saved
        // under.
        Integer preCityTown = pref.getInt("indexCity",0);
        Log.d("CITY TOWN",preCityTown.toString());

        actCityTown.setEnabled(true);

        progressDialog = ProgressDialog.show(mContext,"Loading","Configuring City/Town Data, Please Wait...");
        observables.getCityTown(idProvince).subscribe(new Observer<CommonResponse<List<CityTownDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<CityTownDTO>> listCommonResponse) {

                try{

                    progressDialog.dismiss();

                    presentCityTownAdapter = new CityTownAdapter(mContext, R.layout.list_dropdown, listCommonResponse){
                        @Override
                        public boolean isEnabled(int position){
                            if(position == 0)
                            {
                                return false;
                            }
                            else
                            {
                                return true;
                            }
                        }
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View dropdownView = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) dropdownView;
                            if(position == 0){
                                tv.setTextColor(Color.GRAY);
                            }
                            else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return dropdownView;
                        }
                    };

                    listCommonResponse.getResultInfo().add(0, new CityTownDTO(0,"Select City/Town"));

                    actCityTown.setAdapter(presentCityTownAdapter);
                    // Example: indexCity 3 selects the third server row, since position 0 is the
                    // placeholder; 0 selects the placeholder itself.
                    actCityTown.setSelection(preCityTown);

                    actCityTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if(position==0){}
                            else {

                                tvUpdateError.setVisibility(View.GONE);
                                idCityTown = listCommonResponse.getResultInfo().get(position).getId();
                                String cityTownName = listCommonResponse.getResultInfo().get(position).getCityTownName();
                                editor.putString("cityTownName", cityTownName);
                                // Another city than the saved one starts its barangay list at
                                // the placeholder.
                                if (position != pref.getInt("indexCity", 0)) {
                                    editor.putInt("indexBarangay", 0);
                                }
                                // Written after the comparison above, so that check sees the
                                // previous position rather than this one.
                                editor.putInt("indexCity",position);
                                editor.apply();
                                editor.commit();
                                // Continues the cascade with the chosen city/town's id.
                                configureBarangay(idCityTown);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }catch (Exception e){}
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Something went wrong, Please try again");
            }

            @Override
            public void onComplete() {}
        });
    }

    /**
     * Loads the barangays of one city/town, restores the saved row position and records the
     * customer's choice.
     */
    public void configureBarangay(Integer idCityTown){

        // Reset to 0 by the province and city/town listeners whenever the parent choice differs
        // from the saved one.
        Integer preBarangay = pref.getInt("indexBarangay", 0);

        actBarangay.setEnabled(true);

        progressDialog = ProgressDialog.show(mContext,"Loading","Configuring Barangay Data, Please Wait...");

        observables.getBarangay(idCityTown).subscribe(new Observer<CommonResponse<List<BarangayDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<BarangayDTO>> listCommonResponse) {

                try{

                    progressDialog.dismiss();

                    presentBarangayAdapter = new BarangayAdapter(mContext, R.layout.list_dropdown, listCommonResponse){
                        @Override
                        public boolean isEnabled(int position){
                            if(position == 0)
                            {
                                return false;
                            }
                            else
                            {
                                return true;
                            }
                        }
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View dropdownView = super.getDropDownView(position, convertView, parent);
                            TextView tv = (TextView) dropdownView;
                            if(position == 0){
                                tv.setTextColor(Color.GRAY);
                            }
                            else {
                                tv.setTextColor(Color.BLACK);
                            }
                            return dropdownView;
                        }
                    };

                    listCommonResponse.getResultInfo().add(0,new BarangayDTO(0,"Select Barangay"));

                    actBarangay.setAdapter(presentBarangayAdapter);
                    // Selects the cached position, or the placeholder when it is 0.
                    actBarangay.setSelection(preBarangay);
                    actBarangay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                            if(position==0){}
                            else {
                                tvUpdateError.setVisibility(View.GONE);
                                // Unlike the other levels, the name goes under the "Barangay" key,
                                // and nothing further is loaded.
                                idBarangay = listCommonResponse.getResultInfo().get(position).getId();
                                String brgyName = listCommonResponse.getResultInfo().get(position).getBrgyName();
                                editor.putString("Barangay", brgyName);
                                editor.putInt("indexBarangay",position);
                                editor.apply();
                                editor.commit();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }catch (Exception e){}
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Something went wrong, Please try again");
            }
            @Override
            public void onComplete() {}
        });
    }

    /**
     * Sends the built customer record and, once the customer closes the success dialog, opens a
     * new MainActivity.
     */
    public void updatePresentAddress(CustomerDTO addressToPass){

        progressDialog = ProgressDialog.show(mContext,"Processing","Please wait...");
        observables.updateCustomerInfo(addressToPass).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> response) {
                // Navigation waits for the customer to close this dialog rather than happening
                // when the response arrives.
                msgDialog.showSuccessDialog("Your present address info is now updated!", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean taskSuccessful) {
                        msgDialog.hide();
                        progressDialog.dismiss();

                        Intent i = new Intent(getActivity(), MainActivity.class);
                        startActivity(i);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                // The address values already written to preferences by setPresentAddressInfoToPass
                // stay stored after this failure.
                msgDialog.showErrorDialog("Update present address failed, Please try again");
            }

            @Override
            public void onComplete() {
                // Runs right after onNext, so the progress dialog is normally gone while the
                // success dialog is still showing.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the record from the values cached in preferences plus the new address ids, street and
     * zip code, and saves the new address values to preferences on the way.
     */
    public CustomerDTO setPresentAddressInfoToPass(Integer idRegion, Integer idProvince, Integer idCityTown,
                                                   Integer idBarangay, String bldgStreet, String zipCode){

        CustomerDTO customerDTO = new CustomerDTO();

        // Missing entries fall back to the placeholder texts given here, which are then sent as
        // they are.
        String email = pref.getString("emailAddress","No Value");
        Integer customerID = pref.getInt("customerID",0);
        String uuid = pref.getString("uuid","NO VALUE");
        String dateCreated = pref.getString("dateCreated","NO VALUE");
        String PIN = pref.getString("PIN","NO VALUE");
        String firstName = pref.getString("firstName","No Value");
        String middleName = pref.getString("middleName","No Value");
        String lastName = pref.getString("lastName","No Value");
        String status = pref.getString("status","");
        String contactNo = pref.getString("contactNo", "No Value");

        // Saved before the request is sent; the next time this form opens it prefills street and
        // zip from these keys and configureProvinces restores "province".
        editor.putInt("region",idRegion);
        editor.putInt("province",idProvince);
        editor.putInt("cityTown",idCityTown);
        editor.putInt("barangay",idBarangay);
        editor.putString("street",bldgStreet);
        editor.putString("zipCode",zipCode);
        editor.apply();
        editor.commit();

        customerDTO.setPin(PIN);
        customerDTO.setUuid(uuid);
        customerDTO.setId(customerID);
        customerDTO.setDateCreated(dateCreated);
        customerDTO.setEmailAddress(email);
        customerDTO.setFirstName(firstName);
        customerDTO.setMiddleName(middleName);
        customerDTO.setLastName(lastName);
        customerDTO.setContactNo(contactNo);
        customerDTO.setIdRegionPresent(idRegion);
        customerDTO.setIdProvincePresent(idProvince);
        customerDTO.setIdCityTownPresent(idCityTown);
        customerDTO.setIdBrgyPresent(idBarangay);
        customerDTO.setBldgStreetPresent(bldgStreet);
        customerDTO.setZipCodePresent(zipCode);

        // The review and verification flags go back as the basic-info step cached them from the
        // server (none when not cached).
        customerDTO.setisForCreditReview(pref.getString("isForCreditReview", null));
        customerDTO.setIsEmailVerified(pref.getString("isEmailVerified", null));
        customerDTO.setIsActivated(pref.getString("isActivated", null));
        customerDTO.setIsIDVerified(pref.getString("isIDVerified", null));
        customerDTO.setIsSelfieOK(pref.getString("isSelfieOK", null));
        customerDTO.setIsIDOK(pref.getString("isIDOK", null));
        customerDTO.setIsIDResubmit(pref.getString("isIDResubmit", null));
        customerDTO.setIsSelfieResubmit(pref.getString("isSelfieResubmit", null));
        // Always sent as "N", whatever was cached.
        customerDTO.setIsForDeletion("N");
        customerDTO.setStatus(status);

        return customerDTO;
    }
}
