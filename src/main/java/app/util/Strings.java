/*
 * Wraps a string in a new mutable StringBuilder that starts with its text.
 */
package app.util;

public class Strings {
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
