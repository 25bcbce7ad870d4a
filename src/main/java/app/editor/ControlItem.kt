/*
 * Pairs an icon and a listener class with property values to set.
 */
package app.editor

data class ControlItem(
    val icon: Int,
    val klass: Class<out ViewAddedListener>,
    val properties: List<ControlItemProperty<*>> = emptyList()
)
