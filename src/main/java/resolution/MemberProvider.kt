package resolution

import jf.f_2
import le.d_2
import le.e_2
import le.u0_2
import zf.d0_2

interface MemberProvider {

    fun getSyntheticFunctions(name: f_2, classDescriptor: e_2): Collection<u0_2>

    fun getSyntheticConstructors(classDescriptor: e_2): Collection<d0_2>

    fun getConstructorDescriptors(classDescriptor: e_2): Collection<d_2>

    fun getNestedClassNames(classDescriptor: e_2): Collection<f_2>

    /**
     * Contributes nothing: every query returns an empty list, never null, whatever descriptor or
     * name is passed.
     */
    object EmptyMemberProvider : MemberProvider {

        override fun getSyntheticFunctions(name: f_2, classDescriptor: e_2): Collection<u0_2> {
            return emptyList()
        }

        override fun getSyntheticConstructors(classDescriptor: e_2): Collection<d0_2> {
            return emptyList()
        }

        override fun getConstructorDescriptors(classDescriptor: e_2): Collection<d_2> {
            return emptyList()
        }

        override fun getNestedClassNames(classDescriptor: e_2): Collection<f_2> {
            return emptyList()
        }
    }
}
