/*
 * Part of a small stand-in for the com.flask.colorpicker library, which no registry here serves:
 * only the members the settings screen calls. Told of each colour picked on the wheel.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
	void onColorSelected(int selectedColor);
}
