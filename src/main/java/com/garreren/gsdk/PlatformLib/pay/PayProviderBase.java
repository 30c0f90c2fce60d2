/*
 * Shared part of every pay provider. It holds the platform as a PlatformBase, stamps the exchange
 * rate on each purchase, and asks the game's order server for an order. StartGetOrder sends a GET
 * through HttpRequestTask and turns any reply into a GetOrderInfo, which it hands to the caller's
 * handler on the main thread.
 */
package com.garreren.gsdk.PlatformLib.pay;

import android.net.Uri;

import com.garreren.gsdk.PlatformLib.IPlatform;
import com.garreren.gsdk.PlatformLib.PlatformBase;
import com.garreren.gsdk.PlatformLib.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.PlatformLib.pay.getOrder.GetOrderInfo;
import com.garreren.gsdk.PlatformLib.pay.getOrder.IGetOrderHandler;
import com.garreren.gsdk.PlatformLib.util.HttpRequestTask;
import com.garreren.gsdk.PlatformLib.util.IHttpRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayProviderBase implements IPayProvider
{
	protected PlatformBase BasePlatform;

	public PayProviderBase(IPlatform platform)
	{
		// The cast throws ClassCastException for any IPlatform that does not extend PlatformBase.
		BasePlatform = (PlatformBase) platform;
	}

	@Override
	public void Initialize()
	{
	}

	@Override
	public void StartPayWithGUI(PayInfo payInfo, IPayHandler payHandler)
	{
		// A subclass that overrides this must call it, or ExchangeRate is left unset.
		payInfo.ExchangeRate = GetExchangeRate();
	}

	/**
	 * Asks the order server in meta-data GSDK_ORDER_URL for an order; a reply {"status":1,"data":ORDER} succeeds.
	 */
	public void StartGetOrder(PayInfo payInfo, String exData, final IGetOrderHandler getOrderHandler)
	{
		// Values are appended without encoding, so the IDs must already be URL-safe. A float
		// concatenates with its decimal part, so a price of 6 is sent as money=6.0.
		String requestStr = BasePlatform.AppInfoBundle.getString("GSDK_ORDER_URL") + "?cid=" + payInfo.UserID + "&sid=" + payInfo.ServerID
				+ "&pid=" + payInfo.PropID + "&money=" + payInfo.PriceInCurrency;
		if (exData != null)
		{
			requestStr += "&exData=" + Uri.encode(exData);
		}
		new HttpRequestTask(new IHttpRequestHandler()
		{
			@Override
			public void Callback(String result)
			{
				GetOrderInfo getOrderInfo = new GetOrderInfo();
				// Starts out as ServerError holding the raw reply. A failed request (empty
				// string), unparsable JSON, a missing status or any status other than 1 therefore
				// all reach the handler as errors.
				getOrderInfo.Status = EGetOrderStatus.ServerError;
				getOrderInfo.InternalErrorMsg = result;
				try
				{
					JSONObject orderJsonObj = new JSONObject(result);
					if (orderJsonObj.getInt("status") == 1)
					{
						getOrderInfo.Order = orderJsonObj.getString("data");
						getOrderInfo.Status = EGetOrderStatus.Succeed;
						getOrderInfo.RawResStr = result;
						getOrderInfo.RawResJson = orderJsonObj;
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Reached for every reply, success or not, on the main thread through
				// onPostExecute.
				getOrderHandler.Callback(getOrderInfo);
			}
		}).execute(requestStr);
	}
}
