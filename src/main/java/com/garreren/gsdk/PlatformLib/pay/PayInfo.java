/*
 * Fields of a purchase request; UserID, ServerID, PropID and PriceInCurrency go into the order
 * query.
 */
package com.garreren.gsdk.PlatformLib.pay;

public class PayInfo
{
	public String PayID;
	public String PropID;
	public String PropName;
	public String UserID;
	public String ServerID;
	public float PriceInCurrency;
	public float ExchangeRate;
}
