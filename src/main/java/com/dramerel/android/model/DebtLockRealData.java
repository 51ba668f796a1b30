package com.dramerel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one locked product's figures, all kept as strings. Getters and setters
 * edit the fields, writeToParcel flattens them, and CREATOR rebuilds an instance through the
 * Parcel constructor, which must read in the same order the writer used.
 */
public class DebtLockRealData implements Parcelable {
    private String pid;
    private String productTitle;
    private String rate;
    private String rateName;
    private String totalAmount;
    private String surplusAmount;
    private String payInterest;
    private String leftDays;

    private String productTerm;


    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getPayInterest() {
        return payInterest;
    }

    public void setPayInterest(String payInterest) {
        this.payInterest = payInterest;
    }

    public String getLeftDays() {
        return leftDays;
    }

    public void setLeftDays(String leftDays) {
        this.leftDays = leftDays;
    }

    /**
     * Public no-argument constructor for an empty instance; every field stays null until set.
     */
    public DebtLockRealData() {

    }

    public String getProductTerm() {
        return productTerm;
    }

    public void setProductTerm(String productTerm) {
        this.productTerm = productTerm;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.pid);
        parcel.writeString(this.productTitle);
        parcel.writeString(this.rate);
        parcel.writeString(this.rateName);
        parcel.writeString(this.totalAmount);
        parcel.writeString(this.surplusAmount);
        parcel.writeString(this.payInterest);
        parcel.writeString(this.leftDays);
        parcel.writeString(this.productTerm);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; without it,
     * unmarshalling fails.
     */
    public static final Parcelable.Creator<DebtLockRealData> CREATOR = new Parcelable.Creator<DebtLockRealData>() {

        @Override
        public DebtLockRealData createFromParcel(Parcel source) {
            return new DebtLockRealData(source);
        }

        @Override
        public DebtLockRealData[] newArray(int size) {
            return new DebtLockRealData[size];
        }
    };

    /**
     * Reads the nine strings back in exactly the order writeToParcel wrote them. If one side adds,
     * drops or reorders a field, every later field gets a neighbour's value. For example, if the
     * writer dropped productTitle, productTitle would receive rate's text and rate would receive
     * rateName's.
     */
    protected DebtLockRealData(Parcel in) {
        pid = in.readString();
        productTitle = in.readString();
        rate = in.readString();
        rateName = in.readString();
        totalAmount = in.readString();
        surplusAmount = in.readString();
        payInterest = in.readString();
        leftDays = in.readString();
        productTerm = in.readString();
    }
}
