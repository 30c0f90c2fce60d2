/*
 * Result of asking the order server for an order.
 */
package com.garreren.gsdk.PlatformLib.pay.getOrder;

public enum EGetOrderStatus
{
	Succeed, ServerError
}
