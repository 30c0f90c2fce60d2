/*
 * Account provider contract with a single hook, Initialize, that takes no arguments.
 */
package com.garreren.gsdk.PlatformLib.account;

public interface IAccountProvider
{
	void Initialize();
}
