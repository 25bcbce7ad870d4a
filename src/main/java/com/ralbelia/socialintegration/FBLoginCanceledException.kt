/*
 * Unchecked exception that carries only a message.
 */
package com.ralbelia.socialintegration

class FBLoginCanceledException(message: String) : RuntimeException(message)
