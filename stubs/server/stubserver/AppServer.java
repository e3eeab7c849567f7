// A stand-in for the app's backend server (not the real one), used by the tests and by
// manual runs. It answers the app's calls from stubs/server/data.json and keeps users,
// codes, addresses and feedback in memory.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

	/** System property set once the servers run (shared by every class loader of this JVM). */
	public static final String STARTED_PROPERTY = "stubserver.started";
	/** Prefix of the System property holding the last SMS code sent to a phone. */
	public static final String SMS_PROPERTY_PREFIX = "stubserver.sms.";

	private static final String DATA_FILE = "stubs/server/data.json";
	private static final Path PICTURES = Path.of("stubs/server/pictures");
	private static final char[] PASSWORD = "changeit".toCharArray();

	private static final String[] USER_KEYS = { "client_no", "nickname", "realname", "gender",
			"school", "telephone", "address", "signature", "entrance_time" };
	private static final String[] ADDRESS_FIELDS = { "name", "telephone", "zip_code", "city",
			"street", "address", "school" };

	private static final SecureRandom random = new SecureRandom();
	private static JSONObject data;
	private static final Map<String, String> codes = new HashMap<>();
	private static final Map<String, JSONObject> users = new LinkedHashMap<>(); // by telephone
	private static final Map<String, String> passwords = new HashMap<>(); // by telephone
	private static final List<JSONObject> addresses = new ArrayList<>();
	private static final List<Map<String, String>> feedback = new ArrayList<>();
	private static int nextClientNo = 1001;
	private static int nextAddressId = 1;

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("Stub server listening on 127.0.0.1:80 (http) and 127.0.0.1:443 (https)");
		new CountDownLatch(1).await(); // the server threads are daemons; keep the JVM alive
	}

	/** Starts the HTTP and HTTPS servers, once per JVM. */
	public static synchronized void start() {
		if (System.getProperty(STARTED_PROPERTY) != null) {
			return;
		}
		try {
			data = new JSONObject(Files.readString(Path.of(DATA_FILE), StandardCharsets.UTF_8));
			ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
				Thread thread = new Thread(runnable, "stub-server");
				thread.setDaemon(true);
				return thread;
			});
			HttpHandler handler = AppServer::handle;

			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", handler);
			http.setExecutor(executor);

			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
			https.createContext("/", handler);
			https.setExecutor(executor);

			// The servers' dispatcher threads take their daemon flag from the thread that
			// starts them, so start them from a daemon thread: they must not keep the JVM alive.
			Thread starter = new Thread(() -> {
				http.start();
				https.start();
			}, "stub-server-start");
			starter.setDaemon(true);
			starter.start();
			starter.join();
			System.setProperty(STARTED_PROPERTY, "true");
		} catch (Exception e) {
			throw new IllegalStateException("Stub server could not start", e);
		}
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		String file = System.getProperty("javax.net.ssl.trustStore", "target/tls.p12");
		try (InputStream in = Files.newInputStream(Path.of(file))) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		return context;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> form = parseForm(
					new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Object answer = answer(path, form);
			Path picture = answer == null ? picture(path) : null;
			if (answer != null) {
				send(exchange, 200, "application/json; charset=utf-8",
						answer.toString().getBytes(StandardCharsets.UTF_8));
			} else if ("GET".equals(exchange.getRequestMethod()) && picture != null) {
				send(exchange, 200, "image/png", Files.readAllBytes(picture));
			} else {
				send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(String text) {
		Map<String, String> form = new HashMap<>();
		if (text.isEmpty()) {
			return form;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	/** The picture file for a path like "/shop1.png", or null if there is none. */
	private static Path picture(String path) {
		String name = path.startsWith("/") ? path.substring(1) : path;
		if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")) {
			return null;
		}
		Path file = PICTURES.resolve(name);
		return Files.isRegularFile(file) ? file : null;
	}

	/** The JSON answer for an app call, or null if the path is not one. */
	private static synchronized Object answer(String path, Map<String, String> form) throws JSONException {
		String owner = form.getOrDefault("owner", "");
		switch (path) {
		case "/client/getregistcode": {
			String telephone = form.get("telephone");
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(telephone, code);
			System.setProperty(SMS_PROPERTY_PREFIX + telephone, code);
			System.out.println("SMS to " + telephone + ": " + code);
			return result("1", "验证码已发送");
		}
		case "/client/regist": {
			String telephone = form.get("telephone");
			if (users.containsKey(telephone)) {
				return result("2", "手机号已注册");
			}
			String code = codes.get(telephone);
			if (code == null || !code.equals(form.get("code"))) {
				return result("2", "验证码错误");
			}
			codes.remove(telephone);
			JSONObject user = new JSONObject();
			for (String key : USER_KEYS) {
				user.put(key, JSONObject.NULL);
			}
			user.put("client_no", "C" + nextClientNo++);
			user.put("telephone", telephone);
			users.put(telephone, user);
			passwords.put(telephone, form.get("password"));
			return result("1", "注册成功");
		}
		case "/client/login": {
			JSONObject user = users.get(form.get("telephone"));
			if (user == null) {
				return result("3", "用户不存在");
			}
			if (!Objects.equals(passwords.get(form.get("telephone")), form.get("password"))) {
				return result("2", "密码错误");
			}
			return result("1", pick(user, "client_no", "telephone"));
		}
		case "/user/getdetail":
			for (JSONObject user : users.values()) {
				if (user.getString("client_no").equals(form.get("client_no"))) {
					return result("1", new JSONArray().put(pick(user, USER_KEYS)));
				}
			}
			return result("2", "用户不存在");
		case "/user/feedback":
			feedback.add(new HashMap<>(form));
			return result("1", "反馈成功");
		case "/business/businesslist":
			return result("1", select("shops", null, null,
					"user_no", "business_pic", "business_name", "introduction"));
		case "/business/printfee":
			return result("1", select("fees", "business_no", form.get("business_no"), "price", "name"));
		case "/business/businessdetail": {
			JSONArray basic = select("shops", "user_no", form.get("business_no"), "user_no", "business_pic",
					"business_name", "introduction", "telephone", "address", "business_hours", "username", "real_name");
			if (basic.length() == 0) {
				return result("2", "商家不存在");
			}
			JSONObject detail = new JSONObject();
			detail.put("basic", basic);
			detail.put("printfee", select("fees", "business_no", form.get("business_no"),
					"price", "privilege", "privilege_status", "name"));
			return result("1", detail);
		}
		case "/business/lightning":
			return result("1", select("books", "shop_no", form.get("business_no"), "id", "name", "picture",
					"author", "price", "binding", "delivery", "intro", "publisher", "shop_no", "tag"));
		case "/receivelist/receivelist": {
			JSONArray list = new JSONArray();
			for (JSONObject address : addresses) {
				if (address.getString("owner").equals(owner)) {
					list.put(pick(address, "id", "name", "school", "telephone", "address", "status"));
				}
			}
			return result("1", list);
		}
		case "/receivelist/receiveinfo": {
			JSONObject address = findAddress(form.get("id"), null);
			return address == null ? new JSONObject()
					: pick(address, "name", "telephone", "address", "city", "zip_code", "street", "school");
		}
		case "/receivelist/addreceive": {
			boolean first = true;
			for (JSONObject address : addresses) {
				first &= !address.getString("owner").equals(owner);
			}
			JSONObject address = new JSONObject();
			address.put("id", String.valueOf(nextAddressId++));
			address.put("owner", owner);
			copyAddressFields(form, address);
			address.put("status", first ? "on" : "off");
			addresses.add(address);
			return result("1", "添加成功");
		}
		case "/receivelist/editreceive": {
			JSONObject address = findAddress(form.get("id"), owner);
			if (address == null) {
				return result("2", "地址不存在");
			}
			copyAddressFields(form, address);
			return result("1", "修改成功");
		}
		case "/receivelist/setdefault": {
			JSONObject chosen = findAddress(form.get("id"), owner);
			if (chosen == null) {
				return result("2", "地址不存在");
			}
			for (JSONObject address : addresses) {
				if (address.getString("owner").equals(owner)) {
					address.put("status", address == chosen ? "on" : "off");
				}
			}
			return result("1", "设置成功");
		}
		case "/receivelist/deletereceive": {
			JSONObject address = findAddress(form.get("id"), owner);
			if (address == null) {
				return result("2", "地址不存在");
			}
			addresses.remove(address);
			return result("1", "删除成功");
		}
		default:
			return null;
		}
	}

	private static JSONObject result(String code, Object note) throws JSONException {
		JSONObject result = new JSONObject();
		result.put("returnCode", code);
		result.put("returnNote", note);
		return result;
	}

	/** A new object with the given keys of source; missing values become JSON null. */
	private static JSONObject pick(JSONObject source, String... keys) throws JSONException {
		JSONObject copy = new JSONObject();
		for (String key : keys) {
			copy.put(key, source.has(key) ? source.get(key) : JSONObject.NULL);
		}
		return copy;
	}

	/** The entries of a data.json list whose field equals value (all if field is null), cut to keys. */
	private static JSONArray select(String list, String field, String value, String... keys) throws JSONException {
		JSONArray all = data.getJSONArray(list);
		JSONArray chosen = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject entry = all.getJSONObject(i);
			if (field == null || entry.getString(field).equals(value)) {
				chosen.put(pick(entry, keys));
			}
		}
		return chosen;
	}

	/** The address with this id (and this owner, unless owner is null), or null. */
	private static JSONObject findAddress(String id, String owner) throws JSONException {
		for (JSONObject address : addresses) {
			if (address.getString("id").equals(id)
					&& (owner == null || address.getString("owner").equals(owner))) {
				return address;
			}
		}
		return null;
	}

	private static void copyAddressFields(Map<String, String> form, JSONObject address) throws JSONException {
		for (String key : ADDRESS_FIELDS) {
			String value = form.get(key);
			address.put(key, value == null ? JSONObject.NULL : value);
		}
	}
}
