package com.elsalix.xenbills;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the bills, messages, archive and billers tests do on MainActivity as a user would. */
final class MainScreen {

    private MainScreen() {
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestBase.idleUntil(() -> true);
        return activity;
    }

    /** Lets the main looper's clock run a second on (the archive request waits that long). */
    static void later() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens a drawer item as the NavigationView's listener does. */
    static void open(MainActivity activity, int navId) {
        activity.onNavigationItemSelected(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(navId));
    }

    /** The last added fragment of this class once its view exists (MainActivity's frame or Home's pager). */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(MainActivity activity, Class<F> type) {
        Fragment[] found = new Fragment[1];
        AppTestBase.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (F) found[0];
    }

    /** The list's rows, once the answer from the stand-in filled it with this many. */
    static ListView rows(View root, int listId, int count) {
        ListView list = root.findViewById(listId);
        AppTestBase.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Row i as the list draws it (with the click listeners its adapter sets). */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The newest dialog on screen that holds this view. */
    static Dialog dialog(int viewId) {
        Dialog[] found = new Dialog[1];
        AppTestBase.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    static void click(Dialog dialog, int viewId) {
        View v = dialog.findViewById(viewId);
        assertNotNull(v);
        v.performClick();
        AppTestBase.idleUntil(() -> true);
    }

    /** Registers a customer on the stand-in through the app's API (no billers, no messages). */
    static void register(String email, String status) {
        CustomerDTO customer = new CustomerDTO();
        customer.setEmailAddress(email);
        customer.setStatus(status);
        customer.setFirstName("Ana");
        customer.setLastName("Reyes");
        ServiceGenerator.createService(APIhandler.class).insertCostumer(customer).blockingFirst();
    }
}
