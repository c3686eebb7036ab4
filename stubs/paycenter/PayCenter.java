/*
 * Stand-in for the pay center's API (Contant.url), a sign-in server that is not rebuilt here.
 * A plain HTTP server on 127.0.0.1, on a free port, that answers the login SDK's form posts with
 * JSON status, message and user_id: _action=register keeps a new account, _action=sign_in checks one.
 * Point the JVM's http.proxyHost/http.proxyPort at it so that the code's own URL reaches it unchanged.
 */
package paycenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayCenter {
	/** Every form posted to it, in order. */
	public final List<Map<String, String>> posts = new ArrayList<Map<String, String>>();
	private final Map<String, String[]> accounts = new HashMap<String, String[]>(); // name -> secret, user_id
	private final HttpServer server;

	private PayCenter() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static PayCenter start() throws IOException {
		return new PayCenter();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		posts.add(form);

		String name = form.get("username");
		String[] account = accounts.get(name);
		String answer;
		if ("register".equals(form.get("_action"))) {
			if (account != null) {
				answer = json("101", "the username is already taken", "");
			} else {
				String userId = String.valueOf(10001 + accounts.size());
				accounts.put(name, new String[] {form.get("secret"), userId});
				answer = json("100", "registered", userId);
			}
		} else if ("sign_in".equals(form.get("_action"))) {
			if (account != null && account[0].equals(form.get("secret"))) {
				answer = json("100", "signed in", account[1]);
			} else {
				answer = json("102", "wrong username or password", "");
			}
		} else {
			answer = json("103", "unknown action", "");
		}

		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static String json(String status, String message, String userId) {
		return "{\"status\":\"" + status + "\",\"message\":\"" + message + "\",\"user_id\":\"" + userId + "\"}";
	}
}
