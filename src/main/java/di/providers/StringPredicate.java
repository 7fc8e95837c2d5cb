/*
 * Reports, as a boolean, whether a given string passes a check.
 */
package di.providers;

public interface StringPredicate {
    boolean isValid(String str);
}
