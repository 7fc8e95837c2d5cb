/*
 * Declares an empty abstract base type with no fields, constructors or methods.
 */
package com.elvevan.android.push_lite.analytics;

public abstract class AnalyticsBase {
}
