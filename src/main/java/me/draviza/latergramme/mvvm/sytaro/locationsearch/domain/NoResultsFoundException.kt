/*
 * Unchecked exception marking an empty search result; it carries no message.
 */
package me.draviza.latergramme.mvvm.sytaro.locationsearch.domain

class NoResultsFoundException : RuntimeException()
