/*
 * Keeps single shared lambda instances; the getters hand out the constant-true function and the
 * three-argument no-op, so callers reuse one object instead of allocating a new one.
 */
package app.util2

import hp.DetailCallback

private val identityFn: (Any?) -> Any? = { it }
private val returnTrueFn: (Any?) -> Any? = { true }
private val returnNullFn: (Any?) -> Nothing? = { null }
private val noOpFn1: (Any?) -> Unit = {}
private val noOpFn2: DetailCallback = DetailCallback { _, _ -> }
private val noOpFn3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }

fun getReturnTrueFunction(): (Any?) -> Any? = returnTrueFn

fun getNoOpFunction3(): (Any?, Any?, Any?) -> Unit = noOpFn3
