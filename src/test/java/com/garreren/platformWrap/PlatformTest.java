/*
 * Robolectric tests that drive the whole pay path. Start writes manifest meta-data and initializes
 * the object that Platform.Instance() returns. Pay starts a purchase and pumps the main looper
 * until the handler answers, while a local OrderServer answers the order request. The channel's
 * answer comes from the static ChannelActivity.ResultCode, which tests set and StopServer resets
 * to 3, so one test's choice never carries into the next.
 */
package com.garreren.platformWrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.garreren.gsdk.PlatformLib.pay.EPayResultStatus;
import com.garreren.gsdk.PlatformLib.pay.PayInfo;
import com.garreren.gsdk.PlatformLib.pay.PayResultInfo;
import com.mi.ui.ChannelActivity;
import com.sun.net.httpserver.HttpServer;

import example.orders.OrderServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest
{
	private HttpServer server;
	private String url;

	@Before
	public void StartServer() throws Exception
	{
		// Port 0 lets the system pick a free port, and url is built from the port actually bound.
		server = OrderServer.Start(0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void StopServer()
	{
		server.stop(0);
		ChannelActivity.ResultCode = 3;
	}

	private Platform Start(String gameName)
	{
		Bundle metaData = new Bundle();
		metaData.putString("VoginsPAY_CHANNEL_ID", "channel7");
		metaData.putString("VoginsPAY_APP_ID", "app9");
		metaData.putString("GSDK_CHANNEL_NAME", "Vogins");
		metaData.putString("GSDK_GAME_NAME", gameName);
		// Each way to the order gets only its own server, so a wrong turn fails.
		metaData.putString(gameName.equals("HYSG") ? "HYSG_ORDER_URL" : "GSDK_ORDER_URL", url);
		// Set before the activity is built, so PlatformBase.Initialize reads these values as its
		// manifest meta-data.
		RuntimeEnvironment.getApplication().getApplicationInfo().metaData = metaData;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Initialize runs on every call, so each Pay picks up the meta-data just written.
		Platform.Instance().Initialize(activity, new View(activity));
		return Platform.Instance();
	}

	private PayResultInfo Pay(String gameName, float price) throws InterruptedException
	{
		PayInfo payInfo = new PayInfo();
		payInfo.UserID = payInfo.ServerID = payInfo.PropID = "1";
		payInfo.PriceInCurrency = price;
		final PayResultInfo[] result = new PayResultInfo[1];
		Start(gameName).PayProvider.StartPayWithGUI(payInfo, payResultInfo -> result[0] = payResultInfo);
		// Polls for up to 10 seconds in 20 ms steps. The HTTP reply is produced on a worker
		// thread, and idling the main looper runs onPostExecute and the channel's Handler message.
		// After the deadline result[0] stays null, and the caller's asserts fail.
		for (long deadline = System.currentTimeMillis() + 10000; result[0] == null && System.currentTimeMillis() < deadline; Thread.sleep(20))
		{
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	@Test
	public void InitializeReadsChannelIds()
	{
		VoginsPayProvider payProvider = (VoginsPayProvider) Start("GAME").PayProvider;
		assertEquals("channel7", payProvider.VoginsPay_ChannelID);
		assertEquals("app9", payProvider.VoginsPay_AppID);
	}

	@Test
	public void PayReportsTheChannelAnswer() throws Exception
	{
		// With the default ResultCode of 3, the channel reports the payment as Failed.
		PayResultInfo unpaid = Pay("GAME", 6);
		assertEquals(EPayResultStatus.Failed, unpaid.Status);
		assertEquals("支付失败", unpaid.InfoStr);
		ChannelActivity.ResultCode = 1;
		assertEquals(EPayResultStatus.Succeed, Pay("GAME", 6).Status);
		ChannelActivity.ResultCode = 2;
		assertEquals(EPayResultStatus.Cancelled, Pay("GAME", 6).Status);
	}

	@Test
	public void HysgPayReachesTheChannel() throws Exception
	{
		ChannelActivity.ResultCode = 1;
		assertEquals(EPayResultStatus.Succeed, Pay("HYSG", 6).Status);
	}

	@Test
	public void RefusedOrderFailsWithTheReply() throws Exception
	{
		for (String gameName : new String[] { "GAME", "HYSG" })
		{
			// At price 0 the order server answers {"status":0}. StartGetOrder keeps that reply as
			// its error message, and the test expects it to reappear in InternalErrorStr.
			PayResultInfo refused = Pay(gameName, 0);
			assertEquals(EPayResultStatus.Failed, refused.Status);
			assertTrue(refused.InternalErrorStr, refused.InternalErrorStr.contains("{\"status\":0}"));
		}
	}

	@Test
	public void UnreadableOrderReplyFails() throws Exception
	{
		// With the server stopped, the order request gets no reply, and the payment must still end
		// with Failed rather than hang.
		server.stop(0);
		assertEquals(EPayResultStatus.Failed, Pay("HYSG", 6).Status);
	}
}
