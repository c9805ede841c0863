/*
 * Holds the WebSocket chat endpoint, ending in an empty name parameter.
 */
package vas.app.mizekar.activities.messages;

public class WsConfig {
	public static final String URL_WEBSOCKET = "ws://192.168.0.105:8080/WebMobileGroupChatServer/chat?name=";
}
