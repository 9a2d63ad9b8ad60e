// Stand-in for the app's PHP backend, which cannot be had here: one small HTTP server on this
// machine that answers by file name, whatever the host and folder. Users live in memory, created by
// sign-up; the admin's data (users, matches, the payments the gateway received) is loaded from a
// seed JSON file. Mail is written to an outbox file instead of being sent. No answer carries a
// password; a password reset code is made here, mailed, and checked here when the app signs in with it.
// Alone: mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer [-Dexec.args="PORT SEED OUTBOX"]
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

	private static final List<String> USER_FIELDS = Arrays.asList("name", "email", "password", "device_id", "fcm_key", "refer_code", "my_refer", "number");
	private static final List<String> TRX_FIELDS = Arrays.asList("name", "email", "method", "number", "amount", "status", "type", "trxid", "date");

	private final List<Map<String, String>> users;
	private final List<Map<String, String>> matches;
	private final List<Map<String, String>> payments;
	private final List<Map<String, String>> players;
	private final List<Map<String, String>> transactions;
	private final Map<String, String> resetCodes = new HashMap<>();
	private final Path outbox;
	private final HttpServer server;

	public BackendServer(int port, Path seed, Path outbox) throws IOException {
		Map<String, List<Map<String, String>>> data = new Gson().fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8),
				new TypeToken<Map<String, List<LinkedHashMap<String, String>>>>() {}.getType());
		users = table(data, "users");
		matches = table(data, "matches");
		payments = table(data, "payments");
		players = table(data, "players");
		transactions = table(data, "transactions");
		this.outbox = outbox;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	private static List<Map<String, String>> table(Map<String, List<Map<String, String>>> data, String name) {
		return data.containsKey(name) ? new ArrayList<>(data.get(name)) : new ArrayList<>();
	}

	public BackendServer start() {
		server.start();
		return this;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		parse(body.toString("UTF-8"), params);
		String path = exchange.getRequestURI().getPath();
		String answer;
		int status = 200;
		synchronized (this) {
			answer = answer(path.substring(path.lastIndexOf('/') + 1), params);
		}
		if (answer == null) {
			answer = "Not Found";
			status = 404;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parse(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private String p(Map<String, String> params, String key) {
		String value = params.get(key);
		return value == null ? "" : value.trim();
	}

	private Map<String, String> find(List<Map<String, String>> rows, String field, String value) {
		for (Map<String, String> row : rows) {
			if (value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	private List<Map<String, String>> ofType(String type) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> match : matches) {
			if (type.equals(match.get("type"))) {
				found.add(match);
			}
		}
		return found;
	}

	private static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	private static double amount(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	private void record(Map<String, String> params, Map<String, String> overrides) {
		Map<String, String> trx = new LinkedHashMap<>();
		for (String field : TRX_FIELDS) {
			trx.put(field, p(params, field));
		}
		trx.putAll(overrides);
		transactions.add(trx);
	}

	String answer(String file, Map<String, String> params) throws IOException {
		Gson gson = new Gson();
		switch (file) {
			case "signup232.php": {
				if (p(params, "number").isEmpty() || p(params, "email").isEmpty() || p(params, "password").isEmpty()) {
					return "Number, Email And Password Required";
				}
				if (find(users, "number", p(params, "number")) != null) {
					return "Number Already Registered";
				}
				if (find(users, "email", p(params, "email")) != null) {
					return "Email Already Registered";
				}
				Map<String, String> user = new LinkedHashMap<>();
				int id = 1;
				for (Map<String, String> other : users) {
					id = Math.max(id, Integer.parseInt(other.get("id")) + 1);
				}
				user.put("id", String.valueOf(id));
				for (String field : USER_FIELDS) {
					user.put(field, p(params, field));
				}
				for (String field : Arrays.asList("balance", "winning", "total_play", "total_kill", "total_win")) {
					user.put(field, "0");
				}
				user.put("user_ban", "");
				users.add(user);
				return "Sign Up Success";
			}
			case "signin121.php": {
				String login = p(params, "email");
				Map<String, String> user = find(users, "number", login);
				if (user == null) {
					user = find(users, "email", login);
				}
				if (user == null || login.isEmpty()) {
					return "User Not Found";
				}
				if (params.containsKey("code")) {
					if (!p(params, "code").equals(resetCodes.get(user.get("email")))) {
						return "Invalid OTP Code!";
					}
					resetCodes.remove(user.get("email"));
				} else if (!user.get("password").equals(p(params, "password"))) {
					return "Wrong Password";
				}
				user.put("fcm_key", p(params, "fcm_key"));
				return "Logged In Success";
			}
			case "getdata.php": {
				Map<String, String> user = find(users, "number", p(params, "number"));
				if (user == null) {
					return "User Not Found";
				}
				Map<String, String> shown = new LinkedHashMap<>(user);
				shown.remove("password");
				return gson.toJson(shown);
			}
			case "getdata7x.php": {
				// Only the account with the given address, and only its address and number.
				List<Map<String, String>> found = new ArrayList<>();
				Map<String, String> user = find(users, "email", p(params, "email"));
				if (user != null) {
					Map<String, String> shown = new LinkedHashMap<>();
					shown.put("email", user.get("email"));
					shown.put("number", user.get("number"));
					found.add(shown);
				}
				return gson.toJson(found);
			}
			case "emailotp89.php": {
				if (p(params, "email").isEmpty()) {
					return "Email Address Required";
				}
				String code = String.valueOf(new SecureRandom().nextInt(9999 - 1111 + 1) + 1111);
				resetCodes.put(p(params, "email"), code);
				String mail = "to=" + p(params, "email") + "\tfrom=" + p(params, "from") + "\tcode=" + code + "\n";
				if (outbox.getParent() != null) {
					Files.createDirectories(outbox.getParent());
				}
				Files.write(outbox, mail.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				return "Email Send Success";
			}
			case "profile49.php": {
				Map<String, String> user = find(users, "id", p(params, "id"));
				if (user == null) {
					return "User Not Found";
				}
				if (p(params, "type").equals("name")) {
					user.put("name", p(params, "name"));
					return "Name Changed";
				}
				if (p(params, "type").equals("password")) {
					if (!user.get("password").equals(p(params, "old_password"))) {
						return "Old Password Wrong!";
					}
					user.put("password", p(params, "password"));
					return "Password Changed";
				}
				return "Invalid Type";
			}
			case "history76.php":
				return gson.toJson(transactions);
			case "matches67.php": {
				Map<String, Object> tables = new LinkedHashMap<>();
				tables.put("Table 1", ofType(p(params, "table1")));
				tables.put("Table 2", ofType(p(params, "table2")));
				return gson.toJson(tables);
			}
			case "getgame65.php":
				return gson.toJson(ofType(p(params, "type")));
			case "joingame78.php": {
				Map<String, String> match = find(matches, "id", p(params, "m_id"));
				if (match == null) {
					return "Match Not Found";
				}
				if (amount(match.get("total_joiner")) >= amount(match.get("total_player"))) {
					return "Match Full";
				}
				Map<String, String> user = find(users, "email", p(params, "email"));
				if (user == null) {
					return "User Not Found";
				}
				Map<String, String> player = new LinkedHashMap<>();
				for (String field : Arrays.asList("m_id", "name", "email", "user", "fcm_id")) {
					player.put(field, p(params, field));
				}
				players.add(player);
				user.put("balance", p(params, "balance"));
				user.put("total_play", p(params, "total_play"));
				match.put("total_joiner", p(params, "player"));
				Map<String, String> overrides = new LinkedHashMap<>();
				overrides.put("name", p(params, "user"));
				overrides.put("type", p(params, "types"));
				record(params, overrides);
				return "Balance Updated, Join Success, Details Stored";
			}
			case "autopay32.php": {
				Map<String, String> payment = find(payments, "trxid", p(params, "trxid"));
				if (payment == null || "Used".equals(payment.get("status")) || amount(payment.get("amount")) != amount(p(params, "amount"))) {
					return "Invalid Transaction ID";
				}
				Map<String, String> user = find(users, "email", p(params, "email"));
				if (user == null) {
					return "User Not Found";
				}
				payment.put("status", "Used");
				payment.put("email", p(params, "email"));
				payment.put("date", p(params, "date"));
				user.put("balance", number(amount(user.get("balance")) + amount(payment.get("amount"))));
				return "Status Updated, Balance Updated";
			}
			case "addtrx22.php": {
				if (p(params, "email").isEmpty() || p(params, "amount").isEmpty()) {
					return "Email And Amount Required";
				}
				record(params, new LinkedHashMap<>());
				return "Transaction Added";
			}
			default:
				return null;
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/backend-seed.json");
		Path outbox = Paths.get(args.length > 2 ? args[2] : "target/outbox.txt");
		BackendServer server = new BackendServer(port, seed, outbox).start();
		System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + " (seed " + seed + ", outbox " + outbox + ")");
	}
}
