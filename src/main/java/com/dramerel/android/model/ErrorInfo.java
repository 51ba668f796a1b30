/*
 * Shared contract for the reply models: a status code and its display message, plus Serializable.
 */
package com.dramerel.android.model;

import java.io.Serializable;

public interface ErrorInfo extends Serializable {
    String getErrorString();

    int getErrorCode();
}
