package events

/**
 * What the labels screen does next: the fragments and LabelsViewModel post these to the view
 * model's status, and LabelsActivity acts on them.
 */
sealed class LabelEvent {
    object ShowLabelList : LabelEvent()
    object ShowAddLabel : LabelEvent()
    object NavigateBack : LabelEvent()
    object CancelAddLabel : LabelEvent()
    object Done : LabelEvent()
    class Failure(val throwable: Throwable) : LabelEvent()
}
