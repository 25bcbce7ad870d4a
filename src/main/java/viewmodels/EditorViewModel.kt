package viewmodels

import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import colormodel.ColorChannel

/**
 * The color picker's state, held as hue, saturation and brightness. color is the picked color;
 * sliderColors and sliderValues are the gradients of the saturation and brightness sliders, and
 * alphaValue tints the preview.
 */
class EditorViewModel : ViewModel() {

    private val hsv = floatArrayOf(0f, 1f, 1f)

    private val _color = MutableLiveData<Int>()
    val color: LiveData<Int> get() = _color

    private val _changedChannel = MutableLiveData<ColorChannel?>(null)

    private val _sliderColors = MutableLiveData<IntArray>()
    val sliderColors: LiveData<IntArray> get() = _sliderColors

    private val _sliderValues = MutableLiveData<IntArray>()
    val sliderValues: LiveData<IntArray> get() = _sliderValues

    private val _alphaValue = MutableLiveData<Int>()
    val alphaValue: LiveData<Int> get() = _alphaValue

    fun changedChannel(): LiveData<ColorChannel?> = _changedChannel

    fun hue() = hsv[0]
    fun saturation() = hsv[1]
    fun brightness() = hsv[2]

    fun hexColor() = String.format("#%06X", 0xFFFFFF and (color.value ?: 0))

    /** A color typed by the user is reported as the HEX change, so the text field keeps its text. */
    fun setColor(color: Int, fromUser: Boolean = false) {
        Color.colorToHSV(color, hsv)
        update()
        if (fromUser) notifyChanged(ColorChannel.HEX)
    }

    fun setHue(value: Int) {
        hsv[0] = value.toFloat().coerceIn(0f, 360f)
        update()
    }

    fun setSaturation(fraction: Float) {
        hsv[1] = fraction.coerceIn(0f, 1f)
        update()
    }

    fun setBrightness(fraction: Float) {
        hsv[2] = fraction.coerceIn(0f, 1f)
        update()
    }

    fun notifyChanged(channel: ColorChannel?) {
        _changedChannel.value = channel
    }

    private fun update() {
        val current = Color.HSVToColor(hsv)
        _color.value = current
        _alphaValue.value = current
        _sliderColors.value = intArrayOf(
            Color.HSVToColor(floatArrayOf(hsv[0], 0f, hsv[2])),
            Color.HSVToColor(floatArrayOf(hsv[0], 1f, hsv[2]))
        )
        _sliderValues.value = intArrayOf(
            Color.BLACK,
            Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], 1f))
        )
    }
}
