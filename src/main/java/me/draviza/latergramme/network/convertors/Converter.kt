/*
 * Single-method contract: each implementation holds its own input and produces a T from convert,
 * which takes no arguments.
 */
package me.draviza.latergramme.network.convertors

interface Converter<T> {

  fun convert(): T
}
