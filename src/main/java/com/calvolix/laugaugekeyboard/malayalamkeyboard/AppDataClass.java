package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The options menu's actions. Each is given the application context, so every intent starts a new
 * task.
 */
public class AppDataClass {

	public static void doShare(Context context) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT,
				"Type Malayalam with this keyboard: https://play.google.com/store/apps/details?id="
						+ context.getPackageName());
		Intent chooser = Intent.createChooser(share, "Tell Your Friend");
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	public static void doRate(Context context) {
		Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ context.getPackageName()));
		rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(rate);
	}

	public static void openDeveloperAccount(Context context) {
		// The publisher's name is the organisation part of the package name.
		String publisher = context.getPackageName().split("\\.")[1];
		Intent more = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher));
		more.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(more);
	}
}
