/*
 * Each AsyncTask instance can be executed only once, so every request needs a new HttpRequestTask.
 */
package com.garreren.gsdk.PlatformLib.util;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * GETs a URL off the main thread and hands the reply body to the handler on the main thread;
 * a request that fails hands on an empty string.
 */
public class HttpRequestTask extends AsyncTask<String, Void, String>
{
	private final IHttpRequestHandler handler;

	public HttpRequestTask(IHttpRequestHandler handler)
	{
		this.handler = handler;
	}

	@Override
	protected String doInBackground(String... urls)
	{
		try (InputStream in = new URL(urls[0]).openStream())
		{
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// stream as one token. An empty body throws NoSuchElementException, which the catch
			// below turns into an empty string.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		handler.Callback(result);
	}
}
