/*
 * Unchecked base exception for draft post failures, with no message.
 */
package me.draviza.latergramme.mvvm.sytaro.data

abstract class DraftPostError() : RuntimeException()
