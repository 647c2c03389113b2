package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's server (not to be had): sign-up, login, user info, add points and the
 * news feed, as Volley form posts answered with the JSON that the app reads. Accounts, balances
 * and task cooldowns live in memory for as long as it runs; the coins and cooldowns of each way
 * and the news file come from stubs/server/settings.properties. Run from the project folder:
 * java stubs/server/appserver/AppServer.java [port]
 */
public class AppServer {
    static final String[] STATUSES = {"readnews", "scart", "scratch", "news"};

    static class Account {
        String password;
        long coins;
        final Map<String, Long> openAt = new HashMap<>();
    }

    private final Properties settings = new Properties();
    private final Map<String, Account> accounts = new HashMap<>();
    private final String newsJson;
    private final HttpServer http;

    public AppServer(int port) throws IOException {
        try (FileReader reader = new FileReader("stubs/server/settings.properties")) {
            settings.load(reader);
        }
        List<String> lines = Files.readAllLines(Paths.get(settings.getProperty("news")), StandardCharsets.UTF_8);
        String[] fields = lines.get(0).split("\t");
        StringBuilder news = new StringBuilder();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Object[] pairs = new Object[2 * fields.length];
            for (int i = 0; i < fields.length; i++) {
                pairs[2 * i] = fields[i];
                pairs[2 * i + 1] = values[i];
            }
            news.append(news.length() == 0 ? "" : ",").append(json(pairs));
        }
        newsJson = "{\"news\":[" + news + "]}";
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        byte[] body = answer(path.substring(path.lastIndexOf('/') + 1), params).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public synchronized String answer(String endpoint, Map<String, String> params) {
        String email = params.get("email"), password = params.get("password");
        if (endpoint.equals("news")) {
            return newsJson;
        }
        if (endpoint.equals("signup")) {
            for (String field : new String[]{"email", "password", "fname", "refer", "ip", "fcmee"}) {
                if (params.get(field) == null || params.get(field).isEmpty()) {
                    return error("Missing " + field);
                }
            }
            if (accounts.containsKey(email)) {
                return error("This email is already registered");
            }
            Account account = new Account();
            account.password = password;
            accounts.put(email, account);
            return json("error", false, "message", "Account created");
        }
        Account account = accounts.get(email);
        if (account == null) {
            return error("No account with this email");
        }
        if (!account.password.equals(password)) {
            return error("Wrong password");
        }
        switch (endpoint) {
            case "login":
                return json("error", false, "message", "Welcome");
            case "userinfo":
                List<Object> info = new ArrayList<>(List.of("error", false, "poin", String.valueOf(account.coins)));
                for (String status : STATUSES) {
                    long left = Math.max(0, account.openAt.getOrDefault(status, 0L) - System.currentTimeMillis()) / 1000;
                    info.add(status);
                    info.add(left == 0 ? "Claim" : String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
                }
                return json(info.toArray());
            case "addpoints":
                String way = params.get("way");
                long points;
                try {
                    points = Long.parseLong(params.get("points"));
                } catch (NumberFormatException e) {
                    return error("Points must be a whole number");
                }
                if (points == 0) {
                    points = Long.parseLong(settings.getProperty(way + ".coins", "0"));
                }
                account.coins += points;
                String closes = settings.getProperty(way + ".closes");
                if (closes != null) {
                    account.openAt.put(closes, System.currentTimeMillis() + 1000 * Long.parseLong(settings.getProperty(way + ".cooldown")));
                }
                return json("error", false, "message", points + " coins added");
            default:
                return error("Unknown request " + endpoint);
        }
    }

    private static String error(String message) {
        return json("error", true, "message", message);
    }

    /** A JSON object of the given name, value pairs; a value is a boolean or a string. */
    private static String json(Object... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            out.append(i == 0 ? "" : ",").append(quote(pairs[i].toString())).append(':')
                    .append(pairs[i + 1] instanceof Boolean ? pairs[i + 1].toString() : quote(pairs[i + 1].toString()));
        }
        return out.append('}').toString();
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("App server stand-in listening on http://127.0.0.1:" + server.port() + "/");
    }
}
