/*
 * One survey answer: display string resource, type key, selection flag.
 */
package app.onboarding.survey

data class AnswerListItem(
    val textResId: Int,
    val type: String,
    var isSelected: Boolean = false
)
