package app.adapter

/** Groupie's GroupieAdapter (adapters.ItemsAdapter) under the name the code uses. */
typealias ItemsAdapter = adapters.ItemsAdapter
