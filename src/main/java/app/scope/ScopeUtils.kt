package app.scope

import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

/**
 * Union a collection with another collection.
 * When [collection1] is already a LinkedHashSet, it is extended in place.
 */
fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
  // An empty addition returns collection1 as given, null included.
  if (collection.isEmpty()) return collection1
  if (collection1 == null) return collection
  // Only a LinkedHashSet argument is mutated; any other collection is copied first.
  return if (collection1 is LinkedHashSet<T>) {
    collection1.apply { addAll(collection) }
  } else LinkedHashSet(collection1)
      .apply { addAll(collection) }
}


// Collects the scopes that are neither null nor MemberScope.Empty.
fun nonDefaultScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
  val nonDefaultScopes = SmartList<MemberScope>()
  for (scope in scopes) {
    // DEFAULT is compared by identity, so only that exact instance is dropped.
    if(scope != null && scope !== MemberScope.Empty.INSTANCE) {
      nonDefaultScopes.add(scope)
    }
  }
  return nonDefaultScopes;
}
