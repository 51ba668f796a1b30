package com.dramerel.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable wrapper that stores the given ChooseCoupon.Data list reference as is, replacing the
 * empty default.
 */
public class CouponUseableList implements Serializable {
    public List<ChooseCoupon.Data> list = new ArrayList<>();

    public CouponUseableList(List<ChooseCoupon.Data> list) {
        this.list = list;
    }
}
