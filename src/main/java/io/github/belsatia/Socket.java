package io.github.belsatia;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * WebSocket client, tells its listener about connection status
 *
 */


public class Socket {
    private final String url;
    private final WebSocketFactory factory = new WebSocketFactory();
    private BasicListener listener;
    private WebSocket ws;

    /**
     * @param url ws:// address of the server
     */

    public Socket(String url) {
        this.url = url;
    }

    public void setListener(BasicListener listener) {
        this.listener = listener;
    }

    /**
     * connects in background, result comes to the listener
     */

    public void connect() throws IOException {
        ws = factory.createSocket(url);
        ws.addListener(new WebSocketAdapter() {
            @Override
            public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                listener.onConnected(Socket.this, headers);
            }

            @Override
            public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
                listener.onDisconnected(Socket.this, serverCloseFrame, clientCloseFrame, closedByServer);
            }

            @Override
            public void onConnectError(WebSocket websocket, WebSocketException exception) {
                listener.onConnectError(Socket.this, exception);
            }
        });
        ws.connectAsynchronously();
    }

    public void disconnect() {
        ws.disconnect();
    }
}
