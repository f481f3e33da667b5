package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Keyboard settings shared by the settings screen and the keyboard. The screen writes each change
 * to default SharedPreferences and to the field here; loadSettings reads them back at start.
 */
public class MalayalamUtils {
	public static boolean isphonetic_Language = false;
	public static boolean isCapsOn = false;
	public static boolean isVibrateOn = false;
	public static boolean isPreviewEnabled = true;
	public static boolean isSuggestionView = true;
	public static boolean isSoundOn = false;
	public static boolean isTextColorSet = false;
	public static boolean isUpHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	// -1 until a height is chosen on the settings screen.
	public static int DynamicKeyboardHeight = -1;
	public static int DynamicKeyboardHeightLandScape = -1;
	public static int progressDefault = 25;
	public static int progressDefaultLand = 50;
	// Sound volume from 0 to 100, and the same as a fraction in mFxVolume.
	public static int progress = 50;
	public static float mFxVolume = progress / 100.0f;
	public static int suggestiontextsize = 14;
	public static int selectThemeNo = 0;
	public static int textColorCode = Color.WHITE;
	public static int hintColorCode = Color.BLACK;

	// One "#rrggbb" per keyboard theme, indexed by theme number.
	public static String[] tmpthemeTextColor = { "#ffffff", "#000000" };
	public static String[] tmppreviewTextColor = { "#000000", "#ffffff" };

	public static int pxFromDp(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** Reads back every stored setting; a field keeps its value where nothing is stored. */
	public static void loadSettings(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		isphonetic_Language = prefs.getBoolean("isphonetic", isphonetic_Language);
		isCapsOn = prefs.getBoolean("capsEnable", isCapsOn);
		isPreviewEnabled = prefs.getBoolean("prevEnable", isPreviewEnabled);
		isVibrateOn = prefs.getBoolean("vibEnable", isVibrateOn);
		isSuggestionView = prefs.getBoolean("suggestionEnable", isSuggestionView);
		isSoundOn = prefs.getBoolean("soundEnable", isSoundOn);
		progress = prefs.getInt("progress", progress);
		mFxVolume = prefs.getFloat("soundLevel", mFxVolume);
		DynamicKeyboardHeight = prefs.getInt("keyboardHeight", DynamicKeyboardHeight);
		progressDefault = prefs.getInt("progressDefault", progressDefault);
		DynamicKeyboardHeightLandScape = prefs.getInt("keyboardHeightLand",
				DynamicKeyboardHeightLandScape);
		progressDefaultLand = prefs.getInt("progressDefaultLand", progressDefaultLand);
		suggestiontextsize = prefs.getInt("suggetiontextsize", suggestiontextsize);
		isTextColorSet = prefs.getBoolean("isTextColorSet", isTextColorSet);
		readColors(prefs.getString("textcolor", null), tmpthemeTextColor);
		readColors(prefs.getString("previewtextcolor", null), tmppreviewTextColor);
	}

	// Stored colours are joined by commas with one trailing, for example "#ffffff,#000000,".
	private static void readColors(String joined, String[] colors) {
		if (joined == null) {
			return;
		}
		String[] stored = joined.split(",");
		for (int i = 0; i < stored.length && i < colors.length; i++) {
			colors[i] = stored[i];
		}
	}
}
