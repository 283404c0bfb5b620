/*
 * Drives Home's KYC button through each stage the server's status selects: basic info at KYC-0,
 * present address at KYC-1, and the valid ID photo at KYC-2. Each test registers the customer at a
 * given status, starts the main screen and works the form through the inherited helpers. It then
 * checks the record read back with standIn.customer, the stored prefs and the next Home labels.
 * After standIn.stop() the server can't be reached, which lets the failure tests show that the
 * status, both on the server and in prefs, stays where it was.
 */
package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.elsalix.xenbills.fragments.HomeFragment;
import com.elsalix.xenbills.fragments.ValidIDFragment;
import com.elsalix.xenbills.fragments.UpdateKYC.UpdateBasicInfoFragment;
import com.elsalix.xenbills.fragments.UpdateKYC.UpdatePresentAddressFragment;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Home's KYC button opens basic info, present address and valid ID by the server's status. */
public class KycTest extends ScreenTestBase {

    /**
     * The same address is used to register the customer and to read its server record back.
     */
    private static final String EMAIL = "ana.reyes@example.com";

    /**
     * Fills every required basic field except the birth date, so callers can show that a missing
     * date is rejected. The option indexes are what give the server values asserted later: gender
     * 2 is sent as "FEMALE", civil status 2 as "Married" and nationality 1 as "Filipino".
     */
    private void fillBasicInfo() {
        type(R.id.edtFirstName, "Ana");
        type(R.id.edtMiddleInitial, "Lopez");
        type(R.id.edtLastName, "Reyes");
        type(R.id.edtContactNumber, "09181112222");
        type(R.id.edtBirthPlace, "Imus");
        choose(R.id.actGender, 2);
        choose(R.id.actCivilStatus, 2);
        choose(R.id.actNationality, 1);
    }

    @Test
    public void basicInfoIsPutWithKyc1AndHomeOffersThePresentAddress() {
        register(EMAIL, "KYC-0");
        startMain();
        assertEquals("UPDATE BASIC INFO", text(R.id.btnUpdateKYC));
        view(R.id.btnUpdateKYC).performClick();
        // The fragment is swapped in asynchronously, so the test waits until it exists and also
        // has its view before touching its fields.
        idleUntil(() -> frame() instanceof UpdateBasicInfoFragment && frame().getView() != null);

        fillBasicInfo();
        // Focusing the birth date field is what opens the date picker; the field is not typed into
        // here.
        view(R.id.edtBirthDate).requestFocus();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so (1995, 0, 31) means 31 January and is written back
        // unpadded as "1995-1-31".
        picker.updateDate(1995, 0, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("1995-1-31", text(R.id.edtBirthDate));
        view(R.id.btnSubmit).performClick();
        waitForDialog("Your basic info is now updated!");

        JsonObject c = standIn.customer(EMAIL);
        assertEquals("KYC-1", c.get("status").getAsString());
        assertEquals("Reyes", c.get("lastName").getAsString());
        assertEquals("09181112222", c.get("contactNo").getAsString());
        assertEquals("FEMALE", c.get("gender").getAsString());
        assertEquals("Married", c.get("civilStatus").getAsString());
        assertEquals("1995-1-31", c.get("birthDate").getAsString());
        assertEquals("Filipino", c.get("nationality").getAsString());
        // Civil status is also kept on the device, not only on the server.
        assertEquals("Married", prefs().getString("civilStatus", null));
        press(R.id.btnOk);
        waitForHome();
        // After the update Home moves on one stage: the button offers the address, and the status
        // counts 2 of 3.
        assertEquals("UPDATE PRESENT ADDRESS INFO", text(R.id.btnUpdateKYC));
        assertEquals("Status: Unverified 2 / 3", text(R.id.tvStatus));
    }

    @Test
    public void basicInfoChecksAndCancel() {
        register(EMAIL, "KYC-0");
        startMain();
        view(R.id.btnUpdateKYC).performClick();
        idleUntil(() -> frame() instanceof UpdateBasicInfoFragment && frame().getView() != null);

        // Nothing typed: Cancel goes straight home.
        view(R.id.btnCancel).performClick();
        waitForHome();
        view(R.id.btnUpdateKYC).performClick();
        idleUntil(() -> frame() instanceof UpdateBasicInfoFragment && frame().getView() != null);

        fillBasicInfo();
        view(R.id.btnSubmit).performClick();
        // With the birth date still empty, submitting shows the error both in a dialog and on the
        // inline error label.
        assertEquals("Complete the required info first!", dialogText());
        assertEquals(View.VISIBLE, view(R.id.tvUpdateError).getVisibility());
        press(R.id.btnOk);

        type(R.id.edtBirthDate, "1995-1-31");
        // Nationality option 9 shows the extra "others" field, and the form stays incomplete until
        // that field is filled.
        choose(R.id.actNationality, 9);
        assertEquals(View.VISIBLE, view(R.id.tilOthers).getVisibility());
        view(R.id.btnSubmit).performClick();
        assertEquals("Complete the required info first!", dialogText());
        press(R.id.btnOk);

        type(R.id.edtOthers, "Thai");
        // Ten digits are rejected; the eleven-digit number used elsewhere is accepted.
        type(R.id.edtContactNumber, "0918111222");
        view(R.id.btnSubmit).performClick();
        assertEquals("Enter valid contact number", dialogText());
        press(R.id.btnOk);
        // None of the rejected submits reached the server, so the status there is still KYC-0.
        assertEquals("KYC-0", standIn.customer(EMAIL).get("status").getAsString());

        // The server can't be reached: the failure is shown and the form stays.
        type(R.id.edtContactNumber, "09181112222");
        standIn.stop();
        view(R.id.btnSubmit).performClick();
        waitForDialog("Update basic info failed, Please try again");
        press(R.id.btnOk);
        // The status kept on the device is unchanged after the failed request.
        assertEquals("KYC-0", prefs().getString("status", null));

        // Something typed: Cancel asks first.
        view(R.id.btnCancel).performClick();
        assertEquals("Are you sure you want to discard changes?", dialogText());
        press(R.id.btnYes);
        shadowOf(getMainLooper()).idle();
        assertTrue(frame() instanceof HomeFragment);
    }

    /**
     * Registers at KYC-1 and waits for the province list to load before any choice is made, since
     * choices made earlier would have nothing to select.
     */
    private void openPresentAddress() {
        register(EMAIL, "KYC-1");
        startMain();
        assertEquals("UPDATE PRESENT ADDRESS INFO", text(R.id.btnUpdateKYC));
        view(R.id.btnUpdateKYC).performClick();
        idleUntil(() -> frame() instanceof UpdatePresentAddressFragment && frame().getView() != null);
        waitForList(R.id.actProvince);
    }

    @Test
    public void presentAddressIsPutWithKyc2AndHomeOffersTheValidId() {
        openPresentAddress();
        // Province option 2 loads a city/town list of three entries. City 1 and barangay 2 then
        // map to server ids 4 and 9, with province id 2.
        choose(R.id.actProvince, 2);
        waitForList(R.id.actCityTown);
        assertEquals(3, ((Spinner) view(R.id.actCityTown)).getCount());
        choose(R.id.actCityTown, 1);
        waitForList(R.id.actBarangay);
        choose(R.id.actBarangay, 2);
        type(R.id.edtStreet, "5 Rizal Ave.");
        type(R.id.edtZipCode, "4102");
        view(R.id.btnSubmit).performClick();
        waitForDialog("Your present address info is now updated!");

        JsonObject c = standIn.customer(EMAIL);
        assertEquals("KYC-2", c.get("status").getAsString());
        assertEquals(2, c.get("idProvincePresent").getAsInt());
        assertEquals(4, c.get("idCityTownPresent").getAsInt());
        assertEquals(9, c.get("idBrgyPresent").getAsInt());
        assertEquals("5 Rizal Ave.", c.get("bldgStreetPresent").getAsString());
        // The address update keeps the basic info already on record, such as the first name.
        assertEquals("Ana", c.get("firstName").getAsString());
        press(R.id.btnOk);
        waitForHome();
        assertEquals("SUBMIT VALID ID", text(R.id.btnUpdateKYC));
    }

    @Test
    public void presentAddressChecks() {
        openPresentAddress();
        // Each step fills in one more part of the form, so each submit fails on the next check in
        // this order. At step 3 the zip code is filled but the street is still empty; at step 4
        // the street is set and the zip code has three digits.
        String[] errors = {"Select Province First", "Select City/Town First", "Select Barangay First",
                "Fill up the required fields first!", "Enter a valid zip code"};
        for (int step = 0; step < errors.length; step++) {
            if (step == 1) {
                choose(R.id.actProvince, 1);
                waitForList(R.id.actCityTown);
            } else if (step == 2) {
                choose(R.id.actCityTown, 3);
                waitForList(R.id.actBarangay);
            } else if (step == 3) {
                choose(R.id.actBarangay, 1);
                type(R.id.edtZipCode, "1000");
            } else if (step == 4) {
                type(R.id.edtStreet, "7 Luna St.");
                type(R.id.edtZipCode, "100");
            }
            view(R.id.btnSubmit).performClick();
            assertEquals(errors[step], dialogText());
            // Every check shows its message both in the dialog and on the inline label.
            assertEquals(errors[step], text(R.id.tvUpdateError));
            press(R.id.btnOk);
        }
        assertEquals("KYC-1", standIn.customer(EMAIL).get("status").getAsString());

        // Another city/town or province drops the choices made under the old one.
        type(R.id.edtZipCode, "1000");
        // Picking another city/town reloads the barangay list (four entries here) and clears the
        // earlier barangay, so submitting asks for it again.
        choose(R.id.actCityTown, 1);
        idleUntil(() -> ((Spinner) view(R.id.actBarangay)).getCount() == 4);
        view(R.id.btnSubmit).performClick();
        assertEquals("Select Barangay First", dialogText());
        press(R.id.btnOk);
        choose(R.id.actBarangay, 1);
        // Picking another province clears the city/town in the same way, and its list has three
        // entries.
        choose(R.id.actProvince, 2);
        idleUntil(() -> ((Spinner) view(R.id.actCityTown)).getCount() == 3);
        view(R.id.btnSubmit).performClick();
        assertEquals("Select City/Town First", dialogText());
        press(R.id.btnOk);

        // The server can't be reached: the device keeps nothing of the address.
        choose(R.id.actCityTown, 1);
        idleUntil(() -> ((Spinner) view(R.id.actBarangay)).getCount() == 3);
        choose(R.id.actBarangay, 1);
        standIn.stop();
        view(R.id.btnSubmit).performClick();
        waitForDialog("Update present address failed, Please try again");
        // Only the local status is checked here; it stays KYC-1 after the failed submit.
        assertEquals("KYC-1", prefs().getString("status", null));
    }

    @Test
    public void presentAddressGoesHomeWhenTheProfileCannotBeLoaded() {
        register(EMAIL, "KYC-1");
        startMain();
        // The server is stopped before the button is pressed, so loading the profile for the
        // address form fails and the app returns Home.
        standIn.stop();
        view(R.id.btnUpdateKYC).performClick();
        waitForDialog("Loading your info failed, Please try again");
        press(R.id.btnOk);
        idleUntil(() -> frame() instanceof HomeFragment);
    }

    @Test
    public void validIdPhotoIsUploadedAndHomeShowsForVerification() throws Exception {
        register(EMAIL, "KYC-2");
        startMain();
        assertEquals("SUBMIT VALID ID", text(R.id.btnUpdateKYC));
        view(R.id.btnUpdateKYC).performClick();
        shadowOf(getMainLooper()).idle();
        // At KYC-2 the button opens a dialog with an ID type list, not a fragment.
        Spinner idTypes = ShadowDialog.getLatestDialog().findViewById(R.id.actValidID);
        press(R.id.btnOK);
        // Pressing OK with no type chosen leaves the dialog open with its error label shown.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.tvValidError).getVisibility());
        // Type option 7 is the Passport, as the page text and the stored presentedIDType show.
        idTypes.setSelection(7);
        shadowOf(getMainLooper()).idle();
        press(R.id.btnOK);
        idleUntil(() -> frame() instanceof ValidIDFragment && frame().getView() != null);
        assertEquals("Take a picture of your Passport", text(R.id.tvDesc));
        ShadowActivity activity = shadowOf(main);
        assertTrue(Arrays.asList(activity.getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // Submit stays hidden until a photo has been taken.
        assertEquals(View.GONE, view(R.id.btnSubmit).getVisibility());

        view(R.id.btnCaptureSelfie).performClick();
        Intent camera = activity.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries a 64×48 bitmap in the "data" extra. The screen shows it and
        // writes it to the cache as "<customer id>.jpg".
        activity.receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        shadowOf(getMainLooper()).idle();
        assertNotNull(((ImageView) view(R.id.imvID)).getDrawable());
        int id = standIn.customer(EMAIL).get("id").getAsInt();
        File photo = new File(main.getCacheDir(), id + ".jpg");
        assertTrue(photo.length() > 0);
        assertEquals(View.VISIBLE, view(R.id.btnSubmit).getVisibility());

        view(R.id.btnSubmit).performClick();
        // The submit is given three seconds of simulated time before its result dialog is
        // expected.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForDialog("Valid ID is successfully submitted!");
        // The uploaded bytes must match the cached photo byte for byte; the server stores them as
        // "id-<customer id>.jpg".
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()),
                Files.readAllBytes(standIn.uploads().resolve("id-" + id + ".jpg"))));
        // The queue of started activities is emptied so the next one read is the one started by
        // OK.
        while (activity.getNextStartedActivity() != null) {
            // the camera and the permission request
        }
        press(R.id.btnOk);
        // Pressing OK on the success dialog starts the main screen again.
        idleUntil(() -> activity.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
        JsonObject c = standIn.customer(EMAIL);
        assertEquals("FOR REVIEW", c.get("status").getAsString());
        assertEquals("Passport", c.get("presentedIDType").getAsString());
        // Setting FOR REVIEW keeps the address already on the server record.
        assertEquals("5 Rizal Ave.", c.get("bldgStreetPresent").getAsString());

        startMain();
        assertEquals("Status: For Verification", text(R.id.tvStatus));
        assertEquals(View.GONE, view(R.id.btnUpdateKYC).getVisibility());
    }

    @Test
    public void validIdFailuresAreShown() {
        register(EMAIL, "KYC-2");
        startMain();
        view(R.id.btnUpdateKYC).performClick();
        shadowOf(getMainLooper()).idle();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.actValidID)).setSelection(7);
        shadowOf(getMainLooper()).idle();
        press(R.id.btnOK);
        idleUntil(() -> frame() instanceof ValidIDFragment && frame().getView() != null);
        view(R.id.btnCaptureSelfie).performClick();
        ShadowActivity activity = shadowOf(main);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        shadowOf(getMainLooper()).idle();

        // The photo is uploaded, then the server is gone before the status is updated.
        view(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForDialog("Valid ID is successfully submitted!");
        standIn.stop();
        press(R.id.btnOk);
        waitForDialog("Updating your KYC status failed, Please try again");
        press(R.id.btnOk);

        // Now the upload itself fails, because the server is still stopped.
        view(R.id.btnSubmit).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForDialog("Uploading valid ID failed, Please try again");
    }
}
