/*
 * Wraps URL text unchanged; toString returns exactly the text it was given.
 */
package http;

public class Url {
    private final String text;

    public Url(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
