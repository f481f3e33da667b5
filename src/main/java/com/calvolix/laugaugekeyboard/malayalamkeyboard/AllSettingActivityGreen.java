/*
 * Settings screen for the keyboard. It loads current values from static MalayalamUtils fields into
 * checkboxes, seek bars and colour swatches. Each change is written back both to those fields and
 * to the default SharedPreferences through one shared Editor. onCreate derives default portrait
 * and landscape keyboard heights from the display, then FindViews binds views and sets their
 * initial state before onCreate attaches most change listeners. Colour buttons open a picker whose
 * result flows through pickedColor into displayColor, and a toolbar button opens a share, rate and
 * more-apps popup.
 */
package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class AllSettingActivityGreen extends ActionBarActivity {
	ImageButton optionbtn, backbtn;

	View textColorview, previewTextColorview;
	CheckBox capsOnOffchk, previewOnOffchk, vibrateOnOffchk, soundOnOffchk,
			suggestionOnOffchk, phoneticOnOffchk;

	TextView headertext;
	AdRequestHandler adhandler;
	SharedPreferences prefs;
	/**
	 * Single editor shared by every listener, so puts from different controls join one pending
	 * batch until the next apply or commit.
	 */
	SharedPreferences.Editor edit;
	/**
	 * Colour passed from the picker's OK callback to displayColor; the button handlers preload it
	 * with the current code, but a confirmed pick overwrites it before displayColor reads it.
	 */
	int pickedColor;
	int screenHeight = 0;
	/**
	 * Portrait default, a third of the display height at creation; a 1920 px tall display gives
	 * 640 px, and the height bar offsets from this value.
	 */
	int defaultKeyboardHeight = 0;
	/**
	 * Landscape default, half the display width as measured in onCreate; 1080 px wide gives 540,
	 * so it depends on the orientation the activity was created in.
	 */
	int defaultKeyboardHeightland = 0;
	SeekBar heightSeeker, landheightSeeker, soundVolume, suggestionTextSize;
	boolean check;
	int screenWidth = 0;

	/**
	 * Starting colour of every picker dialog, so the wheel opens on white whatever colour is
	 * stored.
	 */
	private int currentBackgroundColor = Color.WHITE;
	PopupWindow pwindow;

	String[] arr = { "Tell Your Friend", "Rate Us" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_seetting);
		// Keeps the display awake only while this activity's window is showing.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		WindowManager wm = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displaymetrics = new DisplayMetrics();
		display.getMetrics(displaymetrics);
		defaultKeyboardHeight = displaymetrics.heightPixels / 3;
		defaultKeyboardHeightland = displaymetrics.widthPixels / 2;
		ApplyFonts();
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edit = prefs.edit();
		// FindViews has to run after prefs, edit and the default heights are set, because it reads
		// defaultKeyboardHeight and wires listeners that write through edit. phoneticOnOffchk is only
		// assigned inside it.
		FindViews();
		// The click handler below inverts the static flag instead of reading the box's state, so
		// it relies on the box having been initialised from that flag here.
		phoneticOnOffchk.setChecked(MalayalamUtils.isphonetic_Language);
		phoneticOnOffchk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (MalayalamUtils.isphonetic_Language) {
					edit.putBoolean("isphonetic", false);
					MalayalamUtils.isphonetic_Language = false;
				} else {
					edit.putBoolean("isphonetic", true);
					MalayalamUtils.isphonetic_Language = true;
				}
				// apply returns at once and writes to disk in the background, commit writes
				// synchronously; the same flag-based choice recurs in the other checkbox
				// listeners.
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
			}
		});
		// Each checkbox listener stores the boolean under its key, flushes, then updates the
		// static flag for that setting. They are attached after FindViews calls setChecked, so the
		// initial state triggers no write.
		capsOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("capsEnable", isChecked);
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				MalayalamUtils.isCapsOn = isChecked;
			}
		});

		vibrateOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("vibEnable", isChecked);
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				MalayalamUtils.isVibrateOn = isChecked;
			}
		});
		previewOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("prevEnable", isChecked);
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				MalayalamUtils.isPreviewEnabled = isChecked;
			}
		});
		capsOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("capsEnable", isChecked);
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				MalayalamUtils.isCapsOn = isChecked;
			}
		});

		suggestionOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("suggestionEnable", isChecked);
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				MalayalamUtils.isSuggestionView = isChecked;
			}
		});
		// Work happens only in onStopTrackingTouch, so dragging writes nothing until release.
		// getStep buckets progress into five sizes relative to defaultKeyboardHeight; progress 25
		// gives step 1, the plain default, and 70 gives step 3, the default plus 110 dp converted
		// to pixels.
		heightSeeker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				int progress = heightSeeker.getProgress();

				switch (getStep(progress)) {
				case 0:
					MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight
							- MalayalamUtils
									.pxFromDp(getApplicationContext(), 20);
					break;
				case 1:
					MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight;
					break;
				case 2:
					MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight
							+ MalayalamUtils
									.pxFromDp(getApplicationContext(), 60);
					break;
				case 3:
					MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight
							+ MalayalamUtils
									.pxFromDp(getApplicationContext(), 110);
					break;
				case 4:
					MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight
							+ MalayalamUtils
									.pxFromDp(getApplicationContext(), 160);
					break;
				default:
					MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight;
					break;
				}
				// Both the pixel height and the raw progress are saved, so FindViews can restore
				// the bar position without inverting the mapping. This path always uses commit.
				MalayalamUtils.progressDefault = progress;
				edit.putInt("keyboardHeight",
						MalayalamUtils.DynamicKeyboardHeight);
				edit.putInt("progressDefault", progress);
				edit.commit();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
		landheightSeeker
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						int progress = landheightSeeker.getProgress();
						// Landscape offsets are narrower, -20, -10, 0, +20 and +40 dp, so the
						// unchanged default sits at step 2; the initial progress 50 yields exactly
						// defaultKeyboardHeightland.
						switch (getStep(progress)) {
						case 0:
							MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									- MalayalamUtils.pxFromDp(
											getApplicationContext(), 20);
							break;
						case 1:
							MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									- MalayalamUtils.pxFromDp(
											getApplicationContext(), 10);
							break;
						case 2:
							MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
							break;
						case 3:
							MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									+ MalayalamUtils.pxFromDp(
											getApplicationContext(), 20);
							break;
						case 4:
							MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland
									+ MalayalamUtils.pxFromDp(
											getApplicationContext(), 40);
							break;
						default:
							MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
							break;
						}
						MalayalamUtils.progressDefaultLand = progress;
						edit.putInt("keyboardHeightLand",
								MalayalamUtils.DynamicKeyboardHeightLandScape);
						edit.putInt("progressDefaultLand", progress);
						edit.commit();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
					}
				});

		suggestionTextSize
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						int progress = suggestionTextSize.getProgress();
						// The bar runs 0 to 9 (setMax in FindViews), so stored sizes are 10 to 19;
						// progress 4 stores 14.
						MalayalamUtils.suggestiontextsize = (progress + 10);
						edit.putInt("suggetiontextsize",
								MalayalamUtils.suggestiontextsize);
						edit.commit();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
					}
				});
	}

	/**
	 * Buckets progress into steps: 0 to 20 gives 0, 21 to 40 gives 1, 41 to 60 gives 2, 61 to 80
	 * gives 3, 81 to 100 gives 4. Negative values and anything above 100 match no branch and stay
	 * at 0. For example, 40 gives 1 and 41 gives 2.
	 */
	private int getStep(int progress) {
		int step = 0;
		if (progress > 20) {
			if (progress <= 40) {
				step = 1;
			} else if (progress <= 60) {
				step = 2;
			} else if (progress <= 80) {
				step = 3;
			} else if (progress <= 100) {
				step = 4;
			}

		}
		return step;
	}

	/**
	 * Loads two typefaces from the app assets on each call, the heavy face for section headings
	 * and the book face for the header and labels. It must run after setContentView because it
	 * looks the views up by id.
	 */
	private void ApplyFonts() {
		Typeface heavyFont = Typeface.createFromAsset(getAssets(),
				"heavy.otf");
		Typeface bookFont = Typeface.createFromAsset(getAssets(),
				"book.otf");
		((TextView) findViewById(R.id.textHeader)).setTypeface(bookFont);

		((TextView) findViewById(R.id.cat_display)).setTypeface(heavyFont);
		((TextView) findViewById(R.id.cat_font)).setTypeface(heavyFont);
		((TextView) findViewById(R.id.cat_general)).setTypeface(heavyFont);
		((TextView) findViewById(R.id.cat_sound)).setTypeface(heavyFont);

		((TextView) findViewById(R.id.simpletext3)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext4)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext5)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext6)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext7)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext8)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext9)).setTypeface(bookFont);
		((TextView) findViewById(R.id.simpletext10)).setTypeface(bookFont);

	}

	/**
	 * Binds views and sets their state from the static fields. Listeners for most controls are
	 * attached later in onCreate, but the sound checkbox, volume bar and colour buttons get theirs
	 * here, after their initial setChecked or setProgress.
	 */
	private void FindViews() {

		optionbtn = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		backbtn = (ImageButton) findViewById(R.id.btnBack);
		capsOnOffchk = (CheckBox) findViewById(R.id.checkBox1);
		previewOnOffchk = (CheckBox) findViewById(R.id.checkBox2);
		vibrateOnOffchk = (CheckBox) findViewById(R.id.checkBox3);
		suggestionOnOffchk = (CheckBox) findViewById(R.id.checkBox5);
		phoneticOnOffchk = (CheckBox) findViewById(R.id.checkBox5s);
		optionbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				openPopupMenu(getApplicationContext(), optionbtn);
			}
		});

		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		if (MalayalamUtils.isVibrateOn) {
			vibrateOnOffchk.setChecked(true);
		} else {
			vibrateOnOffchk.setChecked(false);
		}
		if (MalayalamUtils.isPreviewEnabled) {
			previewOnOffchk.setChecked(true);
		} else {
			previewOnOffchk.setChecked(false);
		}
		if (MalayalamUtils.isCapsOn) {
			capsOnOffchk.setChecked(true);
		} else {
			capsOnOffchk.setChecked(false);
		}

		if (MalayalamUtils.isSuggestionView) {
			suggestionOnOffchk.setChecked(true);
		} else {
			suggestionOnOffchk.setChecked(false);
		}
		heightSeeker = (SeekBar) findViewById(R.id.seekBarHeight);
		heightSeeker.setMax(100);
		// -1 marks a height never chosen: the default goes into the static field and the bar is
		// set to 25, which getStep maps to step 1, the unmodified default, so bar and height
		// agree.
		if (MalayalamUtils.DynamicKeyboardHeight == -1) {
			MalayalamUtils.DynamicKeyboardHeight = defaultKeyboardHeight;
			heightSeeker.setProgress(25);
		} else {
			heightSeeker.setProgress(MalayalamUtils.progressDefault);
		}
		landheightSeeker = (SeekBar) findViewById(R.id.seekBarLandHeight);
		landheightSeeker.setMax(100);
		if (MalayalamUtils.DynamicKeyboardHeightLandScape == -1) {
			MalayalamUtils.DynamicKeyboardHeightLandScape = defaultKeyboardHeightland;
			// 50 falls in step 2, the landscape step that adds no offset.
			landheightSeeker.setProgress(50);
		} else {
			landheightSeeker.setProgress(MalayalamUtils.progressDefaultLand);
		}
		suggestionTextSize = (SeekBar) findViewById(R.id.seekBarTextSize);
		suggestionTextSize.setMax(9);
		// Reverses the +10 in the size listener, so a stored 14 puts the bar at 4; only sizes 10
		// to 19 round-trip exactly.
		suggestionTextSize.setProgress(MalayalamUtils.suggestiontextsize % 10);
		textColorview = findViewById(R.id.textColorview);
		previewTextColorview = findViewById(R.id.previewColorview);
		textColorview.setBackgroundResource(R.drawable.roundrect);
		// mutate gives this view its own drawable state, so recolouring it leaves other users of
		// the roundrect resource untouched; displayColor later recolours this same instance.
		GradientDrawable bgShape = (GradientDrawable) textColorview
				.getBackground().mutate();

		// The swatch shows the stored "#RRGGBB" string for the selected theme; parseColor throws
		// IllegalArgumentException if that string is malformed.
		bgShape.setColor(Color
				.parseColor(MalayalamUtils.tmpthemeTextColor[MalayalamUtils.selectThemeNo]));
		previewTextColorview.setBackgroundResource(R.drawable.roundrect);
		GradientDrawable previewBgShape = (GradientDrawable) previewTextColorview
				.getBackground().mutate();
		previewBgShape.setColor(Color
				.parseColor(MalayalamUtils.tmppreviewTextColor[MalayalamUtils.selectThemeNo]));

		ImageButton textColorBtn = (ImageButton) findViewById(R.id.textColorBtn);
		textColorBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pickedColor = MalayalamUtils.textColorCode;
				// true routes the picked colour to the text colour entry; the preview button below
				// passes false.
				openDialog(false, true);
			}
		});
		ImageButton previewColorBtn = (ImageButton) findViewById(R.id.ChngePreviewColorBtn);
		previewColorBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				pickedColor = MalayalamUtils.hintColorCode;
				openDialog(false, false);
			}
		});

		soundOnOffchk = (CheckBox) findViewById(R.id.checkBox4);
		if (MalayalamUtils.isSoundOn) {
			soundOnOffchk.setChecked(true);
		} else {
			soundOnOffchk.setChecked(false);
		}
		soundOnOffchk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				edit.putBoolean("soundEnable", isChecked);
				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}
				MalayalamUtils.isSoundOn = isChecked;

			}
		});
		soundVolume = (SeekBar) findViewById(R.id.seekBar1);
		soundVolume.setMax(100);
		soundVolume.setProgress(MalayalamUtils.progress);
		soundVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				MalayalamUtils.progress = soundVolume.getProgress();
				// Converts the 0 to 100 bar to a 0.0 to 1.0 volume, so 75 becomes 0.75; both the
				// raw progress and the float are stored.
				float volume = MalayalamUtils.progress / 100.0f;
				MalayalamUtils.mFxVolume = volume;
				edit.putInt("progress", MalayalamUtils.progress);
				edit.putFloat("soundLevel", volume);

				if (MalayalamUtils.isUpHoneycomb) {
					edit.apply();
				} else {
					edit.commit();
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// A new handler is created on every resume and asked to show a banner, so a banner request
		// follows each return to the foreground.
		adhandler = new AdRequestHandler(this);
		adhandler.show_banner();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Returns to StartingActivity instead of calling super. CLEAR_TOP with SINGLE_TOP reuses
		// an existing instance lower in the task and finishes the activities above it, this one
		// included.
		Intent gotohome = new Intent(this,
				StartingActivity.class);
		gotohome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(gotohome);
	}

	private void MainScreenFindByID() {

	}

	/**
	 * Builds and shows a colour-wheel dialog. Only the OK button acts, storing the chosen colour
	 * in pickedColor and passing isTextColor on to displayColor; cancel and live selection do
	 * nothing.
	 */
	void openDialog(boolean supportsAlpha, final boolean isTextColor) {

		ColorPickerDialogBuilder
				.with(this)
				.setTitle("Choose color")
				.initialColor(currentBackgroundColor)
				.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
				.density(12)
				.setOnColorSelectedListener(new OnColorSelectedListener() {
					@Override
					public void onColorSelected(int selectedColor) {

					}
				})
				.setPositiveButton("ok", new ColorPickerClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int selectedColor, Integer[] allColors) {
						pickedColor = selectedColor;
						displayColor(isTextColor);
						if (allColors != null) {
							StringBuilder sb = null;
							for (Integer color : allColors) {
								if (color == null)
									continue;
								if (sb == null)
									sb = new StringBuilder("Color List:");
								sb.append("\r\n#"
										+ Integer.toHexString(color)
												.toUpperCase());
							}

						}
					}
				})
				.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).showColorEdit(true)
				.setColorEditTextColor(getResources()

				.getColor(android.R.color.holo_blue_bright)).build().show();
	}

	@SuppressLint("NewApi")
	void displayColor(boolean isTextColor) {

		if (isTextColor) {

			// %08x gives the eight hex digits of the ARGB int, and only the last six are kept,
			// which drops alpha: 0xFF336699 becomes "#336699". The label text only pads the string
			// before the cut.
			String tmpString = String.format("Current color: %08x", pickedColor);
			MalayalamUtils.tmpthemeTextColor[MalayalamUtils.selectThemeNo] = "#"
					+ tmpString.substring(tmpString.length() - 6,
							tmpString.length());
			StringBuilder sb = new StringBuilder();
			// The whole per-theme array is joined with a comma after every entry, for example
			// "#336699,#FFFFFF,", and saved as one preference string.
			for (int i = 0; i < MalayalamUtils.tmpthemeTextColor.length; i++) {
				sb.append(MalayalamUtils.tmpthemeTextColor[i]).append(",");
			}

			edit.putBoolean("isTextColorSet", true);
			MalayalamUtils.isTextColorSet = true;
			edit.putString("textcolor", sb.toString());

			if (MalayalamUtils.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}

			// No mutate here, because this background is the instance already mutated in
			// FindViews.
			GradientDrawable bgShape = (GradientDrawable) textColorview
					.getBackground();
			bgShape.setColor(Color.parseColor(MalayalamUtils.tmpthemeTextColor[MalayalamUtils.selectThemeNo]));

		}

		else {

			String tmpString = String.format("Current color: %08x", pickedColor);
			MalayalamUtils.tmppreviewTextColor[MalayalamUtils.selectThemeNo] = "#"
					+ tmpString.substring(tmpString.length() - 6,
							tmpString.length());
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < MalayalamUtils.tmppreviewTextColor.length; i++) {
				sb.append(MalayalamUtils.tmppreviewTextColor[i]).append(",");
			}

			edit.putString("previewtextcolor", sb.toString());

			if (MalayalamUtils.isUpHoneycomb) {
				edit.apply();
			} else {
				edit.commit();
			}

			GradientDrawable bgShape = (GradientDrawable) previewTextColorview
					.getBackground();
			bgShape.setColor(Color.parseColor(MalayalamUtils.tmppreviewTextColor[MalayalamUtils.selectThemeNo]));

		}

	}

	@SuppressLint("NewApi")
	public void openPopupMenu(Context context, ImageButton btn) {
		// A non-null background lets the focusable, outside-touchable window close when the user
		// touches outside it.
		pwindow = new PopupWindow(this);
		pwindow.setBackgroundDrawable(new BitmapDrawable());

		/**
		 * Inflating the Popup using xml file
		 */
		View v = getLayoutInflater().inflate(R.layout.pop_window, null);
		pwindow.setContentView(v);
		// identifying the buttons
		LinearLayout llShare = v.findViewById(R.id.llSetting);
		LinearLayout llRate = v.findViewById(R.id.llRate);
		LinearLayout llMore = v.findViewById(R.id.llMore);

		llShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppDataClass.doShare(getApplicationContext());
				pwindow.dismiss();
			}
		});

		llRate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppDataClass.doRate(getApplicationContext());
				pwindow.dismiss();
			}
		});

		llMore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AppDataClass.openDeveloperAccount(getApplicationContext());
				pwindow.dismiss();
			}
		});
		/**
		 * Setting the width and height the popup window
		 */
		pwindow.setFocusable(true);
		pwindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		/**
		 * Displaying the popup at the specified location, + offsets.
		 */
		pwindow.setOutsideTouchable(true);
		// Anchored below the options button and shifted 20 pixels down; each item runs its action
		// with the application context, then dismisses the window.
		pwindow.showAsDropDown(btn, 0, 20);
	}
}
