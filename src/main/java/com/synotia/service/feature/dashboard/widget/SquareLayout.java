/*
 * Makes a FrameLayout measure as a square by turning both incoming measure specs into one EXACTLY
 * spec of a single size before the parent class measures its children.
 */
package com.synotia.service.feature.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareLayout extends FrameLayout {

  public SquareLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int size;
    // An exact positive width wins, then an exact positive height, else the smaller size; e.g.
    // AT_MOST 300 wide and AT_MOST 500 high skip both exact branches and give 300 by 300.
    if (widthMode == MeasureSpec.EXACTLY && widthSize > 0) {
      size = widthSize;
    } else if (heightMode == MeasureSpec.EXACTLY && heightSize > 0) {
      size = heightSize;
    } else if (widthSize < heightSize) {
      size = widthSize;
    } else {
      size = heightSize;
    }
    int finalMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    super.onMeasure(finalMeasureSpec, finalMeasureSpec);
  }
}
