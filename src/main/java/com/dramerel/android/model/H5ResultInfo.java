/*
 * Serializable holder for a single result string.
 */
package com.dramerel.android.model;

import java.io.Serializable;

public class H5ResultInfo implements Serializable {
    private static final long serialVersionUID = -4778495985959414491L;
    public String result;
}
