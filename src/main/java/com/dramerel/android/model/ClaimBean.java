/*
 * Plain bean for one claim row, the element type of BondListResponse.data. The ids are longs and
 * dtbClass is an int, while dtbInvest, dtbName, dtbDue and diffDay are kept as strings.
 */
package com.dramerel.android.model;

public class ClaimBean {
    private long dtbId;
    /**
     * Read and written through getDID and setDID, whose capitalisation differs from the field
     * name.
     */
    private long dID;
    private long tiId;
    private String dtbInvest;
    private String dtbName;
    private String dtbDue;
    private int dtbClass;
    private String diffDay;

    public long getDtbId() {
        return dtbId;
    }

    public void setDtbId(long dtbId) {
        this.dtbId = dtbId;
    }

    public long getDID() {
        return dID;
    }

    public void setDID(long DID) {
        dID = DID;
    }

    public long getTiId() {
        return tiId;
    }

    public void setTiId(long tiId) {
        this.tiId = tiId;
    }

    public String getDtbInvest() {
        return dtbInvest;
    }

    public void setDtbInvest(String dtbInvest) {
        this.dtbInvest = dtbInvest;
    }

    public String getDtbName() {
        return dtbName;
    }

    public void setDtbName(String dtbName) {
        this.dtbName = dtbName;
    }

    public String getDtbDue() {
        return dtbDue;
    }

    public void setDtbDue(String dtbDue) {
        this.dtbDue = dtbDue;
    }

    public int getDtbClass() {
        return dtbClass;
    }

    public void setDtbClass(int dtbClass) {
        this.dtbClass = dtbClass;
    }

    public String getDiffDay() {
        return diffDay;
    }

    public void setDiffDay(String diffDay) {
        this.diffDay = diffDay;
    }
}
