/*
 * Recognises functions that redeclare Object's equals, hashCode or toString inside classes whose
 * isInner flag is set, matching by name and parameter shape only.
 */
package app.descriptors

/**
 * Detects `equals(Object)`, `hashCode()` and `toString()` declared in a class
 * whose [ClassDescriptor.isInner] flag is set.
 */
object ObjectMethodOverrides {
    /**
     * The inner flag is read first, so containingClass is consulted for every declaration,
     * including ones that are not functions.
     */
    fun isOverridingAny(declaration: Declaration): Boolean = declaration.containingClass.isInner && declaration is FunctionDescriptor && isObjectMethod(declaration)

    private fun isObjectMethod(functionDescriptor: FunctionDescriptor): Boolean =
        when (functionDescriptor.name.asString()) {
            "equals" -> hasObjectFirstParameter(functionDescriptor)
            "hashCode" -> functionDescriptor.valueParameters.isEmpty()
            "toString" -> functionDescriptor.valueParameters.isEmpty()
            else -> false
        }

    private fun hasObjectFirstParameter(functionDescriptor: FunctionDescriptor): Boolean {
        // A parameterless equals fails here; otherwise the first parameter must be a SimpleType
        // whose ClassDescriptor classifier is named java.lang.Object.
        val firstParameter = functionDescriptor.valueParameters.firstOrNull() ?: return false
        val type = firstParameter.type as? SimpleType ?: return false
        val classifier = type.classifier
        if (classifier is ClassDescriptor) {
            val fqName = classifier.fqName
            return fqName != null && fqName.asString() == "java.lang.Object"
        }
        return false
    }
}
