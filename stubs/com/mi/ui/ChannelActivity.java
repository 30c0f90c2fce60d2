/*
 * Posts what 0 with arg1 ResultCode to the handler.
 */
package com.mi.ui;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the pay channel's SDK, a billing service that can't be had here: it takes no payment
 * and answers every pay() with ResultCode, unpaid (3, failed). Only test code may set it to 1 (paid) or 2 (cancelled).
 */
public class ChannelActivity
{
	public static int ResultCode = 3;

	public static void pay(Activity activity, String channelID, String appID, String payID, String propName, int price, String exData, Handler handler)
	{
		handler.obtainMessage(0, ResultCode, 0).sendToTarget();
	}
}
