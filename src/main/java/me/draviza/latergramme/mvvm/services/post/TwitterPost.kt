/*
 * Holds only the shared post fields, and it is what both Twitter and Linkedin requests send.
 */
package me.draviza.latergramme.mvvm.services.post

import androidx.annotation.Keep

@Keep
class TwitterPost : PostParam()
