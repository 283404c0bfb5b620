package com.elsalix.xenbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Spinner;

import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.fragments.EditProfile.eUpdateBasicInfoFragment;
import com.elsalix.xenbills.fragments.EditProfile.eUpdatePresentAddressFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.BarangayDTO;
import com.elsalix.xenbills.models.CityTownDTO;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.models.ProvinceDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's personal-info item edits the basic info, then the present address. */
public class EditProfileTest extends ScreenTestBase {

    private static final String EMAIL = "ana.reyes@example.com";

    private NavigationView drawer() {
        return main.findViewById(R.id.nav_view);
    }

    private void openBasicInfo() {
        startMain();
        // The item must be visible before it is triggered, since it is hidden for a customer at
        // KYC-0.
        assertTrue(drawer().getMenu().findItem(R.id.nav_perInfo).isVisible());
        drawer().getMenu().performIdentifierAction(R.id.nav_perInfo, 0);
        // A non-empty first name means the customer record has come back and filled the form, not
        // just that the fragment exists.
        idleUntil(() -> frame() instanceof eUpdateBasicInfoFragment && frame().getView() != null
                && text(R.id.edtFirstName).length() > 0);
    }

    private void nextToPresentAddress() {
        // Next saves the basic info; only after its success dialog is confirmed does the address
        // step replace it.
        view(R.id.btnNext).performClick();
        waitForDialog("Your basic info is now updated!");
        press(R.id.btnOk);
        // More than one province entry means the list has loaded past its placeholder.
        idleUntil(() -> frame() instanceof eUpdatePresentAddressFragment && frame().getView() != null
                && ((Spinner) view(R.id.actProvince)).getCount() > 1);
    }

    private Object selected(int spinnerId) {
        // Returns the picked object: a string on the basic-info spinners, a DTO on the address
        // spinners.
        return ((Spinner) view(spinnerId)).getSelectedItem();
    }

    /** Changes the customer on the stand-in through the app's API. */
    private static void putCustomer(CustomerDTO changes) {
        List<Object> answers = new ArrayList<>();
        // The update's answer arrives on the main looper, so the looper is run until exactly one
        // answer has been collected.
        new MyObservables(ServiceGenerator.createService(APIhandler.class)).updateCustomerInfo(changes).subscribe(answers::add);
        idleUntil(() -> answers.size() == 1);
    }

    /** The present-address step restored from what the KYC step left (Cavite, Bacoor, Talaba I). */
    private void openRestoredPresentAddress() {
        register(EMAIL, "VERIFIED");
        // The ids 2, 4 and 9 are what the record later holds for province, city and barangay;
        // indexBarangay 2 is the barangay spinner position waited on below.
        prefs().edit().putInt("region", 0).putInt("province", 2).putInt("cityTown", 4).putInt("barangay", 9)
                .putInt("indexCity", 1).putInt("indexBarangay", 2).commit();
        openBasicInfo();
        nextToPresentAddress();
        // City and barangay lists load in turn, so the barangay position is the last thing to
        // settle.
        idleUntil(() -> ((Spinner) view(R.id.actBarangay)).getSelectedItemPosition() == 2);
    }

    @Test
    public void basicInfoThenPresentAddressArePutFromTheSavedRecord() {
        register(EMAIL, "VERIFIED");
        // The server's record: activated and verified, with no middle name.
        CustomerDTO record = new CustomerDTO();
        record.setUuid(EMAIL + "-uuid");
        // The record has an empty middle name and is already activated and email-verified; later
        // checks confirm both saves keep those two flags.
        record.setMiddleName("");
        record.setIsActivated("Y");
        record.setIsEmailVerified("Y");
        putCustomer(record);
        // What the KYC present-address step left on this device (Cavite, Bacoor, Talaba I).
        prefs().edit().putInt("region", 0).putInt("province", 2).putInt("cityTown", 4).putInt("barangay", 9)
                .putInt("indexCity", 1).putInt("indexBarangay", 2).commit();
        openBasicInfo();
        assertEquals("Reyes", text(R.id.edtLastName));
        assertEquals("09181112222", text(R.id.edtContactNumber));
        // The birth date is shown with an unpadded month.
        assertEquals("1995-1-31", text(R.id.edtBirthDate));
        assertEquals("FEMALE", selected(R.id.actGender));
        assertEquals("Married", selected(R.id.actCivilStatus));
        assertEquals("Filipino", selected(R.id.actNationality));

        type(R.id.edtContactNumber, "09175550000");
        // Civil status position 1 is stored as "Single", as the record check below shows.
        choose(R.id.actCivilStatus, 1);
        type(R.id.edtBirthPlace, "Bacoor");
        nextToPresentAddress();
        // The basic info is checked on the server as soon as the address step is reached, before
        // that step saves anything.
        JsonObject basic = standIn.customer(EMAIL);
        assertEquals("09175550000", basic.get("contactNo").getAsString());
        assertEquals("Single", basic.get("civilStatus").getAsString());
        assertEquals("Bacoor", basic.get("birthPlace").getAsString());
        assertEquals("Y", basic.get("isActivated").getAsString());

        // Waiting on the barangay position makes sure all three lists have loaded and been
        // restored before their values are read.
        idleUntil(() -> ((Spinner) view(R.id.actBarangay)).getSelectedItemPosition() == 2);
        assertEquals("CAVITE", ((ProvinceDTO) selected(R.id.actProvince)).getProvinceName());
        assertEquals("BACOOR", ((CityTownDTO) selected(R.id.actCityTown)).getCityTownName());
        assertEquals("TALABA I", ((BarangayDTO) selected(R.id.actBarangay)).getBrgyName());
        assertEquals("5 Rizal Ave.", text(R.id.edtStreet));
        type(R.id.edtStreet, "8 Rizal Ave.");
        view(R.id.btnNext).performClick();
        waitForDialog("Your present address info is now updated!");

        JsonObject c = standIn.customer(EMAIL);
        // The saved ids go to the server as is, and the earlier contact number change survives the
        // second save.
        assertEquals(2, c.get("idProvincePresent").getAsInt());
        assertEquals(4, c.get("idCityTownPresent").getAsInt());
        assertEquals(9, c.get("idBrgyPresent").getAsInt());
        assertEquals("8 Rizal Ave.", c.get("bldgStreetPresent").getAsString());
        assertEquals("09175550000", c.get("contactNo").getAsString());
        assertEquals("Y", c.get("isActivated").getAsString());
        assertEquals("Y", c.get("isEmailVerified").getAsString());
        press(R.id.btnOk);
        // Confirming the last success dialog starts MainActivity again.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checksOfBothStepsAndTheItemHiddenAtKyc0() {
        register("new.customer@example.com", "KYC-0");
        startMain();
        // A KYC-0 customer doesn't see the item at all; registering EMAIL afterwards lets
        // openBasicInfo start the main screen again.
        assertFalse(drawer().getMenu().findItem(R.id.nav_perInfo).isVisible());

        register(EMAIL, "VERIFIED");
        openBasicInfo();
        type(R.id.edtFirstName, "");
        view(R.id.btnNext).performClick();
        assertEquals("Complete the required info first!", dialogText());
        press(R.id.btnOk);
        type(R.id.edtFirstName, "Ana");
        // Ten digits are rejected; the eleven-digit number typed below passes.
        type(R.id.edtContactNumber, "0918111222");
        view(R.id.btnNext).performClick();
        assertEquals("Enter valid contact number", dialogText());
        // The same error shows in the dialog and on the form's own error line.
        assertEquals("Enter valid contact number", text(R.id.tvUpdateError));
        press(R.id.btnOk);

        // No address saved on this device: the lists start at their placeholders.
        type(R.id.edtContactNumber, "09181112222");
        nextToPresentAddress();
        // The restoring preferences are absent here, so Next without a province is rejected first.
        view(R.id.btnNext).performClick();
        assertEquals("Select Province First", dialogText());
        press(R.id.btnOk);
        choose(R.id.actProvince, 1);
        // Each pick loads the next list, so the test waits for it before picking from it.
        waitForList(R.id.actCityTown);
        choose(R.id.actCityTown, 1);
        waitForList(R.id.actBarangay);
        choose(R.id.actBarangay, 1);
        type(R.id.edtZipCode, "112");
        view(R.id.btnNext).performClick();
        assertEquals("Enter a valid zip code", dialogText());
        // A three-digit zip is rejected and the record still holds 4102.
        assertEquals("4102", standIn.customer(EMAIL).get("zipCodePresent").getAsString());
    }

    @Test
    public void anotherProvinceOrCityStartsItsListsOverAndLoadFailuresAreShown() {
        openRestoredPresentAddress();
        // Imus: its barangays start at the placeholder, not at Bacoor's saved row.
        choose(R.id.actCityTown, 2);
        idleUntil(() -> ((Spinner) view(R.id.actBarangay)).getCount() == 2);
        assertEquals(0, ((Spinner) view(R.id.actBarangay)).getSelectedItemPosition());
        // Metro Manila (picked at once, so its listener runs once): its cities start at the
        // placeholder, not at Imus's row.
        ((Spinner) view(R.id.actProvince)).setSelection(1, false);
        idleUntil(() -> ((Spinner) view(R.id.actCityTown)).getCount() == 4);
        assertEquals(0, ((Spinner) view(R.id.actCityTown)).getSelectedItemPosition());

        // The barangay, then the city list can't be loaded: each failure is shown.
        standIn.stop();
        // With the server down, picking a city fails its barangay load, and picking a province
        // fails its city load; each shows the same message.
        choose(R.id.actCityTown, 2);
        waitForDialog("Something went wrong, Please try again");
        press(R.id.btnOk);
        choose(R.id.actProvince, 3);
        waitForDialog("Something went wrong, Please try again");
    }

    @Test
    public void aProvinceListThatFailsToLoadIsShown() {
        register(EMAIL, "VERIFIED");
        openBasicInfo();
        view(R.id.btnNext).performClick();
        waitForDialog("Your basic info is now updated!");
        // The basic info is saved first; the server stops before OK, so only the province load of
        // the address step fails.
        standIn.stop();
        press(R.id.btnOk);
        idleUntil(() -> frame() instanceof eUpdatePresentAddressFragment);
        waitForDialog("Something went wrong, Please try again");
        // After the failure no loading dialog may be left showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }
}
