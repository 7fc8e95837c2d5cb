package com.elvevan.android.push_lite.di.scope

import javax.inject.Scope

/** One instance per PushComponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PushScope
