/*
 * Parcelable holder for one product's detail, filled through getters and setters and passed
 * between Android components as a Parcel. writeToParcel writes the fourteen single-value fields
 * and then the DppDescBean list, and the Parcel constructor reads them back in that same order, so
 * the two must always change together. DppDescBean is itself Parcelable so the list can travel as
 * a typed list.
 */
package com.dramerel.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OptimizationBean implements Parcelable {

    private String dppName;


    private String dppMin;

    /**
     * 锁定期
     */
    private String dppLock;

    /**
     * 加息
     */
    private double dppAdd;

    /**
     * 剩余额度
     */
    private String dppRemain;

    /**
     * 最小投资额
     */
    private String dppMinInvest;

    private String aboutSelect;

    /**
     * 还款方式
     */
    private String repayType;

    /**
     * 起息日
     */
    private String startPay;

    private String actName;


    private String userAmount;
    /**
     * dpp分类id
     */
    private String dppCategoryId;
    /**
     * 该dpp 的id
     */
    private String dppId;

    private String rateTitle;

    /**
     * dpp资料
     */
    private ArrayList<DppDescBean> dppDesc;

    /**
     * Returns the held list itself, so changes the caller makes to it show in this bean.
     */
    public ArrayList<DppDescBean> getDppDesc() {
        return dppDesc;
    }

    public void setDppDesc(ArrayList<DppDescBean> dppDesc) {
        this.dppDesc = dppDesc;
    }

    public String getDppMin() {
        return dppMin;
    }

    public void setDppMin(String dppMin) {
        this.dppMin = dppMin;
    }

    public String getDppLock() {
        return dppLock;
    }

    public void setDppLock(String dppLock) {
        this.dppLock = dppLock;
    }

    public double getDppAdd() {
        return dppAdd;
    }

    public void setDppAdd(double dppAdd) {
        this.dppAdd = dppAdd;
    }

    public String getDppRemain() {
        return dppRemain;
    }

    public void setDppRemain(String dppRemain) {
        this.dppRemain = dppRemain;
    }

    public String getDppMinInvest() {
        return dppMinInvest;
    }

    public void setDppMinInvest(String dppMinInvest) {
        this.dppMinInvest = dppMinInvest;
    }

    public String getAboutSelect() {
        return aboutSelect;
    }

    public void setAboutSelect(String aboutSelect) {
        this.aboutSelect = aboutSelect;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public String getStartPay() {
        return startPay;
    }

    public void setStartPay(String startPay) {
        this.startPay = startPay;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getUserAmount() {
        return userAmount;
    }

    public void setUserAmount(String userAmount) {
        this.userAmount = userAmount;
    }

    public String getDppCategoryId() {
        return dppCategoryId;
    }

    public void setDppCategoryId(String dppCategoryId) {
        this.dppCategoryId = dppCategoryId;
    }

    public String getDppId() {
        return dppId;
    }

    public void setDppId(String dppId) {
        this.dppId = dppId;
    }

    public String getRateTitle() {
        return rateTitle;
    }

    public void setRateTitle(String rateTitle) {
        this.rateTitle = rateTitle;
    }

    public String getDppName() {
        return dppName;
    }

    public void setDppName(String dppName) {
        this.dppName = dppName;
    }


    /**
     * No-argument constructor for building a bean through the setters; unparcelling goes through
     * the protected Parcel constructor instead.
     */
    public OptimizationBean() {
    }


    /**
     * One entry of dppDesc holding url, name and desc strings, written and read in the order url,
     * name, desc.
     */
    public static class DppDescBean implements Parcelable {
        private String url;
        private String name;
        private String desc;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are among the parcelled contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.name);
            dest.writeString(this.desc);
        }

        public DppDescBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them; swapping either side
         * would put url into name and so on.
         */
        protected DppDescBean(Parcel in) {
            this.url = in.readString();
            this.name = in.readString();
            this.desc = in.readString();
        }

        /**
         * Parcel.createTypedArrayList uses this CREATOR to rebuild each DppDescBean inside the
         * outer Parcel constructor.
         */
        public static final Parcelable.Creator<DppDescBean> CREATOR = new Parcelable.Creator<DppDescBean>() {
            @Override
            public DppDescBean createFromParcel(Parcel source) {
                return new DppDescBean(source);
            }

            @Override
            public DppDescBean[] newArray(int size) {
                return new DppDescBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the format: the Parcel constructor reads the same fields in this order,
        // and dppAdd is the only double, so it must sit between dppLock and dppRemain on both
        // sides.
        dest.writeString(this.dppName);
        dest.writeString(this.dppMin);
        dest.writeString(this.dppLock);
        dest.writeDouble(this.dppAdd);
        dest.writeString(this.dppRemain);
        dest.writeString(this.dppMinInvest);
        dest.writeString(this.aboutSelect);
        dest.writeString(this.repayType);
        dest.writeString(this.startPay);
        dest.writeString(this.actName);
        dest.writeString(this.userAmount);
        dest.writeString(this.dppCategoryId);
        dest.writeString(this.dppId);
        dest.writeString(this.rateTitle);
        // writeTypedList writes the list size and then each element through
        // DppDescBean.writeToParcel; a null list is written as size -1.
        dest.writeTypedList(this.dppDesc);
    }

    /**
     * Must mirror writeToParcel exactly: fifteen reads, same order, same types.
     */
    protected OptimizationBean(Parcel in) {
        this.dppName = in.readString();
        this.dppMin = in.readString();
        this.dppLock = in.readString();
        this.dppAdd = in.readDouble();
        this.dppRemain = in.readString();
        this.dppMinInvest = in.readString();
        this.aboutSelect = in.readString();
        this.repayType = in.readString();
        this.startPay = in.readString();
        this.actName = in.readString();
        this.userAmount = in.readString();
        this.dppCategoryId = in.readString();
        this.dppId = in.readString();
        this.rateTitle = in.readString();
        // createTypedArrayList rebuilds the list with DppDescBean.CREATOR and returns null when
        // the written size was -1, so a null dppDesc comes back as null rather than empty.
        this.dppDesc = in.createTypedArrayList(DppDescBean.CREATOR);
    }

    /**
     * Android finds this CREATOR field by name to unparcel the bean; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<OptimizationBean> CREATOR = new Parcelable.Creator<OptimizationBean>() {
        @Override
        public OptimizationBean createFromParcel(Parcel source) {
            return new OptimizationBean(source);
        }

        @Override
        public OptimizationBean[] newArray(int size) {
            return new OptimizationBean[size];
        }
    };
}
