/*
 * Each test queues a response on a local MockWebServer, opens a Socket to it, and reads the
 * listener's callbacks from one shared queue in the order they fire. connect installs a listener
 * that stores each callback as an array: its name first, then its arguments in callback order.
 * next takes the following array. serving scripts the server side: the handshake reply, the auth
 * token, and replies matched to each emit by its cid, while handshakes keeps each handshake frame
 * the server sees.
 */
package io.github.belsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A caller's BasicListener hears connect, disconnect (both sides), connect errors, authentication and the auth token from a local server; emits get their replies through their Ack. */
// under Robolectric: with android-all on the class path okhttp takes the JVM for Android
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Shared by every callback and Ack, so each test must read the entries in the exact order they
     * are produced.
     */
    private final BlockingQueue<Object[]> heard = new LinkedBlockingQueue<>();
    private final BlockingQueue<JsonObject> handshakes = new LinkedBlockingQueue<>();

    private Socket connect(MockResponse response) throws Exception {
        server.enqueue(response);
        Socket socket = new Socket("ws://127.0.0.1:" + server.getPort() + "/chat?name=a");
        socket.setListener(new BasicListener() {
            public void onConnected(Socket s, Map<String, List<String>> header) { heard.add(new Object[]{"connected", s, header}); }
            // Entry layout as the tests index it: name, socket, server close frame, client close
            // frame, byServer.
            public void onDisconnected(Socket s, WebSocketFrame server, WebSocketFrame client, boolean byServer) { heard.add(new Object[]{"disconnected", s, server, client, byServer}); }
            public void onAuthentication(Socket s, Boolean ok) { heard.add(new Object[]{"authentication", s, ok}); }
            public void onSetAuthToken(String token, Socket s) { heard.add(new Object[]{"token", token, s}); }
            public void onConnectError(Socket s, WebSocketException e) { heard.add(new Object[]{"error", s, e}); }
        });
        socket.connect();
        return socket;
    }

    /** The local server: authenticates a handshake that carries a token, else sets the token "t1"; answers the other events two at a time, the later first, "fail" with an error. */
    private MockResponse serving() {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            // Holds the first non-handshake frame until a second one arrives. Each serving() call
            // gets its own.
            JsonObject held;

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject frame = new Gson().fromJson(text, JsonObject.class);
                if (frame.get("event").getAsString().equals("#handshake")) {
                    handshakes.add(frame);
                    boolean known = frame.getAsJsonObject("data").has("authToken");
                    // The reply's rid repeats the handshake's cid. Its data is true only when the
                    // handshake carried an authToken.
                    webSocket.send("{\"rid\":" + frame.get("cid") + ",\"data\":" + known + "}");
                    // Sent after the reply, so the client hears authentication before the token.
                    if (!known) webSocket.send("{\"event\":\"#setAuthToken\",\"data\":\"t1\"}");
                } else if (held == null) {
                    held = frame;
                } else {
                    // Replies go out later frame first, so the client must match them by rid and
                    // not by order. An event named fail is answered with an error key instead of
                    // data.
                    for (JsonObject f : new JsonObject[]{frame, held})
                        webSocket.send("{\"rid\":" + f.get("cid") + ",\"" + (f.get("event").getAsString().equals("fail") ? "error" : "data") + "\":" + f.get("data") + "}");
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Echoing the close code completes the closing handshake the client started.
                webSocket.close(code, null);
            }
        });
    }

    private Ack ack() {
        return new Ack() {
            public void call(String name, Object error, Object res) { heard.add(new Object[]{"ack", name, error, res}); }
        };
    }

    private Object[] next() throws InterruptedException {
        // Returns null after ten seconds, so a missing event fails the test as soon as its entry
        // is indexed.
        return heard.poll(10, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void connectsWithHeadersThenHearsWhoClosed() throws Exception {
        Socket socket = connect(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // The server closes right after the upgrade, so the client hears a connect and
                // then a close started by the server.
                webSocket.close(1000, "bye");
            }
        }));
        Object[] c = next();
        assertEquals("connected", c[0]);
        assertEquals(socket, c[1]);
        // The handshake response headers are passed through, and the Upgrade header names
        // websocket.
        assertEquals("websocket", ((Map<String, List<String>>) c[2]).get("Upgrade").get(0));
        Object[] d = next();
        assertEquals("disconnected", d[0]);
        assertEquals(1000, ((WebSocketFrame) d[2]).getCloseCode());
        assertTrue((Boolean) d[4]);

        // A second response is queued on the same server for a new socket. This time the client
        // closes, so code 1000 shows in the client's frame and byServer is false.
        socket = connect(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        }));
        assertEquals("connected", next()[0]);
        socket.disconnect();
        d = next();
        assertEquals("disconnected", d[0]);
        assertEquals(socket, d[1]);
        assertEquals(1000, ((WebSocketFrame) d[3]).getCloseCode());
        assertFalse((Boolean) d[4]);
    }

    @Test
    public void refusedHandshakeIsAConnectError() throws Exception {
        Socket socket = connect(new MockResponse().setResponseCode(404));
        Object[] e = next();
        assertEquals("error", e[0]);
        assertEquals(socket, e[1]);
        // A 404 instead of an upgrade is reported through onConnectError, while connect itself
        // returned normally.
        assertEquals(WebSocketError.NOT_SWITCHING_PROTOCOLS, ((WebSocketException) e[2]).getError());
    }

    @Test
    public void handshakeReportsAuthenticationAndCarriesTheTokenTheServerSet() throws Exception {
        Socket socket = connect(serving());
        assertEquals("connected", next()[0]);
        // The first handshake has no authToken, so the server answers false and then sets t1.
        assertFalse(handshakes.poll(10, TimeUnit.SECONDS).getAsJsonObject("data").has("authToken"));
        Object[] a = next();
        assertEquals("authentication", a[0]);
        assertEquals(socket, a[1]);
        assertFalse((Boolean) a[2]);
        Object[] t = next();
        assertEquals("token", t[0]);
        assertEquals("t1", t[1]);
        assertEquals(socket, t[2]);
        socket.disconnect();
        assertEquals("disconnected", next()[0]);

        server.enqueue(serving());
        // The same socket reconnects. Its new handshake carries t1, kept from the earlier
        // connection, and is answered true.
        socket.connect();
        assertEquals("connected", next()[0]);
        assertEquals("t1", handshakes.poll(10, TimeUnit.SECONDS).getAsJsonObject("data").get("authToken").getAsString());
        a = next();
        assertEquals("authentication", a[0]);
        assertTrue((Boolean) a[2]);
    }

    @Test
    public void eachEmitGetsItsOwnReply() throws Exception {
        Socket socket = connect(serving());
        assertEquals("connected", next()[0]);
        assertEquals("authentication", next()[0]);
        assertEquals("token", next()[0]);
        // The server holds echo until fail arrives, so fail's reply comes first. Each Ack must
        // still get its own reply.
        socket.emit("echo", Collections.singletonMap("n", 2), ack());
        socket.emit("fail", "no such thing", ack());
        Object[] fail = next();
        assertEquals("fail", fail[1]);
        assertEquals("no such thing", fail[2]);
        assertNull(fail[3]);
        Object[] echo = next();
        assertEquals("echo", echo[1]);
        assertNull(echo[2]);
        // The integer 2 comes back as 2.0 after its trip through JSON.
        assertEquals(Collections.singletonMap("n", 2.0), echo[3]);
    }
}
