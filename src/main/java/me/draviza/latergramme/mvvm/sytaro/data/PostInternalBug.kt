/*
 * Another message-less draft post failure subtype, told apart only by type.
 */
package me.draviza.latergramme.mvvm.sytaro.data

class PostInternalBug() : DraftPostError()
