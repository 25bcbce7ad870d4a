/*
 * Small helpers for display text and object copying. capitalize upper-cases only the first letter
 * and feeds deviceName, timeZoneName formats the current zone with its signed UTC offset, and
 * copyIfNotNull copies non-null fields between objects by reflection.
 */
package com.ralbelia.android.core.utils

import android.os.Build
import java.util.Calendar
import java.util.Locale

object Helper {

    fun capitalize(s: String?): String {
        // Only the first character changes: null or empty gives an empty string, and abc x gives
        // Abc x.
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    @JvmStatic
    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The prefix check is case-sensitive. When the model already begins with the maker
            // name it is shown alone; otherwise the capitalized maker is prepended with a space.
            return if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        }

    @JvmStatic
    val timeZoneName: String
        get() {
            val calendar = Calendar.getInstance()
            val timeZone = calendar.timeZone
            val offset = timeZone.getOffset(calendar.timeInMillis)
            // The offset is for the current instant, so daylight saving is included. Both parts
            // use absolute values and the sign is added separately, e.g. -12,600,000 ms gives
            // hours -3 and minutes -30, shown as -03:30.
            val offsetHours = String.format(Locale.getDefault(), "%02d:%02d", Math.abs(offset / (60 * 60 * 1000)), Math.abs((offset / (60 * 1000)) % 60))
            val hourOffset = if (offset >= 0) "+$offsetHours" else "-$offsetHours"
            return timeZone.displayName + " " + hourOffset
        }

    infix fun Any.copyIfNotNull(other: Any) {
        // Copies only non-null instance fields declared on the receiver's own class, not inherited
        // ones (static ones, such as the compiler's $stable, are the class's, not the object's).
        this::class.java.declaredFields.filterNot { java.lang.reflect.Modifier.isStatic(it.modifiers) }.forEach {
            // The field list comes from the receiver's class, so other must be an instance of that
            // class or Field.get throws. Null values in other leave the receiver's value
            // unchanged.
            it.isAccessible = true
            val value = it.get(other)
            if (value != null) {
                it.set(this, value)
            }
        }
    }
}
