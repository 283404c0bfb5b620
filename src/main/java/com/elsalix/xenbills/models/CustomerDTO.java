/*
 * Holds one customer record as read from or written to JSON through Gson, binding each JSON key
 * named in @SerializedName to a public field of the same name. Identity, contact, employment,
 * present and permanent address, and verification data sit side by side as flat fields with no
 * nested objects. Dates and flag values stay as raw strings, location ids as Integer and the two
 * money figures as Double, so nothing is parsed or checked on the way in. Each field can be read
 * or written directly or through its getter and setter, and two fields each have two accessor
 * pairs over one field.
 */
package com.elsalix.xenbills.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers start from the implicit no-argument one, with
 * every field null until the payload or a setter fills it.
 */
public class CustomerDTO {

    /**
     * Dates such as birthDate, dateCreated and employmentDate are kept as the exact text from the
     * JSON, so any date format rule has to be applied by whoever reads them.
     */
    @SerializedName("birthDate")
    @Expose
    public String birthDate;
    @SerializedName("birthPlace")
    @Expose
    public String birthPlace;
    /**
     * Address data comes in two parallel sets with Present and Permanent suffixes, each made of a
     * street line, idBrgy, city or town, province and region ids, and a zip code.
     */
    @SerializedName("bldgStreetPresent")
    @Expose
    public String bldgStreetPresent;
    @SerializedName("bldgStreetPermanent")
    @Expose
    public String bldgStreetPermanent;
    @SerializedName("civilStatus")
    @Expose
    public String civilStatus;
    /**
     * The employer address is split into two free-text lines next to companyName, with no
     * structure or location ids of its own.
     */
    @SerializedName("companyAddressLn1")
    @Expose
    public String companyAddressLn1;
    @SerializedName("companyAddressLn2")
    @Expose
    public String companyAddressLn2;
    @SerializedName("companyName")
    @Expose
    public String companyName;
    @SerializedName("contactNo")
    @Expose
    public String contactNo;
    @SerializedName("dateCreated")
    @Expose
    public String dateCreated;
    @SerializedName("educationalAttainment")
    @Expose
    public String educationalAttainment;
    @SerializedName("emailAddress")
    @Expose
    public String emailAddress;
    @SerializedName("employmentDate")
    @Expose
    public String employmentDate;
    @SerializedName("employmentStatus")
    @Expose
    public String employmentStatus;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("gender")
    @Expose
    public String gender;
    /**
     * Boxed Integer rather than int, so a payload without the "id" key leaves this null instead of
     * 0, and callers that unbox it must check for null first.
     */
    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * Location ids are boxed for the same reason as id: an absent key stays null, while a present
     * key must hold a JSON number or Gson fails to parse it.
     */
    @SerializedName("idBrgyPermanent")
    @Expose
    public Integer idBrgyPermanent;
    @SerializedName("idBrgyPresent")
    @Expose
    public Integer idBrgyPresent;
    @SerializedName("idCityTownPermanent")
    @Expose
    public Integer idCityTownPermanent;
    @SerializedName("idCityTownPresent")
    @Expose
    public Integer idCityTownPresent;
    @SerializedName("idProvincePermanent")
    @Expose
    public Integer idProvincePermanent;
    @SerializedName("idProvincePresent")
    @Expose
    public Integer idProvincePresent;
    /**
     * The Java field and its JSON key are both spelled idRegionPermananent, so payloads must use
     * that exact key; getIdRegionPermanent and getIdRegionPermananent both read this one field.
     */
    @SerializedName("idRegionPermananent")
    @Expose
    public Integer idRegionPermananent;
    @SerializedName("idRegionPresent")
    @Expose
    public Integer idRegionPresent;
    /**
     * Every is-prefixed flag is a String, not a boolean, so Gson copies whatever text or null the
     * payload holds and no default applies; comparisons must use the same text the payload uses.
     */
    @SerializedName("isActivated")
    @Expose
    public String isActivated;
    @SerializedName("isEmailVerified")
    @Expose
    public String isEmailVerified;
    @SerializedName("isForCreditReview")
    @Expose
    public String isForCreditReview;
    @SerializedName("isForDeletion")
    @Expose
    public String isForDeletion;
    @SerializedName("isIDOK")
    @Expose
    public String isIDOK;
    @SerializedName("isIDResubmit")
    @Expose
    public String isIDResubmit;
    @SerializedName("isIDVerified")
    @Expose
    public String isIDVerified;
    @SerializedName("isSelfieOK")
    @Expose
    public String isSelfieOK;
    @SerializedName("isSelfieResubmit")
    @Expose
    public String isSelfieResubmit;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("middleName")
    @Expose
    public String middleName;
    /**
     * Money figures are boxed Double, so a missing key gives null and arithmetic on them must
     * check for null; values are binary floating point, so a figure like 0.1 is not stored
     * exactly.
     */
    @SerializedName("monthlyExpense")
    @Expose
    public Double monthlyExpense;
    @SerializedName("monthlyIncome")
    @Expose
    public Double monthlyIncome;
    @SerializedName("nationality")
    @Expose
    public String nationality;
    @SerializedName("occupation")
    @Expose
    public String occupation;
    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("presentedIDNumber")
    @Expose
    public String presentedIDNumber;
    @SerializedName("presentedIDType")
    @Expose
    public String presentedIDType;
    @SerializedName("sourceFund")
    @Expose
    public String sourceFund;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * The uuid is kept as text and is separate from the numeric id; the code here ties the two
     * together in no way.
     */
    @SerializedName("uuid")
    @Expose
    public String uuid;
    /**
     * Zip codes are Strings, so a value such as "0400" keeps its leading zero instead of becoming
     * the number 400.
     */
    @SerializedName("zipCodePermanent")
    @Expose
    public String zipCodePermanent;
    @SerializedName("zipCodePresent")
    @Expose
    public String zipCodePresent;

    /**
     * Each accessor from here on only returns or replaces the field reference; none validates,
     * trims, copies or converts a value.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public String getBldgStreetPresent() {
        return bldgStreetPresent;
    }

    public void setBldgStreetPresent(String bldgStreetPresent) {
        this.bldgStreetPresent = bldgStreetPresent;
    }

    public String getBldgStreetPermanent() {
        return bldgStreetPermanent;
    }

    public void setBldgStreetPermanent(String bldgStreetPermanent) {
        this.bldgStreetPermanent = bldgStreetPermanent;
    }

    public String getCivilStatus() {
        return civilStatus;
    }

    public void setCivilStatus(String civilStatus) {
        this.civilStatus = civilStatus;
    }

    public String getCompanyAddressLn1() {
        return companyAddressLn1;
    }

    public void setCompanyAddressLn1(String companyAddressLn1) {
        this.companyAddressLn1 = companyAddressLn1;
    }

    public String getCompanyAddressLn2() {
        return companyAddressLn2;
    }

    public void setCompanyAddressLn2(String companyAddressLn2) {
        this.companyAddressLn2 = companyAddressLn2;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getEducationalAttainment() {
        return educationalAttainment;
    }

    public void setEducationalAttainment(String educationalAttainment) {
        this.educationalAttainment = educationalAttainment;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmploymentDate() {
        return employmentDate;
    }

    public void setEmploymentDate(String employmentDate) {
        this.employmentDate = employmentDate;
    }

    public String getEmploymentStatus() {
        return employmentStatus;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * May return null when the record was built without an id, as the field is a boxed Integer.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdBrgyPermanent() {
        return idBrgyPermanent;
    }

    public void setIdBrgyPermanent(Integer idBrgyPermanent) {
        this.idBrgyPermanent = idBrgyPermanent;
    }

    public Integer getIdBrgyPresent() {
        return idBrgyPresent;
    }

    public void setIdBrgyPresent(Integer idBrgyPresent) {
        this.idBrgyPresent = idBrgyPresent;
    }

    public Integer getIdCityTownPermanent() {
        return idCityTownPermanent;
    }

    public void setIdCityTownPermanent(Integer idCityTownPermanent) {
        this.idCityTownPermanent = idCityTownPermanent;
    }

    public Integer getIdCityTownPresent() {
        return idCityTownPresent;
    }

    public void setIdCityTownPresent(Integer idCityTownPresent) {
        this.idCityTownPresent = idCityTownPresent;
    }

    public Integer getIdProvincePermanent() {
        return idProvincePermanent;
    }

    public void setIdProvincePermanent(Integer idProvincePermanent) {
        this.idProvincePermanent = idProvincePermanent;
    }

    public Integer getIdProvincePresent() {
        return idProvincePresent;
    }

    public void setIdProvincePresent(Integer idProvincePresent) {
        this.idProvincePresent = idProvincePresent;
    }

    /**
     * Reads and writes the field named idRegionPermananent, so this pair and the pair named
     * getIdRegionPermananent and setIdRegionPermananent are interchangeable.
     */
    public Integer getIdRegionPermanent() {
        return idRegionPermananent;
    }

    public void setIdRegionPermanent(Integer idRegionPermananent) {
        this.idRegionPermananent = idRegionPermananent;
    }

    public Integer getIdRegionPresent() {
        return idRegionPresent;
    }

    public void setIdRegionPresent(Integer idRegionPresent) {
        this.idRegionPresent = idRegionPresent;
    }

    public String getIsActivated() {
        return isActivated;
    }

    public void setIsActivated(String isActivated) {
        this.isActivated = isActivated;
    }

    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    /**
     * This lowercase-i pair and getIsForCreditReview and setIsForCreditReview share one field, so
     * a write through either is seen through both.
     */
    public String getisForCreditReview() {
        return isForCreditReview;
    }

    public void setisForCreditReview(String isForCreditReview) {
        this.isForCreditReview = isForCreditReview;
    }

    public String getIsForDeletion() {
        return isForDeletion;
    }

    public void setIsForDeletion(String isForDeletion) {
        this.isForDeletion = isForDeletion;
    }

    public String getIsIDOK() {
        return isIDOK;
    }

    public void setIsIDOK(String isIDOK) {
        this.isIDOK = isIDOK;
    }

    public String getIsIDVerified() {
        return isIDVerified;
    }

    public void setIsIDVerified(String isIDVerified) {
        this.isIDVerified = isIDVerified;
    }

    public String getIsSelfieOK() {
        return isSelfieOK;
    }

    public void setIsSelfieOK(String isSelfieOK) {
        this.isSelfieOK = isSelfieOK;
    }

    /**
     * Second accessor pair over idRegionPermananent; it returns the same value as
     * getIdRegionPermanent.
     */
    public Integer getIdRegionPermananent() {
        return idRegionPermananent;
    }

    public void setIdRegionPermananent(Integer idRegionPermananent) {
        this.idRegionPermananent = idRegionPermananent;
    }

    /**
     * Second accessor pair over isForCreditReview, matching getisForCreditReview above.
     */
    public String getIsForCreditReview() {
        return isForCreditReview;
    }

    public void setIsForCreditReview(String isForCreditReview) {
        this.isForCreditReview = isForCreditReview;
    }

    public String getIsIDResubmit() {
        return isIDResubmit;
    }

    public void setIsIDResubmit(String isIDResubmit) {
        this.isIDResubmit = isIDResubmit;
    }

    public String getIsSelfieResubmit() {
        return isSelfieResubmit;
    }

    public void setIsSelfieResubmit(String isSelfieResubmit) {
        this.isSelfieResubmit = isSelfieResubmit;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * Returns the stored Double unchanged, null included, with no rounding or currency handling.
     */
    public Double getMonthlyExpense() {
        return monthlyExpense;
    }

    public void setMonthlyExpense(Double monthlyExpense) {
        this.monthlyExpense = monthlyExpense;
    }

    public Double getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(Double monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPresentedIDNumber() {
        return presentedIDNumber;
    }

    public void setPresentedIDNumber(String presentedIDNumber) {
        this.presentedIDNumber = presentedIDNumber;
    }

    public String getPresentedIDType() {
        return presentedIDType;
    }

    public void setPresentedIDType(String presentedIDType) {
        this.presentedIDType = presentedIDType;
    }

    public String getSourceFund() {
        return sourceFund;
    }

    public void setSourceFund(String sourceFund) {
        this.sourceFund = sourceFund;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getZipCodePermanent() {
        return zipCodePermanent;
    }

    public void setZipCodePermanent(String zipCodePermanent) {
        this.zipCodePermanent = zipCodePermanent;
    }

    public String getZipCodePresent() {
        return zipCodePresent;
    }

    public void setZipCodePresent(String zipCodePresent) {
        this.zipCodePresent = zipCodePresent;
    }

}
