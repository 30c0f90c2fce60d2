/*
 * Receives the GetOrderInfo from StartGetOrder on the main thread.
 */
package com.garreren.gsdk.PlatformLib.pay.getOrder;

public interface IGetOrderHandler
{
	void Callback(GetOrderInfo getOrderInfo);
}
