/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.elvevan.android.push_lite.di.component;

public abstract class PushComponentBase {}
