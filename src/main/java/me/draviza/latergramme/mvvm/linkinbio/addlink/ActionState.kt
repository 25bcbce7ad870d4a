/*
 * Flags saying whether the current link can be committed or deleted.
 */
package me.draviza.latergramme.mvvm.linkinbio.addlink

data class ActionState(
    val canCommit: Boolean,
    val canDelete: Boolean
)
