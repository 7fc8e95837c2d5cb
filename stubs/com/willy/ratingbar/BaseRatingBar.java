/*
 * Stand-in for the star rating bar view of the SimpleRatingBar library (com.willy.ratingbar), which
 * is not served here: the platform's rating bar with five whole stars, telling each change to the
 * library's OnRatingChangeListener.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class BaseRatingBar extends RatingBar {
  public interface OnRatingChangeListener {
    void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
  }

  public BaseRatingBar(Context context) {
    this(context, null);
  }

  public BaseRatingBar(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.ratingBarStyle);
  }

  public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setNumStars(5);
    setStepSize(1f);
  }

  public void setOnRatingChangeListener(OnRatingChangeListener listener) {
    setOnRatingBarChangeListener(listener == null ? null
        : (bar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
  }
}
