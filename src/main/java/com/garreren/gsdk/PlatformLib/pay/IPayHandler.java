/*
 * Callback through which StartPayWithGUI hands its PayResultInfo back to the caller.
 */
package com.garreren.gsdk.PlatformLib.pay;

public interface IPayHandler
{
	void Callback(PayResultInfo payResultInfo);
}
