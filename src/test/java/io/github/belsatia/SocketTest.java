package io.github.belsatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.neovisionaries.ws.client.WebSocketError;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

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

/** A caller's BasicListener hears connect, disconnect (both sides) and connect errors from a local server. */
// under Robolectric: with android-all on the class path okhttp takes the JVM for Android
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<Object[]> heard = new LinkedBlockingQueue<>();

    private Socket connect(MockResponse response) throws Exception {
        server.enqueue(response);
        Socket socket = new Socket("ws://127.0.0.1:" + server.getPort() + "/chat?name=a");
        socket.setListener(new BasicListener() {
            public void onConnected(Socket s, Map<String, List<String>> header) { heard.add(new Object[]{"connected", s, header}); }
            public void onDisconnected(Socket s, WebSocketFrame server, WebSocketFrame client, boolean byServer) { heard.add(new Object[]{"disconnected", s, server, client, byServer}); }
            public void onAuthentication(Socket s, Boolean ok) { }
            public void onSetAuthToken(String token, Socket s) { }
            public void onConnectError(Socket s, WebSocketException e) { heard.add(new Object[]{"error", s, e}); }
        });
        socket.connect();
        return socket;
    }

    private Object[] next() throws InterruptedException {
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
                webSocket.close(1000, "bye");
            }
        }));
        Object[] c = next();
        assertEquals("connected", c[0]);
        assertEquals(socket, c[1]);
        assertEquals("websocket", ((Map<String, List<String>>) c[2]).get("Upgrade").get(0));
        Object[] d = next();
        assertEquals("disconnected", d[0]);
        assertEquals(1000, ((WebSocketFrame) d[2]).getCloseCode());
        assertTrue((Boolean) d[4]);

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
        assertEquals(WebSocketError.NOT_SWITCHING_PROTOCOLS, ((WebSocketException) e[2]).getError());
    }
}
