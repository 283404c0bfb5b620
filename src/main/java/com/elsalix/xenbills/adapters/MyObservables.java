/*
 * Single client object the screens use for server calls. Each public method passes its arguments
 * unchanged to one APIhandler method. All but updateIsForDeletion wrap the returned Observable
 * with onMain, so threading is decided in one place. The Observables come from Retrofit's RxJava2
 * adapter, so no request is sent until a caller subscribes, and each subscription sends it again.
 */
package com.elsalix.xenbills.adapters;

import com.elsalix.xenbills.interfaces.APIhandler;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The APIhandler calls under the names the screens use. Each request runs on the io scheduler and
 * its answer comes back on the main thread, so observers may touch views.
 */
public class MyObservables {

    /**
     * Retrofit service built by ServiceGenerator.createService; every call below goes through it.
     */
    private APIhandler apiHandler;

    public MyObservables(APIhandler apiHandler) {
        this.apiHandler = apiHandler;
    }

    /**
     * subscribeOn moves the HTTP call onto an io thread, and observeOn, applied last, delivers
     * onNext, onError and onComplete on the main thread. NotificationService subscribes from its
     * Timer thread and still gets its results on the main thread.
     */
    private <T> Observable<T> onMain(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonResponse<CustomerDTO>> getCustomerDetailsViaEmail(String emailAddress) {
        // PIN signs in with this reply's resultInfo.
        return onMain(apiHandler.getCustomerDetailsViaEmail(emailAddress));
    }

    public Observable<CommonResponse<CustomerDTO>> updateCustomerPIN(String uuid, String pin) {
        return onMain(apiHandler.updateCustomerPIN(uuid, pin));
    }

    public Observable<CommonResponse<CustomerDTO>> insertCustomer(CustomerDTO customerDTO) {
        // Forwards to insertCostumer, the name the APIhandler method has.
        return onMain(apiHandler.insertCostumer(customerDTO));
    }

    public Observable<CommonResponse<CustomerDTO>> updateCustomerInfo(CustomerDTO customerDTO) {
        // UpdateBasicInfoFragment sends the whole CustomerDTO it built, identity fields included.
        return onMain(apiHandler.updateCustomerInfo(customerDTO));
    }

    /**
     * Each lookup takes the id of the level above: getProvince takes none, getCityTown an
     * idProvince, getBarangay an idCityTown.
     */
    public Observable<CommonResponse<List<BarangayDTO>>> getBarangay(Integer idCityTown) {
        return onMain(apiHandler.getBarangay(idCityTown));
    }

    public Observable<CommonResponse<List<CityTownDTO>>> getCityTown(Integer idProvince) {
        return onMain(apiHandler.getCityTown(idProvince));
    }

    public Observable<CommonResponse<List<ProvinceDTO>>> getProvince() {
        return onMain(apiHandler.getProvince());
    }

    public Observable<CommonResponse<List<BillersDTO>>> getBillers() {
        return onMain(apiHandler.getBillers());
    }

    /**
     * Same as getCustomerBillIsArchived below but narrowed further by billerCode.
     */
    public Observable<CommonResponse<List<CustomerBillDTO>>> getCustomerBillArchived(Integer idCustomer, String billerCode, String isArchive) {
        return onMain(apiHandler.getCustomerArchivedBill(idCustomer, billerCode, isArchive));
    }

    public Observable<CommonResponse<List<CustomerBillDTO>>> getCustomerBillIsArchived(Integer idCustomer, String isArchive) {
        return onMain(apiHandler.getCustomerBillIsArchived(idCustomer, isArchive));
    }

    public Observable<CommonResponse<CustomerBillDTO>> updateCustomerBillIsArchived(CustomerBillDTO customerBillDTO) {
        return onMain(apiHandler.updateCustomerBillIsArchived(customerBillDTO));
    }

    public Observable<CommonResponse<List<CustomerBillerDTO>>> getCustomerBillerByID(Integer idCustomer) {
        return onMain(apiHandler.getCustomerBillerByID(idCustomer));
    }

    public Observable<CommonResponse<CustomerBillerDTO>> deleteCustomerBiller(Integer idCustomer, String billerCode, String referenceNumber) {
        return onMain(apiHandler.deleteCustomerBiller(idCustomer, billerCode, referenceNumber));
    }

    public Observable<CommonResponse<CustomerBillerDTO>> insertCustomerBiller(CustomerBillerDTO customerBillerDTO) {
        return onMain(apiHandler.insertCustomerBiller(customerBillerDTO));
    }

    public Observable<CommonResponse<CustomerBillerDTO>> updateCustomerBiller(CustomerBillerDTO customerBillerDTO) {
        return onMain(apiHandler.updateCustomerBiller(customerBillerDTO));
    }

    public Observable<CommonResponse<List<CustomerMessageDTO>>> getCustomerMessage(Integer idCustomer, String isRead) {
        // NotificationService polls with isRead "N".
        return onMain(apiHandler.getCustomerMessage(idCustomer, isRead));
    }

    public Observable<CommonResponse<String>> updateCustomerMessage(Integer idCustomer, Integer idMessage) {
        return onMain(apiHandler.updateCustomerMessage(idCustomer, idMessage));
    }

    public Observable<CommonResponse<String>> checkEmailAddress(String emailAddress) {
        return onMain(apiHandler.checkEmailAddress(emailAddress));
    }

    /**
     * Left as a plain Call: nothing runs until the caller executes or enqueues it, and enqueued
     * callbacks arrive through ServiceGenerator's main-thread executor.
     */
    public Call<CommonResponse<CustomerDTO>> updateIsForDeletion(String uuid) {
        return apiHandler.updateIsForDeletion(uuid);
    }

    /**
     * Replies are a raw ResponseBody, not parsed into CommonResponse, so callers read the body
     * themselves.
     */
    public Observable<ResponseBody> uploadValidIdImage(MultipartBody.Part image) {
        return onMain(apiHandler.uploadValidIdImage(image));
    }

    public Observable<ResponseBody> uploadSelfieImage(MultipartBody.Part image) {
        return onMain(apiHandler.uploadSelfieImage(image));
    }
}
