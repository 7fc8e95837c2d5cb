package com.elvevan.android.push_lite.di.scope

import javax.inject.Scope

/** One instance per LibComponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LibScope
