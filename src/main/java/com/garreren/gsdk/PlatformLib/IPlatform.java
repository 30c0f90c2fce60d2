/*
 * Lifecycle calls that a host activity forwards to a platform. In PlatformBase, Initialize sets
 * the state that the providers later read.
 */
package com.garreren.gsdk.PlatformLib;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public interface IPlatform
{
	void Initialize(Activity mainActivity, View mainView);
	void OnNewIntent(Intent newIntent);
	void OnPause();
	void OnResume();
	void OnDestroy();
	void OnActivityResult(int requestCode, int resultCode, Intent data);
	void OnAppExiting();
}
