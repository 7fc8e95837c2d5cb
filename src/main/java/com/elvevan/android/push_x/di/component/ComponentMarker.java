/*
 * Empty abstract class with no members; it adds no behavior.
 */
package com.elvevan.android.push_x.di.component;

public abstract class ComponentMarker {
}
