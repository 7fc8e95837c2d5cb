/*
 * Stand-in for the zoomable image view of TouchImageView (com.ortiz.touchview), which is not
 * served here: the app only shows an image in it, so it is a plain image view without zoom.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
  public TouchImageView(Context context) {
    super(context);
  }

  public TouchImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
