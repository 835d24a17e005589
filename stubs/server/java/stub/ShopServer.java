// Stand-in of the shop app's HTTP server (run alone: see the README). It answers from
// stubs/server/data.json, keeping changes in memory, and serves stubs/server/images/.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShopServer implements HttpHandler {
	public final HttpServer http;
	/** The data, as loaded from data.json and changed by the calls since. */
	public final JsonObject data;
	private final File dir;

	/** Serves dir's data and images on port (0: a free one). */
	public ShopServer(int port, File dir) throws IOException {
		this.dir = dir;
		try (Reader in = Files.newBufferedReader(new File(dir, "data.json").toPath())) {
			data = new Gson().fromJson(in, JsonObject.class);
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		new ShopServer(port, new File("stubs/server"));
		System.out.println("Shop server stand-in on http://127.0.0.1:" + port);
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		File image = new File(dir, path);
		if (path.startsWith("/images/") && image.isFile()) {
			send(ex, 200, Files.readAllBytes(image.toPath()), "image/png");
			return;
		}
		switch (path) {
		case "/client":
			JsonObject client = find("clients", "id", q.get("id"));
			reply(ex, client == null ? 404 : 200, client == null ? desc("没有此商家") : client);
			break;
		case "/banners":
			reply(ex, 200, list("banners", Map.of("city", String.valueOf(q.get("city"))), null));
			break;
		case "/update":
			JsonObject u = data.getAsJsonObject("update");
			int version = Integer.parseInt(q.get("version"));
			JsonObject r = u.deepCopy();
			r.addProperty("code", version < u.get("min").getAsInt() ? 2
					: version < u.get("latest").getAsInt() ? 4 : 0);
			reply(ex, 200, r);
			break;
		case "/login":
			JsonObject user = find("users", "uid", q.get("uid"));
			if (user == null || !user.get("pass").getAsString().equals(q.get("pass"))) {
				reply(ex, 403, desc("用户名或密码错误"));
			} else {
				reply(ex, 200, loggedIn(user, "登陆成功"));
			}
			break;
		case "/register":
			if (q.get("uid") == null || find("users", "uid", q.get("uid")) != null) {
				reply(ex, 409, desc("该用户名已被注册"));
				break;
			}
			JsonObject added = add("users", q);
			added.addProperty("name", q.get("uid"));
			added.addProperty("synList", "");
			reply(ex, 200, loggedIn(added, "注册成功"));
			break;
		case "/list":
			Map<String, String> filter = new LinkedHashMap<>(q);
			filter.remove("of");
			String kw = filter.remove("kw");
			reply(ex, 200, list(q.get("of"), filter, kw));
			break;
		case "/add":
			add(q.get("of"), q);
			reply(ex, 200, desc("提交成功"));
			break;
		default:
			reply(ex, 404, desc("没有此功能"));
		}
	}

	private JsonObject find(String of, String key, String value) {
		for (JsonElement e : data.getAsJsonArray(of)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	/** {"list": items of `of` whose fields equal filter's values and whose name holds kw}, without passwords. */
	private JsonObject list(String of, Map<String, String> filter, String kw) {
		JsonArray out = new JsonArray();
		items: for (JsonElement e : data.getAsJsonArray(of)) {
			JsonObject o = e.getAsJsonObject();
			for (Map.Entry<String, String> f : filter.entrySet()) {
				if (!o.has(f.getKey()) || !o.get(f.getKey()).getAsString().equals(f.getValue())) {
					continue items;
				}
			}
			if (kw != null && !(o.has("name") && o.get("name").getAsString().contains(kw))) {
				continue;
			}
			JsonObject copy = o.deepCopy();
			copy.remove("pass");
			out.add(copy);
		}
		JsonObject r = new JsonObject();
		r.add("list", out);
		return r;
	}

	/** Appends the query's fields but "of" as a new item of `of`. */
	private JsonObject add(String of, Map<String, String> q) {
		if (!data.has(of)) {
			data.add(of, new JsonArray());
		}
		JsonObject item = new JsonObject();
		for (Map.Entry<String, String> f : q.entrySet()) {
			if (!f.getKey().equals("of")) {
				item.addProperty(f.getKey(), f.getValue());
			}
		}
		data.getAsJsonArray(of).add(item);
		return item;
	}

	private static JsonObject loggedIn(JsonObject user, String text) {
		JsonObject r = desc(text);
		r.add("user", user.get("uid"));
		r.add("synList", user.get("synList"));
		return r;
	}

	private static JsonObject desc(String text) {
		JsonObject r = new JsonObject();
		r.addProperty("desc", text);
		return r;
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new LinkedHashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
		send(ex, code, body.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
	}

	private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
