package app.common

/** Timber-backed logger (logging.Logger2) under the name the code imports. */
typealias Logger2 = logging.Logger2
