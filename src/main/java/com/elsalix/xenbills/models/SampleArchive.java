/*
 * Holds one bill entry with biller code, account number, amount and due date, all set by the
 * constructor and each replaceable through a plain setter.
 */
package com.elsalix.xenbills.models;

public class SampleArchive {



    private String billerCode;
    private Double Amount;
    private String accountNumber;
    private String dueDate;

    /**
     * Arguments come in the order biller code, account number, amount, due date, unlike the field
     * order; for example new SampleArchive(code, acct, 150.0, due) sets Amount to 150.0.
     */
    public SampleArchive(String billerCode, String accountNumber, Double amount, String dueDate){
        this.billerCode = billerCode;
        this.Amount = amount;
        this.accountNumber = accountNumber;
        this.dueDate = dueDate;
    }

    public String getBillerCode(){
        return billerCode;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public Double getAmount(){
        return Amount;
    }

    public void setAmount(Double amount){
        Amount = amount;
    }

    public String getDueDate(){
        return dueDate;
    }

    public void setDueDate(String dueDate){
        this.dueDate = dueDate;

    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
