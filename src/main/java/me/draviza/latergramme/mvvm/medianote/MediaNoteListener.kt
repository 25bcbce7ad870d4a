/*
 * Contract letting the note fragment read and submit notes through its host.
 */
package me.draviza.latergramme.mvvm.medianote

interface MediaNoteListener {
  val defaultMediaNote: String?
  fun onUpdateMediaNote(mediaNote: String)
}
