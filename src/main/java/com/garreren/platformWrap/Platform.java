/*
 * Provides one shared platform object that builds an account provider and a pay provider on first
 * access and initializes both after the base platform setup; its lifecycle hooks are empty.
 */
package com.garreren.platformWrap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garreren.gamesdk.GarrerenAccountProvider;
import com.garreren.gsdk.PlatformLib.IPlatform;
import com.garreren.gsdk.PlatformLib.PlatformBase;

public class Platform extends PlatformBase implements IPlatform
{
	private static Platform instance;
	public static Platform Instance()
	{
		// Created lazily on the first Instance() call, so the providers are constructed then
		// rather than at class load.
		if (instance == null)
		{
			instance = new Platform();
		}
		return instance;
	}

	private Platform()
	{
		AccountProvider = new GarrerenAccountProvider(this);
		PayProvider = new VoginsPayProvider(this);
	}

	@Override
	public void Initialize(Activity mainActivity, View mainView)
	{
		// The base setup runs before the providers initialize, since the pay provider reads
		// AppInfoBundle from this platform in its own Initialize.
		super.Initialize(mainActivity, mainView);
		AccountProvider.Initialize();
		PayProvider.Initialize();
	}

	@Override
	public void OnNewIntent(Intent newIntent)
	{
		;
	}

	@Override
	public void OnPause()
	{
		;
	}

	@Override
	public void OnResume()
	{
		;
	}

	@Override
	public void OnDestroy()
	{
		;
	}

	@Override
	public void OnActivityResult(int requestCode, int resultCode, Intent data)
	{
		;
	}

	@Override
	public void OnAppExiting()
	{
		;
	}


}
