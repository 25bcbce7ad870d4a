/*
 * Converts a KType to a Java Type, falling back to javaType when the KTypeImpl call yields null.
 */
package reflect

import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.jvm.internal.KTypeImpl

@OptIn(ExperimentalStdlibApi::class)
fun KType.toJavaType(): Type = (this as KTypeImpl).i() ?: this.javaType
