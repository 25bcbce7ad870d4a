/*
 * Draft post failure subtype with no message or extra state.
 */
package me.draviza.latergramme.mvvm.sytaro.data

class PostClientBug() : DraftPostError()
