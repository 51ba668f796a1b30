/*
 * Holds one lending record as five private strings behind plain getters and setters. With no
 * SerializedName annotations, any name-based parsing must see the keys uiPhone, dpiNum, num,
 * dpiCreate and dpiAmount exactly.
 */
package com.dramerel.android.model;

/**
 * 代表的是一个借款人信息的bean
 */
public class LendRecordBean
{

	private String uiPhone;

	private String dpiNum;

	private String num;

	private String dpiCreate;

	private String dpiAmount;

	public String getUiPhone()
	{
		return uiPhone;
	}

	public void setUiPhone(String uiPhone)
	{
		this.uiPhone = uiPhone;
	}

	public String getDpiNum()
	{
		return dpiNum;
	}

	public void setDpiNum(String dpiNum)
	{
		this.dpiNum = dpiNum;
	}

	public String getDpiCreate()
	{
		return dpiCreate;
	}

	public void setDpiCreate(String dpiCreate)
	{
		this.dpiCreate = dpiCreate;
	}

	public String getDpiAmount()
	{
		return dpiAmount;
	}

	public void setDpiAmount(String dpiAmount)
	{
		this.dpiAmount = dpiAmount;
	}

	public String getNum()
	{
		return num;
	}

	public void setNum(String num)
	{
		this.num = num;
	}
}
