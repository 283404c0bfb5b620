/*
 * Runs a profile-editing screen for a customer's education, source of funds and employment
 * details. onCreateView binds the views through initObjects, opens the "FirstFiveRecords"
 * preferences and builds three spinners preselected from saved text. The employment-status spinner
 * either fills the text fields with placeholders for "N/A" or reloads the saved values. Submit
 * checks the spinners and then the text fields, merges the form with personal and address data
 * cached in the same preferences into a CustomerDTO, and sends it through MyObservables. Previous
 * swaps the frame to eUpdatePermanentAddress, asking first when any field holds text.
 */
package com.elsalix.xenbills.fragments.EditProfile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

public class eUpdateEmploymentAndEducFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * Assigned from getActivity() inside initObjects, so initObjects must run before anything
     * reads it, including the preferences call in onCreateView.
     */
    private Context mContext;
    /**
     * Opened on FIRSTFIVERECORDS in onCreateView and opened again in
     * setEducAndEmploymentInfoToPass; the editor from the latest opening is the one onNext writes
     * the status through.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private TextInputLayout tilOccupation, tilEmploymentDate, tilMonthlyIncome, tilMonthlyExpense, tilCompanyName,
            tilCompanyAddressLN1, tilCompanyAddressLN2;
    private TextView tvUpdateError;
    private TextInputEditText edtOccupation, edtEmploymentDate, edtMonthlyIncome, edtMonthlyExpense, edtCompanyName,
            edtCompanyAddressLN1, edtCompanyAddressLN2;
    /**
     * Text of the item each spinner currently shows, written by the item-selected listeners and
     * passed into the DTO on submit.
     */
    private String educAttain, srcOfFund, empStat;
    /**
     * Spinner positions of the current choices; 0 is the hint row, so a 0 here means "not chosen"
     * to the submit checks, and all three start that way until a listener fires.
     */
    private Integer idEduc = 0, idFund = 0, idEmpStat = 0;
    private ProgressDialog progressDialog;
    private MsgDialog msgDialog;
    private  MyObservables observables;
    /**
     * Reassigned on every navigation from the Previous button; no transaction is kept between
     * clicks.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;

    private Spinner actEducAttain, actSrcOfFund, actEmpStatus;
    private Button btnSubmit, btnPrevious;

    /**
     * Preference file shared with the other profile steps; every key read in this class comes from
     * it.
     */
    private final static String FIRSTFIVERECORDS = "FirstFiveRecords";

    /**
     * Binds every view by id and creates the dialog helper; the casts assume the layout declares
     * these ids with these widget types, or a ClassCastException follows.
     */
    private void initObjects(View view){

        edtOccupation = (TextInputEditText) view.findViewById(R.id.edtOccupation);
        edtEmploymentDate = (TextInputEditText) view.findViewById(R.id.edtEmploymentDate);
        edtMonthlyIncome = (TextInputEditText) view.findViewById(R.id.edtMonthlyIncome);
        edtMonthlyExpense = (TextInputEditText) view.findViewById(R.id.edtMonthlyExpense);
        edtCompanyName = (TextInputEditText) view.findViewById(R.id.edtCompanyName);
        edtCompanyAddressLN1 = (TextInputEditText) view.findViewById(R.id.edtCompanyAddressln1);
        edtCompanyAddressLN2 = (TextInputEditText) view.findViewById(R.id.edtCompanyAddressln2);

        tilOccupation = (TextInputLayout) view.findViewById(R.id.tilOccupation);
        tilEmploymentDate = (TextInputLayout) view.findViewById(R.id.tilEmploymentDate);
        tilMonthlyIncome = (TextInputLayout) view.findViewById(R.id.tilMonthlyIncome);
        tilMonthlyExpense = (TextInputLayout) view.findViewById(R.id.tilMonthlyExpense);
        tilCompanyName = (TextInputLayout) view.findViewById(R.id.tilCompanyName);
        tilCompanyAddressLN1 = (TextInputLayout) view.findViewById(R.id.tilCompanyAddressLN1);
        tilCompanyAddressLN2 = (TextInputLayout) view.findViewById(R.id.tilCompanyAddressLN2);

        actEducAttain = (Spinner) view.findViewById(R.id.actEducationalAttainment);
        actSrcOfFund = (Spinner) view.findViewById(R.id.actSourceOfFund);
        actEmpStatus = (Spinner) view.findViewById(R.id.actEmploymentStatus);

        tvUpdateError = (TextView) view.findViewById(R.id.tvUpdateError);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnPrevious = (Button) view.findViewById(R.id.btnPrevious);

        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_e_update_employment_and_educ, container, false);
        initObjects(root);

        // Needs mContext, which initObjects has just set, so these two calls cannot move above it.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS,Context.MODE_PRIVATE);
        editor = pref.edit();
        //create instance of class MyObservables
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        // Must follow the preference lookup because it reads saved spinner values. The listeners
        // it installs also run for the selection the spinners first report, and that is how the
        // employment fields get their saved text.
        configureComboBoxes();

        // The picker opens on focus gain rather than on click, so focus that is already on the
        // field does not reopen it until focus leaves and returns.
        edtEmploymentDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The dialog opens on today's date; the listener's own year, month and day
                    // parameters shadow these locals.
                    final Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(mContext,
                            android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                    // DatePicker months are zero-based, so January arrives as 0
                                    // and is stored as 1; neither month nor day is zero-padded, so
                                    // single-digit values stay one digit in the text.
                                    String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                                    edtEmploymentDate.setText(date);
                                }
                            }, year, month, day);

                    // to change the frame color
                    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // Caps the selectable date at the current moment, so a future employment date
                    // cannot be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the message from any earlier attempt so only this attempt's first failure
                // is shown.
                tvUpdateError.setVisibility(View.GONE);

                String occupation = edtOccupation.getText().toString();
                String employmentDate = edtEmploymentDate.getText().toString();
                String monthlyIncome = edtMonthlyIncome.getText().toString();
                String monthlyExpense = edtMonthlyExpense.getText().toString();
                String companyName = edtCompanyName.getText().toString();
                String cmpnyAddressln1 = edtCompanyAddressLN1.getText().toString();
                String cmpnyAddressln2 = edtCompanyAddressLN2.getText().toString();

                // Checks run in a fixed order, so only the first failing rule is reported, both
                // inline and as a dialog: education, then source of fund, then employment status,
                // then the text fields.
                if (idEduc == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Educational Attainment First");
                    msgDialog.showErrorDialog("Select Educational Attainment First");
                }else if (idFund == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Source of Fund First");
                    msgDialog.showErrorDialog("Select Source of Fund First");
                }else if (idEmpStat == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Employment Status First");
                    msgDialog.showErrorDialog("Select Employment Status First");
                }else if (occupation.isEmpty()||employmentDate.isEmpty()||monthlyIncome.isEmpty()||
                        monthlyExpense.isEmpty()||companyName.isEmpty()||cmpnyAddressln1.isEmpty()||
                        cmpnyAddressln2.isEmpty()) {
                    // Reached only when all three spinners hold a real choice; with status "N/A"
                    // the fields carry placeholders, so this check passes.
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Fill up the required fields first!");
                    msgDialog.showErrorDialog("Fill up the required fields first!");
                } else {
                    // Double.valueOf throws NumberFormatException if income or expense isn't a
                    // decimal number, which is shown as an error. The "0.0" set by the N/A branch
                    // parses to 0.0.
                    try {
                        // Builds the full request from the cached profile plus this form;
                        // updateEmpAndEducAttainInfo then shows the progress dialog and sends it.
                        CustomerDTO dtoFirst = setEducAndEmploymentInfoToPass(educAttain, srcOfFund, empStat, occupation, employmentDate,
                                Double.valueOf(monthlyIncome), Double.valueOf(monthlyExpense), companyName, cmpnyAddressln1, cmpnyAddressln2);
                        updateEmpAndEducAttainInfo(dtoFirst);
                    } catch (NumberFormatException e) {
                        tvUpdateError.setVisibility(View.VISIBLE);
                        tvUpdateError.setText("Enter a valid monthly income and expense");
                        msgDialog.showErrorDialog("Enter a valid monthly income and expense");
                    }
                }
            }
        });

        // Goes back one step in the profile flow. It asks for confirmation only when at least one
        // field has text, because the condition requires all seven to be empty to skip the dialog;
        // saved values loaded by configureDetails or the N/A placeholders count as text.
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String occupation = edtOccupation.getText().toString();
                String employmentDate = edtEmploymentDate.getText().toString();
                String monthlyIncome = edtMonthlyIncome.getText().toString();
                String monthlyExpense = edtMonthlyExpense.getText().toString();
                String companyName = edtCompanyName.getText().toString();
                String cmpnyAddressln1 = edtCompanyAddressLN1.getText().toString();
                String cmpnyAddressln2 = edtCompanyAddressLN2.getText().toString();

                if (occupation.isEmpty()&&employmentDate.isEmpty()&&monthlyIncome.isEmpty()&&
                        monthlyExpense.isEmpty()&&companyName.isEmpty()&&cmpnyAddressln1.isEmpty()&&
                        cmpnyAddressln2.isEmpty()){
                    // The cast assumes the hosting activity is MainActivity; another host would
                    // throw ClassCastException here.
                    fm = ((MainActivity) mContext).getSupportFragmentManager();
                    ft = fm.beginTransaction();
                    ft.replace(R.id.frame, new eUpdatePermanentAddress());
                    // The back stack entry lets system back return to this step after the replace.
                    ft.addToBackStack(null);
                    ft.commit();
                }else {
                    // When the warning dialog reports completion, it is hidden and the same
                    // replace-and-commit as the empty case runs; the callback's isTrue argument is
                    // not read.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?",new TaskCallBack(){
                        @Override
                        public void onTaskComplete(boolean isTrue) {
                            msgDialog.hide();
                            fm = ((MainActivity) mContext).getSupportFragmentManager();
                            ft = fm.beginTransaction();
                            ft.replace(R.id.frame, new eUpdatePermanentAddress());
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    });
                }
            }
        });
        return root;
    }

    /**
     * Builds three spinners on one pattern: an adapter over a fixed array whose first entry is a
     * hint, drawn gray and disabled, a selection restored from the saved text, and a listener that
     * records the chosen text and position. The employment-status listener also switches the text
     * fields between placeholders and editable input.
     */
    public void configureComboBoxes(){

        // These locals shadow the fields of the same names, which is why the listeners below
        // assign through eUpdateEmploymentAndEducFragment.this.
        String educAttain = pref.getString("educAttain","NO VALUE");
        String srcOfFund = pref.getString("srcOfFund","NO VALUE");
        String empStat = pref.getString("employmentStat","NO VALUE");

        String[] arrayEducAttain = {"Educational Attainment", "Primary", "Highschool", "Vocational/Technical", "College",
                "Post Graduate"};
        ArrayAdapter<String> arrayEducAttainAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown,
                arrayEducAttain){
            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                // The base adapter builds the row; casting it to TextView assumes list_dropdown's
                // root is a TextView.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position==0){
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                // Only blocks picking the hint from the open list; the spinner can still show
                // position 0, which is why submit checks idEduc against 0.
                return position != 0;
            }
        };
        actEducAttain.setAdapter(arrayEducAttainAdapter);
        // getPosition matches the saved text against the array entries with equals, so a stored
        // value must match an entry exactly, case included, to be restored.
        int spinnerEducAttainPosition = arrayEducAttainAdapter.getPosition(educAttain);
        actEducAttain.setSelection(spinnerEducAttainPosition);
        actEducAttain.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                eUpdateEmploymentAndEducFragment.this.educAttain = adapterView.getSelectedItem().toString();
                // The position, not the text, is what submit checks, so position 0 blocks the
                // update.
                idEduc = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions in this array are what idFund holds, and index 0 must stay the hint for the
        // submit check and the disabled-row rule.
        String[] arraySrcOfFund = {"Source Of Fund", "Self-Employed", "Locally Employed", "OFW", "Immigrant", "Professional",
                "Remittance", "Beneficiary/Pension", "Income from investment"};
        ArrayAdapter<String> arraySrcOfFundAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown,
                arraySrcOfFund){
            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position==0){
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        actSrcOfFund.setAdapter(arraySrcOfFundAdapter);
        // Restores the saved source-of-fund text in the same way, keyed "srcOfFund".
        int spinnerSrcOfFundPosition = arraySrcOfFundAdapter.getPosition(srcOfFund);
        actSrcOfFund.setSelection(spinnerSrcOfFundPosition);
        actSrcOfFund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                eUpdateEmploymentAndEducFragment.this.srcOfFund = adapterView.getSelectedItem().toString();
                idFund = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Index 6 must stay "N/A": the listener below tests position 6, so inserting or reordering
        // entries would change which status triggers the placeholders.
        String[] arrayEmpStatus = {"Employment Status", "Probationary", "Regular", "Contractual", "Contractual-Project Based",
                "Consultant", "N/A"};
        ArrayAdapter<String> arrayEmpStatusAdapter = new ArrayAdapter<String>(mContext, R.layout.list_dropdown,
                arrayEmpStatus){
            @Override
            public View getDropDownView(int position, View convertView,ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if(position==0){
                    // Set the disable item text color
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                return position != 0;
            }
        };
        actEmpStatus.setAdapter(arrayEmpStatusAdapter);
        // The saved status is read from the "employmentStat" key, not a key matching the field
        // name.
        int spinnerEmpStatusPosition = arrayEmpStatusAdapter.getPosition(empStat);
        actEmpStatus.setSelection(spinnerEmpStatusPosition);
        actEmpStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                eUpdateEmploymentAndEducFragment.this.empStat = adapterView.getSelectedItem().toString();
                // Captured before idEmpStat is overwritten so the branch below can tell which
                // status the user is leaving.
                Integer previousEmpStat = idEmpStat;
                idEmpStat = position;
                // "N/A" status disables and pre-fills the employment fields
                if (position == 6) {
                    // Each field is disabled and given a placeholder, and its "Required" helper is
                    // cleared. The "0.0" amounts parse with Double.valueOf, and "0000-00-00" goes
                    // to the server as plain text, so an N/A submission passes every check.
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
                }else{
                    // Re-enables the fields and marks them required, but leaves their text alone;
                    // the reload below decides whether it is replaced.
                    edtOccupation.setEnabled(true);
                    tilOccupation.setHelperText("Required");
                    edtEmploymentDate.setEnabled(true);
                    tilEmploymentDate.setHelperText("Required");
                    edtMonthlyIncome.setEnabled(true);
                    tilMonthlyIncome.setHelperText("Required");
                    edtMonthlyExpense.setEnabled(true);
                    tilMonthlyExpense.setHelperText("Required");
                    edtCompanyName.setEnabled(true);
                    tilCompanyName.setHelperText("Required");
                    edtCompanyAddressLN1.setEnabled(true);
                    tilCompanyAddressLN1.setHelperText("Required");
                    edtCompanyAddressLN2.setEnabled(true);
                    tilCompanyAddressLN2.setHelperText("Required");
                    // The first selection and leaving "N/A" load the saved values, replacing the
                    // placeholders. If nothing is saved, the fields become empty. This branch is the
                    // only place the saved employment values are copied into the fields.
                    if (previousEmpStat == 0 || previousEmpStat == 6) {
                        configureDetails();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Reads seven keys with an empty default, so a key that was never saved clears its field
     * rather than keeping a placeholder; it also overwrites whatever the user had typed.
     */
    public void configureDetails(){
        String occup = pref.getString("occupation","");
        String empDate = pref.getString("employmentDate","");
        String mnthlyInc = pref.getString("monthlyIncome","");
        String mnthlyExp = pref.getString("monthlyExpense","");
        String comName = pref.getString("companyName","");
        String comAddLn1 = pref.getString("cmpnyAddressLN1","");
        String comAddLn2 = pref.getString("cmpnyAddressLN2","");

        // Set data from shared preferences to the correct form
        edtOccupation.setText(occup);
        edtEmploymentDate.setText(empDate);
        edtMonthlyIncome.setText(mnthlyInc);
        edtMonthlyExpense.setText(mnthlyExp);
        edtCompanyName.setText(comName);
        edtCompanyAddressLN1.setText(comAddLn1);
        edtCompanyAddressLN2.setText(comAddLn2);
    }

    /**
     * Shows a modal progress dialog and subscribes to the update call. The dialog is dismissed in
     * onError and onComplete, and also in the success dialog's callback.
     */
    public void updateEmpAndEducAttainInfo(CustomerDTO dto){

        progressDialog = ProgressDialog.show(mContext, "Processing", "Please wait...");

        observables.updateCustomerInfo(dto)
                .subscribe(new Observer<CommonResponse<CustomerDTO>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CommonResponse<CustomerDTO> commonResponse) {
                        // The local status becomes "KYC-4" once the server has taken the update.
                        editor.putString("status", "KYC-4");
                        editor.apply();
                        editor.commit();

                        // The progress dialog stays up until the user confirms this message;
                        // confirming then starts MainActivity through a new Intent, without
                        // finishing this screen here.
                        msgDialog.showSuccessDialog("Your employment and educational background info is now updated!",new TaskCallBack(){
                            @Override
                            public void onTaskComplete(boolean isTrue) {
                                msgDialog.hide();
                                progressDialog.dismiss();
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        progressDialog.dismiss();
                        // No local state changes on failure, so the form keeps its values and the
                        // user can submit again.
                        msgDialog.showErrorDialog("Update present address failed, Please try again");
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Only reads preferences and fills a new CustomerDTO; nothing is stored. Personal and address
     * data come from keys cached by earlier steps, with "No Value", "NO VALUE" or 0 used when a
     * key is missing, and the employment and education values come from the arguments.
     */
    public CustomerDTO setEducAndEmploymentInfoToPass(String educAtt, String srcFund, String emStat, String occupation,
                                                      String employmentDate, Double monthlyIncome, Double monthlyExpense, String companyName, String cmpnyAddressln1,
                                                      String cmpnyAddressln2){

        // Reassigns the shared pref and editor fields; the editor used in onNext to store the
        // status is this one.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        CustomerDTO dto = new CustomerDTO();

        // Personal Info
        String email_address = pref.getString("emailAddress", "No Value");
        // Stored as an int, so getInt needs the earlier step to have saved it with putInt, or the
        // read throws ClassCastException.
        Integer customer_id = pref.getInt("customerID", 0);
        String uuid = pref.getString("uuid", "NO VALUE");
        String dateCreated = pref.getString("dateCreated", "NO VALUE");
        String pin = pref.getString("PIN", "NO VALUE");
        String fName = pref.getString("firstName", "No Value");
        String mName = pref.getString("middleName", "No Value");
        String lName = pref.getString("lastName", "No Value");
        String cStatus = pref.getString("civilStatus", "No Value");
        String contactNo = pref.getString("contactNo", "No Value");
        String gender = pref.getString("gender", "No Value");
        String bDay = pref.getString("birthDate", "No Value");
        String bPlace = pref.getString("birthPlace", "No Value");
        String nationality = pref.getString("nationality", "No Value");

        // Present Address
        Integer regionPresent = pref.getInt("region", 0);
        Integer provincePresent = pref.getInt("province", 0);
        Integer cityTownPresent = pref.getInt("cityTown", 0);
        Integer brgyPresent = pref.getInt("barangay", 0);
        String streetPresent = pref.getString("street", "No Value");
        String zipcodePresent = pref.getString("zipCode", "No Value");

        // Permanent Address
        Integer regionPermanent = pref.getInt("perRegion", 0);
        Integer provincePermanent = pref.getInt("perProvince", 0);
        Integer cityTownPermanent = pref.getInt("perCityTown", 0);
        Integer brgyPermanent = pref.getInt("perBarangay", 0);
        String streetPermanent = pref.getString("perStreet", "No Value");
        String zipcodePermanent = pref.getString("perZipCode", "No Value");

        //Personal Info
        dto.setPin(pin);
        dto.setUuid(uuid);
        dto.setId(customer_id);
        dto.setDateCreated(dateCreated);
        dto.setEmailAddress(email_address);
        dto.setFirstName(fName);
        dto.setMiddleName(mName);
        dto.setLastName(lName);
        dto.setCivilStatus(cStatus);
        dto.setContactNo(contactNo);
        dto.setGender(gender);
        dto.setBirthDate(bDay);
        dto.setBirthPlace(bPlace);
        dto.setNationality(nationality);

        //Present Address
        dto.setIdRegionPresent(regionPresent);
        dto.setIdProvincePresent(provincePresent);
        dto.setIdCityTownPresent(cityTownPresent);
        dto.setIdBrgyPresent(brgyPresent);
        dto.setBldgStreetPresent(streetPresent);
        dto.setZipCodePresent(zipcodePresent);

        //Permanent Address
        dto.setIdRegionPermanent(regionPermanent);
        dto.setIdProvincePermanent(provincePermanent);
        dto.setIdCityTownPermanent(cityTownPermanent);
        dto.setIdBrgyPermanent(brgyPermanent);
        dto.setBldgStreetPermanent(streetPermanent);
        dto.setZipCodePermanent(zipcodePermanent);

        //Employment and Educ Info
        dto.setEducationalAttainment(educAtt);
        dto.setSourceFund(srcFund);
        dto.setEmploymentStatus(emStat);
        dto.setOccupation(occupation);
        dto.setEmploymentDate(employmentDate);
        dto.setMonthlyIncome(monthlyIncome);
        dto.setMonthlyExpense(monthlyExpense);
        dto.setCompanyName(companyName);
        dto.setCompanyAddressLn1(cmpnyAddressln1);
        dto.setCompanyAddressLn2(cmpnyAddressln2);

        // The review and verification flags go back as the basic-info step cached them from the
        // server (none when not cached); the status is sent as "KYC-4".
        dto.setisForCreditReview(pref.getString("isForCreditReview", null));
        dto.setIsEmailVerified(pref.getString("isEmailVerified", null));
        dto.setIsActivated(pref.getString("isActivated", null));
        dto.setIsIDVerified(pref.getString("isIDVerified", null));
        dto.setIsSelfieOK(pref.getString("isSelfieOK", null));
        dto.setIsIDOK(pref.getString("isIDOK", null));
        dto.setIsIDResubmit(pref.getString("isIDResubmit", null));
        dto.setIsSelfieResubmit(pref.getString("isSelfieResubmit", null));
        dto.setStatus("KYC-4");

        // The caller sends this object at once; it is not kept in a field.
        return dto;
    }
}
