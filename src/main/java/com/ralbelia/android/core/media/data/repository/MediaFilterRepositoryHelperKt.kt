/*
 * Label selection helpers that match by id, treat a null collection as empty, and return new sets.
 */
@file:JvmName("MediaFilterRepositoryHelperKt")

package com.ralbelia.android.core.media.data.repository

import com.ralbelia.android.core.label.domain.Label

fun isLabelSelected(labelSet: Set<Label>?, labelId: Int): Boolean {
    return labelSet?.any { it.id == labelId } == true
}

/**
 * Pool order does not matter, and unknown ids are ignored: with pool ids [1, 2, 3] and selected
 * {2, 5}, the result is {label 2}.
 */
fun selectLabelsFrom(labelList: List<Label>?, selectedIds: Collection<Int>): Set<Label> {
    return labelList.orEmpty()
        .asSequence()
        .filter { selectedIds.contains(it.id) }
        .toSet()
}

fun deselectFrom(labelSet: Set<Label>?, labelId: Int): Set<Label> {
    return labelSet.orEmpty()
        .asSequence()
        .filterNot { it.id == labelId }
        .toSet()
}

fun deselectFrom(labelSet: Set<Label>?, labelIds: Collection<Int>): Set<Label> {
    return labelSet.orEmpty()
        .asSequence()
        .filterNot { labelIds.contains(it.id) }
        .toSet()
}
