/*
 * Marker interface that extends PackageFragmentMarker and declares no members of its own.
 */
package app.builtins

import app.descriptors.PackageFragmentMarker

interface BuiltInsLoaderMarker : PackageFragmentMarker
