/*
 * Contract for replacing the request base domain from a given URL.
 */
package com.dramerel.android.common;

public interface RequestInter {

    public void changeRequestDomain(String url);

}
