/*
 * Holds one record made of ten text fields. They are all set together through the constructor,
 * then read or replaced one at a time through plain getters and setters. No field is checked,
 * converted or given a default, so nulls and any text pass through unchanged.
 */
package com.briromex.stsmdm.ActivitiesPkg.FoodPhotosUpload.VisheshaBhojana.models;

public class VisheshaBhojanaModel {
    private String beneficiaries;
    private String beneficiariesName;
    /**
     * The cost is stored as a String like every other field, so callers must parse it before doing
     * any arithmetic.
     */
    private String costVisheshaBhojana;
    private String foodItemsProvided;
    /**
     * This is free text, and no set of allowed values is enforced here.
     */
    private String partialOrFullMeals;
    private String schoolId;
    private String schoolName;
    /**
     * Status is kept as text, and this class gives no meaning to any particular value.
     */
    private String status;
    /**
     * The date is a String, and this class imposes no format on it.
     */
    private String visheshaBhojanaDate;
    private String visheshaBhojanaId;

    /**
     * All ten arguments are positional Strings, so swapping two of them still compiles. Their
     * order matches the field declarations, from beneficiaries through visheshaBhojanaId.
     */
    public VisheshaBhojanaModel( String beneficiaries, String beneficiariesName, String costVisheshaBhojana, String foodItemsProvided, String partialOrFullMeals, String schoolId, String schoolName, String status, String visheshaBhojanaDate, String visheshaBhojanaId) {
        this.beneficiaries = beneficiaries;
        this.beneficiariesName = beneficiariesName;
        this.costVisheshaBhojana = costVisheshaBhojana;
        this.foodItemsProvided = foodItemsProvided;
        this.partialOrFullMeals = partialOrFullMeals;
        this.schoolId = schoolId;
        this.schoolName = schoolName;
        this.status = status;
        this.visheshaBhojanaDate = visheshaBhojanaDate;
        this.visheshaBhojanaId = visheshaBhojanaId;
    }

    public String getBeneficiaries() {
        return beneficiaries;
    }

    /**
     * Each setter overwrites its field without validation, so the object stays mutable after it is
     * built.
     */
    public void setBeneficiaries(String beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public String getBeneficiariesName() {
        return beneficiariesName;
    }

    public void setBeneficiariesName(String beneficiariesName) {
        this.beneficiariesName = beneficiariesName;
    }

    public String getCostVisheshaBhojana() {
        return costVisheshaBhojana;
    }

    public void setCostVisheshaBhojana(String costVisheshaBhojana) {
        this.costVisheshaBhojana = costVisheshaBhojana;
    }

    public String getFoodItemsProvided() {
        return foodItemsProvided;
    }

    public void setFoodItemsProvided(String foodItemsProvided) {
        this.foodItemsProvided = foodItemsProvided;
    }

    public String getPartialOrFullMeals() {
        return partialOrFullMeals;
    }

    public void setPartialOrFullMeals(String partialOrFullMeals) {
        this.partialOrFullMeals = partialOrFullMeals;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVisheshaBhojanaDate() {
        return visheshaBhojanaDate;
    }

    public void setVisheshaBhojanaDate(String visheshaBhojanaDate) {
        this.visheshaBhojanaDate = visheshaBhojanaDate;
    }

    public String getVisheshaBhojanaId() {
        return visheshaBhojanaId;
    }

    public void setVisheshaBhojanaId(String visheshaBhojanaId) {
        this.visheshaBhojanaId = visheshaBhojanaId;
    }
}
