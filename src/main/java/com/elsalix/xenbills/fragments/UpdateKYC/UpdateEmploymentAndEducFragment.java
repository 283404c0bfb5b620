/*
 * Collects a customer's education and employment details on one form, checks them, and sends them
 * with the profile kept in the "FirstFiveRecords" preferences as one update request. Three
 * spinners record both a label and an index, and the index decides whether a choice was made;
 * picking the "N/A" employment status fills and locks the text fields. On submit,
 * setEducAndEmploymentInfoToPass builds the outgoing record and stages a status on the shared
 * editor, then updateEmpAndEducAttainInfo sends it and commits that same editor only when a
 * response arrives. Cancel returns to HomeFragment, asking first if any field holds text.
 */
package com.elsalix.xenbills.fragments.UpdateKYC;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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

import java.util.Calendar;

public class UpdateEmploymentAndEducFragment extends Fragment {

    /**
     * Preferences holding the profile saved by earlier steps; reassigned on each submit when the
     * record is built.
     */
    private SharedPreferences pref;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    /**
     * Editor whose staged writes are committed only in updateEmpAndEducAttainInfo's onNext, so
     * whichever editor was last assigned is the one committed.
     */
    private SharedPreferences.Editor editor;

    private Context mContext;
    /**
     * Both are reused by each cancel navigation and hold no state between clicks.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Wraps the API service built in onCreateView; used only to send the update.
     */
    private MyObservables observables;
    private MsgDialog msgDialog;
    /**
     * Shown when a request starts and dismissed by the error, completion or success-dialog path.
     */
    private ProgressDialog progressDialog;

    /**
     * Each spinner's position 0 is a placeholder label, so a stored index of 0 means nothing has
     * been chosen yet.
     */
    private Spinner actEducAttain, actSrcOfFund, actEmpStatus;
    private Button btnCancel, btnSubmit;
    private TextView tvUpdateError;
    private TextInputEditText edtOccupation, edtEmploymentDate, edtMonthlyIncome, edtMonthlyExpense, edtCompanyName, edtCompanyAddressLN1, edtCompanyAddressLN2;
    private TextInputLayout tilOccupation, tilEmploymentDate, tilMonthlyIncome, tilMonthlyExpense, tilCompanyName, tilCompanyAddressLN1, tilCompanyAddressLN2;

    /**
     * Labels of the current spinner choices; these strings go into the record, while the indexes
     * below drive validation.
     */
    private String educAttain, srcOfFund, empStat;

    private static final String TAG = "HomeFragment";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public UpdateEmploymentAndEducFragment() {}

    /**
     * Start at 0, the placeholder index, so submit rejects the form until each spinner has a real
     * choice.
     */
    private Integer idEduc = 0;
    private Integer idFund = 0;
    private Integer idEmpStat = 0;

    /**
     * Must run first in onCreateView, because it sets mContext, which the preference lookup and
     * configureComboBoxes both use.
     */
    private void initObjects(View root){

        edtOccupation = (TextInputEditText) root.findViewById(R.id.edtOccupation);
        edtEmploymentDate = (TextInputEditText) root.findViewById(R.id.edtEmploymentDate);
        edtMonthlyIncome = (TextInputEditText) root.findViewById(R.id.edtMonthlyIncome);
        edtMonthlyExpense = (TextInputEditText) root.findViewById(R.id.edtMonthlyExpense);
        edtCompanyName = (TextInputEditText) root.findViewById(R.id.edtCompanyName);
        edtCompanyAddressLN1 = (TextInputEditText) root.findViewById(R.id.edtCompanyAddressln1);
        edtCompanyAddressLN2 = (TextInputEditText) root.findViewById(R.id.edtCompanyAddressln2);

        tilOccupation = (TextInputLayout) root.findViewById(R.id.tilOccupation);
        tilEmploymentDate = (TextInputLayout) root.findViewById(R.id.tilEmploymentDate);
        tilMonthlyIncome = (TextInputLayout) root.findViewById(R.id.tilMonthlyIncome);
        tilMonthlyExpense = (TextInputLayout) root.findViewById(R.id.tilMonthlyExpense);
        tilCompanyName = (TextInputLayout) root.findViewById(R.id.tilCompanyName);
        tilCompanyAddressLN1 = (TextInputLayout) root.findViewById(R.id.tilCompanyAddressLN1);
        tilCompanyAddressLN2 = (TextInputLayout) root.findViewById(R.id.tilCompanyAddressLN2);

        actEducAttain = (Spinner) root.findViewById(R.id.actEducationalAttainment);
        actSrcOfFund = (Spinner) root.findViewById(R.id.actSourceOfFund);
        actEmpStatus = (Spinner) root.findViewById(R.id.actEmploymentStatus);
        tvUpdateError = (TextView) root.findViewById(R.id.tvUpdateError);

        btnSubmit = (Button) root.findViewById(R.id.btnSubmit);
        btnCancel = (Button) root.findViewById(R.id.btnCancel);

        // The hosting activity serves as the context for dialogs, adapters and preferences.
        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
    }

    /**
     * Inflates the form, binds the views, sets up the spinners and wires the date picker, submit
     * and cancel handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_update_employment_and_educ, container, false);
        initObjects(v);

        // The same store the record builder reads from.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        // The client is built once per view creation and used for every later submit.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        // Runs after initObjects because the adapters need mContext and the spinners it binds.
        this.configureComboBoxes();

        // The date picker opens when the field gains focus, not on every click.
        edtEmploymentDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // The picker opens on today's date.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // DatePicker months are zero-based and nothing is padded, so
                                    // month index 2 and day 5 give "YYYY-3-5".
                                    String dateTime = year+"-"+(month+1)+"-"+dayOfMonth;
                                    edtEmploymentDate.setText(dateTime);
                                }
                            }, year, month, day);
                    // Clears the window background so only the picker's own themed panel shows.
                    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Future dates cannot be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the message from the last attempt so only this attempt's result shows.
                tvUpdateError.setVisibility(View.GONE);

                String occupation = edtOccupation.getText().toString();
                String empDate = edtEmploymentDate.getText().toString();
                String monthlyIncome = edtMonthlyIncome.getText().toString();
                String monthlyExpense = edtMonthlyExpense.getText().toString();
                String companyName = edtCompanyName.getText().toString();
                String companyAddressLn1 = edtCompanyAddressLN1.getText().toString();
                String companyAddressLn2 = edtCompanyAddressLN2.getText().toString();

                // The checks run in order and stop at the first failure, so only one message shows
                // at a time.
                if (idEduc == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Educational Attainment First");
                    msgDialog.showErrorDialog("Select Educational Attainment First");
                }
                else if (idFund == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Source of Fund First");
                    msgDialog.showErrorDialog("Select Source of Fund First");
                }
                else if(idEmpStat == 0){
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Employment Status First");
                    msgDialog.showErrorDialog("Select Employment Status First");
                }
                else if (!occupation.isEmpty() && !empDate.isEmpty() && !monthlyIncome.isEmpty() && !monthlyExpense.isEmpty() && !companyName.isEmpty() &&
                        !companyAddressLn1.isEmpty() && !companyAddressLn2.isEmpty()){
                    try {
                        // Both amounts are parsed while the arguments are evaluated, before the
                        // builder runs. A value such as "1,500" throws here, so no record is built
                        // and no status is staged.
                        CustomerDTO data = setEducAndEmploymentInfoToPass(educAttain, srcOfFund, empStat, occupation, empDate, Double.valueOf(monthlyIncome),
                                Double.valueOf(monthlyExpense), companyName, companyAddressLn1, companyAddressLn2);
                        // Must follow the builder call, which assigns the editor that this method
                        // later commits.
                        updateEmpAndEducAttainInfo(data);
                    } catch (NumberFormatException e) {
                        tvUpdateError.setVisibility(View.VISIBLE);
                        tvUpdateError.setText("Enter a valid amount");
                        msgDialog.showErrorDialog("Enter a valid amount");
                    }
                }
                else{
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Fill up the required fields first!");
                    msgDialog.showErrorDialog("Fill up the required fields first!");
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String occupation = edtOccupation.getText().toString();
                String empDate = edtEmploymentDate.getText().toString();
                String monthlyIncome = edtMonthlyIncome.getText().toString();
                String monthlyExpense = edtMonthlyExpense.getText().toString();
                String companyName = edtCompanyName.getText().toString();
                String companyAddressLn1 = edtCompanyAddressLN1.getText().toString();
                String companyAddressLn2 = edtCompanyAddressLN2.getText().toString();

                // With all seven fields empty there is nothing to lose, so the form closes without
                // asking. After "N/A" fills the fields, this branch is skipped and the warning
                // shows.
                if (occupation.isEmpty() && empDate.isEmpty() && monthlyIncome.isEmpty() && monthlyExpense.isEmpty() && companyName.isEmpty() &&
                        companyAddressLn1.isEmpty() && companyAddressLn2.isEmpty()){
                    fm = getFragmentManager();
                    ft = fm.beginTransaction();
                    // The home screen replaces this form in the frame, and the back stack entry
                    // lets Back return here.
                    ft.replace(R.id.frame, new HomeFragment());
                    ft.addToBackStack(null);
                    ft.commit();
                }
                else{
                    // The callback ignores isSuccess and always hides the dialog and goes home.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?", new TaskCallBack() {
                        @Override
                        public void onTaskComplete(boolean isSuccess) {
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

        return v;
    }

    /**
     * Sets up the three spinners the same way: a gray placeholder at position 0 that cannot be
     * picked, and a listener that stores the label and index.
     */
    public void configureComboBoxes(){
        // Index 0 is the placeholder; the index stored on selection matches this order.
        final String[] arrEducAttain = {"Educational Attainment", "Primary", "Highschool", "Vocational/Technical", "College", "Post Graduate"};
        final ArrayAdapter<String> educAttainAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown, arrEducAttain){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The placeholder is grayed in the dropdown so it reads as a hint, not an option.
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                // A disabled position 0 cannot be picked from the dropdown, so idEduc stays 0 only
                // until the user chooses something.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        actEducAttain.setAdapter(educAttainAdapter);
        actEducAttain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label goes into the record, and the index goes to the submit check.
                educAttain = parent.getSelectedItem().toString();
                idEduc = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same layout: the placeholder at 0, then eight real choices at 1 to 8.
        final String[] arrSrcOfFund = {"Source Of Fund", "Self-Employed", "Locally Employed", "OFW", "Immigrant", "Professional"
                ,"Remittance", "Beneficiary/Pension", "Income from investment"};
        final ArrayAdapter<String> srcOfFundAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown, arrSrcOfFund){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        actSrcOfFund.setAdapter(srcOfFundAdapter);
        actSrcOfFund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                srcOfFund = parent.getSelectedItem().toString();
                // A non-zero index is what lets submit get past the source-of-fund check.
                idFund = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The "N/A" check below depends on its index 6 here, so reordering or adding entries
        // before it would break that branch.
        final String[] arrEmpStat = {"Employment Status", "Probationary", "Regular", "Contractual", "Contractual-Project Based", "Consultant", "N/A"};
        final ArrayAdapter<String> empStatAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown, arrEmpStat){
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        actEmpStatus.setAdapter(empStatAdapter);
        actEmpStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Label and index are stored before the branch below changes the text fields.
                empStat = parent.getSelectedItem().toString();
                idEmpStat = position;
                Log.d("Selected", idEmpStat.toString());
                //position 6 is N/A
                if (position == 6){
                    // Each field gets a value that passes submit's checks: "0.0" parses for both
                    // amounts, and "0000-00-00" makes the date non-empty. The fields are locked
                    // and the "Required" hints removed.
                    edtOccupation.setEnabled(false);
                    edtOccupation.setText("N/A");
                    tilOccupation.setHelperText("");

                    edtEmploymentDate.setEnabled(false);
                    edtEmploymentDate.setText("0000-00-00");
                    tilEmploymentDate.setHelperText("");

                    edtMonthlyIncome.setEnabled(false);
                    edtMonthlyIncome.setText("0.0");
                    tilMonthlyIncome.setHelperText("");

                    edtMonthlyExpense.setEnabled(false);
                    edtMonthlyExpense.setText("0.0");
                    tilMonthlyExpense.setHelperText("");

                    edtCompanyName.setEnabled(false);
                    edtCompanyName.setText("N/A");
                    tilCompanyName.setHelperText("");

                    edtCompanyAddressLN1.setEnabled(false);
                    edtCompanyAddressLN1.setText("N/A");
                    tilCompanyAddressLN1.setHelperText("");

                    edtCompanyAddressLN2.setEnabled(false);
                    edtCompanyAddressLN2.setText("N/A");
                    tilCompanyAddressLN2.setHelperText("");
                }
                else{
                    // Any other position clears and unlocks all seven fields and restores the
                    // "Required" hints. Switching away from "N/A", or choosing a different status,
                    // erases whatever was typed.
                    edtOccupation.setEnabled(true);
                    edtOccupation.setText("");
                    tilOccupation.setHelperText("Required");

                    edtEmploymentDate.setEnabled(true);
                    edtEmploymentDate.setText("");
                    tilEmploymentDate.setHelperText("Required");

                    edtMonthlyIncome.setEnabled(true);
                    edtMonthlyIncome.setText("");
                    tilMonthlyIncome.setHelperText("Required");

                    edtMonthlyExpense.setEnabled(true);
                    edtMonthlyExpense.setText("");
                    tilMonthlyExpense.setHelperText("Required");

                    edtCompanyName.setEnabled(true);
                    edtCompanyName.setText("");
                    tilCompanyName.setHelperText("Required");

                    edtCompanyAddressLN1.setEnabled(true);
                    edtCompanyAddressLN1.setText("");
                    tilCompanyAddressLN1.setHelperText("Required");

                    edtCompanyAddressLN2.setEnabled(true);
                    edtCompanyAddressLN2.setText("");
                    tilCompanyAddressLN2.setHelperText("Required");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Sends the built record, commits the staged preference writes only after a response arrives,
     * then restarts MainActivity once the user confirms the success dialog.
     */
    public void updateEmpAndEducAttainInfo(CustomerDTO data){
        // Blocks the screen until one of the subscriber callbacks dismisses it.
        progressDialog = ProgressDialog.show(mContext, "Processing", "Please wait...");

        observables.updateCustomerInfo(data).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                // Saves the status staged by setEducAndEmploymentInfoToPass; on the error path
                // nothing is committed, so the stored status stays as it was.
                editor.commit();
                msgDialog.showSuccessDialog("Your employment and educational background info is now updated!", new TaskCallBack() {
                    @Override
                    public void onTaskComplete(boolean isSuccess) {
                        msgDialog.hide();
                        // The progress dialog is dismissed again here, when the user closes the
                        // success dialog.
                        progressDialog.dismiss();
                        // Starts MainActivity over the current screen.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses the progress dialog and shows the error. Staged edits remain
                // uncommitted, and the next submit builds a fresh editor.
                progressDialog.dismiss();
                msgDialog.showErrorDialog("Update present address failed, Please try again");
            }

            @Override
            public void onComplete() {
                // Dismisses the progress dialog once the stream ends after onNext.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Copies the stored profile fields and this form's values into a new record and stages a
     * status write on a fresh editor. Missing keys fall back to their defaults ("No Value", "NO
     * VALUE" or 0), and those defaults are sent as they are.
     */
    public CustomerDTO setEducAndEmploymentInfoToPass(String educAttain, String sourceOfFund, String employmentStatus, String occupation, String employmentDate,
                                                    Double monthlyIncome, Double monthlyExpense, String companyName, String companyAddressLn1, String companyAddressLn2){
        // Reassigning the fields makes the editor that onNext commits the one that holds the
        // status staged below.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        CustomerDTO data = new CustomerDTO();

        //Basic info
        String email = pref.getString("emailAddress", "No Value");
        // The record id comes from the stored customer id; 0 if it was never saved.
        Integer customerId = pref.getInt("customerID",  0);
        String uuid = pref.getString("uuid", "NO VALUE");
        String dateCreated = pref.getString("dateCreated", "NO VALUE");
        String pin = pref.getString("PIN", "NO VALUE");

        //Personal info
        String firstName = pref.getString("firstName", "No Value");
        String middleName = pref.getString("middleName", "No Value");
        String lastName = pref.getString("lastName", "No Value");
        String civilStatus = pref.getString("civilStatus", "No Value");
        String mobileNo = pref.getString("contactNo", "No Value");
        String sex = pref.getString("gender", "No Value");
        String birthDate = pref.getString("birthDate", "No Value");
        String birthPlace = pref.getString("birthPlace", "No Value");
        String nationality = pref.getString("nationality", "No Value");

        //Present address
        Integer idRegionPresData = pref.getInt("region",  0);
        Integer idProvincePresData = pref.getInt("province",  0);
        Integer idCityTownPresData = pref.getInt("cityTown",  0);
        Integer idBrgyPresData = pref.getInt("barangay",  0);
        String bldgStreetPresData = pref.getString("street", "No Value");
        String zipCodePresData = pref.getString("zipCode", "No Value");

        //Permanent address
        Integer idRegionPermData = pref.getInt("perRegion",  0);
        Integer idProvincePermData = pref.getInt("perProvince",  0);
        Integer idCityTownPermData = pref.getInt("perCityTown",  0);
        Integer idBrgyPermData = pref.getInt("perBarangay",  0);
        String bldgStreetPermData = pref.getString("perStreet", "No Value");
        String zipCodePermData = pref.getString("perZipCode", "No Value");

        // The status "KYC-5" is staged here and stored only once updateEmpAndEducAttainInfo
        // succeeds.
        editor.putString("status","KYC-5");

        // The identity and login fields are copied unchanged so the update keeps the existing
        // account values.
        data.setPin(pin);
        data.setUuid(uuid);
        data.setId(customerId);
        data.setDateCreated(dateCreated);
        data.setEmailAddress(email);

        data.setFirstName(firstName);
        data.setMiddleName(middleName);
        data.setLastName(lastName);
        data.setCivilStatus(civilStatus);
        data.setContactNo(mobileNo);

        data.setGender(sex);
        data.setBirthDate(birthDate);
        data.setBirthPlace(birthPlace);
        data.setNationality(nationality);

        data.setIdRegionPresent(idRegionPresData);
        data.setIdProvincePresent(idProvincePresData);
        data.setIdCityTownPresent(idCityTownPresData);
        data.setIdBrgyPresent(idBrgyPresData);
        data.setBldgStreetPresent(bldgStreetPresData);
        data.setZipCodePresent(zipCodePresData);

        data.setIdRegionPermanent(idRegionPermData);
        data.setIdProvincePermanent(idProvincePermData);
        data.setIdCityTownPermanent(idCityTownPermData);
        data.setIdBrgyPermanent(idBrgyPermData);
        data.setBldgStreetPermanent(bldgStreetPermData);
        data.setZipCodePermanent(zipCodePermData);

        //Educ and employment items in this fragment
        data.setEducationalAttainment(educAttain);
        data.setSourceFund(sourceOfFund);
        data.setEmploymentStatus(employmentStatus);
        data.setOccupation(occupation);
        data.setEmploymentDate(employmentDate);
        // Amounts arrive already parsed; with "N/A" chosen both are 0.0.
        data.setMonthlyIncome(monthlyIncome);
        data.setMonthlyExpense(monthlyExpense);
        data.setCompanyName(companyName);
        data.setCompanyAddressLn1(companyAddressLn1);
        data.setCompanyAddressLn2(companyAddressLn2);

        // Every verification and review flag in the outgoing record is set to "N".
        data.setisForCreditReview("N");
        data.setIsEmailVerified("N");
        data.setIsActivated("N");
        data.setIsIDVerified("N");
        data.setIsSelfieOK("N");
        data.setIsIDOK("N");
        data.setIsIDResubmit("N");
        data.setIsSelfieResubmit("N");
        // The status in the outgoing record is "KYC-4", independent of the "KYC-5" staged in
        // preferences above.
        data.setStatus("KYC-4");

        // The record's only use is as the argument to updateEmpAndEducAttainInfo in the submit
        // handler.
        return data;

    }
}
