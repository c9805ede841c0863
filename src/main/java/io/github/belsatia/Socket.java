package io.github.belsatia;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * WebSocket client, tells its listener about connection status, authentication and the auth token,
 * and sends events whose replies come to their Ack
 *
 * Frames are JSON text frames with the fields:
 * event  name of the event
 * data   its data
 * cid    call id of a frame that waits for a reply
 * rid    in a reply: the cid it answers
 * error  in a reply: its error (absent or null if none)
 *
 * On connecting the socket sends {"event":"#handshake","cid":..,"data":{"authToken":token}}
 * (authToken absent if it has none); the reply's data is true if the client is authenticated.
 * {"event":"#setAuthToken","data":token} from the server sets the socket's auth token.
 */


public class Socket {
    private final String url;
    private final WebSocketFactory factory = new WebSocketFactory();
    private BasicListener listener;
    private WebSocket ws;
    private final Gson gson = new Gson();
    private final AtomicInteger lastCid = new AtomicInteger();
    private final Map<Integer, Map.Entry<String, Ack>> calls = new ConcurrentHashMap<>();
    private String authToken;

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
                emit("#handshake", Collections.singletonMap("authToken", authToken), new Ack() {
                    @Override
                    public void call(String ackName, Object ackError, Object ackRes) {
                        listener.onAuthentication(Socket.this, Boolean.TRUE.equals(ackRes));
                    }
                });
            }

            @Override
            public void onTextMessage(WebSocket websocket, String text) {
                JsonObject frame = gson.fromJson(text, JsonObject.class);
                Object data = gson.fromJson(frame.get("data"), Object.class);
                if (frame.has("rid")) {
                    Map.Entry<String, Ack> call = calls.remove(frame.get("rid").getAsInt());
                    call.getValue().call(call.getKey(), gson.fromJson(frame.get("error"), Object.class), data);
                } else if (frame.has("event") && frame.get("event").getAsString().equals("#setAuthToken")) {
                    authToken = (String) data;
                    listener.onSetAuthToken(authToken, Socket.this);
                }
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

    /**
     * sends an event, the server's reply to it comes to ack
     *
     * @param event name of the event
     * @param data  its data, sent as JSON
     * @param ack   called with the event name and the reply's error and data
     */

    public void emit(String event, Object data, Ack ack) {
        int cid = lastCid.incrementAndGet();
        calls.put(cid, new AbstractMap.SimpleEntry<>(event, ack));
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("event", event);
        frame.put("data", data);
        frame.put("cid", cid);
        ws.sendText(gson.toJson(frame));
    }

    public void disconnect() {
        ws.disconnect();
    }
}
