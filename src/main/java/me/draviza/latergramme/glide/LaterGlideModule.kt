package me.draviza.latergramme.glide

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares no members of its own; all behaviour comes from AppGlideModule.
 */
class LaterGlideModule : AppGlideModule()
