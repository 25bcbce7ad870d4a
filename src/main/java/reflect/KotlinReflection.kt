/*
 * Builds a KFunction for a function object by reading the Kotlin @Metadata on its class, decoding
 * the serialized function data and deserializing it into a descriptor with kotlin-reflect
 * internals. It returns null when the metadata, its data or the descriptor is missing.
 */
package reflect

import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.Metadata
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Creates a [KFunction] from the metadata of the given function's class
 */
fun <R> createReflection(fn: Function<R>): KFunction<R>?
{
    val metadata = fn.javaClass.getAnnotation(Metadata::class.java)
    if(metadata != null)
    {
        // Empty data1 is treated like missing metadata, so such classes yield null.
        val data = metadata.data1.takeIf { it.isNotEmpty() }
        if (data != null)
        {
            // data2 carries the string table; the returned resolver maps the proto's name indices
            // to strings.
            val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data, metadata.data2)

            val descriptor = deserializeToDescriptor(
                fn.javaClass,
                proto,
                nameResolver,
                TypeTable(proto.typeTable),
                MetadataVersion(metadata.metadataVersion, (metadata.extraInt and 8) != 0),
                MemberDeserializer::loadFunction
            )
            if (descriptor != null)
            {
                @Suppress("UNCHECKED_CAST")
                return KFunctionImpl(EmptyContainerForLocal, descriptor) as KFunction<R>
            }
        }
    }
    return null
}
