package app.serialization.json

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Kinds not matched below fall back to OBJ.
 */
fun ug.a_2.switchMode(desc: SerialDescriptor): vg.v_2 {
    return when (desc.g()) {
        is rg.d_2 -> vg.v_2.POLY_OBJ
        rg.j_2.b_2.a -> vg.v_2.LIST
        // For this kind the mode depends on element 0's kind; when e().d is false, other kinds
        // throw.
        rg.j_2.c_2.a -> {
            val elementDesc = desc.p(0)
            when (elementDesc.g()) {
                is rg.e_2,
                rg.i_2.b_2.a -> vg.v_2.MAP
                else -> if (e().d) vg.v_2.LIST
                else throw vg.e_2.c(elementDesc)
            }
        }
        else -> vg.v_2.OBJ
    }
}
