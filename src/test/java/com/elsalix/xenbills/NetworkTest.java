/*
 * Exercises MyObservables against the standIn server through the Retrofit service from
 * ServiceGenerator. Each subscribe callback appends to a local list, and idleUntil runs the main
 * looper until the list reaches the expected size. This makes each request wait for the answer to
 * the one before it. One test registers a customer and finds it by email, and also checks that
 * both callbacks ran on the main thread; the other checks how an unknown email is answered.
 */
package com.elsalix.xenbills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Looper;

import com.elsalix.xenbills.adapters.MyObservables;
import com.elsalix.xenbills.interfaces.APIhandler;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.network.ServiceGenerator;
import com.elsalix.xenbills.utils.FormatUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import retrofit2.HttpException;

public class NetworkTest extends AppTestBase {

    @Test
    public void registeredCustomerIsFoundByEmailOnTheMainThread() {
        MyObservables observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        CustomerDTO customer = new CustomerDTO();
        customer.setEmailAddress("maria.reyes@example.com");
        // The PIN is sent as its md5 hash, and the lookup must return that same hash.
        customer.setPin(new FormatUtil().md5("4321"));
        customer.setUuid("2d7c9e41-8b3a-4f6e-a1d2-93c5e7f0b816");
        customer.setStatus("KYC-0");
        List<CommonResponse<CustomerDTO>> answers = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();

        observables.insertCustomer(customer).subscribe(answer -> {
            answers.add(answer);
            threads.add(Thread.currentThread());
        });
        // The lookup starts only after the insert's answer is in, so the customer already exists
        // on the server.
        idleUntil(() -> answers.size() == 1);
        observables.getCustomerDetailsViaEmail("maria.reyes@example.com").subscribe(answer -> {
            answers.add(answer);
            threads.add(Thread.currentThread());
        });
        idleUntil(() -> answers.size() == 2);

        CustomerDTO found = answers.get(1).getResultInfo();
        assertEquals("S", answers.get(1).getResultCode());
        // The id returned by the insert must match the id of the record found by email.
        assertEquals(answers.get(0).getResultInfo().getId(), found.getId());
        assertEquals(new FormatUtil().md5("4321"), found.getPin());
        assertEquals("KYC-0", found.getStatus());
        // The request never sets isForDeletion, so this checks that the server fills it with "N".
        assertEquals("N", found.getIsForDeletion());
        // Both answers must be delivered on the main looper's thread, not a network thread,
        // because screens update views from these callbacks.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        assertEquals(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void unknownEmailIsNotRegisteredAndItsLookUpFails() {
        MyObservables observables = new MyObservables(ServiceGenerator.createService(APIhandler.class));
        List<Object> answers = new ArrayList<>();

        observables.checkEmailAddress("nobody@example.com").subscribe(answer -> answers.add(answer.getResultInfo()));
        idleUntil(() -> answers.size() == 1);
        // The error callback also appends to the list, so a failed lookup counts as the second
        // answer and ends the wait.
        observables.getCustomerDetailsViaEmail("nobody@example.com").subscribe(answers::add, answers::add);
        idleUntil(() -> answers.size() == 2);

        assertNotEquals("EMAIL EXIST", answers.get(0));
        // The lookup fails with an HTTP 404, which Retrofit's RxJava adapter passes on as an
        // HttpException.
        assertEquals(404, ((HttpException) answers.get(1)).code());
    }
}
