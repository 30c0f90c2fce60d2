/*
 * Reply from the order server. Order, RawResStr and RawResJson are set only on success.
 */
package com.garreren.gsdk.PlatformLib.pay.getOrder;

import org.json.JSONObject;

public class GetOrderInfo
{
	public EGetOrderStatus Status;
	public String Order;
	public String InternalErrorMsg;
	public String RawResStr;
	public JSONObject RawResJson;
}
