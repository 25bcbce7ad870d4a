package me.draviza.latergramme.glide

import x2.a_2

/**
 * Declares no members of its own; all behaviour comes from a_2.
 */
class LaterGlideModule : a_2()
