/*
 * Defines 0 as the resource value meaning no resource was found.
 */
package com.ralbelia.android.core.constants

const val ResNotFound = 0
