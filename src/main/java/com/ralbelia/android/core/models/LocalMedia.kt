/*
 * Holds one mutable originalPath string and nothing else.
 */
package com.ralbelia.android.core.models

class LocalMedia(var originalPath:String)
