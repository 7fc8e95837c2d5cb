package app.context

/** kotlinx.serialization's SerializersModuleCollector under the name the code uses. */
typealias ContextListener = kotlinx.serialization.modules.SerializersModuleCollector
