/*
 * Single-method callback that receives one float value.
 */
package app.callbacks;

public interface FloatCallback {
  void accept(float value);
}
