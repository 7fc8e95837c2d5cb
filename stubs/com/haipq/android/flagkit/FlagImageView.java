/*
 * Stand-in for the flag view of FlagKit (com.haipq.android.flagkit), which is not served here. It
 * shows the two-letter country code it is given on a plain tile whose colour follows the code.
 */
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

public class FlagImageView extends AppCompatImageView {
  private final Paint tilePaint = new Paint();
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private String countryCode = "";

  public FlagImageView(Context context) {
    this(context, null);
  }

  public FlagImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlagImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode == null ? "" : countryCode.toUpperCase(Locale.ROOT);
    setContentDescription(this.countryCode);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (countryCode.isEmpty()) {
      return;
    }
    // A dark tile, so the white letters stay readable.
    float[] hsv = {Math.abs(countryCode.hashCode()) % 360, 0.6f, 0.45f};
    tilePaint.setColor(Color.HSVToColor(hsv));
    canvas.drawRect(0, 0, getWidth(), getHeight(), tilePaint);
    textPaint.setTextSize(getHeight() * 0.5f);
    canvas.drawText(countryCode, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
  }
}
