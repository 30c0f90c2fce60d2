/*
 * Stores the host activity and its manifest meta-data when Initialize runs, so providers holding
 * the platform can read settings such as the order URL and the channel name. Initialize must
 * therefore run before anything reads AppInfoBundle or calls IsHYSG.
 */
package com.garreren.gsdk.PlatformLib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.garreren.gsdk.PlatformLib.account.IAccountProvider;
import com.garreren.gsdk.PlatformLib.pay.IPayProvider;

/**
 * Keeps the game's activity and the meta-data of its manifest, which the providers read.
 */
public abstract class PlatformBase implements IPlatform
{
	public IAccountProvider AccountProvider;
	public IPayProvider PayProvider;
	public Activity MainActivity;
	public Bundle AppInfoBundle;
	public String GSDK_ChannelName;

	@Override
	public void Initialize(Activity mainActivity, View mainView)
	{
		MainActivity = mainActivity;
		try
		{
			AppInfoBundle = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		GSDK_ChannelName = AppInfoBundle.getString("GSDK_CHANNEL_NAME");
	}

	public boolean IsHYSG()
	{
		// The literal sits on the left, so a missing GSDK_GAME_NAME gives false rather than
		// throwing.
		return "HYSG".equals(AppInfoBundle.getString("GSDK_GAME_NAME"));
	}
}
