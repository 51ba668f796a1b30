package com.dramerel.android.model;

import java.io.Serializable;

/**
 * Query parameters of an H5 page (agreements, disclosure); empty fields are not sent.
 */
public class WebUrlParam implements Serializable {
    public String isProduct;
    public String tiId;
    public String type;
    public String debtId;
}
