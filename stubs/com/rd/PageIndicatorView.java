/*
 * Stand-in for the page indicator view of PageIndicatorView (com.rd), which is not served here:
 * one dot per page, the selected one in full colour.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
  private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int count = 3;
  private int selection;

  public PageIndicatorView(Context context) {
    this(context, null);
  }

  public PageIndicatorView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Layout attributes go unread, so colours and dot size are fixed here, unlike the library, which
   * reads its piv_ attributes.
   */
  public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    unselectedPaint.setColor(Color.rgb(0xbd, 0xbd, 0xbd));
    selectedPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = Math.max(0, count);
    selection = Math.min(selection, Math.max(0, this.count - 1));
    invalidate();
  }

  /** Selects the page at {@code position}. */
  public void setSelected(int position) {
    selection = Math.max(0, Math.min(position, count - 1));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (count == 0) {
      return;
    }
    float radius = getHeight() / 2f;
    float step = getWidth() / (float) count;
    for (int i = 0; i < count; i++) {
      canvas.drawCircle(step * i + step / 2f, radius, radius * 0.6f, i == selection ? selectedPaint : unselectedPaint);
    }
  }
}
