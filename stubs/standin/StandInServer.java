// Stand-in for the app's servers (identity provider, API gateway, ...): one JDK HTTP server on
// 127.0.0.1 that answers the endpoints the code calls, keeping its state in memory. Base URLs
// reach it through ServerUrls ("server.url"), which keeps the original host as the first path
// segment, e.g. POST /id.example/services/oauth2/token. Each area adds its endpoints here.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Every request received, as "METHOD /path", in order. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Refresh tokens this server issued; any other is refused. */
    private final Set<String> refreshTokens = Collections.synchronizedSet(new HashSet<>());
    /** Feedback contacts by database (list) id: each the contact's email and custom fields. */
    private final Map<String, List<Map<String, String>>> feedbackContacts = new HashMap<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server and returns its address for "server.url". */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path);
        String body = read(exchange.getRequestBody());
        if (method.equals("POST") && path.equals("/id.example/services/oauth2/token")) {
            token(exchange, form(body));
        } else if (method.equals("POST") && path.matches("/api\\.example/imc/v1/rest/databases/[^/]+/contacts")) {
            feedbackContact(exchange, path.split("/")[6], body);
        } else if (method.equals("POST") && path.equals("/api.example/imc/v1/XMLAPI")) {
            selectRecipient(exchange, body);
        } else {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
        }
    }

    /** OAuth token endpoint: a refresh grant succeeds only for a refresh token issued here. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        if ("refresh_token".equals(form.get("grant_type")) && refreshTokens.contains(form.get("refresh_token"))) {
            Map<String, String> answer = new HashMap<>();
            answer.put("access_token", "access-" + System.nanoTime());
            answer.put("token_type", "Bearer");
            send(exchange, 200, answer);
        } else {
            send(exchange, 400, Collections.singletonMap("error", "invalid_grant"));
        }
    }

    /** Feedback: stores the contact (email and custom fields) in the database and echoes it. */
    private void feedbackContact(HttpExchange exchange, String databaseId, String body) throws IOException {
        FeedbackContact request = gson.fromJson(body, FeedbackContact.class);
        Map<String, String> contact = new HashMap<>();
        if (request.customFields != null) {
            for (Map<String, String> field : request.customFields) contact.put(field.get("name"), field.get("value"));
        }
        contact.put("EMAIL", request.email);
        synchronized (feedbackContacts) {
            feedbackContacts.computeIfAbsent(databaseId, k -> new ArrayList<>()).add(contact);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("userEmail", request.email);
        data.put("feedbackRating", contact.containsKey("rating") ? Float.parseFloat(contact.get("rating")) : 0f);
        data.put("contactMe", contact.get("contact_me"));
        data.put("feedback", contact.get("feedback"));
        data.put("transactionId", contact.get("transaction_id"));
        send(exchange, 200, Collections.singletonMap("data", data));
    }

    /** Feedback SOAP SelectRecipientData: the last contact of the list with that email and column value. */
    private void selectRecipient(HttpExchange exchange, String body) throws IOException {
        String listId = xml(body, "LIST_ID"), email = xml(body, "EMAIL"), name = xml(body, "NAME"), value = xml(body, "VALUE");
        Map<String, String> found = null;
        synchronized (feedbackContacts) {
            for (Map<String, String> contact : feedbackContacts.getOrDefault(listId, Collections.emptyList())) {
                if (email != null && email.equals(contact.get("EMAIL")) && value != null && value.equals(contact.get(name))) found = contact;
            }
        }
        StringBuilder result = new StringBuilder("<SUCCESS>").append(found != null).append("</SUCCESS>");
        if (found != null) {
            result.append("<EMAIL>").append(email).append("</EMAIL><COLUMNS>");
            for (Map.Entry<String, String> column : found.entrySet()) {
                if (!column.getKey().equals("EMAIL")) result.append("<COLUMN><NAME>").append(column.getKey()).append("</NAME><VALUE>").append(column.getValue()).append("</VALUE></COLUMN>");
            }
            result.append("</COLUMNS>");
        }
        byte[] bytes = ("<Envelope><Body><RESULT>" + result + "</RESULT></Body></Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String xml(String body, String element) {
        int start = body.indexOf("<" + element + ">"), end = body.indexOf("</" + element + ">");
        return start < 0 || end < start ? null : body.substring(start + element.length() + 2, end);
    }

    private static class FeedbackContact {
        String email;
        List<Map<String, String>> customFields;
    }

    private void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        return buffer.toString("UTF-8");
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }
}
