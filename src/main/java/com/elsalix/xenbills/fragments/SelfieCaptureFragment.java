/*
 * Captures a selfie with the camera app, saves it as a JPEG in app storage, uploads it, then
 * rewrites the customer record with status "KYC-5". Control runs from the capture click to
 * onActivityResult, which saves the image, builds the multipart part and reveals Submit. Submit
 * waits three seconds, uploads, and on success chains getDetails, details and updateProceed,
 * ending on HomeFragment. The "FirstFiveRecords" preferences supply the email and customer ID. The
 * profile fields carry the fetched record from getDetails into details, so details must run only
 * after getDetails has filled them.
 */
package com.elsalix.xenbills.fragments;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class SelfieCaptureFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    private static final String FIRSTFIVERECORDS = "FirstFiveRecords";

    private ImageView imvSelfie;
    private Button btnCaptureSelfie;
    private Button btnSubmit;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private FragmentManager fm;
    private FragmentTransaction ft;
    private Context mContext;
    private MsgDialog msgDialog;
    private ProgressDialog progressDialog;
    private MyObservables observables;

    private CustomerDTO customerDTO;
    /**
     * Set by getDetails from the server record and read back by details; before the first
     * successful fetch they are null.
     */
    private String PIN, uuid, dateCreated, firstName, middleName, lastName, civilStatus, contactNo;
    private String gender, birthDate, birthPlace, nationality, perStreet, perZipCode, educAttain, srcOfFund, preStreet, preZipCode;
    private String employmentStat, occupation, employmentDate, companyName, companyAddressLN1, companyAddressLN2;
    private Integer idCustomer, preRegion, preProvince, preCityTown, preBarangay, perBarangay, perRegion, perProvince, perCityTown;
    private Double monthlyIncome, monthlyExpense;

    /**
     * Must run after inflation because the views are looked up in the given view; mContext is the
     * host activity and is later cast to MainActivity in updateProceed.
     */
    private void initObjects(View view) {
        mContext = this.getActivity();
        msgDialog = new MsgDialog(mContext);
        imvSelfie = view.findViewById(R.id.imvSelfie);
        btnCaptureSelfie = view.findViewById(R.id.btnCaptureSelfie);
        btnSubmit = view.findViewById(R.id.btnSubmit);
    }

    public SelfieCaptureFragment() {
        // Required empty public constructor
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_selfie_capture, container, false);

        initObjects(view);

        // The "emailAddress" key is read by getDetails and details, and "customerID" by
        // savebitmap.
        pref = mContext.getSharedPreferences(FIRSTFIVERECORDS, Context.MODE_PRIVATE);
        editor = pref.edit();

        // observables
        APIhandler apiService = ServiceGenerator.createService(APIhandler.class);
        observables = new MyObservables(apiService);

        // The request goes out only if at least one of these three is not yet granted, with
        // request code 1 asking for all three together.
        final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};

        if (!hasPermissions(mContext, PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, 1);
        }

        btnCaptureSelfie.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Submit stays hidden until a new capture has been saved, and 100 is the request
                // code that onActivityResult matches.
                btnSubmit.setVisibility(View.GONE);
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(i, 100);
            }
        });
        return view;
    }

    /**
     * Returns false at the first permission not granted and true otherwise, including when context
     * or permissions is null or the array is empty.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A cancelled capture can leave data null; the exception lands
        // in the catch, which tells the user, and Submit stays hidden.
        if (requestCode == 100) {
            // for selfie
            try {
                // With no output location supplied, the camera app returns a small thumbnail
                // Bitmap under the "data" extra.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                imvSelfie.setImageBitmap(bitmap);
                // savebitmap returns null when writing fails; file.getName then throws, which
                // lands in the catch below.
                File file = savebitmap(bitmap);
                final MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
                btnSubmit.setVisibility(View.VISIBLE);
                // Every successful capture installs a new listener, replacing the previous one, so
                // Submit always sends the latest filePart.
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        progressDialog = ProgressDialog.show(mContext, "Processing", "Submitting Data, Please Wait...");
                        final Handler handler = new Handler();
                        // The progress dialog shows for 3000 ms and is dismissed before the upload
                        // starts, so it is not on screen during the request.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                observables.uploadSelfieImage(filePart).subscribe(new Observer<ResponseBody>() {
                                    public void onSubscribe(@NonNull Disposable d) {
                                    }

                                    public void onNext(@NonNull ResponseBody value) {
                                        // The next step starts only when the dialog's callback
                                        // fires, not as soon as the upload returns.
                                        msgDialog.showSuccessDialog("Selfie is successfully submitted!", new TaskCallBack() {
                                            public void onTaskComplete(boolean success) {
                                                msgDialog.hide();
                                                // Fetches the current record so the full customer
                                                // can be resent with the new KYC status.
                                                getDetails();
                                            }
                                        });
                                    }

                                    public void onError(@NonNull Throwable e) {
                                        // An upload failure leaves Submit visible with the same
                                        // filePart, so the user can tap it again.
                                        msgDialog.showErrorDialog("Uploading selfie failed, Please try again");
                                    }

                                    public void onComplete() {
                                    }
                                });
                            }
                        }, 3000);
                    }
                });
            } catch (Exception e) {
                msgDialog.showErrorDialog("The picture was not saved, Please try again");
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns the file, or null if any write step
     * throws.
     */
    private File savebitmap(Bitmap bmp) {
        // When "customerID" is absent the default 0 yields the name "0.jpg".
        int customerId = pref.getInt("customerID", 0);
        OutputStream outStream = null;
        File picturesDirectory = new File(mContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
        picturesDirectory.mkdirs();
        // For customerID 42 this resolves to the app's files directory, then Pictures/42.jpg; the
        // leading slash in the child name does not make it absolute.
        File file = new File(picturesDirectory, "/" + Integer.toString(customerId) + ".jpg");
        // Deleting any existing copy means each capture replaces the previous selfie instead of
        // adding a new file.
        if (file.exists()) {
            file.delete();
            file = new File(picturesDirectory, "/" + Integer.toString(customerId) + ".jpg");
        }
        try {
            outStream = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the stream on failure too, ignoring a second error so the null return still
            // happens.
            try { if (outStream != null) outStream.close(); } catch (Exception ignored) { }
            return null;
        }
    }

    /**
     * Sends the assembled record and, on success, replaces the content of R.id.frame with a new
     * HomeFragment.
     */
    public void updateProceed(CustomerDTO customerDTO) {
        observables.updateCustomerInfo(customerDTO).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            public void onSubscribe(@NonNull Disposable d) {
            }

            public void onNext(@NonNull CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                // Requires the host activity to be MainActivity; any other host throws
                // ClassCastException here.
                fm = ((MainActivity) mContext).getSupportFragmentManager();
                ft = fm.beginTransaction();
                ft.replace(R.id.frame, new HomeFragment());
                // Keeps this screen on the back stack, so Back after the update returns to the
                // selfie screen.
                ft.addToBackStack(null);
                ft.commit();
            }

            public void onError(@NonNull Throwable e) {
                msgDialog.showErrorDialog("Updating your KYC status failed, Please try again");
            }

            public void onComplete() {
            }
        });
    }

    /**
     * Loads the customer by the stored email and copies every returned field into this fragment
     * before chaining to the update.
     */
    public void getDetails() {

        // With no stored email the lookup is sent with "NO VALUE" and is expected to reach
        // onError.
        String email = pref.getString("emailAddress", "NO VALUE");
        observables.getCustomerDetailsViaEmail(email).subscribe(new Observer<CommonResponse<CustomerDTO>>() {
            public void onSubscribe(@NonNull Disposable d) {
            }

            public void onNext(@NonNull CommonResponse<CustomerDTO> customerDTOCommonResponse) {
                // Each call to getResultInfo reads the same returned record; every field assigned
                // here is overwritten on each successful fetch.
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
                // details reads the fields just assigned, so it must stay after them in this
                // callback.
                updateProceed(details());
            }

            public void onError(@NonNull Throwable e) {
                // The same message as updateProceed's failure, so the user cannot tell whether the
                // fetch or the update failed.
                msgDialog.showErrorDialog("Updating your KYC status failed, Please try again");
            }

            public void onComplete() {
            }
        });
    }

    /**
     * Builds a new record from the fields filled by getDetails plus the stored email, and assigns
     * it to customerDTO as well as returning it.
     */
    public CustomerDTO details() {
        // complete personal data
        customerDTO = new CustomerDTO();

        String email = pref.getString("emailAddress", "NO VALUE");
        customerDTO.setPin(PIN);
        customerDTO.setUuid(uuid);
        customerDTO.setId(idCustomer);
        customerDTO.setDateCreated(dateCreated);
        customerDTO.setEmailAddress(email);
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

        // Every review and verification flag is sent as "N" with status "KYC-5", overwriting
        // whatever the server returned for those fields.
        customerDTO.setisForCreditReview("N");
        customerDTO.setIsEmailVerified("N");
        customerDTO.setIsActivated("N");
        customerDTO.setIsIDVerified("N");
        customerDTO.setIsSelfieOK("N");
        customerDTO.setIsIDOK("N");
        customerDTO.setIsIDResubmit("N");
        customerDTO.setIsSelfieResubmit("N");
        customerDTO.setStatus("KYC-5");
        return customerDTO;
    }
}
