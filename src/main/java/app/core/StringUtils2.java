/*
 * Small StringBuilder helpers: one appends an int and a char and returns the text, and the other
 * starts a builder with a string.
 */
package app.core;

public final class StringUtils2 {
    public static String appendAndToString(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder builderOf(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }
}
