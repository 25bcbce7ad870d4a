/*
 * Builds a non-cancelable progress dialog from an inflated layout binding, then updates its
 * heading, bar and percentage text.
 */
package app.network.gson

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import app.binding.ProgressDialogBinding

class ProgressDialogHelper(private val context: Context) {

    private var dialog: AlertDialog? = null
    /**
     * Set by createDialog; setMessage and setProgress throw if called before it.
     */
    private lateinit var binding: ProgressDialogBinding

    fun createDialog(message: String, progress: Int?): AlertDialog {
        val builder = AlertDialog.Builder(context)
        binding = ProgressDialogBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)
        builder.setCancelable(false)
        binding.dialogHeadingTextView.text = message
        // A null progress starts the bar at 0.
        binding.progressIndicator.progress = progress ?: 0
        dialog = builder.create()
        return builder.create()
    }

    fun setMessage(message: String) {
        binding.dialogHeadingTextView.text = message
    }

    fun setProgress(i: Int) {
        binding.progressIndicator.progress = i
        // Example: 42 sets the bar to 42 and the label to "42%".
        binding.percentageTextView.text = "$i%"
    }
}
