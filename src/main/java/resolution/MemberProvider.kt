/*
 * Supplies extra members for a class descriptor: synthetic functions by name, synthetic
 * constructor types, constructor descriptors and nested class names. Every lookup returns a
 * collection rather than null.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface MemberProvider {

    fun getSyntheticFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor>

    /**
     * Unlike getConstructorDescriptors, this returns each synthetic constructor as a KotlinType
     * rather than as a descriptor.
     */
    fun getSyntheticConstructors(classDescriptor: ClassDescriptor): Collection<KotlinType>

    fun getConstructorDescriptors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor>

    fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name>

    /**
     * Null-object implementation: each lookup returns an empty list whatever its arguments, so
     * callers receive no synthetic members, constructors or nested names.
     */
    object EmptyMemberProvider : MemberProvider {

        override fun getSyntheticFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
            return emptyList()
        }

        override fun getSyntheticConstructors(classDescriptor: ClassDescriptor): Collection<KotlinType> {
            return emptyList()
        }

        override fun getConstructorDescriptors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> {
            return emptyList()
        }

        override fun getNestedClassNames(classDescriptor: ClassDescriptor): Collection<Name> {
            return emptyList()
        }
    }
}
