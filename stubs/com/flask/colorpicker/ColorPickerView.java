/*
 * Part of a small stand-in for the com.flask.colorpicker library, which no registry here serves:
 * only the members the settings screen calls. A colour wheel of `density` rings: hue by angle,
 * saturation by distance from the centre. A touch selects the colour under it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
	public enum WHEEL_TYPE {
		FLOWER, CIRCLE
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final WHEEL_TYPE wheelType;
	private final int density;
	private int selectedColor;
	private OnColorSelectedListener listener;

	public ColorPickerView(Context context, WHEEL_TYPE wheelType, int density) {
		super(context);
		this.wheelType = wheelType;
		this.density = Math.max(2, density);
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		invalidate();
	}

	public void setOnColorSelectedListener(OnColorSelectedListener listener) {
		this.listener = listener;
	}

	private float step() {
		return Math.min(getWidth(), getHeight()) / 2f / density;
	}

	// The centre is one white cell; ring r holds 6 * r cells.
	private static int cellsIn(int ring) {
		return ring == 0 ? 1 : ring * 6;
	}

	private int cellColor(int ring, int cell) {
		float hue = 360f * cell / cellsIn(ring);
		return Color.HSVToColor(new float[] { hue, (float) ring / (density - 1), 1f });
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = step();
		for (int ring = 0; ring < density; ring++) {
			// Flower petals grow towards the rim; circle cells keep one size.
			float dot = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.25f * ring / density)
					: step * 0.45f;
			for (int cell = 0; cell < cellsIn(ring); cell++) {
				double angle = 2 * Math.PI * cell / cellsIn(ring);
				paint.setColor(cellColor(ring, cell));
				canvas.drawCircle(getWidth() / 2f + (float) (ring * step * Math.cos(angle)),
						getHeight() / 2f + (float) (ring * step * Math.sin(angle)), dot, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
		int ring = (int) Math.min(density - 1, Math.round(Math.hypot(dx, dy) / step()));
		double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		int cell = (int) Math.round(angle / (2 * Math.PI) * cellsIn(ring)) % cellsIn(ring);
		setSelectedColor(cellColor(ring, cell));
		if (listener != null) {
			listener.onColorSelected(selectedColor);
		}
		return true;
	}
}
