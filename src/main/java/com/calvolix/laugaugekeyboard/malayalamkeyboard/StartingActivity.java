package com.calvolix.laugaugekeyboard.malayalamkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/** The app's launcher and home: loads the stored settings and opens the settings screen. */
public class StartingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MalayalamUtils.loadSettings(this);
		setContentView(R.layout.starting);
		findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(StartingActivity.this, AllSettingActivityGreen.class));
			}
		});
	}
}
