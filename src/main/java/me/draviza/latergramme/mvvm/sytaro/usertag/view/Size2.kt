/*
 * Holds a width and height, used to scale normalized tag positions to pixels and back.
 */
package me.draviza.latergramme.mvvm.sytaro.usertag.view

class Size2(val width: Int, val height: Int)
