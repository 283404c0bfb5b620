/*
 * Holds one customer bill in the JSON form exchanged with the server. The customer-bill GET calls
 * read it, and the customer-bill PUT sends it back whole. Each field carries @SerializedName, so
 * the JSON keys are fixed by those strings rather than by the Java field names. The getters and
 * setters only read and write the fields. Dates and times stay as the server's strings without
 * parsing, and the amounts are boxed Doubles that remain null when the JSON lacks them.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerBillDTO {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Archive flag kept as a string, matching the string isArchive query parameter of the archive
     * lookups. Its setter is named setIsArchive.
     */
    @Expose
    @SerializedName("isArchived")
    private String isArchived;

    @Expose
    @SerializedName("billerCode")
    private String billerCode;

    @Expose
    @SerializedName("accountName")
    private String accountName;

    @Expose
    @SerializedName("referenceNo")
    private String referenceNo;

    /**
     * JSON key billNumber, reached in Java through getBillNo and setBillNo, so renaming those
     * accessors does not change the wire name.
     */
    @Expose
    @SerializedName("billNumber")
    private String billNumber;

    @Expose
    @SerializedName("idCustomer")
    private Integer idCustomer;

    /**
     * Boxed, so a missing amount stays null, and unboxing that null into a double throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("billAmount")
    private Double billAmount;

    /**
     * Transaction date and time arrive as separate strings and are stored unparsed.
     */
    @Expose
    @SerializedName("tranDate")
    private String tranDate;

    @Expose
    @SerializedName("tranTime")
    private String tranTime;

    @Expose
    @SerializedName("dueDate")
    private String dueDate;

    @Expose
    @SerializedName("validUntil")
    private String validUntil;

    @Expose
    @SerializedName("surcharge")
    private Double surcharge;

    @Expose
    @SerializedName("billMonth")
    private String billMonth;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getBillNo() {
        return billNumber;
    }

    public void setBillNo(String billNo) {
        this.billNumber = billNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public Integer getIdCustomer() {
        return idCustomer;
    }

    public void setIdCustomer(Integer idCustomer) {
        this.idCustomer = idCustomer;
    }

    public String getIsArchived() {
        return isArchived;
    }

    public void setIsArchive(String isArchived) {
        this.isArchived = isArchived;
    }

    public Double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(Double surcharge) {
        this.surcharge = surcharge;
    }

    public Double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(Double billAmount) {
        this.billAmount = billAmount;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public String getTranTime() {
        return tranTime;
    }

    public void setTranTime(String tranTime) {
        this.tranTime = tranTime;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }


}
