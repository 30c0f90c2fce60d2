/*
 * Outcome of a pay attempt, reported to IPayHandler through PayResultInfo.Status.
 */
package com.garreren.gsdk.PlatformLib.pay;

public enum EPayResultStatus
{
	Succeed, Cancelled, Failed
}
