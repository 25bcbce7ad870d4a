/*
 * Single-method callback that receives one RectF rectangle.
 */
package app.callbacks;

import android.graphics.RectF;

public interface RectFCallback {
  void accept(RectF rectF);
}
