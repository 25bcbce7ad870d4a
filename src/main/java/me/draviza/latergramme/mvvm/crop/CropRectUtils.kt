/*
 * True when all four crop coordinates of a croppable are zero.
 */
package me.draviza.latergramme.mvvm.crop

import app.aspect.Croppable

fun Croppable.isUnset() =
    topLeftX == 0 && topLeftY == 0 && bottomRightX == 0 && bottomRightY == 0
