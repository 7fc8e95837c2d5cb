/*
 * Closed set of click events, each a stateless singleton with value-style equals, hashCode and
 * toString, so events can be compared and logged without carrying data.
 */
package app.ralnenix.models;

public interface ClickEvent {

    final class FindClick implements ClickEvent {
        /**
         * The constructor is private, so this instance is the only one created in the shown code;
         * callers use it rather than new.
         */
        static public final FindClick instance = new FindClick();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FindClick)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // This is a fixed constant. Every FindClick compares equal, so a single hash value
            // keeps hashCode consistent with equals.
            return 187958040;
        }

        @Override
        public String toString() {
            return "OnFindClick";
        }

        private FindClick() {
        }
    }
    final class CancelClick implements ClickEvent {
        static public final CancelClick instance = new CancelClick();

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CancelClick)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Fixed for the same reason as FindClick's hash: all CancelClick values are equal to
            // each other.
            return 1239764151;
        }

        @Override
        public String toString() {
            return "OnCancelClick";
        }
        private CancelClick() {
        }
    }
}
