/*
 * Marks reply types as ErrorInfo without adding any members of its own.
 */
package com.dramerel.android.model;

public interface IPay extends ErrorInfo{
}
