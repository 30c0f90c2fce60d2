/*
 * Receives the reply body, or an empty string on failure, on the main thread.
 */
package com.garreren.gsdk.PlatformLib.util;

public interface IHttpRequestHandler
{
	void Callback(String result);
}
