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
import java.util.UUID;

public class StandInServer {

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Every request received, as "METHOD /path", in order. */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Refresh tokens this server issued; any other is refused. */
    private final Set<String> refreshTokens = Collections.synchronizedSet(new HashSet<>());
    /** Feedback contacts by database (list) id: each the contact's email and custom fields. */
    private final Map<String, List<Map<String, String>>> feedbackContacts = new HashMap<>();
    /** Identity: registered accounts by lower-case email; the email each set-password link, auth code, refresh and access token belongs to. */
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    private final Map<String, String> passwordLinks = new HashMap<>(), authCodes = new HashMap<>(), refreshOwners = new HashMap<>(), accessOwners = new HashMap<>();
    /** Mails sent to users (set-password links), by lower-case email. */
    private final Map<String, String> mails = new HashMap<>();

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

    /** The last mail sent to this address (its set-password link), as the user would find it. */
    public synchronized String mailTo(String email) {
        return mails.get(email.toLowerCase());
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
        } else if (method.equals("POST") && path.equals("/accounts.example/v1/register")) {
            register(exchange, body);
        } else if (path.equals("/id.example/s/setpassword")) {
            setPassword(exchange, method, exchange.getRequestURI().getQuery(), form(body));
        } else if (path.equals("/id.example/services/oauth2/authorize")) {
            authorize(exchange, method, form(body), form(String.valueOf(exchange.getRequestURI().getRawQuery())));
        } else if (method.equals("GET") && path.equals("/id.example/services/oauth2/userinfo")) {
            userInfo(exchange, exchange.getRequestHeaders().getFirst("Authorization"));
        } else {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
        }
    }

    /** OAuth token endpoint: a refresh grant succeeds only for a refresh token issued here, a code grant only once for a code issued at sign-in. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String codeOwner;
        synchronized (this) {
            codeOwner = "authorization_code".equals(form.get("grant_type")) ? authCodes.remove(form.get("code")) : null;
        }
        if (codeOwner != null) {
            String refresh = "refresh-" + UUID.randomUUID();
            synchronized (this) {
                refreshTokens.add(refresh);
                refreshOwners.put(refresh, codeOwner);
            }
            Map<String, String> answer = new HashMap<>();
            answer.put("access_token", accessToken(codeOwner));
            answer.put("refresh_token", refresh);
            answer.put("token_type", "Bearer");
            send(exchange, 200, answer);
        } else if ("refresh_token".equals(form.get("grant_type")) && refreshTokens.contains(form.get("refresh_token"))) {
            Map<String, String> answer = new HashMap<>();
            String owner;
            synchronized (this) {
                owner = refreshOwners.get(form.get("refresh_token"));
            }
            answer.put("access_token", owner != null ? accessToken(owner) : "access-" + System.nanoTime());
            if (owner != null) answer.put("id_token", idToken(owner));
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

    /** Sign-up: a new email becomes an account (no password yet) and gets a set-password mail; a known one is a conflict. */
    private void register(HttpExchange exchange, String body) throws IOException {
        Registration request = gson.fromJson(body, Registration.class);
        Map<String, Object> data = request == null ? null : request.data;
        String email = data == null || data.get("email") == null ? null : data.get("email").toString().toLowerCase();
        if (email == null || email.isEmpty()) {
            send(exchange, 400, Collections.singletonMap("error", "email required"));
            return;
        }
        synchronized (this) {
            if (accounts.containsKey(email)) {
                send(exchange, 409, Collections.singletonMap("error", "duplicate_email"));
                return;
            }
            Map<String, String> account = new HashMap<>();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                if (field.getValue() instanceof String) account.put(field.getKey(), (String) field.getValue());
            }
            account.put("userId", "user-" + UUID.randomUUID());
            accounts.put(email, account);
            String link = UUID.randomUUID().toString();
            passwordLinks.put(link, email);
            mails.put(email, "https://id.example/s/setpassword?link=" + link);
            send(exchange, 200, Collections.singletonMap("userId", account.get("userId")));
        }
    }

    /** The set-password page of the mailed link: its form sets the account's password and signs the user in. */
    private void setPassword(HttpExchange exchange, String method, String query, Map<String, String> form) throws IOException {
        String link = method.equals("POST") ? form.get("link") : query == null ? null : query.replace("link=", "");
        String email;
        synchronized (this) {
            email = passwordLinks.get(link);
            if (email != null && method.equals("POST") && form.get("password") != null && !form.get("password").isEmpty()) {
                passwordLinks.remove(link);
                accounts.get(email).put("password", form.get("password"));
                redirect(exchange, "com.bp.mobile.bpme.app://oauth2callback-bpme?code=" + authCode(email));
                return;
            }
        }
        page(exchange, email == null ? 404 : 200, email == null ? "<p>This link has expired.</p>"
                : "<form method=post><input type=hidden name=link value=" + link + "><input type=password name=password><button>Set password</button></form>");
    }

    /** The login page: the form's credentials must match a registered account's password, then the browser goes to redirect_uri with a code. */
    private void authorize(HttpExchange exchange, String method, Map<String, String> form, Map<String, String> query) throws IOException {
        String loginForm = "<form method=post><input name=username><input type=password name=password><button>Log in</button></form>";
        if (method.equals("POST")) {
            String email = form.get("username") == null ? "" : form.get("username").toLowerCase();
            synchronized (this) {
                Map<String, String> account = accounts.get(email);
                if (account != null && account.get("password") != null && account.get("password").equals(form.get("password"))) {
                    String redirect = query.getOrDefault("redirect_uri", "com.example.mobile.app://oauth2callback");
                    redirect(exchange, redirect + "?code=" + authCode(email));
                    return;
                }
            }
            page(exchange, 401, "<p>Check your username and password.</p>" + loginForm);
        } else {
            page(exchange, 200, loginForm);
        }
    }

    /** The signed-in user's profile for a bearer access token issued here. */
    private void userInfo(HttpExchange exchange, String authorization) throws IOException {
        Map<String, String> account;
        synchronized (this) {
            String email = authorization == null ? null : accessOwners.get(authorization.replace("Bearer ", ""));
            account = email == null ? null : accounts.get(email);
        }
        if (account == null) {
            send(exchange, 401, Collections.singletonMap("error", "invalid_token"));
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("sub", account.get("userId"));
        info.put("user_id", account.get("userId"));
        info.put("email", account.get("email"));
        info.put("given_name", account.get("firstName"));
        info.put("family_name", account.get("lastName"));
        send(exchange, 200, info);
    }

    private synchronized String authCode(String email) {
        String code = "code-" + UUID.randomUUID();
        authCodes.put(code, email);
        return code;
    }

    private synchronized String accessToken(String email) {
        String token = "access-" + UUID.randomUUID();
        accessOwners.put(token, email);
        return token;
    }

    /** An unsigned JWT (alg "none", base64 as the app decodes it) carrying the account's claims, as the app reads the id token. */
    private synchronized String idToken(String email) {
        Map<String, String> account = accounts.get(email);
        Map<String, Object> claims = new HashMap<>();
        claims.put("sub", account.get("userId"));
        claims.put("email", account.get("email"));
        claims.put("given_name", account.get("firstName"));
        claims.put("family_name", account.get("lastName"));
        claims.put("custom_attributes", new HashMap<String, String>());
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".unsigned";
    }

    private static class Registration {
        Map<String, Object> data;
    }

    private void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().add("Location", location);
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void page(HttpExchange exchange, int status, String html) throws IOException {
        byte[] bytes = ("<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html");
        exchange.sendResponseHeaders(status, bytes.length);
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
