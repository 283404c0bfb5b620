package com.elsalix.xenbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.elsalix.xenbills.fragments.EditProfile.eUpdateBasicInfoFragment;
import com.elsalix.xenbills.fragments.EditProfile.eUpdatePresentAddressFragment;
import com.elsalix.xenbills.models.BarangayDTO;
import com.elsalix.xenbills.models.CityTownDTO;
import com.elsalix.xenbills.models.ProvinceDTO;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Job 18: the drawer's personal-info item edits the basic info, then the present address. */
public class EditProfileTest extends ScreenTestBase {

    private static final String EMAIL = "ana.reyes@example.com";

    private NavigationView drawer() {
        return main.findViewById(R.id.nav_view);
    }

    private void openBasicInfo() {
        startMain();
        assertTrue(drawer().getMenu().findItem(R.id.nav_perInfo).isVisible());
        drawer().getMenu().performIdentifierAction(R.id.nav_perInfo, 0);
        idleUntil(() -> frame() instanceof eUpdateBasicInfoFragment && frame().getView() != null
                && text(R.id.edtFirstName).length() > 0);
    }

    private void nextToPresentAddress() {
        view(R.id.btnNext).performClick();
        waitForDialog("Your basic info is now updated!");
        press(R.id.btnOk);
        idleUntil(() -> frame() instanceof eUpdatePresentAddressFragment && frame().getView() != null
                && ((Spinner) view(R.id.actProvince)).getCount() > 1);
    }

    private Object selected(int spinnerId) {
        return ((Spinner) view(spinnerId)).getSelectedItem();
    }

    @Test
    public void basicInfoThenPresentAddressArePutFromTheSavedRecord() {
        register(EMAIL, "VERIFIED");
        // What the KYC present-address step left on this device (Cavite, Bacoor, Talaba I).
        prefs().edit().putInt("region", 0).putInt("province", 2).putInt("cityTown", 4).putInt("barangay", 9)
                .putInt("indexCity", 1).putInt("indexBarangay", 2).commit();
        openBasicInfo();
        assertEquals("Reyes", text(R.id.edtLastName));
        assertEquals("09181112222", text(R.id.edtContactNumber));
        assertEquals("1995-1-31", text(R.id.edtBirthDate));
        assertEquals("FEMALE", selected(R.id.actGender));
        assertEquals("Married", selected(R.id.actCivilStatus));
        assertEquals("Filipino", selected(R.id.actNationality));

        type(R.id.edtContactNumber, "09175550000");
        nextToPresentAddress();
        assertEquals("09175550000", standIn.customer(EMAIL).get("contactNo").getAsString());

        idleUntil(() -> ((Spinner) view(R.id.actBarangay)).getSelectedItemPosition() == 2);
        assertEquals("CAVITE", ((ProvinceDTO) selected(R.id.actProvince)).getProvinceName());
        assertEquals("BACOOR", ((CityTownDTO) selected(R.id.actCityTown)).getCityTownName());
        assertEquals("TALABA I", ((BarangayDTO) selected(R.id.actBarangay)).getBrgyName());
        assertEquals("5 Rizal Ave.", text(R.id.edtStreet));
        type(R.id.edtStreet, "8 Rizal Ave.");
        view(R.id.btnNext).performClick();
        waitForDialog("Your present address info is now updated!");

        JsonObject c = standIn.customer(EMAIL);
        assertEquals(2, c.get("idProvincePresent").getAsInt());
        assertEquals(4, c.get("idCityTownPresent").getAsInt());
        assertEquals(9, c.get("idBrgyPresent").getAsInt());
        assertEquals("8 Rizal Ave.", c.get("bldgStreetPresent").getAsString());
        assertEquals("09175550000", c.get("contactNo").getAsString());
        press(R.id.btnOk);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void checksOfBothStepsAndTheItemHiddenAtKyc0() {
        register("new.customer@example.com", "KYC-0");
        startMain();
        assertFalse(drawer().getMenu().findItem(R.id.nav_perInfo).isVisible());

        register(EMAIL, "VERIFIED");
        openBasicInfo();
        type(R.id.edtFirstName, "");
        view(R.id.btnNext).performClick();
        assertEquals("Complete the required info first!", dialogText());
        press(R.id.btnOk);
        type(R.id.edtFirstName, "Ana");
        type(R.id.edtContactNumber, "0918111222");
        view(R.id.btnNext).performClick();
        assertEquals("Enter valid contact number", dialogText());
        assertEquals("Enter valid contact number", text(R.id.tvUpdateError));
        press(R.id.btnOk);

        // No address saved on this device: the lists start at their placeholders.
        type(R.id.edtContactNumber, "09181112222");
        nextToPresentAddress();
        view(R.id.btnNext).performClick();
        assertEquals("Select Province First", dialogText());
        press(R.id.btnOk);
        choose(R.id.actProvince, 1);
        waitForList(R.id.actCityTown);
        choose(R.id.actCityTown, 1);
        waitForList(R.id.actBarangay);
        choose(R.id.actBarangay, 1);
        type(R.id.edtZipCode, "112");
        view(R.id.btnNext).performClick();
        assertEquals("Enter a valid zip code", dialogText());
        assertEquals("4102", standIn.customer(EMAIL).get("zipCodePresent").getAsString());
    }
}
