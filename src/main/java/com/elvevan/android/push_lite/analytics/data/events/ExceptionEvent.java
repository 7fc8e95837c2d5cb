/*
 * Carries an exception's type and value for analytics. Every constructor chains down to (type,
 * value), which sets the level to Error, so subclasses such as ImageLoadingExceptionEvent report
 * Error too. The Throwable constructors take the class name as type and the message as value,
 * falling back to toString() when the message is null.
 */
package com.elvevan.android.push_lite.analytics.data.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An exception caught in the library: its type and value (message) and how it was caught.
 */
public class ExceptionEvent extends AnalyticsEvent {

    @NonNull private String type;
    @NonNull private String value;
    /**
     * Stays null until setMechanism is called.
     */
    @Nullable private Mechanism mechanism;

    public ExceptionEvent() {
        this("", "");
    }

    public ExceptionEvent(@NonNull String type, @NonNull String value) {
        this.type = type;
        this.value = value;
        setLevel(EventLevel.Error);
    }

    public ExceptionEvent(@NonNull Throwable exception) {
        this(exception, exception.getClass().getName());
    }

    public ExceptionEvent(@NonNull Throwable exception, @NonNull String type) {
        // With a null message, Throwable.toString() returns the class name: new
        // IllegalStateException() gets the value "java.lang.IllegalStateException".
        this(exception, type, exception.getMessage() != null ? exception.getMessage() : exception.toString());
    }

    public ExceptionEvent(@NonNull Throwable exception, @NonNull String type, @NonNull String value) {
        this(type, value);
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    public void setValue(@NonNull String value) {
        this.value = value;
    }

    @Nullable
    public Mechanism getMechanism() {
        return mechanism;
    }

    public void setMechanism(@Nullable Mechanism mechanism) {
        this.mechanism = mechanism;
    }
}
