package app.util

import app.util2.ScopeSet
import scope.Scope

// Reuses base when it is already a LinkedHashSet, otherwise copies it into a new one.
fun <T> mergeCollections(
	base: Collection<T>?,
	collection: Collection<T>,
): Collection<T>? = when {
	// An empty addition returns base unchanged, even when base is null.
	collection.isEmpty() -> base
	base == null -> collection
	base is LinkedHashSet -> base.apply { addAll(collection) }
	else -> LinkedHashSet(base).apply { addAll(collection) }
}

fun toScopeSet(scopes: Iterable<Scope?>): ScopeSet? = ScopeSet().apply {
	for (scope in scopes) {
		// EmptyScope is skipped by identity.
		if (scope != null && scope !== Scope.EmptyScope) {
			add(scope)
		}
	}
}
