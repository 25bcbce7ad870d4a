package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

/**
 * Declaration with visibility and modifiers.
 */
interface MemberDescriptor : Descriptor {
    /**
     * DescriptorVisibility of the declaration.
     */
    val visibility: DescriptorVisibility

    /**
     * Whether the declaration is final.
     */
    val isFinal: Boolean

    /**
     * Whether the declaration is abstract.
     */
    val isAbstract: Boolean

    /**
     * Whether the declaration is const.
     */
    val isConst: Boolean
}
