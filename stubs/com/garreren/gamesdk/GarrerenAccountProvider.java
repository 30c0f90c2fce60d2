/*
 * Both the constructor and Initialize do nothing.
 */
package com.garreren.gamesdk;

import com.garreren.gsdk.PlatformLib.IPlatform;
import com.garreren.gsdk.PlatformLib.account.IAccountProvider;

/**
 * Stand-in for the maker's account (sign-in) service, which can't be had here: it signs nobody in.
 */
public class GarrerenAccountProvider implements IAccountProvider
{
	public GarrerenAccountProvider(IPlatform platform)
	{
	}

	@Override
	public void Initialize()
	{
	}
}
