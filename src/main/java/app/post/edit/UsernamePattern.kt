/*
 * Matches one or more ASCII letters, digits, underscores or dots; compiled on first use.
 */
package app.post.edit

import java.util.regex.Pattern

internal val pattern: Pattern by lazy { Pattern.compile("[\\w.]+") }
