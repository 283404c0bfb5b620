package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.fragments.HomeFragment;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's screens for the KYC and edit-profile tests: Home, the fragment in R.id.frame, MsgDialog. */
abstract class ScreenTestBase extends AppTestBase {

    protected MainActivity main;

    /** Registers a customer through the app's API, at this status, with the basic info and address the KYC steps before it leave. */
    protected void register(String email, String status) {
        CustomerDTO c = new CustomerDTO();
        c.setEmailAddress(email);
        c.setPin(new FormatUtil().md5("2468"));
        c.setUuid(email + "-uuid");
        c.setStatus(status);
        if (!status.equals("KYC-0")) {
            c.setFirstName("Ana");
            c.setMiddleName("Lopez");
            c.setLastName("Reyes");
            c.setContactNo("09181112222");
            c.setGender("FEMALE");
            c.setCivilStatus("Married");
            c.setBirthDate("1995-1-31");
            c.setBirthPlace("Imus");
            c.setNationality("Filipino");
        }
        if (!status.equals("KYC-0") && !status.equals("KYC-1")) {
            c.setIdProvincePresent(2);
            c.setIdCityTownPresent(4);
            c.setIdBrgyPresent(9);
            c.setBldgStreetPresent("5 Rizal Ave.");
            c.setZipCodePresent("4102");
        }
        List<Object> answers = new ArrayList<>();
        new MyObservables(ServiceGenerator.createService(APIhandler.class)).insertCustomer(c).subscribe(answers::add);
        idleUntil(() -> answers.size() == 1);
        signIn(email);
    }

    /** Starts MainActivity and waits until Home shows the status it fetched. */
    protected void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForHome();
    }

    protected void waitForHome() {
        idleUntil(() -> frame() instanceof HomeFragment && frame().getView() != null
                && view(R.id.tvStatus).getVisibility() == View.VISIBLE);
    }

    protected Fragment frame() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    protected <T extends View> T view(int id) {
        return frame().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Picks a spinner's row and lets its onItemSelected run. */
    protected void choose(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a spinner's list from the server (the placeholder plus its entries). */
    protected void waitForList(int spinnerId) {
        idleUntil(() -> ((Spinner) view(spinnerId)).getAdapter() != null && ((Spinner) view(spinnerId)).getCount() > 1);
    }

    /** The message of the latest MsgDialog, or null. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.tvMessage);
        return message == null || !dialog.isShowing() ? null : message.getText().toString();
    }

    protected static void waitForDialog(String message) {
        idleUntil(() -> message.equals(dialogText()));
    }

    protected static void press(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }
}
