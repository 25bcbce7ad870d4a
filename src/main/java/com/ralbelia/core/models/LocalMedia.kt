/*
 * Holds a mutable originalPath, set from the constructor argument and reassignable later.
 */
package com.ralbelia.core.models

class LocalMedia(originalPath:String)
{
	var originalPath:String = originalPath
}
