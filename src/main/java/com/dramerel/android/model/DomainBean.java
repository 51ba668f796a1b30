/*
 * Mutable pair of a domain string and a selected flag, set by the constructor and changed through
 * the setters.
 */
package com.dramerel.android.model;

public class DomainBean {
	private String domain;
	private boolean isChoose;

	public DomainBean(String domain, boolean isChoose) {
		this.domain = domain;
		this.isChoose = isChoose;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

}
