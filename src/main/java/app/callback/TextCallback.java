/*
 * Receives a single string value from whichever view produces it.
 */
package app.callback;

public interface TextCallback {
    void onText(String text);
}
