/*
 * Collects a customer's permanent address as one step of a multi-screen profile update and sends
 * the whole customer record to the server. onCreateView binds the views, opens the
 * FirstFiveRecords preferences and loads provinces. A province pick loads its cities through
 * configureCityTown, and a city pick loads its barangays through configureBarangay; each list
 * starts with a disabled hint row whose id is 0. The checkbox either copies the present address
 * from preferences or returns to the cascading spinners, and each branch installs its own Next
 * handler. Next validates the three ids and the text fields, builds a CustomerDTO with
 * setPermanentAddressInfoToPass, and updatePermanentAddress posts it and moves on to the
 * employment and education screen, while Previous returns to the present-address screen. The
 * chosen ids live in fields, and the spinner positions to restore live in preferences under
 * perIndexCity and perIndexBarangay.
 */
package com.elsalix.xenbills.fragments.EditProfile;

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
 * Shows either three cascading spinners or, when the present address is copied, three text fields
 * in their place; configureCheckBox toggles the matching TextInputLayouts and Spinners together.
 */
public class eUpdatePermanentAddress extends Fragment {

    /**
     * Reassigned on each navigation from the Previous button, the discard dialog and the success
     * dialog, and used only right after being assigned.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;

    private static final String TAG = "HomeFragment";
    /**
     * Set from getActivity() in initObjects; the code casts it to MainActivity when it navigates,
     * so the host activity must be MainActivity.
     */
    private Context mContext;

    /**
     * Wraps the API service built in onCreateView; its getProvince, getCityTown, getBarangay and
     * updateCustomerInfo calls are subscribed here with inline Observers.
     */
    private MyObservables observables;
    /**
     * Shared by all four requests; each request replaces it with a new dialog, and that request's
     * Observer dismisses it on the response or on the error.
     */
    private ProgressDialog progressDialog;
    private MsgDialog msgDialog;

    /**
     * When checked, the permanent address is taken from the present address stored in preferences
     * instead of from the spinners.
     */
    private MaterialCheckBox ckbPresentAddress;

    /**
     * Shown together with the edt text fields only while the checkbox is checked, and hidden while
     * the spinners are in use.
     */
    private TextInputLayout tilProvince;
    private TextInputLayout tilCityTown;
    private TextInputLayout tilBarangay;
    private TextInputEditText edtProvince;
    private TextInputEditText edtCityTown;
    private TextInputEditText edtBarangay;
    private TextInputEditText edtStreet;
    private TextInputEditText edtZipCode;

    /**
     * Cascade: a province pick fills actCityTown and a city pick fills actBarangay; the lower two
     * stay disabled until their parent is picked.
     */
    private Spinner actProvince;
    private Spinner actCityTown;
    private Spinner actBarangay;

    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * Inline error text that repeats the message of the error dialog; each Next click and each
     * real spinner pick hides it again.
     */
    private TextView tvUpdateError;
    /**
     * 0 means nothing chosen: the hint rows carry id 0, and every Next handler refuses to send
     * while any of the three ids is 0. Comparing these Integer fields with the int literal 0
     * unboxes them, so the values are compared, not the references.
     */
    private Integer idProvince = 0;
    private Integer idCityTown = 0;
    private Integer idBarangay = 0;

    /**
     * configureCheckBox replaces btnNext's listener whenever the checkbox changes, so the listener
     * set in onCreateView only runs until then.
     */
    private Button btnNext;
    private Button btnPrevious;
    /**
     * Rebuilt on every load; each one greys out and disables position 0, the hint row.
     */
    private ProvinceAdapter provinceAdapter;
    private CityTownAdapter cityTownAdapter;
    private BarangayAdapter barangayAdapter;

    /**
     * Name of the preferences file this screen shares with the other profile steps; personal data,
     * the present address and the saved permanent address are all read from it.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";
    /**
     * Opened in onCreateView and opened again in setPermanentAddressInfoToPass; every write on
     * this screen goes through editor to this same file.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    /**
     * Binds every view from the inflated layout and sets mContext and msgDialog. onCreateView must
     * call it before opening preferences, because that step uses mContext.
     */
    private void initObjects(View v) {

        ckbPresentAddress = (MaterialCheckBox)v.findViewById(R.id.ckbPresentAddress);
        tilProvince = (TextInputLayout)v.findViewById(R.id.tilProvince);
        tilCityTown = (TextInputLayout)v.findViewById(R.id.tilCityTown);
        tilBarangay = (TextInputLayout)v.findViewById(R.id.tilBarangay);

        edtProvince = (TextInputEditText)v.findViewById(R.id.edtProvince);
        edtCityTown = (TextInputEditText)v.findViewById(R.id.edtCityTown);
        edtBarangay = (TextInputEditText)v.findViewById(R.id.edtBarangay);

        edtStreet = (TextInputEditText)v.findViewById(R.id.edtStreet);
        edtZipCode = (TextInputEditText)v.findViewById(R.id.edtZipCode);

        actProvince = (Spinner)v.findViewById(R.id.actProvince);
        actCityTown = (Spinner)v.findViewById(R.id.actCityTown);
        actBarangay = (Spinner)v.findViewById(R.id.actBarangay);
        tvUpdateError = (TextView)v.findViewById(R.id.tvUpdateError);

        //for button
        btnNext = (Button)v.findViewById(R.id.btnNext);
        btnPrevious = (Button)v.findViewById(R.id.btnPrevious);

        mContext = getActivity();
        msgDialog = new MsgDialog(mContext);
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so the screen takes
     * no arguments and rebuilds its state from preferences.
     */
    public eUpdatePermanentAddress(){
        // Required empty public constructor
    }


    /**
     * Builds the screen in a fixed order: views, preferences, the API wrapper, the spinner state
     * and the province load, then the Next, checkbox and Previous handlers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_e_update_permanent_address, container, false);

        initObjects(root);

        // Must follow initObjects, which sets mContext; editor is kept for the writes made by the
        // spinner listeners and the Next handlers.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        // Created before configureProvinces, which sends the first request through it.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        // City and barangay cannot be chosen before a province; configureCityTown and
        // configureBarangay enable them when they start loading.
        actCityTown.setEnabled(false);
        actBarangay.setEnabled(false);

        // Also refills street and zip from the saved permanent address and, once the provinces
        // arrive, restores the saved province, which cascades into city and barangay.
        configureProvinces();

        // send the information of the permanent address to the server
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any message left by an earlier click before checking again.
                tvUpdateError.setVisibility(View.GONE);
                String strStreet = edtStreet.getText().toString();
                String strZipCode = edtZipCode.getText().toString();

                // The checks run in order and stop at the first failure, which is shown both
                // inline and in a dialog; nothing is sent unless all of them pass. In the text
                // check, equals("") is tested before substring(0, 1), so the || short-circuit
                // keeps substring from ever receiving an empty string.
                if (idProvince == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Province First");
                    msgDialog.showErrorDialog("Select Province First");
                } else if (idCityTown == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select City/Town First");
                    msgDialog.showErrorDialog("Select City/Town First");
                } else if (idBarangay == 0) {
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Select Barangay First");
                    msgDialog.showErrorDialog("Select Barangay First");
                } else if (strStreet.equals("") || strStreet.substring(0, 1).equals(" ") || strZipCode.equals("") || strZipCode.substring(0, 1).equals(" ")) {
                    // Reached when the street or the zip code is empty or begins with a space.
                    // Only the first character is checked, so the street " 12 Main" fails while
                    // "12 Main " passes.
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Fill up the required fields first!");
                    msgDialog.showErrorDialog("Fill up the required fields first!");
                } else if (strZipCode.length() < 4) {
                    // Reached when the zip code has fewer than four characters: "123" fails and
                    // "1234" passes. Only the length is checked, not the characters.
                    tvUpdateError.setVisibility(View.VISIBLE);
                    tvUpdateError.setText("Enter a valid zip code");
                    msgDialog.showErrorDialog("Enter a valid zip code");
                } else {
                    // Build the customer information with the permanent address
                    CustomerDTO customerDTO = setPermanentAddressInfoToPass(0, idProvince, idCityTown, idBarangay, strStreet, strZipCode);
                    // Send this information to the server
                    updatePermanentAddress(customerDTO);
                }
            }
        });

        // configure check box
        configureCheckBox();

        // Goes back to the present-address step, asking first when the fields hold text that would
        // be lost.
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String strStreet = edtStreet.getText().toString();
                String strZipCode = edtZipCode.getText().toString();

                // With both fields empty there is nothing to lose, so the screen changes at once.
                // configureProvinces fills these fields from perStreet and perZipCode, so a
                // permanent address saved earlier already counts as text and brings up the
                // warning.
                if(strStreet.isEmpty() && strZipCode.isEmpty()){
                    fm = ((MainActivity) mContext).getSupportFragmentManager();
                    ft = fm.beginTransaction();

                    // Replaces whatever is in R.id.frame with a new present-address fragment;
                    // addToBackStack lets Back return to this screen.
                    ft.replace(R.id.frame, new eUpdatePresentAddressFragment());
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    // The callback ignores isSuccessful: whenever MsgDialog invokes it, the dialog
                    // is hidden and the same navigation as above runs.
                    msgDialog.showWarningDialog("Are you sure you want to discard changes?",
                            new TaskCallBack() {
                                @Override
                                public void onTaskComplete(boolean isSuccessful) {
                                    msgDialog.hide();
                                    fm = ((MainActivity) mContext).getSupportFragmentManager();
                                    ft = fm.beginTransaction();

                                    ft.replace(R.id.frame, new eUpdatePresentAddressFragment());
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
     * Installs the checkbox listener. Each branch resets the three ids, swaps the spinners and the
     * text layouts, and installs its own btnNext listener in place of the one set in onCreateView.
     */
    private void configureCheckBox() {
        ckbPresentAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked: the permanent address becomes a copy of the present address. The ids
                // are cleared first and then filled by getPresentAddressInfo.
                if (isChecked == true){
                    idProvince = 0;
                    idCityTown = 0;
                    idBarangay = 0;

                    actBarangay.setVisibility(View.GONE);
                    actProvince.setVisibility(View.GONE);
                    actCityTown.setVisibility(View.GONE);
                    tilBarangay.setVisibility(View.VISIBLE);
                    tilProvince.setVisibility(View.VISIBLE);
                    tilCityTown.setVisibility(View.VISIBLE);
                    // Street and zip are disabled because getPresentAddressInfo fills them from
                    // the present address.
                    edtStreet.setEnabled(false);
                    edtZipCode.setEnabled(false);

                    // Fills the text fields and sets idProvince, idCityTown and idBarangay from
                    // the present-address keys. If that address was never stored, the ids stay 0
                    // and Next reports the first missing one.
                    getPresentAddressInfo();

                    // Runs the same checks as the handler set in onCreateView, and also copies the
                    // present address's spinner positions before sending.
                    btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvUpdateError.setVisibility(View.GONE);
                            String strStreet = edtStreet.getText().toString();
                            String strZipCode = edtZipCode.getText().toString();

                            if (idProvince == 0) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Select Province First");
                                msgDialog.showErrorDialog("Select Province First");
                            } else if (idCityTown == 0) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Select City/Town First");
                                msgDialog.showErrorDialog("Select City/Town First");
                            } else if (idBarangay == 0) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Select Barangay First");
                                msgDialog.showErrorDialog("Select Barangay First");
                            } else if (strStreet.equals("") || strStreet.substring(0, 1).equals(" ") || strZipCode.equals("") || strZipCode.substring(0, 1).equals(" ")) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Fill up the required fields first!");
                                msgDialog.showErrorDialog("Fill up the required fields first!");
                            } else if (strZipCode.length() < 4) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Enter a valid zip code");
                                msgDialog.showErrorDialog("Enter a valid zip code");
                            } else {
                                // Reuse the present address spinner positions for the permanent address
                                Integer cityID = pref.getInt("indexCity", 0);
                                // indexCity and indexBarangay are the positions stored for the
                                // present address. Copying them to perIndexCity and
                                // perIndexBarangay makes later calls to configureCityTown and
                                // configureBarangay preselect the same rows; for example,
                                // indexCity 3 restores city position 3.
                                Integer barangayID = pref.getInt("indexBarangay", 0);

                                // Written before the request is made, so these values stay even if
                                // updatePermanentAddress fails.
                                editor.putInt("perIndexCity", cityID);
                                editor.putInt("perIndexBarangay", barangayID);
                                editor.apply();
                                editor.commit();

                                CustomerDTO customerDTO = setPermanentAddressInfoToPass(0, idProvince, idCityTown, idBarangay, strStreet, strZipCode);
                                // Send this info to the server before proceeding to the next fragment
                                updatePermanentAddress(customerDTO);

                            }
                        }
                    });


                } else if (isChecked == false){
                    // Unchecked: the address is chosen with the spinners again. The ids are
                    // cleared, so a copied present-address id is sent only if the spinners choose
                    // it again.
                    idProvince = 0;
                    idCityTown = 0;
                    idBarangay = 0;

                    actBarangay.setVisibility(View.VISIBLE);
                    actProvince.setVisibility(View.VISIBLE);
                    actCityTown.setVisibility(View.VISIBLE);

                    tilBarangay.setVisibility(View.GONE);
                    tilProvince.setVisibility(View.GONE);
                    tilCityTown.setVisibility(View.GONE);

                    // Position 0 is the hint, and the city and barangay listeners ignore it, so
                    // resetting to it loads nothing.
                    actCityTown.setSelection(0);
                    actBarangay.setSelection(0);

                    // Disabled again until the province listener calls configureCityTown, which
                    // enables actCityTown.
                    actCityTown.setEnabled(false);
                    actBarangay.setEnabled(false);

                    // Re-enabled; configureProvinces then overwrites the copied present values
                    // with perStreet and perZipCode.
                    edtStreet.setEnabled(true);
                    edtZipCode.setEnabled(true);

                    // Rebuilds the province adapter and restores perProvince, which cascades
                    // through city and barangay using the stored positions.
                    configureProvinces();

                    // Runs the same checks and request as the handler set in onCreateView, without
                    // copying any spinner positions.
                    btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvUpdateError.setVisibility(View.GONE);
                            String strStreet = edtStreet.getText().toString();
                            String strZipCode = edtZipCode.getText().toString();

                            // After the reset above, the ids become non-zero only through the
                            // spinner listeners.
                            if (idProvince == 0) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Select Province First");
                                msgDialog.showErrorDialog("Select Province First");
                            } else if (idCityTown == 0) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Select City/Town First");
                                msgDialog.showErrorDialog("Select City/Town First");
                            } else if (idBarangay == 0) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Select Barangay First");
                                msgDialog.showErrorDialog("Select Barangay First");
                            } else if (strStreet.equals("") || strStreet.substring(0, 1).equals(" ") || strZipCode.equals("") || strZipCode.substring(0, 1).equals(" ")) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Fill up the required fields first!");
                                msgDialog.showErrorDialog("Fill up the required fields first!");
                            } else if (strZipCode.length() < 4) {
                                tvUpdateError.setVisibility(View.VISIBLE);
                                tvUpdateError.setText("Enter a valid zip code");
                                msgDialog.showErrorDialog("Enter a valid zip code");
                            } else {
                                // Build the customer information with the permanent address
                                CustomerDTO customerDTO = setPermanentAddressInfoToPass(0, idProvince, idCityTown, idBarangay, strStreet, strZipCode);
                                // Send this information to the server
                                updatePermanentAddress(customerDTO);
                            }
                        }
                    });
                }
            }
        });
        // setChecked notifies the listener only when the state changes. If the box is already
        // unchecked nothing runs; if it was checked, the unchecked branch runs and reloads the
        // provinces.
        ckbPresentAddress.setChecked(false);
    }

    //pre-load present address information
    public void getPresentAddressInfo() {

        // Reads the present address saved by the present-address step; a missing name shows "No
        // Value" in its field, and a missing id stays 0.
        String provinceName = pref.getString("provinceName", "No Value");
        String cityTownName = pref.getString("cityTownName", "No Value");
        String barangayName = pref.getString("Barangay", "No Value");

        int presProvince = pref.getInt("province", 0);
        int presCityTown = pref.getInt("cityTown", 0);
        int presBarangay = pref.getInt("barangay", 0);
        // Street and zip default to empty, so Next then stops with "Fill up the required fields
        // first!".
        String street = pref.getString("street", "");
        String zipcode = pref.getString("zipCode", "");

        edtProvince.setText(provinceName);
        edtCityTown.setText(cityTownName);
        edtBarangay.setText(barangayName);
        edtStreet.setText(street);
        edtZipCode.setText(zipcode);

        // Next sends these ids as the permanent address, so the copy reaches the server unchanged.
        idProvince = presProvince;
        idCityTown = presCityTown;
        idBarangay = presBarangay;
    }

    /**
     * Refills street and zip from the saved permanent address, then fetches the provinces. It
     * installs the adapter with a hint row, selects the saved province and attaches the listener
     * that loads that province's cities.
     */
    public void configureProvinces(){

        // Both keys are written in setPermanentAddressInfoToPass, so they hold the last values
        // sent from this screen.
        String per_street = pref.getString("perStreet", "");
        String per_zipcode = pref.getString("perZipCode", "");

        // With nothing saved, both fields start empty.
        edtStreet.setText(per_street);
        edtZipCode.setText(per_zipcode);

        // perProvince is written from idProvince in setPermanentAddressInfoToPass, so below the
        // row holding that id is selected.
        Integer pre_selectedProvince = pref.getInt("perProvince", 0);

        // Dismissed at the start of onNext, or in onError.
        progressDialog = ProgressDialog.show(mContext, "Loading", "Configuring Province Data, Please Wait...");
        observables.getProvince()
                .subscribe(new Observer<CommonResponse<List<ProvinceDTO>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse<List<ProvinceDTO>> listCommonResponse) {
                        // Dismissed before the adapter is built, so the dialog closes even when
                        // building the list throws into the catch below.
                        try {
                            progressDialog.dismiss();
                            provinceAdapter = new ProvinceAdapter(mContext,
                                    R.layout.list_dropdown, listCommonResponse) {

                                // Disable the first item from Spinner
                                // First item will be use for hint
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View mView =super.getDropDownView(position, convertView, parent);
                                    TextView mTextView = (TextView) mView;
                                    if (position == 0) {
                                        mTextView.setTextColor(Color.GRAY);
                                    }
                                    else {
                                        mTextView.setTextColor(Color.BLACK);
                                    }
                                    return mView;
                                }

                                @Override
                                public boolean isEnabled(int pos) {
                                    return pos != 0;
                                }

                            };

                            // Inserting id 0 at index 0 shifts every server row down by one, so
                            // spinner positions count the hint. For example, server rows [A, B]
                            // become [hint, A, B], and B is at position 2.
                            listCommonResponse.getResultInfo().add(0,new ProvinceDTO(0, "Select Province"));
                            actProvince.setAdapter(provinceAdapter);

                            // The selection is set before the listener is attached. The spinner
                            // reports selections on its next layout, so the restored position
                            // still reaches the listener and loads cities. With nothing saved (0),
                            // that is the hint.
                            int index = 0;
                            // Finds the position whose id equals the saved perProvince; with
                            // nothing saved, the hint's id 0 matches at position 0. For example,
                            // perProvince 7 and ids [0, 5, 7] give index 2, and no match leaves 0.
                            // Integer.equals compares values, so large ids match as well.
                            for (int i = 0; i < listCommonResponse.getResultInfo().size(); i++) {
                                if (listCommonResponse.getResultInfo().get(i).getId().equals(pre_selectedProvince)) {
                                    index = i;
                                }
                            }
                            // Kept final so the listener can tell the restored selection apart
                            // from a later change.
                            final int savedPosition = index;
                            actProvince.setSelection(savedPosition);
                            actProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                    // Position 0 is the hint and is skipped, so idProvince keeps
                                    // its current value.
                                    if (position != 0){
                                        // Any position other than the restored one counts as a
                                        // change of province.
                                        if(position!=savedPosition) {
                                            tvUpdateError.setVisibility(View.GONE);
                                            idProvince = listCommonResponse.getResultInfo().get(position).getId();
                                            // a different province resets the saved city and barangay positions
                                            editor.putInt("perIndexCity", 0);
                                            editor.putInt("perIndexBarangay", 0);
                                            editor.apply();
                                            editor.commit();
                                            // configureCityTown reads perIndexCity when it is
                                            // called, so it sees the reset above.
                                            configureCityTown(idProvince);
                                        }
                                        else {
                                            // Covers the restore callback or a re-pick of the
                                            // saved province. The stored city and barangay
                                            // positions are left alone, so configureCityTown
                                            // restores them.
                                            tvUpdateError.setVisibility(View.GONE);
                                            idProvince = listCommonResponse.getResultInfo().get(position).getId();
                                            configureCityTown(idProvince);
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }

                            });


                        } catch (Exception ex) {

                        }
                    }

                    // Closes the loading dialog and reports the failure; the province spinner
                    // keeps its previous adapter, or has none on the first load.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        msgDialog.showErrorDialog("Something went wrong, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the cities of provinceId into actCityTown with a hint row and preselects the stored
     * perIndexCity position. On each real pick it records the city and loads that city's
     * barangays.
     */
    public void configureCityTown(Integer provinceId){

        // This is a position in the city list that counts the hint, not a city id; for example, 3
        // selects the third server row.
        Integer pre_selectedCityTown = pref.getInt("perIndexCity", 0);

        // Enabled as soon as loading starts, before the new list arrives.
        actCityTown.setEnabled(true);
        progressDialog = ProgressDialog.show(mContext, "Loading", "Configuring City/Town Data, Please Wait...");
        observables.getCityTown(provinceId)
                .subscribe(new Observer<CommonResponse<List<CityTownDTO>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse<List<CityTownDTO>> listCommonResponse) {
                        try {
                            progressDialog.dismiss();
                            cityTownAdapter = new CityTownAdapter(mContext,
                                    R.layout.list_dropdown, listCommonResponse) {

                                // Disable the first item from Spinner
                                // First item will be use for hint
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View mView =super.getDropDownView(position, convertView, parent);
                                    TextView mTextView = (TextView) mView;
                                    if (position == 0) {
                                        mTextView.setTextColor(Color.GRAY);
                                    }
                                    else {
                                        mTextView.setTextColor(Color.BLACK);
                                    }
                                    return mView;
                                }

                                @Override
                                public boolean isEnabled(int pos) {
                                    return pos != 0;
                                }

                            };

                            listCommonResponse.getResultInfo().add(0,new CityTownDTO(0, "Select City/Town"));
                            actCityTown.setAdapter(cityTownAdapter);
                            // Restores the stored position; the spinner reports it to the listener
                            // attached next, which then loads the barangays for it.
                            actCityTown.setSelection(pre_selectedCityTown);

                            actCityTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The hint is skipped, so idCityTown keeps its earlier value.
                                    if (position != 0) {
                                        tvUpdateError.setVisibility(View.GONE);
                                        idCityTown = listCommonResponse.getResultInfo().get(position).getId();

                                        // Another city than the saved one starts its barangay
                                        // list at the hint.
                                        if (position != pref.getInt("perIndexCity", 0)) {
                                            editor.putInt("perIndexBarangay", 0);
                                        }
                                        // Overwrites the stored position only after the comparison
                                        // above has read it, so the order matters. For example,
                                        // with 3 saved and a pick of 5, perIndexBarangay is set to
                                        // 0, then perIndexCity to 5, and configureBarangay reads
                                        // 0.
                                        editor.putInt("perIndexCity", position);
                                        editor.apply();
                                        editor.commit();
                                        // Every real pick starts a barangay request, including the
                                        // restore.
                                        configureBarangay(idCityTown);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }

                            });


                        } catch (Exception ex) {

                        }
                    }

                    // Closes the loading dialog and reports the failure; actCityTown stays enabled
                    // with its previous list.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        msgDialog.showErrorDialog("Something went wrong, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads the barangays of cityTownId into actBarangay with a hint row, preselects the stored
     * perIndexBarangay position and records each real pick.
     */
    public void configureBarangay(Integer cityTownId){

        // Read when the call starts, so a reset to 0 made just before by the city listener takes
        // effect.
        Integer pre_selectedBarangay = pref.getInt("perIndexBarangay", 0);

        actBarangay.setEnabled(true);
        progressDialog = ProgressDialog.show(mContext, "Loading", "Configuring Barangay Data, Please Wait...");
        observables.getBarangay(cityTownId)
                .subscribe(new Observer<CommonResponse<List<BarangayDTO>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonResponse<List<BarangayDTO>> listCommonResponse) {
                        try {
                            progressDialog.dismiss();
                            barangayAdapter = new BarangayAdapter(mContext,
                                    R.layout.list_dropdown, listCommonResponse) {

                                // Disable the first item from Spinner
                                // First item will be use for hint
                                @Override
                                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                    View mView =super.getDropDownView(position, convertView, parent);
                                    TextView mTextView = (TextView) mView;
                                    if (position == 0) {
                                        mTextView.setTextColor(Color.GRAY);
                                    }
                                    else {
                                        mTextView.setTextColor(Color.BLACK);
                                    }
                                    return mView;
                                }

                                @Override
                                public boolean isEnabled(int pos) {
                                    return pos != 0;
                                }

                            };

                            listCommonResponse.getResultInfo().add(0,new BarangayDTO(0, "Select Barangay"));
                            actBarangay.setAdapter(barangayAdapter);
                            // The stored position is reported to the listener attached next, which
                            // sets idBarangay for the restored row.
                            actBarangay.setSelection(pre_selectedBarangay);

                            actBarangay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Each real pick stores the id that Next sends and the
                                    // position to restore next time; the hint is skipped.
                                    if (position!=0){
                                        tvUpdateError.setVisibility(View.GONE);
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


                        } catch (Exception ex) {

                        }
                    }

                    // Closes the loading dialog and reports the failure; actBarangay stays enabled
                    // with its previous list.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        msgDialog.showErrorDialog("Something went wrong, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds the full CustomerDTO that the update call sends. Personal, present-address and
     * employment data come from preferences, and the permanent address comes from the arguments.
     * As a side effect, it stores the permanent address under the per keys before any request is
     * made.
     */
    public CustomerDTO setPermanentAddressInfoToPass(Integer permRegion, Integer permProvince, Integer permCity, Integer permBarangay, String per_street, String per_zipcode) {

        // Reopens the same preferences file and replaces pref and editor with fresh instances.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        CustomerDTO myInformation = new CustomerDTO();
        // Missing text values default to "No Value" or "NO VALUE" and are sent as such; missing
        // integers default to 0.
        String emailAddress = pref.getString("emailAddress", "No Value");

        //personal info
        Integer idCustomer = pref.getInt("customerID", 0);
        String uuid = pref.getString("uuid", "NO VALUE");
        String createdDate = pref.getString("dateCreated", "NO VALUE");
        String pinCode = pref.getString("PIN", "NO VALUE");

        String firstName = pref.getString("firstName", "No Value");
        String middleName = pref.getString("middleName", "No Value");
        String lastName = pref.getString("lastName", "No Value");
        String civilStat = pref.getString("civilStatus", "No Value");
        String contactNo = pref.getString("contactNo", "No Value");
        String sex = pref.getString("gender", "No Value");
        String bdate = pref.getString("birthDate", "No Value");
        String bplace = pref.getString("birthPlace", "No Value");
        String nationality = pref.getString("nationality", "No Value");

        // These present-address keys are the same ones getPresentAddressInfo reads.
        Integer pre_region = pref.getInt("region", 0);
        Integer pre_province = pref.getInt("province", 0);
        Integer pre_city = pref.getInt("cityTown", 0);
        Integer pre_barangay = pref.getInt("barangay", 0);
        String pre_street = pref.getString("street", "No Value");
        String pre_zipcode = pref.getString("zipCode", "No Value");

        String educAttain= pref.getString("educAttain", "No Value");
        String srcOfFund= pref.getString("srcOfFund", "No Value");
        String employStatus= pref.getString("employmentStat", "No Value");
        String occupation= pref.getString("occupation", "No Value");
        String empDate= pref.getString("employmentDate", "No Value");
        // The defaults are numeric because Double.valueOf parses them below; a stored value that
        // is not a number throws NumberFormatException out of this method.
        String monthlyIncome= pref.getString("monthlyIncome", "0.00");
        String monthlyExpense= pref.getString("monthlyExpense", "0.00");
        String compName= pref.getString("companyName", "No Value");
        String compAdLN1 = pref.getString("cmpnyAddressLN1", "No Value");
        String compAdLN2 = pref.getString("cmpnyAddressLN2", "No Value");

        // These writes feed configureProvinces (perProvince, perStreet, perZipCode) on the next
        // visit. The local KYC key is set to KYC-3, while the DTO's status below is KYC-4.
        editor.putInt("perRegion", permRegion);
        editor.putInt("perProvince", permProvince);
        editor.putInt("perCityTown", permCity);
        editor.putInt("perBarangay", permBarangay);
        editor.putString("perStreet", per_street);
        editor.putString("perZipCode", per_zipcode);
        editor.putString("KYC", "KYC-3");
        editor.apply();
        editor.commit();

        // Personal fields are copied from preferences unchanged.
        myInformation.setPin(pinCode);
        myInformation.setUuid(uuid);
        myInformation.setId(idCustomer);
        myInformation.setDateCreated(createdDate);
        myInformation.setEmailAddress(emailAddress);
        myInformation.setFirstName(firstName);
        myInformation.setMiddleName(middleName);
        myInformation.setLastName(lastName);
        myInformation.setCivilStatus(civilStat);
        myInformation.setContactNo(contactNo);
        myInformation.setGender(sex);
        myInformation.setBirthDate(bdate);
        myInformation.setBirthPlace(bplace);
        myInformation.setNationality(nationality);

        //Present Address
        myInformation.setIdRegionPresent(pre_region);
        myInformation.setIdProvincePresent(pre_province);
        myInformation.setIdCityTownPresent(pre_city);
        myInformation.setIdBrgyPresent(pre_barangay);
        myInformation.setBldgStreetPresent(pre_street);
        myInformation.setZipCodePresent(pre_zipcode);

        //Permanent Address
        myInformation.setIdRegionPermanent(permRegion);
        // The permanent fields come from the arguments; every caller here passes permRegion as 0.
        myInformation.setIdProvincePermanent(permProvince);
        myInformation.setIdCityTownPermanent(permCity);
        myInformation.setIdBrgyPermanent(permBarangay);
        myInformation.setBldgStreetPermanent(per_street);
        myInformation.setZipCodePermanent(per_zipcode);

        //Employment Details
        myInformation.setEducationalAttainment(educAttain);
        myInformation.setSourceFund(srcOfFund);
        myInformation.setEmploymentStatus(employStatus);
        myInformation.setOccupation(occupation);
        myInformation.setEmploymentDate(empDate);
        // Parses the strings read above; the default "0.00" gives 0.0.
        myInformation.setMonthlyIncome(Double.valueOf(monthlyIncome));
        myInformation.setMonthlyExpense(Double.valueOf(monthlyExpense));
        myInformation.setCompanyName(compName);
        myInformation.setCompanyAddressLn1(compAdLN1);
        myInformation.setCompanyAddressLn2(compAdLN2);

        // additional information
        // The review and verification flags go back as the basic-info step cached them from the
        // server (none when not cached).
        myInformation.setisForCreditReview(pref.getString("isForCreditReview", null));
        myInformation.setIsEmailVerified(pref.getString("isEmailVerified", null));
        myInformation.setIsActivated(pref.getString("isActivated", null));
        myInformation.setIsIDVerified(pref.getString("isIDVerified", null));
        myInformation.setIsSelfieOK(pref.getString("isSelfieOK", null));
        myInformation.setIsIDOK(pref.getString("isIDOK", null));
        myInformation.setIsIDResubmit(pref.getString("isIDResubmit", null));
        myInformation.setIsSelfieResubmit(pref.getString("isSelfieResubmit", null));
        myInformation.setStatus("KYC-4");

        return myInformation;
    }

    /**
     * Posts the DTO. On a response it shows a success dialog whose callback moves on to the
     * employment and education step; on an error it shows a retry message.
     */
    public void updatePermanentAddress(CustomerDTO customerDTO) {

        // Stays up behind the success dialog until the user closes it or the stream completes.
        progressDialog = ProgressDialog.show(mContext, "Processing", "Please wait...");

        observables.updateCustomerInfo(customerDTO)
                .subscribe(new Observer<CommonResponse<CustomerDTO>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Any emitted response counts as success; its content is not inspected.
                    @Override
                    public void onNext(CommonResponse<CustomerDTO> customer) {

                        msgDialog.showSuccessDialog("Your permanent address info is now updated!", new TaskCallBack() {
                            @Override
                            public void onTaskComplete(boolean isSuccessful) {

                                // Hides both the success dialog and the progress dialog before
                                // navigating.
                                msgDialog.hide();
                                progressDialog.dismiss();

                                // Replaces this screen with the employment and education step and
                                // adds the change to the back stack, so Back returns here.
                                fm = ((MainActivity) mContext).getSupportFragmentManager();
                                ft = fm.beginTransaction();
                                ft.replace(R.id.frame, new eUpdateEmploymentAndEducFragment());
                                ft.addToBackStack(null);
                                ft.commit();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is resent automatically; the preference writes made in
                        // setPermanentAddressInfoToPass are kept.
                        progressDialog.dismiss();
                        msgDialog.showErrorDialog("Update present address failed, Please try again");

                    }

                    @Override
                    public void onComplete() {
                        // Also dismisses the progress dialog when the stream completes, whether or
                        // not the success dialog has been closed.
                        progressDialog.dismiss();
                    }
                });

    }
}
