/*
 * Robolectric tests of the settings screen, each starting from a fresh AllSettingActivityGreen and
 * fresh default SharedPreferences. Each test drives one control through the views, as a user
 * would. It then checks that the change reaches both the stored key and the matching
 * MalayalamUtils static field, and for check boxes that the change survives reopening. Seek bars,
 * popup menu items and colour dialogs go through small helpers: release, chooseMenuItem,
 * openColorDialog and press.
 */
package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AllSettingActivityGreenTest {
	private AllSettingActivityGreen screen;
	private SharedPreferences prefs;

	@Before
	public void open() {
		// setupActivity runs the screen through create, start and resume, so its listeners are
		// attached before any click.
		screen = Robolectric.setupActivity(AllSettingActivityGreen.class);
		prefs = PreferenceManager.getDefaultSharedPreferences(screen);
	}

	/**
	 * Works from whatever the field holds now, so it does not depend on a starting value. One
	 * click must flip the stored key, the static field and the box together.
	 */
	private void assertBoxToggles(int id, String key, BooleanSupplier field) {
		boolean before = field.getAsBoolean();
		screen.findViewById(id).performClick();
		// The default passed is the old value, so a key that was never written reads as unchanged
		// and fails the check.
		assertEquals(key, !before, prefs.getBoolean(key, before));
		assertEquals(key, !before, field.getAsBoolean());
		assertEquals(key, !before, ((CheckBox) screen.findViewById(id)).isChecked());
		// A second screen must show the flipped state, which it can only get from storage or the
		// static field, not from the first screen's view.
		AllSettingActivityGreen reopened = Robolectric.setupActivity(AllSettingActivityGreen.class);
		assertEquals(key, !before, ((CheckBox) reopened.findViewById(id)).isChecked());
	}

	@Test
	public void eachBoxWritesItsKeyAndField() {
		assertBoxToggles(R.id.checkBox5s, "isphonetic", () -> MalayalamUtils.isphonetic_Language);
		assertBoxToggles(R.id.checkBox1, "capsEnable", () -> MalayalamUtils.isCapsOn);
		assertBoxToggles(R.id.checkBox2, "prevEnable", () -> MalayalamUtils.isPreviewEnabled);
		assertBoxToggles(R.id.checkBox3, "vibEnable", () -> MalayalamUtils.isVibrateOn);
		assertBoxToggles(R.id.checkBox5, "suggestionEnable", () -> MalayalamUtils.isSuggestionView);
		assertBoxToggles(R.id.checkBox4, "soundEnable", () -> MalayalamUtils.isSoundOn);
	}

	/**
	 * setProgress alone does not stand for a finished drag, so the screen's listener is also given
	 * onStopTrackingTouch. The assertions read the stored values only after that call.
	 */
	private void release(int id, int progress) {
		SeekBar bar = (SeekBar) screen.findViewById(id);
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	private int px(int dp) {
		return MalayalamUtils.pxFromDp(screen, dp);
	}

	@Test
	public void volumeIsStoredAsProgressAndFraction() {
		release(R.id.seekBar1, 75);
		assertEquals(75, prefs.getInt("progress", -1));
		assertEquals(0.75f, prefs.getFloat("soundLevel", -1), 0f);
		assertEquals(0.75f, MalayalamUtils.mFxVolume, 0f);
	}

	@Test
	public void portraitHeightFollowsItsBucket() {
		// Pairs a progress value with the expected change in dp. 20 and 21 sit on either side of a
		// bucket edge, and 100 is the top of the bar.
		int[][] progressAndDp = { { 20, -20 }, { 21, 0 }, { 60, 60 }, { 80, 110 }, { 100, 160 } };
		for (int[] row : progressAndDp) {
			release(R.id.seekBarHeight, row[0]);
			// The table holds offsets in dp, so the expected height is the screen's default plus
			// the offset converted with pxFromDp's rounding. For example, progress 21 expects
			// exactly defaultKeyboardHeight, and 20 expects 20 dp less.
			assertEquals(screen.defaultKeyboardHeight + px(row[1]), MalayalamUtils.DynamicKeyboardHeight);
			assertEquals(MalayalamUtils.DynamicKeyboardHeight, prefs.getInt("keyboardHeight", -1));
			assertEquals(row[0], prefs.getInt("progressDefault", -1));
		}
	}

	@Test
	public void landscapeHeightFollowsItsBucket() {
		// Landscape has its own buckets: 40 still lowers the height by 10 dp, and 41 gives the
		// plain default.
		int[][] progressAndDp = { { 0, -20 }, { 40, -10 }, { 41, 0 }, { 61, 20 }, { 81, 40 } };
		for (int[] row : progressAndDp) {
			release(R.id.seekBarLandHeight, row[0]);
			assertEquals(screen.defaultKeyboardHeightland + px(row[1]),
					MalayalamUtils.DynamicKeyboardHeightLandScape);
			assertEquals(MalayalamUtils.DynamicKeyboardHeightLandScape, prefs.getInt("keyboardHeightLand", -1));
			assertEquals(row[0], prefs.getInt("progressDefaultLand", -1));
		}
	}

	@Test
	public void suggestionTextSizeIsProgressPlusTen() {
		// Progress 6 must give size 16. The key is spelled as loadSettings reads it, so the stored
		// value comes back at the next start.
		release(R.id.seekBarTextSize, 6);
		assertEquals(16, MalayalamUtils.suggestiontextsize);
		assertEquals(16, prefs.getInt("suggetiontextsize", -1));
	}

	@Test
	public void backReturnsToStartingActivity() {
		screen.findViewById(R.id.btnBack).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(StartingActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * Opens the popup from the keyboard-setting button and picks one item; the popup must then
	 * close. The started intent is looked up on the application, where the menu's actions start
	 * it. It must carry FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
	 * from a non-activity context.
	 */
	private Intent chooseMenuItem(int id) {
		screen.findViewById(R.id.btnkeyboardSetting).performClick();
		assertTrue(screen.pwindow.isShowing());
		screen.pwindow.getContentView().findViewById(id).performClick();
		assertFalse(screen.pwindow.isShowing());
		Intent started = shadowOf(screen.getApplication()).getNextStartedActivity();
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return started;
	}

	@Test
	public void tellYourFriendSharesStoreLink() {
		Intent chooser = chooseMenuItem(R.id.llSetting);
		// The chooser wraps the real share intent in EXTRA_INTENT, so its own action is
		// ACTION_CHOOSER.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + screen.getPackageName()));
	}

	@Test
	public void rateUsOpensStorePage() {
		Intent rate = chooseMenuItem(R.id.llRate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + screen.getPackageName(), rate.getDataString());
	}

	@Test
	public void moreAppsOpensPublisherList() {
		Intent more = chooseMenuItem(R.id.llMore);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		// Only the prefix is checked, because the publisher part is cut from the package name.
		assertTrue(more.getDataString().startsWith("market://search?q=pub:"));
	}

	/**
	 * The typed text reaches the dialog's colour field; a valid hex string there moves the
	 * picker's selection before any button is pressed.
	 */
	private AlertDialog openColorDialog(int buttonId, String typed) {
		screen.findViewById(buttonId).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		findEditText(dialog.getWindow().getDecorView()).setText(typed);
		return dialog;
	}

	/**
	 * Depth-first search that returns the first EditText found, or null if the tree has none.
	 */
	private static EditText findEditText(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// A button click dismisses the dialog through a posted message, so the main looper must
		// run before the dialog can report that it is closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void keyTextColourIsStoredForTheTheme() {
		press(openColorDialog(R.id.textColorBtn, "#3366cc"), DialogInterface.BUTTON_POSITIVE);
		assertEquals("#3366cc", MalayalamUtils.tmpthemeTextColor[MalayalamUtils.selectThemeNo]);
		// Every theme's colour is joined with a comma, plus one trailing comma, which is the form
		// readColors splits at the next start.
		assertEquals(String.join(",", MalayalamUtils.tmpthemeTextColor) + ",", prefs.getString("textcolor", null));
		assertTrue(prefs.getBoolean("isTextColorSet", false));
		assertTrue(MalayalamUtils.isTextColorSet);
		// Color.parseColor gives a six-digit hex full alpha, so "#3366cc" becomes 0xff3366cc on
		// the swatch.
		assertEquals(0xff3366cc, StartingActivityTest.swatch(screen, R.id.textColorview));
	}

	@Test
	public void previewColourIsStoredForTheTheme() {
		press(openColorDialog(R.id.ChngePreviewColorBtn, "#80a1b2c3"), DialogInterface.BUTTON_POSITIVE);
		// The typed colour has alpha 0x80, but only "#a1b2c3" is kept, and the swatch shows it
		// fully opaque as 0xffa1b2c3.
		assertEquals("#a1b2c3", MalayalamUtils.tmppreviewTextColor[MalayalamUtils.selectThemeNo]);
		assertEquals(String.join(",", MalayalamUtils.tmppreviewTextColor) + ",",
				prefs.getString("previewtextcolor", null));
		assertEquals(0xffa1b2c3, StartingActivityTest.swatch(screen, R.id.previewColorview));
	}

	@Test
	public void cancelStoresNothing() {
		// Preferences start empty in each test, so any write on cancel would make these keys
		// exist.
		press(openColorDialog(R.id.textColorBtn, "#123456"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs.contains("textcolor"));
		assertFalse(prefs.contains("isTextColorSet"));
	}
}
