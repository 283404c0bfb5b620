/*
 * Lets a customer replace their present address using three dependent dropdowns (province, then
 * city/town, then barangay) plus street and zip code fields, and sends the whole customer record
 * back to the server. When the view is created it fetches the customer's profile by email into the
 * FIRSTFIVERECORDS preferences and loads the provinces. Each dropdown selection keeps its id in a
 * field, resets the levels below it and starts the fetch for the next level. Submit checks those
 * ids and the text fields, builds a CustomerDTO from preferences plus the new address, and posts
 * it. Cancel, a failed profile load and a successful update each replace the frame with
 * HomeFragment.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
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

public class UpdatePresentAddressFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    /**
     * Name of the preferences file that holds the login values and profile fields this screen
     * reads and writes.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    private FragmentManager fm;
    private FragmentTransaction ft;
    private Context mContext;
    private BarangayAdapter presentBarangayAdapter;
    private CityTownAdapter presentCityTownAdapter;
    private ProvinceAdapter presentProvinceAdapter;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private ProgressDialog progressDialog;
    private MsgDialog msgDialog;
    private MyObservables observables;
    /**
     * A single editor is reused for the whole fragment, so puts made on it stay pending until the
     * next apply or commit on this same object flushes them.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;



    private TextInputEditText edtStreet,edtZipCode;
    private Spinner actProvince;
    private Spinner actCityTown;
    private Spinner actBarangay;
    private TextView tvUpdateError;

    private Button btnSubmit,btnCancel;

    /**
     * Ids of the chosen province, city/town and barangay. 0 means nothing is chosen yet, and it is
     * also the id of each placeholder row. Submit will not continue while any of them is 0.
     */
    private Integer idProvince = 0,idCityTown=0, idBarangay = 0;

    /**
     * Binds the views and takes the context from the host activity. onCreateView calls it first
     * because everything after it uses mContext or msgDialog.
     */
    private void initObjects(View view){
        edtStreet= view.findViewById(R.id.edtStreet);
        edtZipCode = view.findViewById(R.id.edtZipCode);
        actProvince= view.findViewById(R.id.actProvince);
        actCityTown = view.findViewById(R.id.actCityTown);
        actBarangay = view.findViewById(R.id.actBarangay);
        tvUpdateError = view.findViewById(R.id.tvUpdateError);
        btnSubmit =view.findViewById(R.id.btnSubmit);
        btnCancel =view.findViewById(R.id.btnCancel);
        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_present_address, container, false);
        initObjects(view);
        // This same store supplies emailAddress, customerID, uuid, dateCreated and PIN when the
        // update is built.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        // Created once here and then shared by every callback below, so their puts all land in the
        // same pending batch.
        editor = pref.edit();
        // All five network calls (profile, provinces, cities/towns, barangays and the update) go
        // through this one wrapper.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        // The lower dropdowns stay disabled until the level above them is chosen.
        // configureCityTown and configureBarangay enable them.
        actCityTown.setEnabled(false);
        actBarangay.setEnabled(false);
        // The profile fetch and the province fetch run independently. Only the province load shows
        // a progress dialog.
        getCustomerDetails();
        configureProvinces();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUpdateError.setVisibility(View.GONE);
                String strStreet = edtStreet.getText().toString();
                String strZipCode = edtZipCode.getText().toString();
                // Checks run in this order: province, city/town, barangay, the text fields, then
                // zip length. The first check that fails shows its message both inline and as a
                // dialog, and nothing is sent.
                if(idProvince == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Province First");
                    msgDialog.showErrorDialog("Select Province First");
                }else if (idCityTown == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select City/Town First");
                    msgDialog.showErrorDialog("Select City/Town First");
                }else if (idBarangay == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Barangay First");
                    msgDialog.showErrorDialog("Select Barangay First");
                }else if(strStreet.equals("") || strStreet.substring(0,1).equals(" ") || strZipCode.equals("") || strZipCode.substring(0,1).equals(" ")){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Fill up the required fields first!");
                    msgDialog.showErrorDialog("Fill up the required fields first!");
                }else if(strZipCode.length() < 4){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Enter a valid zip code");
                    msgDialog.showErrorDialog("Enter a valid zip code");
                }else{
                    // Region is passed as 0 because this screen has no region picker.
                    updatePresentAddress(setPresentAddressInfoToPass(0,idProvince,idCityTown,idBarangay,strStreet,strZipCode));
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strStreet = edtStreet.getText().toString();
                String strZipCode = edtZipCode.getText().toString();
                // Only the two text fields count as unsaved changes. A user who has only changed
                // dropdowns leaves without being asked.
                if(strStreet.isEmpty() && strZipCode.isEmpty()){
                    fm = getFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.frame, new HomeFragment());
                    // The transaction goes on the back stack, so pressing back from home returns
                    // to this screen.
                    ft.addToBackStack(null);
                    ft.commit();
                }else{
                    // The callback only navigates home. The dropdown and text values are simply
                    // left behind with the view.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean taskCompleted) {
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
     * Caches the profile fields that setPresentAddressInfoToPass later reads back from
     * preferences. If it has not finished before submit, those reads fall back to "No Value". If it
     * fails, the user is told and sent back home.
     */
    private void getCustomerDetails(){
        // If no email was stored, the lookup is still sent with the "NO VALUE" default, and the
        // resulting failure takes the onError path.
        String strEmailAddress = pref.getString("emailAddress","NO VALUE");
        observables.getCustomerDetailsViaEmail(strEmailAddress).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                // Any exception while reading the response, such as a null result info, is passed
                // to onError. The user then sees the same failure dialog and is sent home, as on a
                // network error.
                try {
                    String strFirstName = customerDTOCommonResponse.getResultInfo().getFirstName();
                    String strMiddleName = customerDTOCommonResponse.getResultInfo().getMiddleName();
                    String strLastName = customerDTOCommonResponse.getResultInfo().getLastName();
                    String strCivilStatus = customerDTOCommonResponse.getResultInfo().getCivilStatus();
                    String strContactNo = customerDTOCommonResponse.getResultInfo().getContactNo();
                    String strGender = customerDTOCommonResponse.getResultInfo().getGender();
                    String strBirthDate = customerDTOCommonResponse.getResultInfo().getBirthDate();
                    String strBirthPlace = customerDTOCommonResponse.getResultInfo().getBirthPlace();
                    String strNationality = customerDTOCommonResponse.getResultInfo().getNationality();
                    // These keys are the same ones setPresentAddressInfoToPass reads back when the
                    // update is built.
                    editor.putString("firstName",strFirstName);
                    editor.putString("middleName",strMiddleName);
                    editor.putString("lastName",strLastName);
                    editor.putString("civilStatus",strCivilStatus);
                    editor.putString("contactNo",strContactNo);
                    editor.putString("gender",strGender);
                    editor.putString("birthDate",strBirthDate);
                    editor.putString("birthPlace",strBirthPlace);
                    editor.putString("nationality",strNationality);
                    // apply writes in the background and commit then writes synchronously. Both
                    // flush the same batch of puts.
                    editor.apply();
                    editor.commit();
                }catch (Exception e){
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Without the profile a submit would send placeholders, so the user is sent home.
                msgDialog.showErrorDialog("Loading your info failed, Please try again", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean taskCompleted) {
                        msgDialog.hide();
                        fm = getFragmentManager();
                        ft = fm.beginTransaction();
                        ft.replace(R.id.frame, new HomeFragment());
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void configureProvinces() {
        // The dialog goes into a shared field that each later configure or update call overwrites.
        // It is dismissed in onNext or onError.
        progressDialog = ProgressDialog.show(mContext, "Loading", "Configuring Province Data, Please Wait...");
        observables.getProvince().subscribe(new Observer<CommonResponse<List<ProvinceDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<ProvinceDTO>> listCommonResponse) {
                try {
                    // The dialog is dismissed before the adapter is built, so an exception in the
                    // try block does not leave it on screen.
                    progressDialog.dismiss();
                    // This anonymous subclass disables position 0 and shows it in grey, so the
                    // placeholder acts as a hint that cannot be picked from the dropdown.
                    presentProvinceAdapter = new ProvinceAdapter(mContext, R.layout.list_dropdown, listCommonResponse) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                return false;
                            } else {
                                return true;
                            }
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }

                            return mView;
                        }
                    };
                    // The placeholder goes into the response's own list. The listener below
                    // indexes that same list by spinner position, so position 2 resolves to the
                    // second fetched province.
                    listCommonResponse.getResultInfo().add(0, new ProvinceDTO(0, "Select Province"));
                    actProvince.setAdapter(presentProvinceAdapter);
                    // A Spinner reports its initial position 0 to this listener once the adapter
                    // is set. The position check ignores that call along with any placeholder
                    // selection.
                    actProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                tvUpdateError.setVisibility(View.GONE);
                                idProvince = listCommonResponse.getResultInfo().get(position).getId();
                                // Picking a new province clears the lower ids, so submit is
                                // blocked until a city/town and a barangay are chosen again.
                                idCityTown = idBarangay = 0;
                                String strProvinceName = listCommonResponse.getResultInfo().get(position).getProvinceName();
                                // The province name is written straight away, unlike the ids,
                                // which are only staged when the update is built.
                                editor.putString("provinceName",strProvinceName);
                                editor.apply();
                                editor.commit();
                                configureCityTown(idProvince);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e) {
                    // Only the province level tells the user that the list could not be built.
                    msgDialog.showErrorDialog("Loading provinces failed, Please try again");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure only closes the dialog. No message appears and the spinner
                // stays without entries.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void configureCityTown(Integer idProvince) {
        // The spinner is enabled before any data arrives. If the fetch fails, it keeps whatever
        // adapter it had before.
        actCityTown.setEnabled(true);
        // Opening this dialog replaces the field's reference to any earlier dialog.
        progressDialog = ProgressDialog.show(mContext, "Loading", "Configuring City/Town Data, Please Wait...");
        observables.getCityTown(idProvince).subscribe(new Observer<CommonResponse<List<CityTownDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<CityTownDTO>> listCommonResponse) {
                try {
                    progressDialog.dismiss();
                    presentCityTownAdapter = new CityTownAdapter(mContext, R.layout.list_dropdown, listCommonResponse) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                return false;
                            } else {
                                return true;
                            }
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }

                            return mView;
                        }
                    };
                    // Same placeholder scheme as for provinces: position n in the spinner is
                    // element n of this list.
                    listCommonResponse.getResultInfo().add(0, new CityTownDTO(0, "Select City/Town"));
                    actCityTown.setAdapter(presentCityTownAdapter);
                    actCityTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                tvUpdateError.setVisibility(View.GONE);
                                idCityTown = listCommonResponse.getResultInfo().get(position).getId();
                                // Only the barangay id is reset here. The province choice stays
                                // valid.
                                idBarangay = 0;
                                String strCityTownName = listCommonResponse.getResultInfo().get(position).getCityTownName();
                                editor.putString("cityTownName",strCityTownName);
                                // The stored index counts the placeholder, so the first real
                                // city/town is saved as 1, not 0.
                                editor.putInt("indexCity",position);
                                editor.apply();
                                editor.commit();
                                // Choosing a city/town always starts a fresh barangay fetch for
                                // it.
                                configureBarangay(idCityTown);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e) {
                    //do nothing
                }
            }

            @Override
            public void onError(Throwable e) {
                // As with cities/towns, a network failure only closes the dialog.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void configureBarangay(Integer idCityTown) {
        // Enabled as soon as a city/town is chosen, before the barangay list arrives.
        actBarangay.setEnabled(true);
        progressDialog = ProgressDialog.show(mContext, "Loading", "Configuring Barangay Data, Please Wait...");
        observables.getBarangay(idCityTown).subscribe(new Observer<CommonResponse<List<BarangayDTO>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<List<BarangayDTO>> listCommonResponse) {
                try {
                    progressDialog.dismiss();
                    presentBarangayAdapter = new BarangayAdapter(mContext, R.layout.list_dropdown, listCommonResponse) {
                        @Override
                        public boolean isEnabled(int position) {
                            if (position == 0) {
                                return false;
                            } else {
                                return true;
                            }
                        }

                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            View mView = super.getDropDownView(position, convertView, parent);
                            TextView mTextView = (TextView) mView;
                            if (position == 0) {
                                mTextView.setTextColor(Color.GRAY);
                            } else {
                                mTextView.setTextColor(Color.BLACK);
                            }

                            return mView;
                        }
                    };
                    // Adds the "Select Barangay" row at index 0, so spinner position n is element
                    // n of this list.
                    listCommonResponse.getResultInfo().add(0, new BarangayDTO(0, "Select Barangay"));
                    actBarangay.setAdapter(presentBarangayAdapter);
                    actBarangay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            if (position != 0) {
                                tvUpdateError.setVisibility(View.GONE);
                                // This is the last id submit needs. Once it is non-zero, only the
                                // text-field checks remain.
                                idBarangay = listCommonResponse.getResultInfo().get(position).getId();
                                String strBarangayName = listCommonResponse.getResultInfo().get(position).getBrgyName();
                                editor.putString("Barangay",strBarangayName);
                                // Like indexCity, this index includes the placeholder offset.
                                editor.putInt("indexBarangay",position);
                                editor.apply();
                                editor.commit();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } catch (Exception e) {
                    //do nothing
                }
            }

            @Override
            public void onError(Throwable e) {
                // No message is shown. The barangay id stays 0, so submit keeps reporting that a
                // barangay must be chosen.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the assembled record. On success it writes the pending preference edits and goes home
     * once the success dialog is dismissed. On failure it stays on this screen so the user can
     * submit again.
     */
    public void updatePresentAddress(CustomerDTO customerDTO){
        progressDialog = ProgressDialog.show(mContext, "Processing", "Please wait...");

        observables.updateCustomerInfo(customerDTO).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                // Writes every put pending on the shared editor. After a submit, these include the
                // address ids, street, zip code and status built for this request.
                editor.commit();
                msgDialog.showSuccessDialog("Your present address info is now updated!", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean taskCompleted) {
                        msgDialog.hide();
                        // onComplete also dismisses the progress dialog. Whichever runs second
                        // finds it already closed, and dismissing a dialog that is not showing
                        // does nothing.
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
                // Drops the address and status staged by setPresentAddressInfoToPass.
                editor = pref.edit();
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Update present address failed, Please try again");
            }

            @Override
            public void onComplete() {
                // This runs after a successful onNext, so the progress dialog closes even before
                // the user taps the success dialog.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Every profile field is copied from preferences alongside the new address. Any key that is
     * missing is sent as its default: "No Value", "NO VALUE", or 0 for the customer id.
     */
    public CustomerDTO setPresentAddressInfoToPass(Integer idRegion,Integer idProvince,Integer idCityTown,Integer idBrgy, String strStreet,String strZipCode){
        CustomerDTO customerDTO = new CustomerDTO();
        String strEmailAddress = pref.getString("emailAddress","No Value");
        // If the customer id was never stored, the record goes out with id 0.
        Integer intId = pref.getInt("customerID",0);
        String strUuid = pref.getString("uuid","NO VALUE");
        String strDateCreated = pref.getString("dateCreated","NO VALUE");
        String strPin = pref.getString("PIN","NO VALUE");
        String strFirstName = pref.getString("firstName","No Value");
        String strMiddleName = pref.getString("middleName","No Value");
        String strLastName = pref.getString("lastName","No Value");
        String strCivilStatus = pref.getString("civilStatus","No Value");
        String strContactNumber = pref.getString("contactNo","No Value");
        String strGender = pref.getString("gender","No Value");
        String strBirthDate = pref.getString("birthDate","No Value");
        String strBirthPlace = pref.getString("birthPlace","No Value");
        String strNationality = pref.getString("nationality","No Value");
        // The address and status "KYC-2" are staged here and stored only once updatePresentAddress
        // succeeds.
        editor.putInt("region",idRegion);
        editor.putInt("province",idProvince);
        editor.putInt("cityTown",idCityTown);
        editor.putInt("barangay",idBrgy);
        editor.putString("street",strStreet);
        editor.putString("zipCode",strZipCode);
        editor.putString("status","KYC-2");
        // Identity fields (PIN, uuid, id, creation date, email) come from the login values. The
        // rest come from what getCustomerDetails cached.
        customerDTO.setPin(strPin);
        customerDTO.setUuid(strUuid);
        customerDTO.setId(intId);
        customerDTO.setDateCreated(strDateCreated);
        customerDTO.setEmailAddress(strEmailAddress);
        customerDTO.setFirstName(strFirstName);
        customerDTO.setMiddleName(strMiddleName);
        customerDTO.setLastName(strLastName);
        customerDTO.setContactNo(strContactNumber);
        customerDTO.setCivilStatus(strCivilStatus);
        customerDTO.setGender(strGender);
        customerDTO.setBirthDate(strBirthDate);
        customerDTO.setBirthPlace(strBirthPlace);
        customerDTO.setNationality(strNationality);
        // These are the same values that were staged on the editor above, so the sent record
        // matches what will be stored on success.
        customerDTO.setIdRegionPresent(idRegion);
        customerDTO.setIdProvincePresent(idProvince);
        customerDTO.setIdCityTownPresent(idCityTown);
        customerDTO.setIdBrgyPresent(idBrgy);
        customerDTO.setBldgStreetPresent(strStreet);
        customerDTO.setZipCodePresent(strZipCode);
        // Marks the record as active and sets the same "KYC-2" status that was staged into
        // preferences.
        customerDTO.setIsForDeletion("N");
        customerDTO.setStatus("KYC-2");

        return customerDTO;
    }

}
