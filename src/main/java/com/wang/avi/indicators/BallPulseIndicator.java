/*
 * Draws three dots in a row whose sizes pulse in turn. onCreateAnimators builds one repeating
 * animator per dot, which writes the dot's current scale into scaleFloats and asks for a redraw.
 * draw lays the dots out from the view size and scales each dot by its stored value.
 */
package com.wang.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseIndicator extends com.wang.avi.Indicator {

  /**
   * All three start at 1, so the dots are drawn full size until their delayed animators begin.
   */
  private float[] scaleFloats = { 1, 1, 1 };

  /**
   * Three scales 1 to 0.3 to 1 over 750 ms, repeating forever, started 120 ms apart so the dots
   * pulse in turn.
   */
  @Override public ArrayList<ValueAnimator> onCreateAnimators() {
    ArrayList<ValueAnimator> animators = new ArrayList<>();
    int delay[] = { 120, 240, 360 };
    for (int i = 0; i < 3; i++) {
      final int index = i;

      ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
      scaleAnim.setDuration(750);
      scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
      scaleAnim.setStartDelay(delay[i]);
      addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator animation) {
          scaleFloats[index] = (float) animation.getAnimatedValue();
          postInvalidate();
        }
      });
      animators.add(scaleAnim);
    }
    return animators;
  }

  @Override public void draw(Canvas canvas, Paint paint) {
    float circleSpacing = 4;
    // For 100x100: radius (100 - 8) / 6 ≈ 15.33, so three diameters plus two 4 px gaps span 100.
    float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
    // Centre of the first dot: one diameter plus one gap left of the middle.
    float x = getWidth() / 2 - (radius * 2 + circleSpacing);
    // Continuing the 100x100 example, x ≈ 50 - 34.67 = 15.33, so the centres fall at about 15.33,
    // 50 and 84.67, each one radius from its edge.
    float y = getHeight() / 2;
    for (int i = 0; i < 3; i++) {
      canvas.save();
      float translateX = x + radius * 2 * i + (circleSpacing * i);
      canvas.translate(translateX, y);
      // Scaling after the translate shrinks each dot about its own centre.
      canvas.scale(scaleFloats[i], scaleFloats[i]);
      canvas.drawCircle(0, 0, radius, paint);
      canvas.restore();
    }
  }
}
