/*
 * Unchecked exception marking a missing access token; it carries no message.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.domain

class MissingAccessTokenException : RuntimeException()
