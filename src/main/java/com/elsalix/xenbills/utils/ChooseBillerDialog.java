/*
 * Builds the dialogs for adding, editing and deleting a customer's saved biller, and sends each
 * result to the server through MyObservables. The add dialog fills three spinners, each with a
 * disabled hint row at position 0. Their selection listeners write billerCode, isWithRefFile,
 * _Relation, _RelationID and _ReminderID into fields, and the Proceed handler checks those fields
 * when it is clicked. Update asks for confirmation through a warning message, and delete through
 * its own warning dialog, before any request is sent. After a successful add, update or delete,
 * and after a failed delete, closing the message replaces the fragment in R.id.frame with a new
 * CustomerBillerFragment and empties the back stack. The dialog, actiRelation and selection fields
 * are shared by all show methods, so each call overwrites the state left by the previous one.
 */
package com.elsalix.xenbills.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.BillersAdapter;
import com.elsalix.xenbills.adapters.CustomerBillerListAdapter;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.fragments.CustomerBillerFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.BillersDTO;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChooseBillerDialog {
    /**
     * Holds the dialog from the most recent show method; hide() dismisses this one only.
     */
    private Dialog dialog;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Spinners of the add dialog; showEditBiller rebinds actiRelation to the edit layout's
     * spinner.
     */
    private Spinner actBiller, actiRelation, actRemEvery;
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * billerCode holds CommonStrings.NULL while no biller is chosen; isWithRefFile keeps the flag
     * of the last biller picked and is not reset when the hint row is picked again.
     */
    private String TAG = "ChooseBillerDialog", billerCode, isWithRefFile;
    private MyObservables observables;
    private MsgDialog msgDialog;
    /**
     * _RelationID is the relation spinner position, with 0 meaning the hint row; _ReminderID is a
     * day of the month from 1 to 31, or 0 for the last row.
     */
    private Integer _RelationID, _ReminderID;
    private String _Relation;
    private CustomerBillerListAdapter customerBillerListAdapter;
    private ArrayList<CustomerBillerDTO> customerBiller;
    private ListView lvBiller;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Preferences file that holds the int customerID; every reader here uses 0 when the key is
     * absent.
     */
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    /**
     * The context must be a MainActivity, because the success handlers cast it to reach its
     * fragment manager.
     */
    public ChooseBillerDialog(Context context) {
        this.context = context;
    }

    /**
     * The biller list loads asynchronously, so the chosen billerCode and isWithRefFile are set only
     * after the load finishes and the user picks a row.
     */
    public void showAddBiller() {
        // The dialog is not cancelable, so it closes only through Cancel or through a Proceed
        // click that passes every check.
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_add_biller);
        dialog.setCancelable(false);
        actBiller = dialog.findViewById(R.id.actBiller);
        actiRelation = dialog.findViewById(R.id.actRelation);
        actRemEvery = dialog.findViewById(R.id.actRemindMeEvery);

        TextInputEditText edtReferenceNum = dialog.findViewById(R.id.edtReferenceNumber);
        TextInputEditText edtConfirmRefNum = dialog.findViewById(R.id.edtConfirmRefNum);
        TextView tvError = dialog.findViewById(R.id.tvError);
        // The hint row's value until the biller listener reports a pick.
        billerCode = CommonStrings.NULL;
        configureRelations();
        // Starts a network load and returns at once; the biller spinner gets its adapter only when
        // the response arrives, so until then billerCode stays at the sentinel.
        configureBillers();
        configureReminder();

        Button btnProceed = dialog.findViewById(R.id.btnProceed);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);


        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refNo = edtReferenceNum.getText().toString(),
                        confirmRefNo = edtConfirmRefNum.getText().toString();


                // The checks run in order and only the first failure is shown; tvError keeps its
                // text and stays visible until a later click overwrites it.
                if (billerCode.equals(CommonStrings.NULL) ) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Select Biller First");
                }

                else if (_RelationID == 0)
                {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Select Relationship to Account First");
                }
                else if (refNo.isEmpty() || refNo.substring(0, 1).equals(" ")) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Reference number is Required");
                }
                else if (!refNo.equals(confirmRefNo)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Reference number does not match.");
                }  else {
                    // The dialog is dismissed before the request, so after a failed insert the
                    // user has to reopen it and enter everything again.
                    dialog.dismiss();

                    // Uses the values the spinner listeners last stored, not values read from the
                    // spinners at this moment.
                    CustomerBillerDTO customerBillerDTO = setCustomerBillerDataToPassed(isWithRefFile, billerCode, refNo, _Relation);
                    proceedAddBiller(customerBillerDTO);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void configureReminder(){

        // 33 rows: index 0 is the hint, indices 1 to 31 are days of the month, and index 32 is the
        // opt-out row.
        String[] remEvery = {"Select Remind Me Every", "1st day of the month", "2nd day of the month", "3rd day of the month",
                "4th day of the month", "5th day of the month", "6th day of the month", "7th day of the month",
                "8th day of the month", "9th day of the month", "10th day of the month", "11th day of the month",
                "12th day of the month", "13th day of the month", "14th day of the month", "15th day of the month",
                "16th day of the month", "17th day of the month", "18th day of the month", "19th day of the month",
                "20th day of the month", "21th day of the month", "22th day of the month", "23th day of the month",
                "24th day of the month", "25th day of the month", "26th day of the month", "27th day of the month",
                "28th day of the month", "29th day of the month", "30th day of the month", "31th day of the month",
                "Don't remind me"};
        // The anonymous adapter greys the hint row in the drop-down and disables it, so it cannot
        // be picked from the open list.
        ArrayAdapter<String> reminderAdapter = new ArrayAdapter<String>(context, R.layout.list_dropdown, remEvery) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                    tv.setBackgroundColor(Color.WHITE);
                } else {
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundColor(Color.WHITE);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

        };

        actRemEvery.setAdapter(reminderAdapter);
        actRemEvery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 32 maps to 0, so 0 means no reminder; for example the 5th day row
                // stores 5 and the last row stores 0. The hint row at 0 also stores 0 if the
                // spinner reports it.
                if(position==32){
                    _ReminderID=0;
                }else {
                    _ReminderID= position;
                }
                Log.d("Reminder", _ReminderID.toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public void configureRelations(){

        // The edit dialog uses the same labels and finds the stored relation by exact text, so
        // changing a label here must be matched there.
        String[] relations = {"Select Relation to Account","UNDER MY NAME", "PARENTS", "SIBLING", "RELATIVES", "FRIEND", "TENANT"};
        ArrayAdapter<String> relationAdapter = new ArrayAdapter<String>(context, R.layout.list_dropdown, relations) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                    tv.setBackgroundColor(Color.WHITE);
                } else {
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundColor(Color.WHITE);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

        };

        actiRelation.setAdapter(relationAdapter);
        actiRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the visible label, including the hint text when position 0 is reported;
                // Proceed rejects that case through _RelationID.
                _Relation = parent.getSelectedItem().toString();
                _RelationID = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void configureBillers(){

        // Dismissed only in onNext or onError.
        progressDialog = ProgressDialog.show(context, "Loading", "Configuring Billers Data, Please Wait...");
        // A new service and MyObservables wrapper are built for each request, and the Disposable
        // passed to onSubscribe is not stored.
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        observables.getBillers()
                .subscribe(new Observer<CommonResponse<List<BillersDTO>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse<List<BillersDTO>> listCommonResponse) {
                        progressDialog.dismiss();
                        // The whole response is handed to the adapter; the hint entry is added to
                        // its result list afterwards, but before setAdapter is called.
                        BillersAdapter billerAdapter = new BillersAdapter(context, R.layout.list_dropdown, listCommonResponse) {

                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if (position == 0) {
                                    // Set the hint text color gray
                                    tv.setTextColor(Color.GRAY);
                                    tv.setBackgroundColor(Color.WHITE);
                                } else {
                                    tv.setTextColor(Color.BLACK);
                                    tv.setBackgroundColor(Color.WHITE);
                                }
                                return view;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                } else {
                                    return true;
                                }
                            }

                        };

                        // Inserting at index 0 shifts each biller down one slot, so a server list
                        // of three billers becomes four rows and position 1 is the first biller;
                        // the listener below relies on positions matching this list's indices.
                        listCommonResponse.getResultInfo().add(0, new BillersDTO("Select Biller"));
                        actBiller.setAdapter(billerAdapter);


                        actBiller.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Picking the hint row resets billerCode to the sentinel but
                                // leaves isWithRefFile from the previous pick.
                                if (position == 0) {
                                    billerCode = CommonStrings.NULL;
                                }else{
                                    // Reads from the same list the hint was added to, so the
                                    // position maps straight to its biller; for example position 2
                                    // gives the second entry the server sent.
                                    billerCode = listCommonResponse.getResultInfo().get(position).getBillerCode();
                                    isWithRefFile =  listCommonResponse.getResultInfo().get(position).getIsWithRefFile();
                                    Log.d("isWithRefFile", isWithRefFile);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });


                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the spinner gets no adapter, so billerCode keeps the
                        // hint row's value that showAddBiller set.
                        progressDialog.dismiss();
                        msgDialog = new MsgDialog(context);
                        msgDialog.showErrorDialog("Loading billers failed, Please try again");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void showDeleteCustomerBiller(Integer ID, String billercode, String refNo, String message) {

        // Reuses the shared dialog field, so after this call hide() dismisses this warning dialog
        // rather than an earlier one.
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_warning);
        dialog.setCancelable(false);

        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        tvMessage.setText(message);

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // proceedDeleteBiller sends only the customer id, biller code and reference
                // number; ID plays no part in the request.
                proceedDeleteBiller(ID, billercode, refNo);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void showEditBiller(Integer ID, String billercode, String refNo, String relation) {
        dialog = new Dialog(context, R.style.Theme_Dialog);
        dialog.setContentView(R.layout.dialog_edit_customer_biller);
        dialog.setCancelable(false);
        // Created up front because both the confirmation and the later success or error messages
        // go through it.
        msgDialog = new MsgDialog(context);

        TextInputEditText edtBillerCode = dialog.findViewById(R.id.edtBillerCode);
        TextInputEditText edtRefNum = dialog.findViewById(R.id.edtReferenceNumber);
        TextView tvError = dialog.findViewById(R.id.tvError);
        // Rebinds the shared actiRelation to the edit layout's spinner, replacing any spinner that
        // configureRelations set up.
        actiRelation = dialog.findViewById(R.id.actRelation);

        // The biller code field is only shown; the update always sends the billercode argument,
        // never this field's text.
        edtBillerCode.setText(billercode);
        edtRefNum.setText(refNo);

        _configureEditBillerRelation(relation);

        Button btnProceed = dialog.findViewById(R.id.btnProceed);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);


        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; this local shadows the refNo argument, which only filled the
                // field.
                String refNo = edtRefNum.getText().toString();


                // Same leading-space rule as the add dialog, but here the reference check comes
                // before the relation check.
                if (refNo.isEmpty() || refNo.substring(0, 1).equals(" ")) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Reference No. is Required!");

                }
                else if (_RelationID == 0)
                    {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("Select Relationship to Account First");
                    } else {
                    dialog.dismiss();

                    // The confirmation shows the original biller code together with the newly
                    // entered reference number.
                    msgDialog.showWarningDialog("You are about to update" + "\n" + "Biller: " + billercode + "\nReference: " + refNo + "\n Do you want to proceed?",
                            new TaskCallBack() {
                                @Override
                                public void onTaskComplete(boolean isSuccessful) {
                                    msgDialog.hide();
                                    // _Relation is read when the user confirms, so it holds the
                                    // last relation the spinner reported.
                                    CustomerBillerDTO customerBillerDTO = setCustomerBillerDataToUpdate(ID, billercode, refNo, _Relation);
                                    proceedUpdateBiller(customerBillerDTO);
                                }
                            });

                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void _configureEditBillerRelation(String relation){
        String[] relations = {"Select Relation to Account","UNDER MY NAME", "PARENTS", "SIBLING", "RELATIVES", "FRIEND", "TENANT"};
        ArrayAdapter<String> relationAdapter = new ArrayAdapter<String>(context, R.layout.list_dropdown, relations) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                    tv.setBackgroundColor(Color.WHITE);
                } else {
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundColor(Color.WHITE);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

        };

        actiRelation.setAdapter(relationAdapter);

        // getPosition looks for an exact, case-sensitive match and returns -1 when relation is not
        // one of the labels; for example "Parents" does not match "PARENTS".
        int spinnerPosition = relationAdapter.getPosition(relation);
        actiRelation.setSelection(spinnerPosition);
        // Writes the same shared fields as configureRelations, so the add and edit dialogs
        // overwrite each other's relation choice.
        actiRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _Relation = parent.getSelectedItem().toString();
                _RelationID = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }



    public void proceedAddBiller(CustomerBillerDTO customerBillerDTO) {
        msgDialog = new MsgDialog(context);
        // Blocks the screen until onNext or onError dismisses it.
        progressDialog = ProgressDialog.show(context, "Processing", "Reviewing data, please wait...");
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        observables.insertCustomerBiller(customerBillerDTO)
                .subscribe(new Observer<CommonResponse<CustomerBillerDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse<CustomerBillerDTO> customerBillerDTOCommonResponse) {

                        progressDialog.dismiss();
                        // The message uses the code from the DTO that was sent; the server
                        // response object is not read.
                        String billerCode = customerBillerDTO.getBillerCode();


                        msgDialog.showSuccessDialog("Biller " + billerCode + " was successfully added!",
                                new TaskCallBack() {
                                    @Override
                                    public void onTaskComplete(boolean isSuccessful) {
                                        msgDialog.hide();

                                        // Runs only after the user closes the success message, and
                                        // casts the context to MainActivity.
                                        fm = ((MainActivity) context).getSupportFragmentManager();
                                        ft = fm.beginTransaction();
                                        CustomerBillerFragment customerBillerFragment = new CustomerBillerFragment();
                                        ft.replace(R.id.frame, customerBillerFragment);
                                        ft.addToBackStack(null);
                                        // clearBackStack is called before commit, so the pop is
                                        // queued first and the new fragment's entry ends up as the
                                        // only one on the back stack.
                                        clearBackStack(fm);
                                        ft.commit();
                                    }
                                });



                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // The add dialog is already closed, so a retry means starting over from
                        // showAddBiller.
                        msgDialog.showErrorDialog("Something went wrong, Please try again");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the insert payload from the picked biller's code and isWithRefFile flag, the entered
     * reference and the relation label, with customerID falling back to 0 when none is stored.
     */
    public CustomerBillerDTO setCustomerBillerDataToPassed(String isWithRefFile, String billerCode, String refNo, String Relationship) {
        pref = context.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        Integer customerID = pref.getInt("customerID", 0);
        CustomerBillerDTO customerBillerDTO = new CustomerBillerDTO();
        customerBillerDTO.setBillerCode(billerCode);
        customerBillerDTO.setReferenceNumber(refNo);
        customerBillerDTO.setIdCustomer(customerID);
        customerBillerDTO.setRelationshipToAccount(Relationship);
        customerBillerDTO.setIsWithRefFile(isWithRefFile);
        return customerBillerDTO;
    }


    /**
     * Same flow as proceedAddBiller, but it calls updateCustomerBiller and reports success with
     * the biller code from the DTO that was sent.
     */
    public void proceedUpdateBiller(CustomerBillerDTO customerBillerDTO) {
        msgDialog = new MsgDialog(context);
        progressDialog = ProgressDialog.show(context, "Processing", "Reviewing data, please wait...");
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        observables.updateCustomerBiller(customerBillerDTO)
                .subscribe(new Observer<CommonResponse<CustomerBillerDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse<CustomerBillerDTO> customerBillerDTOCommonResponse) {

                        progressDialog.dismiss();
                        String billerCode = customerBillerDTO.getBillerCode();


                        msgDialog.showSuccessDialog("Biller " + billerCode + " was successfully updated!",
                                new TaskCallBack() {
                                    @Override
                                    public void onTaskComplete(boolean isSuccessful) {
                                        msgDialog.hide();

                                        fm = ((MainActivity) context).getSupportFragmentManager();
                                        ft = fm.beginTransaction();
                                        CustomerBillerFragment customerBillerFragment = new CustomerBillerFragment();
                                        ft.replace(R.id.frame, customerBillerFragment);
                                        ft.addToBackStack(null);
                                        clearBackStack(fm);
                                        ft.commit();
                                    }
                                });



                    }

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
     * Like the insert payload, but it carries the row ID and sets no isWithRefFile value.
     */
    public CustomerBillerDTO setCustomerBillerDataToUpdate(Integer ID, String billerCode, String refNo, String Relationship) {
        pref = context.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        Integer customerID = pref.getInt("customerID", 0);
        CustomerBillerDTO customerBillerDTO = new CustomerBillerDTO();
        customerBillerDTO.setId(ID);
        customerBillerDTO.setBillerCode(billerCode);
        customerBillerDTO.setReferenceNumber(refNo);
        customerBillerDTO.setIdCustomer(customerID);
        customerBillerDTO.setRelationshipToAccount(Relationship);
        return customerBillerDTO;
    }

    public void proceedDeleteBiller(Integer ID, String billerCode, String refNo) {
        pref = context.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        // The customer id is read from preferences here, while add and update receive a DTO
        // already built by a caller.
        Integer customerID = pref.getInt("customerID", 0);
        msgDialog = new MsgDialog(context);
        progressDialog = ProgressDialog.show(context, "Processing", "Reviewing data, please wait...");
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        // The delete request is identified by customer id, biller code and reference number.
        observables.deleteCustomerBiller(customerID, billerCode, refNo)
                .subscribe(new Observer<CommonResponse<CustomerBillerDTO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonResponse<CustomerBillerDTO> customerBillerDTOCommonResponse) {
                        progressDialog.dismiss();
                        msgDialog.showSuccessDialog("Biller " + billerCode + " was successfully deleted!",
                                new TaskCallBack() {
                                    @Override
                                    public void onTaskComplete(boolean isSuccessful) {
                                        msgDialog.hide();

                                        fm = ((MainActivity) context).getSupportFragmentManager();
                                        ft = fm.beginTransaction();
                                        CustomerBillerFragment customerBillerFragment = new CustomerBillerFragment();
                                        ft.replace(R.id.frame, customerBillerFragment);
                                        ft.addToBackStack(null);
                                        clearBackStack(fm);
                                        ft.commit();
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {

                        progressDialog.dismiss();
                        // Unlike add and update, a failed delete also rebuilds the biller list
                        // once the user closes the error message.
                        msgDialog.showErrorDialog("Something went wrong, Please try again",
                                new TaskCallBack() {
                                    @Override
                                    public void onTaskComplete(boolean isSuccessful) {
                                        msgDialog.hide();

                                        fm = ((MainActivity) context).getSupportFragmentManager();
                                        ft = fm.beginTransaction();
                                        CustomerBillerFragment customerBillerFragment = new CustomerBillerFragment();
                                        ft.replace(R.id.frame, customerBillerFragment);
                                        ft.addToBackStack(null);
                                        clearBackStack(fm);
                                        ft.commit();
                                    }
                                });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a delete payload with ID, biller code, reference number and customer id;
     * proceedDeleteBiller passes its values directly instead of using this object.
     */
    public CustomerBillerDTO setCustomerBillerDataToDelete(Integer ID, String billerCode, String refNo) {
        pref = context.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();
        Integer customerID = pref.getInt("customerID", 0);
        CustomerBillerDTO customerBillerDTO = new CustomerBillerDTO();
        customerBillerDTO.setId(ID);
        customerBillerDTO.setBillerCode(billerCode);
        customerBillerDTO.setReferenceNumber(refNo);
        customerBillerDTO.setIdCustomer(customerID);
        return customerBillerDTO;
    }

    /**
     * Pops back to and including the oldest entry, which empties the stack; for example with
     * entries A, B and C, popping A's id inclusively removes all three. With no entries it does
     * nothing.
     */
    public void clearBackStack(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {


            fm.popBackStack(
                    fm.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);

        }
    }

    /**
     * Needs a prior show method call, since dialog is assigned only there.
     */
    public void hide() {
        dialog.dismiss();
    }

}
