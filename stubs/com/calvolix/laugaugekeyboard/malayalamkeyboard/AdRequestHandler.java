/*
 * Stand-in for the app's ad banner handler. Ad services are not rebuilt here: it shows no ad and
 * only logs that a banner was asked for.
 */
package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import android.app.Activity;
import android.util.Log;

public class AdRequestHandler {
	private final Activity activity;

	public AdRequestHandler(Activity activity) {
		this.activity = activity;
	}

	public void show_banner() {
		Log.i("AdRequestHandler", "banner requested on " + activity.getLocalClassName() + "; no ad is shown");
	}
}
