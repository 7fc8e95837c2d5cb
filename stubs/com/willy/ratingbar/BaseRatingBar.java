/*
 * Stand-in for the star rating bar view of the SimpleRatingBar library (com.willy.ratingbar), which
 * is not served here. The app only lays it out and calls none of its members, so it is a plain
 * view.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseRatingBar extends View {
  public BaseRatingBar(Context context) {
    super(context);
  }

  public BaseRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
