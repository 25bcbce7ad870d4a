/*
 * Chooses how kotlinx.serialization's JSON format writes a descriptor: polymorphic kinds as
 * POLY_OBJ, lists as LIST, maps as MAP or LIST depending on the key kind, and every other kind as
 * OBJ.
 */
package app.serialization.json

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InvalidKeyKindException
import kotlinx.serialization.json.internal.WriteMode

fun Json.switchMode(desc: SerialDescriptor): WriteMode {
    return when (desc.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        StructureKind.LIST -> WriteMode.LIST
        // For this kind the mode depends on element 0's kind; when configuration.allowStructuredMapKeys
        // is false, other kinds throw.
        StructureKind.MAP -> {
            // Element 0 of a map descriptor is its key: Map<String, Int> gives MAP, while a key
            // typed as a class gives LIST when structured map keys are allowed.
            val elementDesc = desc.getElementDescriptor(0)
            when (elementDesc.kind) {
                is PrimitiveKind,
                SerialKind.ENUM -> WriteMode.MAP
                else -> if (configuration.allowStructuredMapKeys) WriteMode.LIST
                else throw InvalidKeyKindException(elementDesc)
            }
        }
        else -> WriteMode.OBJ
    }
}
