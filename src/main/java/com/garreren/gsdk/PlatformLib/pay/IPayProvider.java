/*
 * Pay contract: a purchase flow with a GUI, plus the rate that gets stored into
 * PayInfo.ExchangeRate.
 */
package com.garreren.gsdk.PlatformLib.pay;

public interface IPayProvider
{
	void Initialize();
	void StartPayWithGUI(PayInfo payInfo, IPayHandler payHandler);
	float GetExchangeRate();
	String GetExchangeName();
}
