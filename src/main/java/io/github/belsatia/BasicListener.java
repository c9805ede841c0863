package io.github.belsatia;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.List;
import java.util.Map;

/**
 * Callback methods interface
 *
 */


public interface BasicListener {
    /**
     * invoked if socket is connected to the server
     *
     * @param socket current socket instance
     * @param header Information of connection status
     */

    void onConnected(Socket socket, Map<String, List<String>> header);

    /**
     * invoked if socket is disconnected
     *
     * @param socket            current socket instance
     * @param serverCloseFrame  close reason sent by server
     * @param clientCloseFrame  close reason sent by client that is this socket instance
     * @param closedByServer    true if closed by server false otherwise
     */
    void onDisconnected(Socket socket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer);

    /**
     * invoked on authentication finished on the client side
     *
     * @param socket        current socket instance
     * @param isAuthenticated true if authenticated, false otherwise
     */
    void onAuthentication(Socket socket, Boolean isAuthenticated);

    /**
     * invoked on setting up the auth token
     *
     * @param token         current authentication token
     * @param socket        current socket instance
     */
    void onSetAuthToken(String token, Socket socket);

    /**
     * invoked on connection error
     * @param socket    current socket instance
     * @param exception caused exception
     */

    void onConnectError(Socket socket, WebSocketException exception);
}
