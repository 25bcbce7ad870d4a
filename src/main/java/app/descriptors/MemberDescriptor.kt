package app.descriptors

import visibility.Visibility

/**
 * Declaration with visibility and modifiers.
 */
interface MemberDescriptor : Descriptor {
    /**
     * Visibility of the declaration.
     */
    val visibility: Visibility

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
