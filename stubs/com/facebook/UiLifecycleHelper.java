// Stand-in for the Facebook SDK 3 UiLifecycleHelper: lifecycle calls do nothing (no sign-in).
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Activity mActivity;
	/**
	 * This stub never calls it; the SDK calls it on session changes.
	 */
	private final Session.StatusCallback mCallback;
	private FacebookDialog.PendingCall mPendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {}

	public void onResume() {}

	public void onPause() {}

	public void onDestroy() {}

	public void onSaveInstanceState(Bundle outState) {}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		this.mPendingCall = pendingCall;
	}
}
