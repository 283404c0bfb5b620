/*
 * Declares the app's REST calls as a Retrofit interface. Retrofit generates the implementation,
 * mapping each annotation to an HTTP verb and path, filling @Path values into the URL, appending
 * @Query values and serializing @Body objects through the configured converter. Most calls return
 * an RxJava Observable that sends its request when subscribed and emits the decoded
 * CommonResponse. Account deletion returns a Call that the caller runs itself, and the image
 * uploads return the raw ResponseBody. Each path starts with a slash, so it replaces any path part
 * of the base URL.
 */
package com.elsalix.xenbills.interfaces;

import com.elsalix.xenbills.models.BarangayDTO;
import com.elsalix.xenbills.models.BillersDTO;
import com.elsalix.xenbills.models.CityTownDTO;
import com.elsalix.xenbills.models.CommonResponse;
import com.elsalix.xenbills.models.CustomerBillDTO;
import com.elsalix.xenbills.models.CustomerBillerDTO;
import com.elsalix.xenbills.models.CustomerDTO;
import com.elsalix.xenbills.models.CustomerMessageDTO;
import com.elsalix.xenbills.models.ProvinceDTO;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit's create method. That Retrofit instance needs an RxJava call
 * adapter for the Observable returns and a converter to decode the CommonResponse bodies.
 */
public interface APIhandler {

    //CUSTOMER ENDPOINTS
    /* get customer info based on email address */
    @GET("/xenBills/api/customer/emailAddress")
    Observable<CommonResponse<CustomerDTO>> getCustomerDetailsViaEmail(@Query(value = "emailAddress") String customerEmailAddress);


    /* update customer pin */
    @PUT("/xenBills/api/customer/{uuid}/pin")
    Observable<CommonResponse<CustomerDTO>> updateCustomerPIN(@Path(value = "uuid") String uuid,
                                                                @Query(value = "pin") String pin);

    /* insert customer(after registration) to db */
    @POST("/xenBills/api/customer")
    Observable<CommonResponse<CustomerDTO>> insertCostumer(@Body CustomerDTO customerDto);


    /* update the customer information */
    @PUT("/xenBills/api/customer")
    Observable<CommonResponse<CustomerDTO>> updateCustomerInfo(@Body CustomerDTO customerDto);


    /* get list of barangay */
    @GET("/xenBills/api/barangay/city-town/{idCityTown}")
    Observable<CommonResponse<List<BarangayDTO>>> getBarangay(@Path(value = "idCityTown") Integer id);

    /* get list of city/town */
    @GET("/xenBills/api/city-town/province/{idProvince}")
    Observable<CommonResponse<List<CityTownDTO>>> getCityTown(@Path(value = "idProvince") Integer idProvince);

    /* get list of PROVINCE*/
    @GET("/xenBills/api/province")
    Observable<CommonResponse<List<ProvinceDTO>>> getProvince();

    //BILLER ENDPOINT
    /* get list of billers */
    @GET("/xenBills/api/biller")
    Observable<CommonResponse<List<BillersDTO>>>getBillers();

    //CUSTOMER BILL ENDPOINTS
    @GET("/xenBills/api/customer-bill/customer/{idCustomer}")
    Observable<CommonResponse<List<CustomerBillDTO>>>getCustomerBills(@Path(value = "idCustomer") Integer idCustomer);

    /**
     * Archived bills of one customer for one biller. Both ids go into the path, where Retrofit
     * percent-encodes them, and the archive flag is a string query. A null path value makes
     * Retrofit throw, while a null isArchive just drops that query parameter.
     */
    @GET("/xenBills/api/customer-bill/customer/{idCustomer}/billerCode/{billerCode}/archive")
    Observable<CommonResponse<List<CustomerBillDTO>>>getCustomerArchivedBill(@Path(value = "idCustomer") Integer idCustomer,
                                                                       @Path(value = "billerCode") String billerCode,
                                                                       @Query(value = "isArchive") String isArchive);

    /**
     * Same archive query as the call above, but with no biller segment in the path.
     */
    @GET("/xenBills/api/customer-bill/customer/{idCustomer}/archive")
    Observable<CommonResponse<List<CustomerBillDTO>>>getCustomerBillIsArchived(@Path(value = "idCustomer") Integer idCustomer,
                                                                              @Query(value = "isArchive") String isArchive);


    /**
     * Sends the whole bill object as the body to the shared customer-bill PUT path. Apart from the
     * body's fields, such as isArchived, the request has nothing that says what changes.
     */
    @PUT("/xenBills/api/customer-bill")
    Observable<CommonResponse<CustomerBillDTO>>updateCustomerBillIsArchived(@Body CustomerBillDTO customerBillDto);




    //CUSTOMER-BILLER ENDPOINTS
    /* get list of customer with selected biller */
    @GET("/xenBills/api/customer-biller/customer/{idCustomer}")
    Observable<CommonResponse<List<CustomerBillerDTO>>>getCustomerBillerByID(@Path(value = "idCustomer") Integer idCustomer);

    /* delete selected CustomerBiller */
    @DELETE("/xenBills/api/customer-biller")
    Observable<CommonResponse<CustomerBillerDTO>> deleteCustomerBiller(@Query(value = "idCustomer") Integer idCustomer,
                                                                       @Query(value = "billerCode") String billerCode,
                                                                       @Query(value = "referenceNumber") String referenceNo);

    /* insert new customer-biller to db */
    @POST("/xenBills/api/customer-biller")
    Observable<CommonResponse<CustomerBillerDTO>> insertCustomerBiller(@Body CustomerBillerDTO customerBillerDTO);

    /**
     * Same path as the insert and delete calls above; only the HTTP verb tells the server to
     * update rather than create or remove.
     */
    @PUT("/xenBills/api/customer-biller")
    Observable<CommonResponse<CustomerBillerDTO>> updateCustomerBiller(@Body CustomerBillerDTO customerBillerDto);

    /*CUSTOMER-MESSAGE ENDPOINTS */
    @GET("/xenBills/api/customer-message/{idCustomer}/read")
    Observable<CommonResponse<List<CustomerMessageDTO>>> getCustomerMessage(@Path(value = "idCustomer") Integer idCustomer,
                                                                       @Query(value = "isRead") String isRead);

    /**
     * Both ids travel in the path, and there is no body or query. The reply's payload is decoded
     * as a plain string.
     */
    @PUT("/xenBills/api/customer-message/{idCustomer}/{idMessage}")
    Observable<CommonResponse<String>> updateCustomerMessage(@Path(value = "idCustomer") Integer idCustomer,
                                                             @Path(value = "idMessage") Integer idMessage);

    /*checking if email already exist */
    @GET("/xenBills/api/customer/")
    Observable<CommonResponse<String>> checkEmailAddress(@Query(value = "emailAddress") String emailAddress);

    /*account deletion */
    @PUT("/xenBills/api/customer/account-deletion/{uuid}")
    Call<CommonResponse<CustomerDTO>> updateIsForDeletion(@Path(value = "uuid") String uuid);


    @Multipart
    @POST("/xenBills/api/image/id")
    Observable<ResponseBody> uploadValidIdImage(@Part MultipartBody.Part image);

    /**
     * Same upload shape as the ID image above, posted to the selfie path.
     */
    @Multipart
    @POST("/xenBills/api/image/selfie")
    Observable<ResponseBody> uploadSelfieImage(@Part MultipartBody.Part image);

}
