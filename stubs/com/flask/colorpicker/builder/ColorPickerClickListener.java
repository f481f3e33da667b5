/*
 * Part of a small stand-in for the com.flask.colorpicker library, which no registry here serves:
 * only the members the settings screen calls. Receives the selection when the dialog's positive
 * button is pressed.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
	void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
