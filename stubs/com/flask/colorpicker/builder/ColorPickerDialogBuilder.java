/*
 * Part of a small stand-in for the com.flask.colorpicker library, which no registry here serves:
 * only the members the settings screen calls. Builds an AlertDialog holding the colour wheel and,
 * if asked, an EditText that shows the selection in hex and takes a typed "#rrggbb" or "#aarrggbb".
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
	private final Context context;
	private final AlertDialog.Builder builder;
	private ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
	private int density = 10;
	private int initialColor = Color.WHITE;
	private OnColorSelectedListener onColorSelectedListener;
	private boolean showColorEdit;
	private int colorEditTextColor = Color.BLACK;
	private ColorPickerView picker;

	private ColorPickerDialogBuilder(Context context) {
		this.context = context;
		builder = new AlertDialog.Builder(context);
	}

	public static ColorPickerDialogBuilder with(Context context) {
		return new ColorPickerDialogBuilder(context);
	}

	public ColorPickerDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public ColorPickerDialogBuilder initialColor(int color) {
		initialColor = color;
		return this;
	}

	public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
		wheelType = type;
		return this;
	}

	public ColorPickerDialogBuilder density(int density) {
		this.density = density;
		return this;
	}

	public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
		onColorSelectedListener = listener;
		return this;
	}

	public ColorPickerDialogBuilder setPositiveButton(String text,
			final ColorPickerClickListener listener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				int color = picker.getSelectedColor();
				// In this stub, allColors holds only the one selected colour. The library instead
				// passes the colours of all its selection slots, so it can carry more than one
				// colour.
				listener.onClick(dialog, color, new Integer[] { color });
			}
		});
		return this;
	}

	public ColorPickerDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public ColorPickerDialogBuilder showColorEdit(boolean show) {
		showColorEdit = show;
		return this;
	}

	public ColorPickerDialogBuilder setColorEditTextColor(int color) {
		colorEditTextColor = color;
		return this;
	}

	public AlertDialog build() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		picker = new ColorPickerView(context, wheelType, density);
		picker.setSelectedColor(initialColor);
		int side = Math.round(240 * context.getResources().getDisplayMetrics().density);
		layout.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, side));
		final EditText colorEdit = new EditText(context);
		colorEdit.setTextColor(colorEditTextColor);
		colorEdit.setText(hex(initialColor));
		colorEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString().trim();
				if (text.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
					picker.setSelectedColor(Color.parseColor(text));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		if (showColorEdit) {
			layout.addView(colorEdit);
		}
		picker.setOnColorSelectedListener(new OnColorSelectedListener() {
			@Override
			public void onColorSelected(int selectedColor) {
				colorEdit.setText(hex(selectedColor));
				if (onColorSelectedListener != null) {
					onColorSelectedListener.onColorSelected(selectedColor);
				}
			}
		});
		return builder.setView(layout).create();
	}

	private static String hex(int color) {
		return String.format("#%08x", color);
	}
}
