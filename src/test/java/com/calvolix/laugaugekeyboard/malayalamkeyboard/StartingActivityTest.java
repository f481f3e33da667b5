/*
 * Robolectric tests of the launch path. StartingActivity loads stored settings into
 * MalayalamUtils, and its button asks for the settings screen. The helper then builds that screen
 * from the captured intent, and the tests check what it shows.
 */
package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

	/**
	 * Robolectric only records a started intent, so the helper checks where the intent points and
	 * builds that activity itself from it.
	 */
	private static AllSettingActivityGreen startAndOpenSettings() {
		StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
		start.findViewById(R.id.btnSettings).performClick();
		Intent opened = shadowOf(start).getNextStartedActivity();
		assertEquals(AllSettingActivityGreen.class.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(AllSettingActivityGreen.class, opened).setup().get();
	}

	@Test
	public void launcherButtonOpensSettingsScreen() {
		AllSettingActivityGreen screen = startAndOpenSettings();
		assertTrue(screen.findViewById(R.id.textHeader).isShown());
	}

	@Test
	public void settingsScreenShowsStoredSettingsAfterStart() {
		// Written with commit before the launcher exists, so its loadSettings reads these values
		// rather than the defaults.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isphonetic", true).putBoolean("capsEnable", true)
				.putBoolean("prevEnable", false).putBoolean("vibEnable", true)
				.putBoolean("suggestionEnable", false).putBoolean("soundEnable", true)
				.putInt("progress", 80).putFloat("soundLevel", 0.8f)
				.putInt("keyboardHeight", 700).putInt("progressDefault", 90)
				.putInt("keyboardHeightLand", 400).putInt("progressDefaultLand", 5)
				.putInt("suggetiontextsize", 17)
				.putString("textcolor", "#112233,#445566,")
				.putString("previewtextcolor", "#778899,#aabbcc,").commit();
		AllSettingActivityGreen screen = startAndOpenSettings();

		assertTrue(((CheckBox) screen.findViewById(R.id.checkBox5s)).isChecked());
		assertTrue(((CheckBox) screen.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) screen.findViewById(R.id.checkBox2)).isChecked());
		assertTrue(((CheckBox) screen.findViewById(R.id.checkBox3)).isChecked());
		assertFalse(((CheckBox) screen.findViewById(R.id.checkBox5)).isChecked());
		assertTrue(((CheckBox) screen.findViewById(R.id.checkBox4)).isChecked());
		assertEquals(80, ((SeekBar) screen.findViewById(R.id.seekBar1)).getProgress());
		assertEquals(90, ((SeekBar) screen.findViewById(R.id.seekBarHeight)).getProgress());
		assertEquals(5, ((SeekBar) screen.findViewById(R.id.seekBarLandHeight)).getProgress());
		// A stored size of 17 shows as progress 7, the reverse of the progress-plus-ten rule the
		// settings screen uses when storing.
		assertEquals(7, ((SeekBar) screen.findViewById(R.id.seekBarTextSize)).getProgress());
		assertEquals(700, MalayalamUtils.DynamicKeyboardHeight);
		assertEquals(0.8f, MalayalamUtils.mFxVolume, 0f);
		// Index 1 comes from the second comma-separated entry, "#445566".
		assertEquals("#445566", MalayalamUtils.tmpthemeTextColor[1]);
		// No theme number is stored here, so theme 0 applies and the swatch shows "#112233" with
		// full alpha.
		assertEquals(0xff112233, swatch(screen, R.id.textColorview));
		assertEquals(0xff778899, swatch(screen, R.id.previewColorview));
	}

	/**
	 * Reads the swatch's fill colour. It throws ClassCastException if the view's background is not
	 * a GradientDrawable.
	 */
	static int swatch(AllSettingActivityGreen screen, int id) {
		return ((GradientDrawable) screen.findViewById(id).getBackground()).getColor().getDefaultColor();
	}
}
