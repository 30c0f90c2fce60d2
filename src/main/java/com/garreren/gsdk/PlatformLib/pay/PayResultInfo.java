/*
 * Outcome of a payment: its status, a message to show, and raw error detail.
 */
package com.garreren.gsdk.PlatformLib.pay;

public class PayResultInfo
{
	public EPayResultStatus Status;
	public String InfoStr;
	public String InternalErrorStr;
}
