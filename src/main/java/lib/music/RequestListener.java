/*
 * Callback for a finished request, given its result code and response text.
 */
package lib.music;

public interface RequestListener {
    void onFinish(int resultCode, String responseString);
}
