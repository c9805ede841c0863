package io.github.belsatia;

/**
 * Callback for an acknowledged event
 *
 */


public interface Ack {
    /**
     * Call back method
     *
     * @param ackName  ack name of event
     * @param ackError error object
     * @param ackRes   response object
     */

    void call(String ackName, Object ackError, Object ackRes);
}
