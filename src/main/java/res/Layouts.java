package res;

import ru.belrolia.iwayapp.R;

/**
 * Layout ids that LayoutIds does not hold, one public static int per name, read through R.
 */
public abstract class Layouts {
    public static int item_feedback_question = R.layout.item_feedback_question;
}
