/*
 * Loads the signed-in customer's profile from the server by the email address cached in
 * SharedPreferences, fills the name, contact and birth fields and three spinners, and caches the
 * whole record back into the same preferences. On Next, the typed names and contact number are
 * saved, validated and merged with cached values into a CustomerDTO, which updateBasicInfo sends
 * before moving on to the present-address step. Cancel returns to HomeFragment, asking for
 * confirmation only when any of the four text fields holds text. The details request runs when the
 * view is created, and its subscription is disposed when the view is destroyed.
 */
package com.elsalix.xenbills.fragments.EditProfile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.fragments.HomeFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class eUpdateBasicInfoFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * Name of the SharedPreferences file every read and write here uses; setBasicInfoToPass
     * reopens it by this same name.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    private TextInputEditText edtFirstName, edtMiddleName, edtLastName, edtContactNo, edtBirthDate, edtBirthPlace;
    private Spinner actGender, actCivilStatus, actNationality;
    private TextView tvUpdateError;
    private Button btnNext, btnCancel;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    private Context mContext;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private MyObservables observables;
    /**
     * Of these, mGender, mCivilStatus and mNationality carry the server values from
     * getCustomerDetails into configureComboBoxes, which reads them to preselect the spinners.
     */
    private String mGender, mCivilStatus, mNationality, mName, mBirthPlace, mBirthDate, fName, lName, contactNumber;
    private MsgDialog msgDialog;
    private ProgressDialog progressDialog;
    /**
     * Reassigned by each navigation, whether Cancel, the discard confirmation or the success
     * dialog.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Holds only the details-request subscription, so onDestroyView can dispose it.
     */
    private Disposable disposable;

    /**
     * Must run before anything else in onCreateView, because it sets mContext, which the
     * preferences lookup and MsgDialog both need.
     */
    private void initObjects(View view) {
        edtFirstName = view.findViewById(R.id.edtFirstName);
        edtMiddleName = view.findViewById(R.id.edtMiddleInitial);
        edtLastName = view.findViewById(R.id.edtLastName);
        edtContactNo = view.findViewById(R.id.edtContactNumber);
        edtBirthDate = view.findViewById(R.id.edtBirthDate);
        edtBirthPlace = view.findViewById(R.id.edtBirthPlace);
        actCivilStatus = view.findViewById(R.id.actCivilStatus);
        actGender = view.findViewById(R.id.actGender);
        actNationality = view.findViewById(R.id.actNationality);
        tvUpdateError = view.findViewById(R.id.tvUpdateError);
        btnNext = view.findViewById(R.id.btnNext);
        btnCancel = view.findViewById(R.id.btnCancel);
        // The host activity serves as the context for dialogs, preferences and spinner adapters;
        // updateBasicInfo also casts it to MainActivity.
        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewInflate = inflater.inflate(R.layout.fragment_e_update_basic_info, container, false);
        // initObjects has to come first: the next line reads mContext, which is null until
        // initObjects sets it.
        initObjects(viewInflate);
        // This file is shared with the other edit-profile steps, which read the same keys.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        // Also used by updateBasicInfo, so it must exist before the Next button can be pressed.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        // Starts the request before the listeners are attached; its result fills the fields
        // whenever it arrives, and until then Next sends whatever the form holds.
        getCustomerDetails();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any error from an earlier attempt before this one is checked.
                tvUpdateError.setVisibility(View.GONE);
                String firstName = edtFirstName.getText().toString();
                String middleName = edtMiddleName.getText().toString();
                String lastName = edtLastName.getText().toString();
                String contactNumber = edtContactNo.getText().toString();

                // The typed values are cached before validation, so even empty or rejected input
                // replaces the cached names and number.
                editor.putString("firstName",firstName);
                editor.putString("middleName",middleName);
                editor.putString("lastName",lastName);
                editor.putString("contactNo",contactNumber);
                // apply queues an asynchronous write, and the following commit writes
                // synchronously; both persist the same four edits.
                editor.apply();
                editor.commit();

                // The middle name is optional; first name, last name and contact number are all
                // required.
                if (firstName.isEmpty() || lastName.isEmpty() || contactNumber.isEmpty()){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Complete the required info first!");
                    msgDialog.showErrorDialog("Complete the required info first!");
                }else{
                    // Only the length is checked: "0917123456" (10 characters) is rejected, while
                    // "09171234567" (11) passes, as does any longer text; the characters
                    // themselves are not tested.
                    if (contactNumber.length() < 11){
                        tvUpdateError.setVisibility(View.VISIBLE);
                        tvUpdateError.setText("Enter valid contact number");
                        msgDialog.showErrorDialog("Enter valid contact number");
                        return;
                    }else{
                        // Reaching this branch means all required fields are filled and the number
                        // has at least 11 characters.
                        CustomerDTO customer = setBasicInfoToPass(firstName,middleName,lastName,contactNumber);
                        updateBasicInfo(customer);
                    }

                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstName = edtFirstName.getText().toString();
                String middleName = edtMiddleName.getText().toString();
                String lastName = edtLastName.getText().toString();
                String contactNumber = edtContactNo.getText().toString();
                // When all four text fields are empty, the user leaves at once. Any text in them
                // triggers a confirmation first. Birth fields and spinners are not considered.
                if (firstName.isEmpty() && middleName.isEmpty() && lastName.isEmpty() && contactNumber.isEmpty()){
                    fm = getFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.frame, new HomeFragment());
                    // Keeps this form on the back stack, so Back returns to it.
                    ft.addToBackStack(null);
                    ft.commit();
                }else{
                    // The callback navigates Home without looking at the boolean it receives.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean success) {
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


        return viewInflate;
    }

    /**
     * Fetches the customer by cached email, shows the basic fields, and caches every returned
     * field for the later edit-profile steps.
     */
    private void getCustomerDetails(){
        // A missing email falls back to the literal "NO VALUE", which is still sent as the lookup
        // key.
        String customerEmail = pref.getString("emailAddress", "NO VALUE");
        observables.getCustomerDetailsViaEmail(customerEmail).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored so onDestroyView can cancel this request.
                disposable = d;
            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDtoCommonResponse) {
                // Any exception here, for example a null result from getResultInfo, is caught and
                // ignored. Fields already set stay shown, and the apply below is skipped.
                try {
                    String first_name = customerDtoCommonResponse.getResultInfo().getFirstName();
                    String mid_name = customerDtoCommonResponse.getResultInfo().getMiddleName();
                    String last_name = customerDtoCommonResponse.getResultInfo().getLastName();
                    String civil_status = customerDtoCommonResponse.getResultInfo().getCivilStatus();
                    String contact_no = customerDtoCommonResponse.getResultInfo().getContactNo();
                    String sex = customerDtoCommonResponse.getResultInfo().getGender();
                    String birth_date = customerDtoCommonResponse.getResultInfo().getBirthDate();
                    String birth_place = customerDtoCommonResponse.getResultInfo().getBirthPlace();
                    String nationality = customerDtoCommonResponse.getResultInfo().getNationality();

                    // The address and employment values below are not shown in this form; they are
                    // only cached.
                    String street = customerDtoCommonResponse.getResultInfo().getBldgStreetPresent();
                    String perStreet = customerDtoCommonResponse.getResultInfo().getBldgStreetPermanent();
                    String zipCode = customerDtoCommonResponse.getResultInfo().getZipCodePresent();
                    String perZipCode = customerDtoCommonResponse.getResultInfo().getZipCodePermanent();

                    String educAttain = customerDtoCommonResponse.getResultInfo().getEducationalAttainment();
                    String srcOfFund = customerDtoCommonResponse.getResultInfo().getSourceFund();
                    String employmentStat = customerDtoCommonResponse.getResultInfo().getEmploymentStatus();
                    String occupation = customerDtoCommonResponse.getResultInfo().getOccupation();
                    String employmentDate = customerDtoCommonResponse.getResultInfo().getEmploymentDate();
                    // These are Doubles rather than Strings, so they go through String.valueOf
                    // before caching; a null one becomes the text "null", while 25000.0 is stored
                    // as "25000.0".
                    Double monthlyIncome = customerDtoCommonResponse.getResultInfo().getMonthlyIncome();
                    Double monthlyExpense = customerDtoCommonResponse.getResultInfo().getMonthlyExpense();
                    String companyName = customerDtoCommonResponse.getResultInfo().getCompanyName();
                    String cmpnyAddressLN1 = customerDtoCommonResponse.getResultInfo().getCompanyAddressLn1();
                    String cmpnyAddressLN2 = customerDtoCommonResponse.getResultInfo().getCompanyAddressLn2();


                    // Only the first character is upper-cased and the rest is kept as is. "maria"
                    // shows as "Maria", and "mcDONALD" as "McDONALD". An empty or null name shows
                    // as empty.
                    String firstNameInitial = first_name == null || first_name.isEmpty() ? "" : first_name.substring(0,1).toUpperCase();
                    String firstNameRest = first_name == null || first_name.isEmpty() ? "" : first_name.substring(1);
                    String middleNameInitial = mid_name == null || mid_name.isEmpty() ? "" : mid_name.substring(0,1).toUpperCase();
                    String middleNameRest = mid_name == null || mid_name.isEmpty() ? "" : mid_name.substring(1);
                    String lastNameInitial = last_name == null || last_name.isEmpty() ? "" : last_name.substring(0,1).toUpperCase();
                    String lastNameRest = last_name == null || last_name.isEmpty() ? "" : last_name.substring(1);

                    edtFirstName.setText(firstNameInitial + firstNameRest);
                    // The capitalise-words input type affects only further typing and does not
                    // change the text already set.
                    edtFirstName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
                    edtMiddleName.setText(middleNameInitial + middleNameRest);
                    edtMiddleName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
                    edtLastName.setText(lastNameInitial + lastNameRest);
                    edtLastName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);

                    // The contact number, birth date and birth place are shown exactly as
                    // returned, with no formatting.
                    edtContactNo.setText(contact_no);
                    edtBirthDate.setText(birth_date);
                    edtBirthPlace.setText(birth_place);
                    // These three fields must be set before configureComboBoxes runs, because it
                    // reads them to choose each spinner's selection.
                    mGender = sex;
                    mCivilStatus = civil_status;
                    mNationality = nationality;
                    configureComboBoxes();

                    // The raw server names are cached, not the capitalised ones shown, so "maria"
                    // stays "maria" here until Next saves the field text.
                    editor.putString("firstName",first_name);
                    editor.putString("middleName",mid_name);
                    editor.putString("lastName",last_name);
                    editor.putString("civilStatus",civil_status);
                    editor.putString("contactNo",contact_no);
                    editor.putString("gender",sex);
                    editor.putString("birthDate",birth_date);
                    editor.putString("birthPlace",birth_place);
                    editor.putString("nationality",nationality);
                    editor.putString("street",street);
                    editor.putString("zipCode",zipCode);
                    editor.putString("perStreet",perStreet);
                    editor.putString("perZipCode",perZipCode);
                    editor.putString("educAttain",educAttain);
                    editor.putString("srcOfFund",srcOfFund);
                    editor.putString("employmentStat",employmentStat);
                    editor.putString("occupation",occupation);
                    editor.putString("employmentDate",employmentDate);
                    editor.putString("monthlyIncome", String.valueOf(monthlyIncome));
                    editor.putString("monthlyExpense",  String.valueOf(monthlyExpense));
                    editor.putString("companyName",companyName);
                    editor.putString("cmpnyAddressLN1",cmpnyAddressLN1);
                    editor.putString("cmpnyAddressLN2",cmpnyAddressLN2);
                    // The account's review and verification flags, which each update sends back
                    // unchanged.
                    editor.putString("isForCreditReview", customerDtoCommonResponse.getResultInfo().getisForCreditReview());
                    editor.putString("isEmailVerified", customerDtoCommonResponse.getResultInfo().getIsEmailVerified());
                    editor.putString("isActivated", customerDtoCommonResponse.getResultInfo().getIsActivated());
                    editor.putString("isIDVerified", customerDtoCommonResponse.getResultInfo().getIsIDVerified());
                    editor.putString("isSelfieOK", customerDtoCommonResponse.getResultInfo().getIsSelfieOK());
                    editor.putString("isIDOK", customerDtoCommonResponse.getResultInfo().getIsIDOK());
                    editor.putString("isIDResubmit", customerDtoCommonResponse.getResultInfo().getIsIDResubmit());
                    editor.putString("isSelfieResubmit", customerDtoCommonResponse.getResultInfo().getIsSelfieResubmit());
                    // As on Next, apply and then commit both persist the same edits.
                    editor.apply();
                    editor.commit();
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Throwable e) {
                // The form is left as it was, so the user can still type values and press Next.
                msgDialog.showErrorDialog("Something went wrong, Please try again");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposing the details subscription stops its onNext from writing to views that no longer
     * exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Rebuilds all three spinners on each call and selects each one's cached server value; in each
     * list, index 0 is the hint row.
     */
    public void configureComboBoxes() {
        Log.d("Gender", String.valueOf(mGender));
        Log.d("Status", String.valueOf(mCivilStatus));
        Log.d("Nationality", String.valueOf(mNationality));
        // The gender options are upper-case, unlike the mixed-case status and nationality lists.
        // Matching in getPosition is case-sensitive, so the server value must match exactly.
        final String[] selectGender = {"Gender", "MALE", "FEMALE"};
        final String[] selectStatus = {"Civil Status", "Single", "Married", "Widowed", "Legally Separated"};
        final String[] selectCountry = {"Nationality", "Filipino", "American", "Chinese", "Japanese", "Korean", "Canadian", "Indian", "British", "Others"};

        // The first entry of each list is a greyed-out, non-selectable hint
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(mContext, R.layout.list_gender, selectGender) {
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

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else
                    return true;
            }
        };
        actGender.setAdapter(genderAdapter);
        // ArrayAdapter.getPosition compares with equals, so a server value of "Male" or null gives
        // -1, while "FEMALE" gives 2.
        int spinnerPositionGender = genderAdapter.getPosition(mGender);
        actGender.setSelection(spinnerPositionGender);

        // Same hint handling as the gender adapter, over the civil-status list.
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown, selectStatus) {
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

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else
                    return true;
            }
        };
        actCivilStatus.setAdapter(statusAdapter);
        // A civil status not spelled exactly as in the list, such as "single", gives -1 here.
        int spinnerPositionStatus = statusAdapter.getPosition(mCivilStatus);
        actCivilStatus.setSelection(spinnerPositionStatus);

        // Same hint handling again, over the nationality list, whose last real option is "Others".
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<String>(mContext, R.layout.list_nationality, selectCountry) {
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

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else
                    return true;
            }
        };
        actNationality.setAdapter(countryAdapter);
        // A nationality outside this list, or a null one, gives -1 here.
        int spinnerPositionCountry = countryAdapter.getPosition(mNationality);
        actNationality.setSelection(spinnerPositionCountry);
    }

    /**
     * Shows a blocking progress dialog, sends the payload, and on a response moves on to the
     * present-address step.
     */
    public void updateBasicInfo(CustomerDTO customerDTO) {
        // Every callback path below dismisses this dialog: onError, onComplete, and the success
        // dialog's callback.
        progressDialog = ProgressDialog.show(mContext, "Processing", "Please wait...");
        observables.updateCustomerInfo(customerDTO).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDtoCommonResponse) {
                // The response body is not inspected; any emitted item leads to this success
                // dialog.
                msgDialog.showSuccessDialog("Your basic info is now updated!", new TaskCallBack(){
                    @Override
                    public void onTaskComplete(boolean result) {
                        msgDialog.hide();
                        // Under the Rx contract, onComplete follows onNext and normally dismisses
                        // the dialog first, so this call repeats that dismissal.
                        progressDialog.dismiss();
                        // The cast assumes the host is MainActivity; any other activity would
                        // throw a ClassCastException here.
                        fm = ((MainActivity) mContext).getSupportFragmentManager();
                        ft = fm.beginTransaction();
                        // The next step, the present address, replaces this form, and Back returns
                        // to it.
                        ft.replace(R.id.frame, new eUpdatePresentAddressFragment());
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // The form stays filled, so pressing Next again resends the same values.
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Something went wrong, Please try again");
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the update payload from the four typed fields, the spinners, birth date and birth
     * place, plus values cached in preferences. A spinner left on its hint row sends no value.
     */
    public CustomerDTO setBasicInfoToPass(String firstName, String middleName, String lastName, String contactNumber){
        // Reopens the same preferences file and replaces the pref and editor fields with handles
        // to it.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        CustomerDTO cDto = new CustomerDTO();
        // Missing keys fall back to defaults and are still sent: customer ID 0, an empty status
        // and creation date, and the "NO VALUE" and "No Value" text markers.
        String status = pref.getString("status", "");
        String emailAddress = pref.getString("emailAddress", "No Value");
        Integer customerID = pref.getInt("customerID", 0);
        String uuid = pref.getString("uuid", "NO VALUE");
        String dateCreated = pref.getString("dateCreated", "");
        String pin = pref.getString("PIN", "NO VALUE");
        // The present-address IDs are read as ints and default to 0 when they have not been
        // cached.
        Integer regionPres = pref.getInt("region",0);
        Integer provincePres = pref.getInt("province",0);
        Integer cityTownPres = pref.getInt("cityTown",0);
        Integer brgyPres = pref.getInt("barangay",0);
        String street = pref.getString("street","");
        String zipCode = pref.getString("zipCode", "");

        cDto.setPin(pin);
        cDto.setUuid(uuid);
        cDto.setId(customerID);
        cDto.setDateCreated(dateCreated);
        cDto.setEmailAddress(emailAddress);
        cDto.setFirstName(firstName);
        cDto.setMiddleName(middleName);
        cDto.setLastName(lastName);
        cDto.setContactNo(contactNumber);
        // A position above 0 is a real option, so "FEMALE" at index 2 sends "FEMALE". The hint row
        // (0) and no selection (-1) both send null.
        cDto.setGender(actGender.getSelectedItemPosition() > 0 ? actGender.getSelectedItem().toString() : null);
        cDto.setCivilStatus(actCivilStatus.getSelectedItemPosition() > 0 ? actCivilStatus.getSelectedItem().toString() : null);
        cDto.setNationality(actNationality.getSelectedItemPosition() > 0 ? actNationality.getSelectedItem().toString() : null);
        // Birth date and birth place are not validated on Next; they are sent as the fields
        // currently show them.
        cDto.setBirthDate(edtBirthDate.getText().toString());
        cDto.setBirthPlace(edtBirthPlace.getText().toString());
        cDto.setIdRegionPresent(regionPres);
        cDto.setIdProvincePresent(provincePres);
        cDto.setIdCityTownPresent(cityTownPres);
        cDto.setIdBrgyPresent(brgyPres);
        cDto.setBldgStreetPresent(street);
        cDto.setZipCodePresent(zipCode);
        // The flags are sent as getCustomerDetails cached them from the server (none when not
        // cached). isForDeletion is "N" for anyone here, since Home closes the app for "Y".
        cDto.setisForCreditReview(pref.getString("isForCreditReview", null));
        cDto.setIsEmailVerified(pref.getString("isEmailVerified", null));
        cDto.setIsActivated(pref.getString("isActivated", null));
        cDto.setIsIDVerified(pref.getString("isIDVerified", null));
        cDto.setIsSelfieOK(pref.getString("isSelfieOK", null));
        cDto.setIsIDOK(pref.getString("isIDOK", null));
        cDto.setIsIDResubmit(pref.getString("isIDResubmit", null));
        cDto.setIsSelfieResubmit(pref.getString("isSelfieResubmit", null));
        cDto.setIsForDeletion("N");
        // The status comes from the cache and is empty when it has not been stored.
        cDto.setStatus(status);

        return cDto;

    }

}
