/*
 * Callbacks for a request being sent and for its response text or exception.
 */
package utils;

public interface WSListener {

    void onRequestSent();

    void onRequestReceived(String response, Exception exc);
}
