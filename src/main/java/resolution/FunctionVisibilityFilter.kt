package resolution

import le.e_2
import le.u0_2
import resolution.d_2

interface FunctionVisibilityFilter {

    fun isFunctionVisible(classDescriptor: e_2, functionDescriptor: u0_2): Boolean

    /**
     * Keeps every function, whatever its class or annotations.
     */
    object AcceptAllFilter : FunctionVisibilityFilter {

        override fun isFunctionVisible(
            classDescriptor: e_2,
            functionDescriptor: u0_2
        ): Boolean {
            return true
        }
    }

    object NotExcludedFilter : FunctionVisibilityFilter {

        override fun isFunctionVisible(
            classDescriptor: e_2,
            functionDescriptor: u0_2
        ): Boolean {
            // The annotation check is negated, so a true result hides the function.
            return !functionDescriptor.annotations.M(
                d_2.a()
            )
        }
    }
}
