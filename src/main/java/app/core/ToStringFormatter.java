package app.core;

/**
 * Pieces of the toString texts of the models.
 */
public final class ToStringFormatter {
    private ToStringFormatter() {
    }

    /** Appends a field's value, its closing quote and the label of the next field. */
    public static void appendField(StringBuilder sb, Object value, char quote, String next) {
        sb.append(value).append(quote).append(next);
    }
}
