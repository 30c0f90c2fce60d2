/*
 * Carries out a purchase in two stages: an order ID is first obtained, from an HTTP request built
 * here when IsHYSG() is true or from the inherited StartGetOrder otherwise, then
 * ChannelActivity.pay is started with that ID wrapped in a JSON extra-data string. Results travel
 * back by callbacks: the order handler turns a failed order into a Failed pay result, and a
 * Handler maps the pay message's arg1 to a status for the caller's IPayHandler. Initialize must
 * run before paying, because it loads the channel and app IDs.
 */
package com.garreren.platformWrap;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garreren.gsdk.PlatformLib.IPlatform;
import com.garreren.gsdk.PlatformLib.pay.EPayResultStatus;
import com.garreren.gsdk.PlatformLib.pay.IPayHandler;
import com.garreren.gsdk.PlatformLib.pay.IPayProvider;
import com.garreren.gsdk.PlatformLib.pay.PayInfo;
import com.garreren.gsdk.PlatformLib.pay.PayProviderBase;
import com.garreren.gsdk.PlatformLib.pay.PayResultInfo;
import com.garreren.gsdk.PlatformLib.pay.getOrder.EGetOrderStatus;
import com.garreren.gsdk.PlatformLib.pay.getOrder.GetOrderInfo;
import com.garreren.gsdk.PlatformLib.pay.getOrder.IGetOrderHandler;
import com.garreren.gsdk.PlatformLib.util.HttpRequestTask;
import com.garreren.gsdk.PlatformLib.util.IHttpRequestHandler;
import com.mi.ui.ChannelActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoginsPayProvider extends PayProviderBase implements IPayProvider
{
	public Platform PlatformImpl;
	public String VoginsPay_ChannelID;
	public String VoginsPay_AppID;

	public VoginsPayProvider(IPlatform platform)
	{
		super(platform);
		// The cast requires the given platform to be a Platform; any other IPlatform
		// implementation throws ClassCastException here.
		PlatformImpl = (Platform) platform;
	}

	@Override
	public void Initialize()
	{
		super.Initialize();
		// Both IDs come from the platform's AppInfoBundle and are null until Initialize has run or
		// when the key is absent.
		VoginsPay_ChannelID = PlatformImpl.AppInfoBundle.getString("VoginsPAY_CHANNEL_ID");
		VoginsPay_AppID = PlatformImpl.AppInfoBundle.getString("VoginsPAY_APP_ID");
	}

	@Override
	public void StartPayWithGUI(final PayInfo payInfo, final IPayHandler payHandler)
	{
		super.StartPayWithGUI(payInfo, payHandler);
		IGetOrderHandler getOrderHandler = new IGetOrderHandler()
		{
			@Override
			public void Callback(GetOrderInfo getOrderInfo)
			{
				// Any status other than Succeed ends the purchase as Failed, passing the order's
				// internal error message on to the caller.
				if(getOrderInfo.Status != EGetOrderStatus.Succeed)
				{
					PayResultInfo payResultInfo = new PayResultInfo();
					payResultInfo.Status = EPayResultStatus.Failed;
					payResultInfo.InternalErrorStr = getOrderInfo.InternalErrorMsg;
					payHandler.Callback(payResultInfo);
				}
				else
				{
					JSONObject exDataJson = new JSONObject();
					try
					{
						// The extra data holds only the order ID, e.g. order A1 becomes
						// {"oid":"A1"}.
						exDataJson.put("oid", getOrderInfo.Order);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						return;
					}
					String exDataStr = exDataJson.toString();
					Log.i("TTT", "格式化exData:" + exDataStr);
					//启动支付
					Log.i(this.getClass().getSimpleName(), "支付提交信息: <channelID> <appID> <payID> <propName> <price> <exData>" + VoginsPay_ChannelID + " " + VoginsPay_AppID + " " + payInfo.PayID + " " + payInfo.PropName + " " + (int) (payInfo.PriceInCurrency * payInfo.ExchangeRate) + " " + exDataStr);
					// The price sent is PriceInCurrency cast to int, which truncates, e.g. 6.9
					// becomes 6.
					ChannelActivity.pay(PlatformImpl.MainActivity, VoginsPay_ChannelID, VoginsPay_AppID, payInfo.PayID, payInfo.PropName, (int) payInfo.PriceInCurrency, exDataStr, new Handler()
					{
						public void handleMessage(Message msg)
						{
							super.handleMessage(msg);

							PayResultInfo payResultInfo = new PayResultInfo();
							// arg1 selects the outcome: 1 success, 2 cancelled, 3 failed; any
							// other value sends the result with Status and InfoStr left at their
							// defaults.
							if (msg.arg1 == 1)
							{
								payResultInfo.Status = EPayResultStatus.Succeed;
								payResultInfo.InfoStr = "支付成功";
							}
							else if (msg.arg1 == 2)
							{
								payResultInfo.Status = EPayResultStatus.Cancelled;
								payResultInfo.InfoStr = "支付取消";
							}
							else if (msg.arg1 == 3)
							{
								payResultInfo.Status = EPayResultStatus.Failed;
								payResultInfo.InfoStr = "支付失败";
							}

							payHandler.Callback(payResultInfo);
						}
					});
				}
			}
		};
		// Both order sources report to the same getOrderHandler, so the payment step is identical
		// whichever path is taken.
		if (PlatformImpl.IsHYSG())
		{
			StartGetOrder_HYSG(payInfo, getOrderHandler);
		}
		else
		{
			StartGetOrder(payInfo, null, getOrderHandler);
		}
	}

	public void StartGetOrder_HYSG(final PayInfo payInfo, final IGetOrderHandler getOrderHandler)
	{
		HttpRequestTask orderRequest = new HttpRequestTask(new IHttpRequestHandler()
		{
			@Override
			public void Callback(String result)
			{
				Log.i(this.getClass().getSimpleName(), "收到PHP的订单号回复:" + result);

				//获取Json对象
				JSONTokener jsonTokener = new JSONTokener(result);
				try
				{
					// nextValue yields a JSONObject only for a top-level object; an array or bare
					// value throws ClassCastException, which is handled below like malformed JSON.
					JSONObject orderJsonObj = (JSONObject) jsonTokener.nextValue();
					//判断是否请求成功
					int status = orderJsonObj.getInt("status");
					// Only status 1 counts as success; e.g. {"status":0} produces ServerError with
					// the status and the raw reply in the message.
					if (status != 1) //status不是1就代表不成功
					{
						Log.i(this.getClass().getSimpleName(), "从PHP获取订单号时返回错误，status:" + status);

						GetOrderInfo getOrderInfo = new GetOrderInfo();
						getOrderInfo.Status = EGetOrderStatus.ServerError;
						getOrderInfo.InternalErrorMsg = "从PHP获取订单号时返回错误，status:" + status + " - " + result;

						getOrderHandler.Callback(getOrderInfo);
					}
					else //成功的话取出订单号
					{
						// On success the order ID is the string under data, e.g.
						// {"status":1,"data":"A1"} gives order A1, and the raw text and parsed
						// object are kept too.
						String orderIDStr = orderJsonObj.getString("data");
						Log.i(this.getClass().getSimpleName(), "从PHP获得orderID:" + orderIDStr);

						GetOrderInfo getOrderInfo = new GetOrderInfo();
						getOrderInfo.Status = EGetOrderStatus.Succeed;
						getOrderInfo.Order = orderIDStr;
						getOrderInfo.RawResStr = result;
						getOrderInfo.RawResJson = orderJsonObj;
						getOrderHandler.Callback(getOrderInfo);
					}
				}
				catch (JSONException | ClassCastException e)
				{
					e.printStackTrace();
					GetOrderInfo getOrderInfo = new GetOrderInfo();
					getOrderInfo.Status = EGetOrderStatus.ServerError;
					getOrderInfo.InternalErrorMsg = "从PHP获取订单号时返回错误:" + result;
					getOrderHandler.Callback(getOrderInfo);
				}
			}
		});

		String channelNameL = PlatformImpl.GSDK_ChannelName.toLowerCase(Locale.ENGLISH);
		// The URL is HYSG_ORDER_URL from the bundle, or the built-in default, followed by the
		// lowercased channel name and a query of cid, sid, pid and money, e.g. channel Mi gives a
		// path ending in mi?cid=...
		String requestStr = PlatformImpl.AppInfoBundle.getString("HYSG_ORDER_URL", "https://orders.example/pay/create/") + channelNameL + "?";
		requestStr += "cid=" + payInfo.UserID;
		requestStr += "&sid=" + payInfo.ServerID;
		requestStr += "&pid=" + payInfo.PropID;
		requestStr += "&money=" + payInfo.PriceInCurrency;
		orderRequest.execute(requestStr);
		Log.i(this.getClass().getSimpleName(), "向PHP请求订单号: " + requestStr);
	}

	@Override
	public float GetExchangeRate()
	{
		// A fixed rate of 1, so price values are used as they are.
		return 1;
	}

	@Override
	public String GetExchangeName()
	{
		return "Currency";
	}
}
