// Stand-in for the Facebook SDK 3 FacebookDialog: the share dialog hands an ACTION_SEND intent to the Facebook app.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class FacebookDialog {

	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/** True only when the Facebook app is installed. */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private final Activity mActivity;
	private final Intent mIntent;

	private FacebookDialog(Activity activity, Intent intent) {
		this.mActivity = activity;
		this.mIntent = intent;
	}

	/** Starts the Facebook app's share activity. */
	public PendingCall present() {
		// This stub starts a plain ACTION_SEND intent with startActivity, so no result ever comes
		// back; the SDK's share dialog starts the Facebook app for a result and reports back
		// through onActivityResult.
		this.mActivity.startActivity(this.mIntent);
		return new PendingCall(this.mIntent);
	}

	public static class ShareDialogBuilder {

		private final Activity mActivity;
		private String mName;
		private String mLink;
		private String mDescription;
		private String mPicture;

		public ShareDialogBuilder(Activity activity) {
			this.mActivity = activity;
		}

		public ShareDialogBuilder setName(String name) {
			this.mName = name;
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			this.mLink = link;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.mDescription = description;
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			this.mPicture = picture;
			return this;
		}

		public FacebookDialog build() {
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(FACEBOOK_PACKAGE);
			intent.putExtra("name", this.mName);
			intent.putExtra("link", this.mLink);
			intent.putExtra("description", this.mDescription);
			intent.putExtra("picture", this.mPicture);
			return new FacebookDialog(this.mActivity, intent);
		}
	}

	public static class PendingCall {

		public final Intent mIntent;

		public PendingCall(Intent intent) {
			this.mIntent = intent;
		}
	}
}
