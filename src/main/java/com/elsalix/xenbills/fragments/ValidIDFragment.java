/*
 * Lets a customer photograph a chosen kind of ID, upload the image, and then mark their KYC record
 * for review. onCreateView wires the capture button, which opens the camera with request code 100.
 * onActivityResult saves the returned photo as a JPEG in the cache directory, wraps it as a
 * multipart part, and rebinds the submit button so it uploads that part after a three-second
 * progress dialog. A successful upload calls getDetails, which fetches the customer by the stored
 * email, copies every field into this fragment's state, and passes details() to updateProceed,
 * which sends the record back and reopens MainActivity. The SharedPreferences file named by
 * FIRSTFIVERECORDS supplies the email and the customer ID.
 */
package com.elsalix.xenbills.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elsalix.xenbills.MainActivity;
import com.elsalix.xenbills.R;
import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.interfaces.OnBackPressedListener;
import com.elsalix.xenbills.interfaces.TaskCallBack;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.MsgDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Also registers itself with the hosting MainActivity as its back-press listener, so doBack
 * decides where the back key goes while this screen is shown.
 */
public class ValidIDFragment extends Fragment implements OnBackPressedListener {
    /**
     * Set in initObjects from getActivity(); onCreateView reads it right after that call, so
     * initObjects must run first.
     */
    private Context mContext;

    /**
     * Constant for logs
     */
    private static final String TAG = "HomeFragment";

    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Preferences file opened in onCreateView; it is read for "emailAddress" and "customerID" and
     * written with "status" through editor.
     */
    private SharedPreferences pref;

    /**
     * Label of the ID type passed in the fragment arguments under "validID"; it appears in the
     * prompt text and is sent as the presented ID type in details().
     */
    private String selectedValidID;

    private ImageView imvID;

    private Button btnSubmit;
    private Button btnCaptureSelfie;
    private TextView tvDesc;

    /**
     * Editor taken once from pref in onCreateView and reused by the first submit listener.
     */
    private SharedPreferences.Editor editor;
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    /**
     * Wraps the APIhandler service; every network call here subscribes to an observable it
     * returns.
     */
    private MyObservables observables;
    private MsgDialog msgDialog;
    /**
     * Reassigned on each submit tap; the delayed runnable dismisses whichever dialog is current
     * when it fires.
     */
    private ProgressDialog progressDialog;

    /**
     * The fields from here down cache the customer record that getDetails fetches, so details()
     * can rebuild the full DTO for the update call.
     */
    private Integer idCustomer;
    private String uuid;
    private String firstName;
    private String middleName;
    private String lastName;
    private String PIN;
    private String dateCreated;
    private String contactNo;

    private String gender;
    private String civilStatus;
    private String birthDate;
    private String birthPlace;
    private String nationality;

    /**
     * Boxed and null by default, so a record without these IDs passes null to the DTO rather than
     * 0.
     */
    private Integer preRegion = null;
    private Integer preProvince = null;
    private Integer preCityTown = null;
    private Integer preBarangay = null;
    private String preStreet;
    private String preZipCode;

    private Integer perRegion = null;
    private Integer perProvince = null;
    private Integer perCityTown = null;
    private Integer perBarangay = null;
    private String perStreet;
    private String perZipCode;

    private String educAttain;
    private String srcOfFund;
    private String employmentStat;
    private String occupation;
    private String employmentDate;
    /**
     * Null until getDetails fills it; Double keeps a missing amount distinct from 0.0.
     */
    private Double monthlyIncome = null;
    private Double monthlyExpense = null;

    private String companyName;
    private String companyAddressLN1;
    private String companyAddressLN2;

    /**
     * Binds the views and creates the dialog helper from the host activity; it must run before
     * anything that uses mContext.
     */
    private void initObjects(View view) {

        mContext = getActivity();

        msgDialog = new MsgDialog(mContext);

        imvID = (ImageView) view.findViewById(R.id.imvID);

        btnCaptureSelfie = (Button) view.findViewById(R.id.btnCaptureSelfie);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        tvDesc = (TextView) view.findViewById(R.id.tvDesc);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {


        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned root itself.
        View root = inflater.inflate(R.layout.fragment_valid_i_d, container, false);

        initObjects(root);

        // Depends on mContext, which initObjects assigned on the line above.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        // API Connection Initialization
        observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));

        // Requires arguments with a "validID" entry; getArguments() returning null would throw
        // here.
        selectedValidID = getArguments().getString("validID");

        tvDesc.setText("Take a picture of your " + selectedValidID);

        // Asks for storage and camera together with request code 1, but only when hasPermissions
        // finds at least one not granted.
        String requiredPermissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};

        if (!hasPermissions(mContext, requiredPermissions)) {
            ActivityCompat.requestPermissions(getActivity(), requiredPermissions, 1);
        }

        // This first listener does no upload: after three seconds it shows success, stores status
        // "KYC-4", and opens MainActivity. onActivityResult replaces it once a photo exists.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(mContext,"Processing", "Submitting Data, Please Wait...");

                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // The callback runs when the success dialog is acknowledged, so the status
                        // is written only after the user dismisses it.
                        msgDialog.showSuccessDialog("Valid ID is successfully submitted!", new TaskCallBack() {
                            @Override
                            public void onTaskComplete(boolean isSuccess) {
                                msgDialog.hide();
                                editor.putString("status", "KYC-4");
                                editor.apply();
                                editor.commit();
                                Intent intent = new Intent(mContext, MainActivity.class);
                                startActivity(intent);

                            }
                        });

                    }
                };
                // The three-second delay is what keeps the "Processing" dialog visible; the
                // runnable then dismisses it on the main thread.
                handler.postDelayed(runnable, 3000);
            }
        });

        // Hides submit before opening the camera, so the old listener can't fire while a capture
        // is pending; onActivityResult shows it again after the photo is handled.
        btnCaptureSelfie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSubmit.setVisibility(View.GONE);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 100 is the value onActivityResult checks to know the camera result
                // belongs here.
                startActivityForResult(intent, 100);

            }

        });


        return root;

    }

    /**
     * Checks that all of the given permissions are granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns false as soon as any permission is missing; a null context, a null array or an
        // empty array all fall through to true.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setOnBackPressedListener(this);
    }

    /**
     * Handles only request code 100 and does not check resultCode, so every return from the camera
     * goes through the try block.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            try {
                // With ACTION_IMAGE_CAPTURE and no output URI, the photo comes back as a small
                // bitmap in the "data" extra. Null data or extras throw here, and the catch shows
                // the error dialog with submit still hidden.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                imvID.setImageBitmap(photo);

                // Writes the bitmap to a file named from the customer ID; the file is then sent as
                // form field "file" under its own name, for example "42.jpg".
                File file = savebitmap(photo);
                // create RequestBody instance from file
                RequestBody requestFile = RequestBody.create( MediaType.parse("image/*"), file );

                // MultipartBody.Part is used to send also the actual file name

                MultipartBody.Part filePart = MultipartBody.Part.createFormData( "file", file.getName(), requestFile );

                // Submit becomes visible only on this success path, and its listener is replaced
                // so each tap uploads the part from this capture. A later capture replaces it
                // again.
                btnSubmit.setVisibility(View.VISIBLE);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        progressDialog = ProgressDialog.show(mContext,"Processing", "Submitting Data, Please Wait...");

                        // Same three-second progress pattern as the first listener; the upload
                        // starts only after the dialog is dismissed.
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();

                                // Only onNext and onError have bodies; onNext leads into the
                                // profile update chain, and onError shows a retry message without
                                // hiding or resetting the button.
                                observables.uploadValidIdImage(filePart).subscribe(new Observer<ResponseBody>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ResponseBody responseBody) {

                                        msgDialog.showSuccessDialog("Valid ID is successfully submitted!", new TaskCallBack() {
                                            @Override
                                            public void onTaskComplete(boolean isSuccess) {
                                                msgDialog.hide();
                                                // Runs only after the user acknowledges the upload
                                                // success, and starts the fetch and update of the
                                                // customer record.
                                                getDetails();

                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        msgDialog.showErrorDialog("Uploading valid ID failed, Please try again");
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            }
                        };
                        handler.postDelayed(runnable, 3000);

                    }
                });

            }
            catch (Exception e)
            {
                // Any exception from reading the extras, setting the image or building the
                // multipart part ends up here.
                msgDialog.showErrorDialog("The picture was not saved, Please try again");
            }

        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app cache directory and returns the
     * file, or null if writing fails.
     */
    private File savebitmap(Bitmap bmp) {
        // Falls back to 0 when no customer ID is stored, so the file is then named "0.jpg".
        Integer customerID = pref.getInt("customerID", 0);
        File folder = mContext.getCacheDir();
        OutputStream outStream = null;
        folder.mkdir();
        // Fixed name per customer: customer 42 always writes "42.jpg", so each capture overwrites
        // the previous one.
        File file = new File(folder, "/" + customerID.toString() + ".jpg");
        // An existing file from an earlier capture is deleted first, so FileOutputStream starts a
        // fresh file.
        if (file.exists()) {
            file.delete();
            file = new File(folder, "/" + customerID.toString() + ".jpg");
        }
        try {
            outStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the stream on the failure path too, and ignores any error from the close
            // itself.
            try { if (outStream != null) outStream.close(); } catch (Exception ignored) { }
            return null;
        }
    }

    /**
     * Sends the rebuilt customer record to the update endpoint and returns to MainActivity when a
     * response arrives; it does not inspect the response contents.
     */
    public void updateProceed(CustomerDTO customerDTO) {
        observables.updateCustomerInfo(customerDTO).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonResponse<CustomerDTO> customerDTOCommonResponse) {

                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);


            }

            @Override
            public void onError(Throwable e) {
                // The message names the KYC status because this call is the last step of the
                // submission chain.
                msgDialog.showErrorDialog("Updating your KYC status failed, Please try again");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Looks up the customer by the stored email, falling back to "NO VALUE" if none is stored,
     * then fills the cached fields and chains into updateProceed.
     */
    public void getDetails() {
        String emailAddress = pref.getString("emailAddress", "NO VALUE");
        observables.getCustomerDetailsViaEmail(emailAddress).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final CommonResponse<CustomerDTO> customerDTOCommonResponse) {

                // Every field is copied from getResultInfo(); a response without a result would
                // throw on the first call and skip the update.
                idCustomer = customerDTOCommonResponse.getResultInfo().getId();
                uuid = customerDTOCommonResponse.getResultInfo().getUuid();
                dateCreated = customerDTOCommonResponse.getResultInfo().getDateCreated();
                PIN = customerDTOCommonResponse.getResultInfo().getPin();
                firstName = customerDTOCommonResponse.getResultInfo().getFirstName();
                middleName = customerDTOCommonResponse.getResultInfo().getMiddleName();
                lastName = customerDTOCommonResponse.getResultInfo().getLastName();
                civilStatus = customerDTOCommonResponse.getResultInfo().getCivilStatus();
                contactNo = customerDTOCommonResponse.getResultInfo().getContactNo();
                gender = customerDTOCommonResponse.getResultInfo().getGender();
                birthDate = customerDTOCommonResponse.getResultInfo().getBirthDate();
                birthPlace = customerDTOCommonResponse.getResultInfo().getBirthPlace();
                nationality = customerDTOCommonResponse.getResultInfo().getNationality();
                preRegion = customerDTOCommonResponse.getResultInfo().getIdRegionPresent();
                preProvince = customerDTOCommonResponse.getResultInfo().getIdProvincePresent();
                preCityTown = customerDTOCommonResponse.getResultInfo().getIdCityTownPresent();
                preBarangay = customerDTOCommonResponse.getResultInfo().getIdBrgyPresent();
                preStreet = customerDTOCommonResponse.getResultInfo().getBldgStreetPresent();
                preZipCode = customerDTOCommonResponse.getResultInfo().getZipCodePresent();
                perRegion = customerDTOCommonResponse.getResultInfo().getIdRegionPermananent();
                perProvince = customerDTOCommonResponse.getResultInfo().getIdProvincePermanent();
                perCityTown = customerDTOCommonResponse.getResultInfo().getIdCityTownPermanent();
                perBarangay = customerDTOCommonResponse.getResultInfo().getIdBrgyPermanent();
                perStreet = customerDTOCommonResponse.getResultInfo().getBldgStreetPermanent();
                perZipCode = customerDTOCommonResponse.getResultInfo().getZipCodePermanent();
                educAttain = customerDTOCommonResponse.getResultInfo().getEducationalAttainment();
                srcOfFund = customerDTOCommonResponse.getResultInfo().getSourceFund();
                employmentStat = customerDTOCommonResponse.getResultInfo().getEmploymentStatus();
                occupation = customerDTOCommonResponse.getResultInfo().getOccupation();
                employmentDate = customerDTOCommonResponse.getResultInfo().getEmploymentDate();
                monthlyIncome = customerDTOCommonResponse.getResultInfo().getMonthlyIncome();
                monthlyExpense = customerDTOCommonResponse.getResultInfo().getMonthlyExpense();
                companyName = customerDTOCommonResponse.getResultInfo().getCompanyName();
                companyAddressLN1 = customerDTOCommonResponse.getResultInfo().getCompanyAddressLn1();
                companyAddressLN2 = customerDTOCommonResponse.getResultInfo().getCompanyAddressLn2();

                // details() reads the fields assigned just above, so it must be called only after
                // they are filled; calling it earlier sends null values.
                updateProceed(details());

            }

            @Override
            public void onError(Throwable e) {
                // The same text as in updateProceed, so the user sees one message whichever
                // network step fails.
                msgDialog.showErrorDialog("Updating your KYC status failed, Please try again");
            }

            @Override
            public void onComplete() {

            }
        });
    }

        /**
         * Builds the update payload from the cached customer fields plus the email from
         * preferences and the ID type from the arguments, and resets every review flag.
         */
        public CustomerDTO details() {

        CustomerDTO customerDTO = new CustomerDTO();

        String emailAddress = pref.getString("emailAddress", "NO VALUE");
        // Read again from the arguments rather than relying on the field, which still holds the
        // same argument value.
        selectedValidID = getArguments().getString("validID");

        customerDTO.setPin(PIN);
        customerDTO.setUuid(uuid);
        customerDTO.setId(idCustomer);
        customerDTO.setDateCreated(dateCreated);
        customerDTO.setEmailAddress(emailAddress);
        customerDTO.setFirstName(firstName);
        customerDTO.setMiddleName(middleName);
        customerDTO.setLastName(lastName);
        customerDTO.setCivilStatus(civilStatus);
        customerDTO.setContactNo(contactNo);
        customerDTO.setGender(gender);
        customerDTO.setBirthDate(birthDate);
        customerDTO.setBirthPlace(birthPlace);
        customerDTO.setNationality(nationality);
        customerDTO.setIdRegionPresent(preRegion);
        customerDTO.setIdProvincePresent(preProvince);
        customerDTO.setIdCityTownPresent(preCityTown);
        customerDTO.setIdBrgyPresent(preBarangay);
        customerDTO.setBldgStreetPresent(preStreet);
        customerDTO.setZipCodePresent(preZipCode);
        customerDTO.setIdRegionPermanent(perRegion);
        customerDTO.setIdProvincePermanent(perProvince);
        customerDTO.setIdCityTownPermanent(perCityTown);
        customerDTO.setIdBrgyPermanent(perBarangay);
        customerDTO.setBldgStreetPermanent(perStreet);
        customerDTO.setZipCodePermanent(perZipCode);
        customerDTO.setEducationalAttainment(educAttain);
        customerDTO.setSourceFund(srcOfFund);
        customerDTO.setEmploymentStatus(employmentStat);
        customerDTO.setOccupation(occupation);
        customerDTO.setEmploymentDate(employmentDate);
        customerDTO.setMonthlyIncome(monthlyIncome);
        customerDTO.setMonthlyExpense(monthlyExpense);
        customerDTO.setCompanyName(companyName);
        customerDTO.setCompanyAddressLn1(companyAddressLN1);
        customerDTO.setCompanyAddressLn2(companyAddressLN2);
        customerDTO.setPresentedIDType(selectedValidID);
        // Every review and verification flag is set to "N", so each submission restarts the checks
        // for this record.
        customerDTO.setisForCreditReview("N");
        customerDTO.setIsEmailVerified("N");
        customerDTO.setIsActivated("N");
        customerDTO.setIsIDVerified("N");
        customerDTO.setIsSelfieOK("N");
        customerDTO.setIsIDOK("N");
        customerDTO.setIsIDResubmit("N");
        customerDTO.setIsSelfieResubmit("N");
        customerDTO.setIsForDeletion("N");
        // Puts the record in the "FOR REVIEW" state that the flags above prepare it for.
        customerDTO.setStatus("FOR REVIEW");

        return customerDTO;
    }

    /**
     * Called through the listener registered in onViewCreated, and sends back navigation to
     * MainActivity's home.
     */
    @Override
    public void doBack() {
        ((MainActivity) getActivity()).goHome();
    }

}
