/*
 * String helpers that capitalise a word or parse comma-separated numbers, the parsers differing
 * only in element type and in returning null or an empty list on null or bad input.
 */
package com.ralbelia.android.core.extension_functions

import java.util.Locale

/**
 * Lowercasing first turns "hELLO" into "Hello"; Locale.ROOT keeps the result independent of the
 * device language.
 */
fun String.capitalizeFirstLetter() = this.lowercase(Locale.ROOT)
    .replaceFirstChar { it.uppercase(Locale.ROOT) }

/**
 * Blank pieces are dropped before parsing, so " 1, ,2," gives [1, 2], while any non-integer piece
 * makes the whole result null.
 */
fun String?.splitToIntArrayListOrNull(): ArrayList<Int>? =
    try {
        this?.let {
            it.split(",")
                .filter { item -> item.trim().isNotBlank() }
                .map { item -> item.trim().toInt() }
                .let(::ArrayList)
        }
    } catch (_: Throwable) {
        null
    }

/**
 * Null input and parse failures both yield an empty list, indistinguishable from parsing an empty
 * string.
 */
fun String?.splitToLongArrayListOrEmpty(): ArrayList<Long> =
    try {
        this?.let {
            it.split(",")
                .filter { item -> item.trim().isNotBlank() }
                .map { item -> item.trim().toLong() }
                .let(::ArrayList)
        } ?: arrayListOf()
    } catch (_: Throwable) {
        arrayListOf()
    }

fun String?.splitToLongArrayListOrNull(): ArrayList<Long>? =
    try {
        this?.let {
            it.split(",")
                .filter { item -> item.trim().isNotBlank() }
                .map { item -> item.trim().toLong() }
                .let(::ArrayList)
        }
    } catch (_: Throwable) {
        null
    }
