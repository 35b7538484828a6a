/*
 * Gson model for one special-service entry: each boxed field takes the JSON key in its
 * @SerializedName and has a plain getter and setter, and an absent key leaves the field null
 * rather than 0 or false.
 */
package com.dalberen.hp.sahyogtravel.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialService {
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("IsMeal")
    @Expose
    private Boolean isMeal;
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    @SerializedName("PaxType")
    @Expose
    private Integer paxType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Boolean getIsMeal() {
        return isMeal;
    }

    public void setIsMeal(Boolean isMeal) {
        this.isMeal = isMeal;
    }

    /**
     * Integer codes are passed through unchanged; nothing here checks their range or meaning.
     */
    public Integer getMealType() {
        return mealType;
    }

    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public Integer getPaxType() {
        return paxType;
    }

    public void setPaxType(Integer paxType) {
        this.paxType = paxType;
    }

}
