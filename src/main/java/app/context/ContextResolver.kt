/*
 * Sealed contract for looking up a DescribedSerializable by class and type arguments, and for
 * installing a ContextListener.
 */
package app.context

import app.serial.DescribedSerializable
import kotlin.reflect.KClass
import kotlin.reflect.KType

sealed class ContextResolver {

	abstract fun getContextual(forClass: KClass<*>, typeArgs: List<KType?> = emptyList()): DescribedSerializable?

	abstract fun install(contextualListener: ContextListener)
}
