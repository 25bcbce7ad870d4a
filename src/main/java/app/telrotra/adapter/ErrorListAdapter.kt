/*
 * Shows a list of media validation errors, where each entry pairs a ValidationResult with the
 * number of items that failed it. onCreateViewHolder builds the single row type, ErrorViewHolder,
 * and onBindViewHolder looks up the pair at the position and passes it to the holder's bind. bind
 * resets the number label, then picks the message by the result's subtype. Size and alt-text
 * errors also show the count label, while max-media errors format the number to remove into the
 * message. Any other subtype leaves the detail text as the row last had it.
 */
package app.telrotra.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaErrorItemBinding
import me.draviza.latergramme.R
import media.validation.ValidationResult

internal class ErrorListAdapter(private val errorList: List<Pair<ValidationResult, Int>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = MediaErrorItemBinding.inflate(layoutInflater)
        return ErrorViewHolder(binding)
    }

    private fun bindError(holder: ErrorViewHolder, error: Pair<ValidationResult, Int>) {
        holder.bind(error)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made by onCreateViewHolder is an ErrorViewHolder, so this check only
        // narrows the type for the call below.
        if (viewHolder is ErrorViewHolder) {
            val errorData = errorList[position]
            bindError(viewHolder, errorData)
        }
    }

    override fun getItemCount(): Int {
        return errorList.size
    }

    class ErrorViewHolder(private val viewBinding: MediaErrorItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The pair's second value is the count of items that failed this check, and only the size
         * and alt-text branches read it.
         */
        fun bind(pair: Pair<ValidationResult, Int>) {
            val validationResult = pair.first
            val errorCount = pair.second

            // The number label is shown only for size and alt-text errors, and holds a count only
            // when more than one item failed; a recycled row starts hidden and empty.
            viewBinding.tvNumberErrorItem.visibility = View.GONE
            viewBinding.tvNumberErrorItem.text = ""
            when (validationResult) {
                is ValidationResult.ErrorMediaSize -> {
                    viewBinding.tvNumberErrorItem.visibility = View.VISIBLE
                    // With a count of 1 the label stays visible but empty, since it was cleared
                    // above. With 3, the plural string is formatted with 3.
                    if (errorCount > 1) {
                        viewBinding.tvNumberErrorItem.text = viewBinding.root.resources.getString(
                            R.string.error_handling_plural_error_item,
                            errorCount
                        )
                    }
                    val errorMessage = viewBinding.root.resources.getString(validationResult.messageResId)
                    viewBinding.tvErrorDetail.text = errorMessage
                }

                is ValidationResult.ErrorMediaType -> {
                    val errorMessage = viewBinding.root.resources.getString(validationResult.messageResId)
                    viewBinding.tvErrorDetail.text = errorMessage
                }

                is ValidationResult.ErrorMaxMedia -> {
                    val numberMediaToRemove = validationResult.numberMediaToRemove
                    // The suffix is passed as the second format argument. For 2 media to remove it
                    // gets "s", and for 1 it gets an empty string.
                    val s = if (numberMediaToRemove > 1) "s" else ""
                    val errorMessage = viewBinding.root.resources.getString(
                        validationResult.messageResId,
                        numberMediaToRemove,
                        s
                    )
                    viewBinding.tvErrorDetail.text = errorMessage
                }

                is ValidationResult.ErrorMediaAltText -> {
                    viewBinding.tvNumberErrorItem.visibility = View.VISIBLE
                    if (errorCount > 1) {
                        viewBinding.tvNumberErrorItem.text = viewBinding.root.resources.getString(
                            R.string.error_handling_plural_error_item,
                            errorCount
                        )
                    }
                    val errorMessage = viewBinding.root.resources.getString(validationResult.messageResId)
                    viewBinding.tvErrorDetail.text = errorMessage
                }

                else -> {}
            }
        }
    }
}
