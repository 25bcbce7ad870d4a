/*
 * Declares the service that builds package fragment providers for built-in declarations. Its
 * implementation is found through java.util.ServiceLoader on first use and then cached.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import app.locking.CacheFactory
import resolution.ClassDescriptorResolver
import resolution.FunctionVisibilityFilter
import resolution.MemberProvider
import java.util.ServiceLoader

interface BuiltInsLoader {
    fun createPackageFragmentProvider(
        storageManager: CacheFactory,
        module: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorResolver>,
        platformDependentDeclarationFilter: FunctionVisibilityFilter,
        additionalClassPartsProvider: MemberProvider,
        isFallback: Boolean
    ): PackageFragmentProvider

    companion object {
        /**
         * PUBLICATION lets several threads run the lookup at once, but only the first stored
         * result is kept. If the lookup throws, nothing is stored and the next call tries again.
         */
        private val loaderLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Only the first entry found through the interface's own class loader is used, and
            // later entries are ignored.
            var firstOrNull: Any? = ServiceLoader.load(
                BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader
            ).firstOrNull()

            // If no entry is found, error throws IllegalStateException.
            if (firstOrNull == null)
                error("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
            firstOrNull as BuiltInsLoader
        }

        fun getLoader(): BuiltInsLoader {
            return loaderLazy.value
        }
    }
}
