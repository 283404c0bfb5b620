/*
 * Holds the basic-info form and its submit and cancel paths. onCreateView inflates the layout and
 * runs initObjects to find the views and set mContext. It then opens the FirstFiveRecords
 * preferences and a MyObservables client and fills the spinners. Submit validates the fields, lets
 * setBasicInfoToPass stage values in the shared editor and build the CustomerDTO, then hands it to
 * updateBasicInfo. updateBasicInfo applies the editor only when a reply arrives. Cancel and
 * success both end in goHome.
 */
package com.elsalix.xenbills.fragments.UpdateKYC;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

import java.util.Calendar;

/**
 * KYC step 1 of 3: basic info. Submit sends the customer with status KYC-1, stores the values that
 * the present-address step reads back, and returns to HomeFragment.
 */
public class UpdateBasicInfoFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    /**
     * Same preferences file PIN writes at sign-in; the identity values sent with the update come
     * from it.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    private FragmentManager fm;
    private FragmentTransaction ft;
    private Context mContext;
    private ProgressDialog progressDialog;
    private MsgDialog msgDialog;
    private MyObservables observables;
    /**
     * Holds staged edits from setBasicInfoToPass until updateBasicInfo applies them.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;

    private TextInputEditText edtFirstName, edtMiddleName, edtLastName, edtContactNo, edtBirthDate, edtBirthPlace, edtOthers;
    private TextInputLayout tilOthers;
    private AppCompatSpinner actCivilStatus;
    private Spinner actGender, actNationality;
    private TextView tvUpdateError;
    private Button btnSubmit, btnCancel;

    /**
     * Finds every form view once; the listeners set in onCreateView use these fields.
     */
    private void initObjects(View view){
        edtFirstName = view.findViewById(R.id.edtFirstName);
        edtMiddleName = view.findViewById(R.id.edtMiddleInitial);
        edtLastName = view.findViewById(R.id.edtLastName);
        edtContactNo = view.findViewById(R.id.edtContactNumber);
        edtBirthDate = view.findViewById(R.id.edtBirthDate);
        edtBirthPlace = view.findViewById(R.id.edtBirthPlace);
        edtOthers = view.findViewById(R.id.edtOthers);
        tilOthers = view.findViewById(R.id.tilOthers);
        actCivilStatus = view.findViewById(R.id.actCivilStatus);
        actGender = view.findViewById(R.id.actGender);
        actNationality = view.findViewById(R.id.actNationality);
        tvUpdateError = view.findViewById(R.id.tvUpdateError);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        btnCancel = view.findViewById(R.id.btnCancel);
        // Set here because the later steps in onCreateView (the dialog, the preferences and the
        // spinner adapters) all need it.
        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_basic_info, container, false);
        // Must run before the lines below, which use mContext and the views it finds.
        initObjects(view);
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        configureComboBoxes();

        // The picker opens when the field gains focus, so tapping it again while it still has
        // focus does not reopen it.
        edtBirthDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // The picker starts on today's date.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // DatePicker months are 0-based, hence +1; nothing is
                                    // zero-padded, so 5 March 2001 becomes "2001-3-5".
                                    String dateTime = year+"-"+(month+1)+"-"+dayOfMonth;
                                    edtBirthDate.setText(dateTime);
                                }
                            }, year, month, day);
                    // Transparent window behind the Holo dialog theme.
                    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Blocks birth dates after now.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUpdateError.setVisibility(View.GONE);
                String firstName = edtFirstName.getText().toString();
                String middleName = edtMiddleName.getText().toString();
                String lastName = edtLastName.getText().toString();
                String contactNumber = edtContactNo.getText().toString();
                String birthDate = edtBirthDate.getText().toString();
                String birthPlace = edtBirthPlace.getText().toString();
                // At position 0 this is the hint "Nationality", which is not empty, so the
                // position check below is what rejects it.
                String nationality = actNationality.getSelectedItem().toString();
                if (nationality.equals("Others")){
                    // An empty Others field then fails the isEmpty check, so the literal "Others"
                    // is never sent.
                    nationality = edtOthers.getText().toString();
                }
                // Position 0 of each spinner is its hint, not a choice.
                if (firstName.isEmpty() || lastName.isEmpty() || contactNumber.isEmpty() || birthDate.isEmpty()
                        || birthPlace.isEmpty() || nationality.isEmpty() || actGender.getSelectedItemPosition() == 0
                        || actCivilStatus.getSelectedItemPosition() == 0 || actNationality.getSelectedItemPosition() == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Complete the required info first!");
                    msgDialog.showErrorDialog("Complete the required info first!");
                }else if (contactNumber.length() < 11){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Enter valid contact number");
                    msgDialog.showErrorDialog("Enter valid contact number");
                }else{
                    // Gender and civil status go as their displayed text, e.g. "MALE" and
                    // "Single"; middle name may be empty.
                    updateBasicInfo(setBasicInfoToPass(firstName, middleName, lastName, contactNumber,
                            actGender.getSelectedItem().toString(), actCivilStatus.getSelectedItem().toString(),
                            birthDate, birthPlace, nationality));
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the six text fields are checked, so a form where just the spinners or the
                // Others field changed leaves without asking.
                if (edtFirstName.getText().toString().isEmpty() && edtMiddleName.getText().toString().isEmpty()
                        && edtLastName.getText().toString().isEmpty() && edtContactNo.getText().toString().isEmpty()
                        && edtBirthDate.getText().toString().isEmpty() && edtBirthPlace.getText().toString().isEmpty()){
                    goHome();
                }else{
                    // goHome runs whatever value taskCompleted carries.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean taskCompleted) {
                            msgDialog.hide();
                            goHome();
                        }
                    });
                }
            }
        });
        return view;
    }

    private void goHome(){
        // Replaces whatever is in R.id.frame with a new HomeFragment.
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        ft.replace(R.id.frame, new HomeFragment());
        // With the back stack entry, Back returns to this form.
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Builds the gender, civil status and nationality spinners, each with a greyed-out hint at
     * position 0. Choosing "Others" shows the field for another nationality.
     */
    public void configureComboBoxes() {
        // Item 0 of each array is the hint that hintAdapter greys out and disables.
        final String[] selectGender = {"Gender", "MALE", "FEMALE"};
        final String[] selectStatus = {"Civil Status", "Single", "Married", "Widowed", "Legally Separated"};
        final String[] selectCountry = {"Nationality", "Filipino", "American", "Chinese", "Japanese", "Korean", "Canadian", "Indian", "British", "Others"};
        actGender.setAdapter(hintAdapter(R.layout.list_gender, selectGender));
        actCivilStatus.setAdapter(hintAdapter(R.layout.list_dropdown, selectStatus));
        actNationality.setAdapter(hintAdapter(R.layout.list_nationality, selectCountry));
        // onItemSelected also fires for the initial selection at position 0, which hides the
        // Others field at start.
        actNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexing selectCountry by position works because the adapter was built from this
                // same array.
                tilOthers.setVisibility(selectCountry[position].equals("Others") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Wraps an ArrayAdapter so position 0 stays the displayed default yet cannot be picked again
     * from the dropdown.
     */
    private ArrayAdapter<String> hintAdapter(int resource, String[] items) {
        return new ArrayAdapter<String>(mContext, resource, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // super may hand back a recycled row, so the colour is set on both branches;
                // otherwise a reused row could keep the hint's grey.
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
                // A disabled row cannot be chosen in the dropdown.
                return position != 0;
            }
        };
    }

    /**
     * Sends the update and returns to HomeFragment once the user closes the success dialog.
     */
    public void updateBasicInfo(CustomerDTO customerDTO){
        // Shown before subscribing and closed in each of onNext, onError and onComplete.
        progressDialog = ProgressDialog.show(mContext, "Processing", "Please wait...");
        observables.updateCustomerInfo(customerDTO).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                // Writes the staged values only after a reply arrives; on error they stay pending
                // in this editor and are written by its next apply.
                editor.apply();
                progressDialog.dismiss();
                msgDialog.showSuccessDialog("Your basic info is now updated!", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean taskCompleted) {
                        msgDialog.hide();
                        goHome();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                // The form keeps what was typed, so the user can submit again.
                msgDialog.showErrorDialog("Update basic info failed, Please try again");
            }

            @Override
            public void onComplete() {
                // Also runs after onNext; dismissing an already dismissed dialog has no effect.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the update from the cached identity values plus the typed basic info, with status
     * KYC-1, and stages the basic info under the keys the present-address step reads; updateBasicInfo
     * stores them once the update succeeds.
     */
    public CustomerDTO setBasicInfoToPass(String firstName, String middleName, String lastName, String contactNumber,
                                          String gender, String civilStatus, String birthDate, String birthPlace, String nationality){
        CustomerDTO customerDTO = new CustomerDTO();
        editor.putString("firstName",firstName);
        editor.putString("middleName",middleName);
        editor.putString("lastName",lastName);
        editor.putString("contactNo",contactNumber);
        editor.putString("gender",gender);
        editor.putString("civilStatus",civilStatus);
        editor.putString("birthDate",birthDate);
        editor.putString("birthPlace",birthPlace);
        editor.putString("nationality",nationality);
        editor.putString("status","KYC-1");
        // The PIN sent is the md5 hex the PIN screen stored, not typed digits; a missing key sends
        // its default, e.g. customerID 0.
        customerDTO.setPin(pref.getString("PIN","NO VALUE"));
        customerDTO.setUuid(pref.getString("uuid","NO VALUE"));
        customerDTO.setId(pref.getInt("customerID",0));
        customerDTO.setDateCreated(pref.getString("dateCreated","NO VALUE"));
        customerDTO.setEmailAddress(pref.getString("emailAddress","No Value"));
        customerDTO.setFirstName(firstName);
        customerDTO.setMiddleName(middleName);
        customerDTO.setLastName(lastName);
        customerDTO.setContactNo(contactNumber);
        customerDTO.setGender(gender);
        customerDTO.setCivilStatus(civilStatus);
        customerDTO.setBirthDate(birthDate);
        customerDTO.setBirthPlace(birthPlace);
        customerDTO.setNationality(nationality);
        // Every update from this step sends isForDeletion "N".
        customerDTO.setIsForDeletion("N");
        customerDTO.setStatus("KYC-1");
        return customerDTO;
    }
}
