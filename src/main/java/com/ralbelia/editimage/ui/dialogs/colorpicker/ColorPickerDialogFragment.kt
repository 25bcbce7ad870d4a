/*
 * Lets the user pick a color with three gradient sliders and a hex text field, all backed by a
 * fragment-scoped EditorViewModel. onCreate obtains the view model and seeds it with the starting
 * color, and onCreateDialog binds it into the alert dialog. onShow then attaches the listeners.
 * User input from a slider or the text field is written to the view model, which reports the
 * changed channel. updateViews then refreshes every other control. The OK button, the Cancel
 * button and dismissing the dialog each forward to the optional callback.
 */
package com.ralbelia.editimage.ui.dialogs.colorpicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralbelia.editimage.ui.views.GradientSliderView
import app.databinding.editor.EditorSlidersBinding
import colormodel.ColorChannel
import viewmodels.EditorViewModel
import res.StringRes

class ColorPickerDialogFragment(
    private val callback: ColorPickerCallback? = null,
    private val initialColor: Int? = null
) : DialogFragment(),
    DialogInterface.OnClickListener,
    DialogInterface.OnShowListener,
    GradientSliderView.Callback,
    TextWatcher {

    private var _binding: EditorSlidersBinding? = null
    /**
     * Throws until onCreateDialog has inflated the binding.
     */
    private val binding: EditorSlidersBinding get() = _binding!!
    private lateinit var viewModel: EditorViewModel

    interface ColorPickerCallback {
        fun onColorPickerChoose(color: Int)
        fun onColorPickerCancel()
    }

    /**
     * Skips the control for the channel that just changed, so the control the user is editing is
     * not overwritten. A null channel refreshes all four controls.
     */
    private fun updateViews(changedOne: ColorChannel?) = with(binding) {
        if (changedOne != ColorChannel.HUE) colorSlider.value = this@ColorPickerDialogFragment.viewModel.hue().toInt()
        if (changedOne != ColorChannel.SATURATION) opacitySlider.percent = this@ColorPickerDialogFragment.viewModel.saturation()
        if (changedOne != ColorChannel.BRIGHTNESS) sizeSlider.percent = this@ColorPickerDialogFragment.viewModel.brightness()
        if (changedOne != ColorChannel.HEX) valueInput.setText(this@ColorPickerDialogFragment.viewModel.hexColor())
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = this.activity?.let {
            val builder = MaterialAlertDialogBuilder(it)
            val inflater = it.layoutInflater
            _binding = EditorSlidersBinding.inflate(inflater, null, false)
            binding.lifecycleOwner = this
            // Relies on onCreate having run first, because it initialises the lateinit viewModel.
            binding.setViewModel(viewModel)
            builder.setView(binding.root)
            builder.setPositiveButton(StringRes.ok, this)
            builder.setNegativeButton(StringRes.cancel, this)
            builder.setOnCancelListener(this)
            return@let builder.create().apply {
                setOnShowListener(this@ColorPickerDialogFragment)
            }
        }
        // Throws when the fragment has no activity, since the builder needs one.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Returns Unit when there is no callback.
     */
    override fun onCancel(dialog: DialogInterface) = callback?.onColorPickerCancel() ?: Unit

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            // The !! throws if the view model's color holds no value at this point.
            DialogInterface.BUTTON_POSITIVE -> callback?.onColorPickerChoose(viewModel.color.value!!)
            DialogInterface.BUTTON_NEGATIVE -> callback?.onColorPickerCancel()
            else -> Unit
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Scoped to this fragment, so the picker does not share color state with other screens.
        viewModel = ViewModelProvider(this).get(EditorViewModel::class.java)
        // With no initialColor, the picker starts at Color.RED.
        viewModel.setColor(initialColor ?: Color.RED)
    }

    /**
     * Listeners are attached only once the dialog is shown, when the binding is sure to exist.
     */
    override fun onShow(dialog: DialogInterface?) {
        with(binding) {
            colorSlider.addCallback(this@ColorPickerDialogFragment)
            opacitySlider.addCallback(this@ColorPickerDialogFragment)
            sizeSlider.addCallback(this@ColorPickerDialogFragment)
            valueInput.addTextChangedListener(this@ColorPickerDialogFragment)
            lifecycleOwner?.let { owner ->
                this@ColorPickerDialogFragment.viewModel.changedChannel().observe(owner) { changedChannel ->
                    updateViews(changedChannel)
                }
            }
        }
    }

    override fun onSliderValueChanged(
        view: GradientSliderView,
        value: Int,
        fraction: Float,
        tracking: Boolean,
        fromUser: Boolean
    ) {
        // Only changes flagged fromUser are written to the view model.
        if (!fromUser) return
        when (view) {
            // Hue takes the slider's integer value, while opacitySlider and sizeSlider pass their
            // fraction.
            binding.colorSlider -> {
                viewModel.setHue(value)
                viewModel.notifyChanged(ColorChannel.HUE)
            }
            binding.opacitySlider -> {
                viewModel.setSaturation(fraction)
                viewModel.notifyChanged(ColorChannel.SATURATION)
            }
            binding.sizeSlider -> {
                viewModel.setBrightness(fraction)
                viewModel.notifyChanged(ColorChannel.BRIGHTNESS)
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Text set by updateViews is parsed only while the field has focus.
        if (binding.valueInput.hasFocus()) {
            HEX_PATTERN.find(s)?.let { matchResult ->
                val hexRGB = matchResult.groups[1]?.value ?: matchResult.groups[2]!!.value
                // Three digits are doubled. For example, "#f0a" matches group 1 as "f0a", expands
                // to "ff00aa" and parses to 0xFF00AA, which is 16711850.
                val expandedHex =
                    if (hexRGB.length == 3) "${hexRGB[0]}${hexRGB[0]}${hexRGB[1]}${hexRGB[1]}${hexRGB[2]}${hexRGB[2]}" else hexRGB
                // Six hex digits never exceed 0xFFFFFF, so a match always parses. Input of any
                // other length or with any other character does not match and leaves the color
                // unchanged.
                expandedHex.toIntOrNull(16)?.let { parsedHex ->
                    viewModel.setColor(parsedHex, fromUser = true)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    companion object {
        /**
         * The pattern is anchored at both ends and allows an optional leading '#'. Group 1
         * captures the 3-digit form and group 2 the 6-digit form.
         */
        private val HEX_PATTERN = "^#?(?:([a-fA-F0-9]{3})|([a-fA-F0-9]{6}))$".toRegex()
    }
}
