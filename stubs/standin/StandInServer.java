// Stand-in for the app's servers (identity provider, API gateway, ...): one JDK HTTP server on
// 127.0.0.1 that answers the endpoints the code calls, keeping its state in memory. Base URLs
// reach it through ServerUrls ("server.url"), which keeps the original host as the first path
// segment, e.g. POST /id.example/services/oauth2/token. Each area adds its endpoints here.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
    /** The body of the last request of each "METHOD /path". */
    private final Map<String, String> bodies = new java.util.concurrent.ConcurrentHashMap<>();
    /** Refresh tokens this server issued; any other is refused. */
    private final Set<String> refreshTokens = Collections.synchronizedSet(new HashSet<>());
    /** Feedback contacts by database (list) id: each the contact's email and custom fields. */
    private final Map<String, List<Map<String, String>>> feedbackContacts = new HashMap<>();
    /** Identity: registered accounts by lower-case email; the email each set-password link, auth code, refresh and access token belongs to. */
    private final Map<String, Map<String, String>> accounts = new HashMap<>();
    /** The accounts (by email) whose wallet was made. */
    private final Set<String> wallets = Collections.synchronizedSet(new HashSet<>());
    /** The id tokens issued here, by account email. */
    private final Map<String, String> idOwners = new HashMap<>();
    private final Map<String, String> passwordLinks = new HashMap<>(), authCodes = new HashMap<>(), refreshOwners = new HashMap<>(), accessOwners = new HashMap<>();
    /** Mails sent to users (set-password links), by lower-case email. */
    private final Map<String, String> mails = new HashMap<>();
    /** The wallet's payment instruments, in the order added; ids count up from 1. */
    private final List<Map<String, Object>> instruments = Collections.synchronizedList(new ArrayList<>());
    private int lastInstrumentId;
    /** Consent records by account email; SMS codes sent and numbers verified (phone verification). */
    private final Map<String, List<Map<String, Object>>> consents = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    /** The account that last got tokens: the app's verification requests name no account, so a number verified goes to it (the one device's signed-in user). */
    private String lastTokenOwner;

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

    /** The paths that answer 503 from now on, as a server that is down does. */
    private final Set<String> outages = Collections.synchronizedSet(new HashSet<>());

    /** This path (e.g. /api-gateway.example/v1/wallet/payment-instruments/unverified) is down from now on. */
    public void outage(String path) {
        outages.add(path);
    }

    /** The pumps take this long for each event (a person's fuelling, seen from the app), from then on. */
    public void pumpPace(long millis) {
        pumpPace = millis;
    }

    /** The car-wash codes the pumps issue from now on are valid this many days (-1: the code's day has passed). */
    public void washValidity(long days) {
        washDays = days;
    }

    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The body of the last request received as this "METHOD /path" (see requests()), null when none. */
    public String lastBody(String request) {
        return bodies.get(request);
    }

    /** The last SMS code sent to this number (country code and number, e.g. "+15551234567"). */
    public synchronized String smsTo(String number) {
        return smsCodes.get(number);
    }

    /** The last mail sent to this address (its set-password link), as the user would find it. */
    public synchronized String mailTo(String email) {
        return mails.get(email.toLowerCase());
    }

    /** The accepted consent types on record for an account (for tests). */
    public synchronized List<Object> acceptedConsents(String email) {
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> record : consents.getOrDefault(email.toLowerCase(), new ArrayList<>())) {
            if (Boolean.TRUE.equals(record.get("Accepted__c"))) types.add(record.get("Type__c"));
        }
        return types;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path);
        String body = read(exchange.getRequestBody());
        bodies.put(method + " " + path, body);
        if (outages.contains(path)) {
            send(exchange, 503, Collections.singletonMap("error", "unavailable"));
            return;
        }
        if (method.equals("POST") && path.equals("/id.example/services/oauth2/token")) {
            token(exchange, form(body));
        } else if (method.equals("POST") && path.matches("/api\\.example/imc/v1/rest/databases/[^/]+/contacts")) {
            feedbackContact(exchange, path.split("/")[6], body);
        } else if (method.equals("POST") && path.equals("/api.example/imc/v1/XMLAPI")) {
            selectRecipient(exchange, body);
        } else if (method.equals("GET") && path.equals("/stationfinder.example/v1/stations")) {
            stations(exchange, query(exchange));
        } else if (method.equals("GET") && path.equals("/places.example/maps/api/place/autocomplete")) {
            placePredictions(exchange, query(exchange));
        } else if (method.equals("GET") && path.equals("/places.example/maps/api/place/details")) {
            placeDetails(exchange, query(exchange));
        } else if (method.equals("POST") && path.equals("/accounts.example/v1/register")) {
            register(exchange, body);
        } else if (path.equals("/id.example/s/login/setpassword")) {
            setPassword(exchange, method, exchange.getRequestURI().getQuery(), form(body));
        } else if (path.equals("/id.example/services/oauth2/authorize")) {
            authorize(exchange, method, form(body), form(String.valueOf(exchange.getRequestURI().getRawQuery())));
        } else if (method.equals("POST") && path.equals("/id.example/services/oauth2/revoke")) {
            refreshTokens.remove(form(body).get("token"));
            send(exchange, 200, Collections.emptyMap());
        } else if (path.equals("/id.example/v1/consents")) {
            consents(exchange, method, exchange.getRequestHeaders().getFirst("Authorization"), body);
        } else if (method.equals("POST") && path.startsWith("/id.example/v1/phone-verification/")) {
            phoneVerification(exchange, path.endsWith("/send"), body);
        } else if (method.equals("PATCH") && path.startsWith("/id.example/v1/contacts/")) {
            updateContact(exchange, path.substring("/id.example/v1/contacts/".length()), exchange.getRequestHeaders().getFirst("Authorization"), body);
        } else if (path.equals("/id.company.example/secur/frontdoor.jsp")) {
            changePassword(exchange, form(String.valueOf(exchange.getRequestURI().getRawQuery())), form(body));
        } else if (method.equals("GET") && path.startsWith("/content.example/")) {
            page(exchange, 200, "<h1>" + title(path.substring("/content.example/".length())) + "</h1>");
        } else if (method.equals("GET") && path.equals("/id.example/services/oauth2/userinfo")) {
            userInfo(exchange, exchange.getRequestHeaders().getFirst("Authorization"));
        } else if (path.equals("/api-gateway.example/v1/wallet")) {
            wallet(exchange, method, exchange.getRequestHeaders().getFirst("Authorization"));
        } else if (method.equals("POST") && path.equals(INSTRUMENTS + "/unverified")) {
            addLoyaltyInstrument(exchange, body);
        } else if (path.startsWith(INSTRUMENTS)) {
            paymentInstruments(exchange, method, path.substring(INSTRUMENTS.length()), body);
        } else if (method.equals("GET") && path.equals("/api-gateway.example/v1/wallet/receipts")) {
            receipts(exchange, query(exchange));
        } else if (method.equals("GET") && path.equals("/api-gateway.example/v1/supported-tenders")) {
            send(exchange, 200, supportedTenders());
        } else if (method.equals("POST") && path.matches("(/api-gateway\\.example)?/v1/sessions/braintree")) {
            braintreeSession(exchange);
        } else if (method.equals("POST") && path.startsWith("/eu-api.loyalty.example/loyality-xapi/v1/")) {
            cardLink(exchange, path.substring(path.lastIndexOf('/') + 1), JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("POST") && path.startsWith("/rewards-api.example/loyality-xapi/v1/")) {
            rewards(exchange, path.substring(path.lastIndexOf('/') + 1), JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("POST") && path.startsWith(LOCATOR)) {
            storeLocator(exchange, path.substring(LOCATOR.length()), JsonParser.parseString(body).getAsJsonObject());
        } else if (method.equals("GET") && path.matches("(/api-gateway\\.example)?/v1/site-check-in")) {
            siteCheckIn(exchange, query(exchange));
        } else if (method.equals("GET") && path.startsWith("/api-gateway.example/v1/site-discovery-info/")) {
            siteDetails(exchange, path.substring(path.lastIndexOf('/') + 1));
        } else if (method.equals("POST") && path.equals("/api-gateway.example/v1/mobile-fuel-transactions")) {
            createFuelTransaction(exchange, body);
        } else if (method.equals("GET") && path.matches("/api-gateway\\.example/v1/mobile-fuel-transactions/[^/]+/events")) {
            fuelTransactionEvents(exchange, path.split("/")[4]);
        } else if (method.equals("DELETE") && path.matches("(/api-gateway\\.example)?/v1/mobile-fuel-transactions/[^/]+")) {
            cancelFuelTransaction(exchange, path.substring(path.lastIndexOf('/') + 1));
        } else if (method.equals("POST") && path.equals("/api-gateway.example/v1/3dsecure/cardinal/token")) {
            cardinalToken(exchange, body);
        } else if (method.equals("POST") && path.matches("(/api-gateway\\.example)?/v1/3dsecure/cardinal/preauthorization")) {
            cardinalPreauthorization(exchange, body);
        } else if (method.equals("POST") && path.equals("/acs.example/v1/pareq")) {
            acsStepUp(exchange, form(body));
        } else {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
        }
    }

    /** The orders 3-D Secure session tokens were issued for, in order. */
    private final List<Object> cardinalOrders = Collections.synchronizedList(new ArrayList<>());

    /** 3-D Secure: a session token (JWT) for the order, with which the Cardinal SDK is set up. */
    @SuppressWarnings("unchecked")
    private void cardinalToken(HttpExchange exchange, String body) throws IOException {
        Map<String, Object> request = gson.fromJson(body, Map.class);
        if (request == null || request.get("order") == null) {
            send(exchange, 400, Collections.singletonMap("error", "order_required"));
            return;
        }
        cardinalOrders.add(request.get("order"));
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String claims = gson.toJson(Collections.singletonMap("OrderDetails", ((Map<String, Object>) request.get("order")).get("orderDetails")));
        String jwt = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
        Map<String, String> answer = new HashMap<>();
        answer.put("access_token", jwt);
        answer.put("token_type", "Bearer");
        send(exchange, 200, answer);
    }

    /** Cards whose number ends so are challenged at 3-D Secure (a step-up), as an issuer would. */
    private static final String CHALLENGED_CARD_ENDING = "1091";
    /** Cards whose number ends so are enrolled in 3-D Secure version 1: their issuer's ACS steps up in a web page. */
    private static final String STEP_UP_V1_CARD_ENDING = "2701";

    /**
     * 3-D Secure preauthorization for the SDK session (DF_REFERENCE_ID): the card is enrolled and
     * authenticated without a challenge (the 3-D Secure check passes through), unless the card
     * (ALTERNATE_ID, the wallet instrument's id) ends 1091: then the issuer asks for a challenge
     * (PARES_STATUS "C", the challenge PAYLOAD for the SDK, no CAVV yet).
     */
    @SuppressWarnings("unchecked")
    private void cardinalPreauthorization(HttpExchange exchange, String body) throws IOException {
        Map<String, Object> request = gson.fromJson(body, Map.class);
        String reference = null;
        boolean challenged = false, stepUpV1 = false;
        if (request != null && request.get("additionalProcessInfo") instanceof List) {
            for (Map<String, Object> info : (List<Map<String, Object>>) request.get("additionalProcessInfo")) {
                if ("DF_REFERENCE_ID".equals(info.get("key"))) reference = String.valueOf(info.get("value"));
                if ("ALTERNATE_ID".equals(info.get("key"))) challenged = maskedCardNumber(String.valueOf(info.get("value"))).endsWith(CHALLENGED_CARD_ENDING);
                if ("ALTERNATE_ID".equals(info.get("key"))) stepUpV1 = maskedCardNumber(String.valueOf(info.get("value"))).endsWith(STEP_UP_V1_CARD_ENDING);
            }
        }
        if (reference == null || reference.isEmpty()) {
            send(exchange, 400, Collections.singletonMap("error", "reference_required"));
            return;
        }
        List<Map<String, String>> info = new ArrayList<>();
        String[][] values = {{"ENROLLED", "Y"}, {"PARES_STATUS", challenged ? "C" : "Y"}, {"SIGNATURE_VERIFICATION", "Y"},
                {"THREE_DS_VERSION", "2.1.0"}, {"ECI_FLAG", challenged ? "" : "05"}, {"THREE_DS_SERVER_TRANSACTION_ID", "ds-" + reference},
                {"CAVV", challenged ? "" : "cavv-" + reference}, {"XID", ""}, {"TRANSACTION_ID", reference},
                {"PAYLOAD", challenged ? java.util.Base64.getEncoder().encodeToString(("challenge-" + reference).getBytes(StandardCharsets.UTF_8)) : ""}};
        if (stepUpV1) values = stepUpV1Lookup(reference);
        for (String[] value : values) {
            Map<String, String> entry = new HashMap<>();
            entry.put("key", value[0]);
            entry.put("value", value[1]);
            info.add(entry);
        }
        Map<String, Object> response = new HashMap<>();
        response.put("additionalProcessInfo", Collections.singletonMap("additionalInformation", info));
        send(exchange, 200, Collections.singletonMap("invokeAdditionalProcessResponse", response));
    }

    /**
     * 3-D Secure version 1 for the SDK session (DF_REFERENCE_ID): the card is enrolled and its
     * issuer's ACS (this server's /acs.example/v1/pareq) steps up: the ACS_URL, the PaReq as the
     * PAYLOAD and the TRANSACTION_ID, no PARES_STATUS, ECI or CAVV until the card holder answers.
     */
    private String[][] stepUpV1Lookup(String reference) {
        return new String[][] {{"ENROLLED", "Y"}, {"PARES_STATUS", ""}, {"SIGNATURE_VERIFICATION", ""}, {"THREE_DS_VERSION", "1.0.2"},
                {"ECI_FLAG", ""}, {"THREE_DS_SERVER_TRANSACTION_ID", ""}, {"CAVV", ""}, {"XID", ""}, {"TRANSACTION_ID", reference},
                {"ACS_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/acs.example/v1/pareq"},
                {"PAYLOAD", java.util.Base64.getEncoder().encodeToString(("pareq-" + reference).getBytes(StandardCharsets.UTF_8))}};
    }

    /**
     * The issuer's ACS (3-D Secure version 1): the step-up page's form (PaReq, MD) gets the card
     * holder's password form; posted with a password, the PaReq's session is authenticated and the
     * page hands its result (PaRes: a server JWT whose Payment carries version, CAVV, ECI and XID)
     * to the page that framed it.
     */
    private void acsStepUp(HttpExchange exchange, Map<String, String> form) throws IOException {
        String pareq = form.getOrDefault("PaReq", ""), md = form.getOrDefault("MD", "");
        String reference = new String(java.util.Base64.getDecoder().decode(pareq), StandardCharsets.UTF_8);
        if (!reference.startsWith("pareq-") || md.isEmpty()) {
            page(exchange, 400, "<p>This payment can't be verified.</p>");
            return;
        }
        reference = reference.substring("pareq-".length());
        if (form.getOrDefault("password", "").isEmpty()) {
            page(exchange, 200, "<h1>Verify your payment</h1><p>Enter your card password.</p><form method=post>"
                    + "<input type=hidden name=PaReq value=\"" + pareq + "\"><input type=hidden name=MD value=\"" + md + "\">"
                    + "<input type=password name=password><button>Submit</button></form>");
            return;
        }
        Map<String, Object> extended = new HashMap<>();
        extended.put("ThreeDSVersion", "1.0.2");
        extended.put("CAVV", "cavv-" + reference);
        extended.put("ECIFlag", "05");
        extended.put("XID", "xid-" + reference);
        extended.put("UCAFIndicator", "");
        extended.put("PAResStatus", "Y");
        extended.put("SignatureVerification", "Y");
        Map<String, Object> payment = new HashMap<>();
        payment.put("Type", "CCA");
        payment.put("ProcessorTransactionId", md);
        payment.put("ExtendedData", extended);
        Map<String, Object> payload = new HashMap<>();
        payload.put("Validated", true);
        payload.put("ActionCode", "SUCCESS");
        payload.put("ErrorNumber", 0);
        payload.put("ErrorDescription", "Success");
        payload.put("Payment", payment);
        Map<String, Object> claims = new HashMap<>();
        claims.put("jti", md);
        claims.put("ConsumerSessionId", reference);
        claims.put("Payload", payload);
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        String pares = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
        page(exchange, 200, "<p>Your payment is verified.</p><script>parent.postMessage('" + pares + "', '*')</script>");
    }

    /** The masked number of the wallet instrument with this id ("" if there is none). */
    @SuppressWarnings("unchecked")
    private String maskedCardNumber(String id) {
        synchronized (instruments) {
            for (Map<String, Object> instrument : instruments) {
                if (!("paydiant:payment-account-management.paymentaccount#" + id).equals(instrument.get("accountUri"))) continue;
                for (Map<String, String> entry : (List<Map<String, String>>) instrument.get("additionalData")) {
                    if ("MASKED_CARD_NUMBER".equals(entry.get("key"))) return entry.get("value");
                }
            }
        }
        return "";
    }

    private static final String INSTRUMENTS = "/api-gateway.example/v1/wallet/payment-instruments";

    /**
     * The wallet: GET lists the instruments, POST /verified adds one from the network type and the
     * nonce the card gateway gave ("tokencc_" + card number [+ "_" + expiry]) or, for a store card,
     * starts its phone verification (/synchrony/...); DELETE /{id} removes one; /{id}/balance.
     */
    private void paymentInstruments(HttpExchange exchange, String method, String rest, String body) throws IOException {
        if (method.equals("GET") && rest.isEmpty()) {
            send(exchange, 200, instruments);
        } else if (method.equals("POST") && rest.equals("/verified")) {
            Map<?, ?> request = gson.fromJson(body, Map.class);
            Map<String, String> fields = new HashMap<>();
            for (Object entry : (List<?>) request.get("account")) {
                Map<?, ?> field = (Map<?, ?>) entry;
                fields.put(String.valueOf(field.get("key")), String.valueOf(field.get("value")));
            }
            if (fields.containsKey("ACCT_NBR")) {
                storeCardEnrollment(exchange, String.valueOf(request.get("networkType")), fields);
                return;
            }
            String nonce = fields.getOrDefault("PAYMENT_METHOD_NONCE", "");
            // The card gateway's vault: the nonce names the card's number and, after a "_", its expiry (MM/YY).
            String[] vault = (nonce.startsWith("tokencc_") ? nonce.substring(8) : nonce).split("_", 2);
            String number = vault[0];
            if (vault.length > 1) fields.put("EXPIRY_DATE", expiry(vault[1].replace("/", "-20")));
            String id = addInstrument(exchange.getRequestHeaders().getFirst("Authorization"), String.valueOf(request.get("networkType")), number, fields);
            send(exchange, 200, Collections.singletonMap("startPaymentAccountEnrollmentResponse", enrollment(id, "COMPLETE", new ArrayList<>())));
        } else if (method.equals("POST") && rest.matches("/synchrony/(otp|request)")) {
            storeCardCode(exchange, gson.fromJson(body, Map.class));
        } else if (method.equals("DELETE") && rest.matches("/synchrony/[^/]+")) {
            boolean cancelled = storeCardEnrollments.remove(rest.substring("/synchrony/".length())) != null;
            Map<String, Object> cancel = new HashMap<>();
            cancel.put("status", status(cancelled ? "100" : "404"));
            cancel.put("paydiantCorrelationId", rest.substring("/synchrony/".length()));
            send(exchange, 200, Collections.singletonMap("cancelPaymentAccountEnrollmentResponse", cancel));
        } else if (method.equals("GET") && rest.matches("/[^/]+/balance")) {
            instrumentBalance(exchange, "paydiant:payment-account-management.paymentaccount#" + rest.split("/")[1]);
        } else if (method.equals("PUT") && rest.matches("/[^/]+")) {
            updateInstrument(exchange, "paydiant:payment-account-management.paymentaccount#" + rest.substring(1), body);
        } else if (method.equals("DELETE") && rest.matches("/[^/]+")) {
            String uri = "paydiant:payment-account-management.paymentaccount#" + rest.substring(1);
            boolean removed = instruments.removeIf(instrument -> uri.equals(instrument.get("accountUri")));
            exchange.sendResponseHeaders(removed ? 200 : 404, -1);
            exchange.close();
        } else {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
        }
    }

    /** Adds an instrument of the network type ("Credit_Visa") for the card number with the details sent; returns its id. */
    private String addInstrument(String authorization, String networkType, String number, Map<String, String> fields) {
        String[] type = networkType.split("_", 2);
        String id;
        synchronized (instruments) {
            id = String.valueOf(++lastInstrumentId);
        }
        List<Map<String, String>> data = new ArrayList<>();
        data.add(keyValue("MASKED_CARD_NUMBER", number.replaceAll(".(?=.{4})", "x")));
        data.add(keyValue("NICK_NAME", fields.getOrDefault("NICK_NAME", "")));
        data.add(keyValue("ZIP_CODE", fields.getOrDefault("ZIP_CODE", "")));
        if (fields.containsKey("EXPIRY_DATE")) data.add(keyValue("EXPIRY_DATE", expiry(fields.get("EXPIRY_DATE"))));
        data.add(keyValue("UNIQUE_CARD_ID", id));
        data.add(keyValue("ALTERNATE_ID", id));
        linkToLoyalty(authorization, data, number, id);
        Map<String, Object> instrument = new HashMap<>();
        instrument.put("accountUri", "paydiant:payment-account-management.paymentaccount#" + id);
        instrument.put("paymentAccountTypeUri", "paydiant:payment-account-management.accounttype#" + type[0]);
        instrument.put("paymentNetworkTypeUri", "paydiant:payment-account-management.networktype#" + (type.length > 1 ? type[1] : type[0]));
        instrument.put("paymentAccountState", "ACTIVE");
        instrument.put("verificationStatus", "VERIFIED");
        instrument.put("createDate", System.currentTimeMillis());
        instrument.put("additionalData", data);
        instruments.add(instrument);
        return id;
    }

    /**
     * The fuel card issuer gives the signed-in member's wallet a fuel card: listed with account
     * type Fuel, its masked number, expiry (MM-yyyy), the nickname the issuer gave and the prompts
     * at the pump; returns its id.
     */
    @SuppressWarnings("unchecked")
    public String addFuelCard(String number, String expiry, String nickname) {
        Map<String, String> fields = new HashMap<>();
        fields.put("EXPIRY_DATE", expiry);
        fields.put("NICK_NAME", nickname);
        String id = addInstrument(null, "Fuel_BPPlus", number, fields);
        synchronized (instruments) {
            List<Map<String, String>> data = (List<Map<String, String>>) instruments.get(instruments.size() - 1).get("additionalData");
            // What the pump asks for with this card: PIN_TYPE 1 (vehicle registration) and
            // MANAGEMENT_INFO 1 (odometer), as the issuer set them for the card.
            data.add(keyValue("PIN_TYPE", "1"));
            data.add(keyValue("MANAGEMENT_INFO", "1"));
        }
        return id;
    }

    /** Fuel cards' TPINs by account uri, as the fuel card issuer holds them (never listed). */
    private final Map<String, String> fuelCardTpins = new java.util.concurrent.ConcurrentHashMap<>();

    /** The TPIN the issuer holds for this fuel card (its id), null when none was set. */
    public String fuelCardTpin(String id) {
        return fuelCardTpins.get("paydiant:payment-account-management.paymentaccount#" + id);
    }

    /** An expiry as the app sends it ("MM-yyyy") is kept and answered as the cards' date ("01/MM/yyyy"). */
    private static String expiry(String sent) {
        return sent.matches("\\d{2}-\\d{4}") ? "01/" + sent.replace("-", "/") : sent;
    }

    private static Map<String, Object> status(String code) {
        Map<String, Object> status = new HashMap<>();
        status.put("statusCode", code);
        status.put("statusDescription", code.equals("100") ? "OK" : "FAILED");
        status.put("statusDetails", Collections.singletonList(Collections.singletonMap("statusCode", code)));
        return status;
    }

    /** An enrollment answer: its state (COMPLETE, or MORE_INFO with the data the next step needs) under the correlation id. */
    private static Map<String, Object> enrollment(String id, String state, List<Map<String, String>> data) {
        Map<String, Object> information = new HashMap<>();
        information.put("enrollmentState", state);
        information.put("paydiantCorrelationId", id);
        information.put("additionalEnrollmentData", data);
        Map<String, Object> enrollment = new HashMap<>();
        enrollment.put("status", status("100"));
        enrollment.put("paymentAccount", Collections.singletonMap("uri", "paydiant:payment-account-management.paymentaccount#" + id));
        enrollment.put("enrollmentInformation", information);
        return enrollment;
    }

    /**
     * The store cards' issuer: the cards it issued, each with the phones on file and its expiry
     * (MM-yyyy). A store card is added only after a code sent to one of those phones comes back.
     */
    private static final String[][] STORE_CARDS = {{"4784330000000013", "5550100123", "12-2029"}};
    /** Store-card enrollments waiting for their code, by correlation id: network type, number, details, phone, code, tries. */
    private final Map<String, Map<String, String>> storeCardEnrollments = Collections.synchronizedMap(new HashMap<>());

    /** A store card (its number encrypted with the issuer's key) enrolls with MORE_INFO: the phones a code can be sent to. */
    private void storeCardEnrollment(HttpExchange exchange, String networkType, Map<String, String> fields) throws IOException {
        String number = decrypt(fields.get("ACCT_NBR"));
        for (String[] card : STORE_CARDS) {
            if (card[0].equals(number)) {
                Map<String, String> pending = new HashMap<>(fields);
                pending.put("networkType", networkType);
                pending.put("number", number);
                pending.put("phones", card[1]);
                pending.put("EXPIRY_DATE", card[2]);
                String id = "SYF-" + UUID.randomUUID();
                storeCardEnrollments.put(id, pending);
                send(exchange, 200, Collections.singletonMap("startPaymentAccountEnrollmentResponse",
                        enrollment(id, "MORE_INFO", Collections.singletonList(keyValue("PHONE_NUM", card[1])))));
                return;
            }
        }
        send(exchange, 400, Collections.singletonMap("errors", Collections.singletonList(error("860", "card not known to the issuer"))));
    }

    /**
     * The store card's code steps: GENERATEOTP sends a new code to the chosen phone on file (its
     * number encrypted); VERIFYOTP adds the card when the code matches, else 866 (try again), 862
     * after the fifth wrong code.
     */
    @SuppressWarnings("unchecked")
    private void storeCardCode(HttpExchange exchange, Map<String, Object> request) throws IOException {
        String id = String.valueOf(request.get("paydiantCorrelationId"));
        Map<String, String> values = new HashMap<>();
        for (Map<String, Object> field : (List<Map<String, Object>>) request.get("additionalEnrollmentData")) {
            values.put(String.valueOf(field.get("key")), String.valueOf(field.get("value")));
        }
        Map<String, String> pending = storeCardEnrollments.get(id);
        if (pending == null) {
            send(exchange, 400, Collections.singletonMap("errors", Collections.singletonList(error("862", "no enrollment"))));
        } else if ("GENERATEOTP".equals(values.get("PAYDIANT_NEXT_STEP_IDENTIFIER"))) {
            String phone = decrypt(values.get("PHONE_NUM"));
            if (!java.util.Arrays.asList(pending.get("phones").split(",")).contains(phone)) {
                send(exchange, 400, Collections.singletonMap("errors", Collections.singletonList(error("861", "phone not on file"))));
                return;
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            synchronized (this) {
                smsCodes.put(phone, code);
            }
            pending.put("phone", phone);
            pending.put("code", code);
            send(exchange, 200, Collections.singletonMap("continuePaymentAccountEnrollmentResponse", enrollment(id, "MORE_INFO", new ArrayList<>())));
        } else if (pending.get("code") != null && pending.get("code").equals(values.get("OTPCODE"))) {
            storeCardEnrollments.remove(id);
            String cardId = addInstrument(exchange.getRequestHeaders().getFirst("Authorization"), pending.get("networkType"), pending.get("number"), pending);
            send(exchange, 200, Collections.singletonMap("continuePaymentAccountEnrollmentResponse", enrollment(cardId, "COMPLETE", new ArrayList<>())));
        } else {
            int tries = Integer.parseInt(pending.getOrDefault("tries", "0")) + 1;
            pending.put("tries", String.valueOf(tries));
            if (tries >= 5) storeCardEnrollments.remove(id);
            send(exchange, 400, Collections.singletonMap("errors", Collections.singletonList(error(tries >= 5 ? "862" : "866", "wrong code"))));
        }
    }

    private static Map<String, String> error(String code, String title) {
        Map<String, String> error = new HashMap<>();
        error.put("code", code);
        error.put("title", title);
        error.put("source", "wallet");
        return error;
    }

    /**
     * Opens what the app encrypted for the issuer (WalletCrypto): an RSA-wrapped AES key, the IV,
     * then the AES/CBC text; the issuer's private key is stubs/standin/SYFCertificate.key. "" when
     * it can't be read.
     */
    private static String decrypt(String base64) {
        try {
            String pem = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/standin/SYFCertificate.key")), StandardCharsets.US_ASCII);
            java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(
                    java.util.Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""))));
            byte[] all = java.util.Base64.getMimeDecoder().decode(base64);
            int keyLength = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
            javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(javax.crypto.Cipher.UNWRAP_MODE, key);
            java.security.Key aes = rsa.unwrap(java.util.Arrays.copyOfRange(all, 0, keyLength), "AES", javax.crypto.Cipher.SECRET_KEY);
            javax.crypto.Cipher cbc = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cbc.init(javax.crypto.Cipher.DECRYPT_MODE, aes, new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOfRange(all, keyLength, keyLength + 16)));
            return new String(cbc.doFinal(java.util.Arrays.copyOfRange(all, keyLength + 16, all.length)), StandardCharsets.UTF_8);
        } catch (Exception unreadable) {
            return "";
        }
    }

    /** A card's balance as the issuer reports it (a credit card holds none). */
    private void instrumentBalance(HttpExchange exchange, String uri) throws IOException {
        boolean known;
        synchronized (instruments) {
            known = instruments.stream().anyMatch(instrument -> uri.equals(instrument.get("accountUri")));
        }
        if (!known) {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
            return;
        }
        Map<String, Object> balance = new HashMap<>();
        balance.put("status", status("100"));
        balance.put("configurationDetails", new ArrayList<>());
        balance.put("accountBalances", new ArrayList<>());
        send(exchange, 200, Collections.singletonMap("refreshCustomerCardBalancesResponse", balance));
    }

    /** The tenders the wallet takes: each card network with the card details it requires. */
    private List<Map<String, Object>> supportedTenders() {
        String[][] tenders = {{"Credit", "Visa", "false"}, {"Credit", "Master", "false"}, {"Credit", "AMEX", "false"},
                {"Credit", "Discover", "false"}, {"Credit", "BPVisa", "true"}, {"Credit", "BPGasoline", "true"}, {"Credit", "PayPalDiscover", "false"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] tender : tenders) {
            List<Map<String, Object>> metaData = new ArrayList<>();
            String[] keys = {"NICK_NAME", "ZIP_CODE"};
            for (int order = 0; order < keys.length; order++) {
                @SuppressWarnings("unchecked")
                Map<String, Object> field = gson.fromJson("{\"dataType\":\"STRING\",\"defaultValue\":\"\",\"maxLength\":30,\"minLength\":0,"
                        + "\"pciEncryptionRequired\":false,\"storageRestricted\":false,\"required\":true,\"updatesAllowed\":true,"
                        + "\"reverificationRequired\":false,\"maskingRequired\":false,\"ignoreForProvisioning\":false,"
                        + "\"dataGroup\":\"CARD\",\"additionalDataValidation\":[]}", Map.class);
                field.put("key", keys[order]);
                field.put("name", keys[order]);
                field.put("order", order);
                metaData.add(field);
            }
            Map<String, Object> type = new HashMap<>();
            type.put("paymentAccountTypeName", tender[0]);
            type.put("paymentAccountTypeUri", "paydiant:payment-account-management.accounttype#" + tender[0]);
            type.put("paymentNetworkTypeName", tender[1]);
            type.put("paymentNetworkTypeUri", "paydiant:payment-account-management.networktype#" + tender[1]);
            type.put("networkTypeLabel", tender[1]);
            type.put("imagePath", "");
            type.put("messageKey", "");
            type.put("validateIIN", false);
            type.put("iinLength", 6);
            type.put("requireVerification", Boolean.parseBoolean(tender[2]));
            type.put("supportsProvisioning", false);
            type.put("metaData", metaData);
            list.add(type);
        }
        return list;
    }

    /** A Braintree client token for the card gateway's session (the Braintree stand-in takes any). */
    private void braintreeSession(HttpExchange exchange) throws IOException {
        Map<String, String> answer = new HashMap<>();
        answer.put("access_token", "sandbox_" + UUID.randomUUID());
        answer.put("token_type", "Bearer");
        send(exchange, 200, answer);
    }

    /** Edit card: each card detail sent replaces (or adds) the instrument's value under its key. */
    @SuppressWarnings("unchecked")
    private void updateInstrument(HttpExchange exchange, String uri, String body) throws IOException {
        Map<String, Object> instrument = null;
        synchronized (instruments) {
            for (Map<String, Object> candidate : instruments) {
                if (uri.equals(candidate.get("accountUri"))) instrument = candidate;
            }
        }
        if (instrument == null) {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
            return;
        }
        List<Map<String, String>> data = (List<Map<String, String>>) instrument.get("additionalData");
        for (Object entry : (List<?>) gson.fromJson(body, Map.class).get("cardDetails")) {
            Map<?, ?> detail = (Map<?, ?>) entry;
            String key = String.valueOf(detail.get("key"));
            if (key.equals("TPIN")) {
                fuelCardTpins.put(uri, String.valueOf(detail.get("value")));
                continue;
            }
            data.removeIf(field -> key.equals(field.get("key")));
            data.add(keyValue(key, key.equals("EXPIRY_DATE") ? expiry(String.valueOf(detail.get("value"))) : String.valueOf(detail.get("value"))));
        }
        // A fuel card's details are kept by its issuer's card system, which answers OLS-201.
        String code = String.valueOf(instrument.get("paymentAccountTypeUri")).endsWith("#Fuel") ? "OLS-201" : "100";
        Map<String, Object> status = new HashMap<>();
        status.put("statusCode", code);
        status.put("statusDetails", Collections.singletonList(Collections.singletonMap("statusCode", code)));
        Map<String, Object> update = new HashMap<>();
        update.put("status", status);
        update.put("cardUri", uri);
        send(exchange, 200, Collections.singletonMap("updateCustomerCardResponse", update));
    }

    private static Map<String, String> keyValue(String key, String value) {
        Map<String, String> entry = new HashMap<>();
        entry.put("key", key);
        entry.put("value", value);
        return entry;
    }

    /** The pump's events, in the order a pump sends them once a transaction is unlocked. */
    private static final String[] PUMP_EVENTS = {"FUEL_PUMP_ACTIVATED", "FUEL_START", "FUEL_END", "FUEL_RECEIPT_RECEIVED"};
    /** The pumps' pace: each event comes at least this long after the one before (the first after the transaction opened); 0, one a poll. */
    private volatile long pumpPace;
    /** Days a car-wash code is valid from the fuelling's end. */
    private volatile long washDays = 30;
    /** Fuel transactions by Paydiant reference id: their pump, checkout token, events so far, status. */
    private final Map<String, Map<String, Object>> fuelTransactions = new java.util.LinkedHashMap<>();

    /** Pay for fuel: opens a transaction for the pump the request names. */
    @SuppressWarnings("unchecked")
    private void createFuelTransaction(HttpExchange exchange, String body) throws IOException {
        Map<String, Object> request = gson.fromJson(body, Map.class);
        Map<String, Object> access = request == null ? null : (Map<String, Object>) request.get("fuelAccessDetail");
        if (access == null || access.get("pumpNumber") == null || String.valueOf(access.get("pumpNumber")).isEmpty()) {
            send(exchange, 400, Collections.singletonMap("error", "pump_number_required"));
            return;
        }
        Map<String, Object> transaction = new HashMap<>();
        String reference;
        synchronized (fuelTransactions) {
            reference = "PFF-" + (fuelTransactions.size() + 1);
            transaction.put("paydiantReferenceId", reference);
            transaction.put("pumpNumber", access.get("pumpNumber"));
            transaction.put("checkoutToken", "checkout-" + reference);
            transaction.put("transactionStatus", "OPEN");
            transaction.put("events", new ArrayList<String>());
            transaction.put("lastEventTime", System.currentTimeMillis());
            transaction.put("request", request);
            fuelTransactions.put(reference, transaction);
            preAuthorize(transaction, request, access);
        }
        Map<String, Object> token = new HashMap<>();
        token.put("checkoutTokenValue", transaction.get("checkoutToken"));
        token.put("checkoutTokenType", "CHECKOUT");
        Map<String, Object> update = new HashMap<>();
        update.put("paydiantReferenceId", reference);
        update.put("transactionStatus", "OPEN");
        update.put("checkoutToken", token);
        update.put("externalEvents", new ArrayList<String>());
        update.put("transactionDetail", Collections.singletonMap("processedPreAuthPaymentResults", Collections.singletonList(transaction.get("preAuth"))));
        send(exchange, 200, Collections.singletonMap("updateMobileTransactionResponse", update));
    }

    /** The transaction's events: a poll finds the pump one step further once its pace allows, until its receipt. */
    @SuppressWarnings("unchecked")
    private void fuelTransactionEvents(HttpExchange exchange, String reference) throws IOException {
        Map<String, Object> answer = new HashMap<>();
        synchronized (fuelTransactions) {
            Map<String, Object> transaction = fuelTransactions.get(reference);
            if (transaction == null) {
                send(exchange, 404, Collections.singletonMap("error", "not_found"));
                return;
            }
            List<String> events = (List<String>) transaction.get("events");
            if ("OPEN".equals(transaction.get("transactionStatus")) && events.size() < PUMP_EVENTS.length
                    && System.currentTimeMillis() - (Long) transaction.get("lastEventTime") >= pumpPace) {
                events.add(PUMP_EVENTS[events.size()]);
                transaction.put("lastEventTime", System.currentTimeMillis());
                if (events.size() == PUMP_EVENTS.length) transaction.put("transactionStatus", "CLOSED");
                if (events.size() == PUMP_EVENTS.length) transaction.put("receiptTime", System.currentTimeMillis());
            }
            List<Map<String, Object>> externalEvents = new ArrayList<>();
            for (String event : events) {
                Map<String, Object> external = new HashMap<>();
                external.put("externalEventType", event);
                List<Object> data = new ArrayList<>("FUEL_END".equals(event) ? washVoucher(transaction) : Collections.singletonList(pumpData(transaction)));
                if ("FUEL_END".equals(event) || "FUEL_RECEIPT_RECEIVED".equals(event)) data.addAll(fuelData(fuelled(transaction)));
                external.put("additionalData", data);
                externalEvents.add(external);
            }
            answer.putAll(fuelMetadata(transaction));
            answer.put("paydiantReferenceId", reference);
            answer.put("transactionStatus", transaction.get("transactionStatus"));
            answer.put("externalEvents", externalEvents);
        }
        send(exchange, 200, Collections.singletonMap("RetrieveMobileTransactionMetadataRequest", answer));
    }

    /** The fuelling's end: the pump, and for a car wash bought with it the wash's code, its expiry (washDays, in Date's form) and description. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> washVoucher(Map<String, Object> transaction) {
        List<Map<String, Object>> data = new ArrayList<>(Collections.singletonList(pumpData(transaction)));
        List<Map<String, Object>> washes = (List<Map<String, Object>>) transaction.get("washes");
        if (washes == null || washes.isEmpty()) return data;
        String[][] entries = {{"WASH_CODE", "WASH-" + transaction.get("paydiantReferenceId")},
                {"WASH_CODE_EXPIRATION_DATE", new java.util.Date((Long) transaction.get("lastEventTime") + washDays * 24 * 3600 * 1000).toString()},
                {"WASH_SITE_DESCRIPTION", String.valueOf(washes.get(0).get("name"))}};
        for (String[] entry : entries) {
            Map<String, Object> item = new HashMap<>();
            item.put("key", entry[0]);
            item.put("value", entry[1]);
            data.add(item);
        }
        return data;
    }

    /** What the pump let flow: the grade, its price a gallon, the gallons (amount / price) and the fuel sale. */
    private static List<Map<String, String>> fuelData(double amount) {
        return java.util.Arrays.asList(keyValue("FUEL_GRADE_DESCRIPTION", "Regular"),
                keyValue("FUEL_UNIT_PRICE", String.valueOf(PRICE_PER_GALLON)),
                keyValue("FUEL_UNITS_PUMPED", String.format(java.util.Locale.US, "%.3f", amount / PRICE_PER_GALLON)),
                keyValue("FUEL_AMOUNT", String.valueOf(amount)));
    }

    private static Map<String, Object> pumpData(Map<String, Object> transaction) {
        Map<String, Object> data = new HashMap<>();
        data.put("key", "PUMP_NUMBER");
        data.put("value", transaction.get("pumpNumber"));
        return data;
    }

    /** Cancels an open transaction with its checkout token: the pump reports FUEL_CANCELED. */
    @SuppressWarnings("unchecked")
    private void cancelFuelTransaction(HttpExchange exchange, String reference) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        synchronized (fuelTransactions) {
            Map<String, Object> transaction = fuelTransactions.get(reference);
            if (transaction == null || query == null || !form(query).getOrDefault("checkoutToken", "").equals(transaction.get("checkoutToken"))) {
                send(exchange, 404, Collections.singletonMap("error", "not_found"));
                return;
            }
            if ("OPEN".equals(transaction.get("transactionStatus"))) {
                ((List<String>) transaction.get("events")).add("FUEL_CANCELED");
                transaction.put("transactionStatus", "CLOSED");
            }
        }
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    /** OAuth token endpoint: a refresh grant succeeds only for a refresh token issued here, a code grant only once for a code issued at sign-in, a password grant only for a registered account's password. */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        String codeOwner;
        synchronized (this) {
            codeOwner = "authorization_code".equals(form.get("grant_type")) ? authCodes.remove(form.get("code")) : null;
            if ("password".equals(form.get("grant_type")) && form.get("username") != null) {
                Map<String, String> account = accounts.get(form.get("username").toLowerCase());
                if (account != null && account.get("password") != null && account.get("password").equals(form.get("password"))) codeOwner = account.get("email").toLowerCase();
            }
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
            Consents given = gson.fromJson(gson.toJson(Collections.singletonMap("reqData", data.get("consents"))), Consents.class);
            saveConsents(consents.computeIfAbsent(email, k -> new ArrayList<>()), given, false);
            String link = UUID.randomUUID().toString();
            passwordLinks.put(link, email);
            mails.put(email, "https://id.example/s/login/setpassword?link=" + link);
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

    /**
     * The change-password page: the front door takes the session (sid, an access token issued here)
     * and shows the account's form, which posts back to it and changes the password when the current
     * one matches.
     */
    private void changePassword(HttpExchange exchange, Map<String, String> query, Map<String, String> form) throws IOException {
        String sid = query.get("sid");
        String message = "";
        synchronized (this) {
            String email = sid == null ? null : accessOwners.get(sid);
            if (email == null) {
                page(exchange, 401, "<p>Your session has expired.</p>");
                return;
            }
            Map<String, String> account = accounts.get(email);
            if (form.containsKey("newPassword")) {
                boolean matches = String.valueOf(account.get("password")).equals(form.get("currentPassword")) && !form.get("newPassword").isEmpty();
                if (matches) account.put("password", form.get("newPassword"));
                message = matches ? "<p>Your password has been changed.</p>" : "<p>Check your current password.</p>";
            }
            message += "<h1>Change password</h1><p>" + email + "</p><form method=post><input type=password name=currentPassword><input type=password name=newPassword><button>Change password</button></form>";
        }
        page(exchange, 200, message);
    }

    /** A content page's title from its path: "how-to" gives "How to". */
    private static String title(String path) {
        String words = path.replace('-', ' ').replace('/', ' ').trim();
        return words.isEmpty() ? "" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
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
        info.put("address", address(account));
        send(exchange, 200, info);
    }

    /** The signed-in user's wallet (the gateway takes the id token): GET finds it (404 before it is made), PUT makes it. */
    private void wallet(HttpExchange exchange, String method, String authorization) throws IOException {
        String email;
        synchronized (this) {
            email = authorization == null ? null : idOwners.get(authorization.replace("Bearer ", ""));
        }
        if (email == null) {
            send(exchange, 401, Collections.singletonMap("error", "invalid_token"));
        } else if (method.equals("PUT") || wallets.contains(email)) {
            wallets.add(email);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        } else {
            send(exchange, 404, Collections.singletonMap("error", "wallet_not_found"));
        }
    }

    /** The signed-in user's consent records: read, add new ones (POST), change ones by id (PUT). */
    private void consents(HttpExchange exchange, String method, String authorization, String body) throws IOException {
        String email;
        synchronized (this) {
            email = authorization == null ? null : accessOwners.get(authorization.replace("Bearer ", ""));
        }
        if (email == null) {
            send(exchange, 401, Collections.singletonMap("error", "invalid_token"));
            return;
        }
        Consents request = method.equals("GET") ? null : gson.fromJson(body, Consents.class);
        synchronized (this) {
            List<Map<String, Object>> records = consents.computeIfAbsent(email, k -> new ArrayList<>());
            saveConsents(records, request, method.equals("PUT"));
            Map<String, Object> answer = new HashMap<>();
            answer.put("success", true);
            answer.put("userConsents", records);
            send(exchange, 200, answer);
        }
    }

    /** Stores the consents given as records: a new record each, or (byId) the change of the record with that consentId. */
    @SuppressWarnings("unchecked")
    private static void saveConsents(List<Map<String, Object>> records, Consents given, boolean byId) {
        for (Map<String, Object> consent : given == null || given.reqData == null ? new ArrayList<Map<String, Object>>() : given.reqData) {
            Map<String, Object> record = null;
            for (Map<String, Object> known : records) {
                if (byId && known.get("Id").equals(consent.get("consentId"))) record = known;
            }
            if (record == null) {
                record = new HashMap<>();
                record.put("Id", "consent-" + UUID.randomUUID());
                records.add(record);
            }
            record.put("Type__c", consent.get("consentType"));
            record.put("Accepted__c", Boolean.TRUE.equals(consent.get("accepted")));
            record.put("Channel__c", consent.get("channel") == null ? null : String.join(";", (List<String>) consent.get("channel")));
            record.put("Version__C", consent.get("version"));
        }
    }

    /** Phone verification: send texts a 4-digit code to a number not yet verified (else 409); check succeeds for that code once and the number becomes the phone of the account that last got tokens. */
    private void phoneVerification(HttpExchange exchange, boolean sendCode, String body) throws IOException {
        Phone request = gson.fromJson(body, Phone.class);
        String number = request == null || request.data == null ? null : request.data.get("countryCode") + request.data.get("phoneNumber");
        Map<String, Object> answer = new HashMap<>();
        synchronized (this) {
            if (sendCode && verifiedPhones.contains(number)) {
                send(exchange, 409, Collections.singletonMap("message", "phone already registered"));
                return;
            }
            if (sendCode) {
                smsCodes.put(number, String.format("%04d", new java.util.Random().nextInt(10000)));
            }
            boolean ok = sendCode || (request.data.get("code") != null && request.data.get("code").equals(smsCodes.get(number)));
            if (!sendCode && ok) {
                smsCodes.remove(number);
                verifiedPhones.add(number);
                if (lastTokenOwner != null) accounts.get(lastTokenOwner).put("phone", number);
            }
            answer.put("success", ok);
            answer.put("message", ok ? "ok" : "wrong code");
        }
        send(exchange, 200, answer);
    }

    /** The contact record's names (as the app sends them) of the account's fields that its tokens carry. */
    private static final Map<String, String> CONTACT_FIELDS = new HashMap<>();
    static {
        String[][] names = {{"FirstName", "firstName"}, {"LastName", "lastName"}, {"Street", "street"},
                {"City", "city"}, {"PostalCode", "postalCode"}, {"Address_Line_2__c", "addressLine"}};
        for (String[] name : names) CONTACT_FIELDS.put(name[0], name[1]);
    }

    /** The account's postal address as the tokens carry it, or null before the user gave one. */
    private static Map<String, String> address(Map<String, String> account) {
        if (account.get("street") == null && account.get("city") == null && account.get("postalCode") == null) return null;
        Map<String, String> address = new HashMap<>();
        address.put("street_address", account.get("street"));
        address.put("locality", account.get("city"));
        address.put("postal_code", account.get("postalCode"));
        return address;
    }

    /** The signed-in user changes fields of their own contact record. */
    private void updateContact(HttpExchange exchange, String userId, String authorization, String body) throws IOException {
        synchronized (this) {
            String email = authorization == null ? null : accessOwners.get(authorization.replace("Bearer ", ""));
            Map<String, String> account = email == null ? null : accounts.get(email);
            if (account == null || !userId.equals(account.get("userId"))) {
                send(exchange, 403, Collections.singletonMap("error", "forbidden"));
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = gson.fromJson(body, Map.class);
            for (Map.Entry<String, Object> field : fields.entrySet()) account.put(CONTACT_FIELDS.getOrDefault(field.getKey(), field.getKey()), String.valueOf(field.getValue()));
        }
        exchange.sendResponseHeaders(204, -1);
        exchange.close();
    }

    private synchronized String authCode(String email) {
        String code = "code-" + UUID.randomUUID();
        authCodes.put(code, email);
        return code;
    }

    private synchronized String accessToken(String email) {
        lastTokenOwner = email;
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
        claims.put("address", address(account));
        claims.put("custom_attributes", customAttributes(email, account));
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder();
        String token = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".unsigned";
        idOwners.put(token, email);
        return token;
    }

    /** The latest terms and privacy versions this server holds, by consent type. */
    private static final Map<String, String> LATEST_VERSIONS = new HashMap<>();
    static {
        LATEST_VERSIONS.put("Terms and Conditions", "2.0");
        LATEST_VERSIONS.put("Privacy Policy", "2.0");
    }

    /** The id token's custom attributes (the names the app reads): the verified phone, each document's latest version and, once its latest record accepts a version, that version. */
    private Map<String, Object> customAttributes(String email, Map<String, String> account) {
        Map<String, Object> attributes = new HashMap<>();
        if (account.get("phone") != null) attributes.put("phone", account.get("phone"));
        if (account.get("addressLine") != null) attributes.put("address-line", account.get("addressLine"));
        attributes.put("is-phone-verified", String.valueOf(account.get("phone") != null));
        String[][] documents = {{"Terms and Conditions", "bpmeusa-tc"}, {"Privacy Policy", "bpmeusa-pp"}};
        for (String[] document : documents) {
            Map<String, Object> accepted = null;
            for (Map<String, Object> record : consents.getOrDefault(email, new ArrayList<>())) {
                if (document[0].equals(record.get("Type__c"))) accepted = record;
            }
            if (accepted != null && Boolean.TRUE.equals(accepted.get("Accepted__c")) && accepted.get("Version__C") != null) {
                attributes.put(document[1], true);
                attributes.put(document[1] + "-accepted", accepted.get("Version__C"));
            }
            attributes.put(document[1] + "-latest-version", LATEST_VERSIONS.get(document[0]));
        }
        return attributes;
    }

    private static class Consents {
        List<Map<String, Object>> reqData;
    }

    private static class Phone {
        Map<String, String> data;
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

    /**
     * Loyalty enrolment (POST payment-instruments/unverified, network type "Loyalty_Driver"): the
     * member (FIS_PROFILE_ID) gets a loyalty account and the wallet a Loyalty instrument carrying
     * its number. Other unverified instruments are not served.
     */
    private void addLoyaltyInstrument(HttpExchange exchange, String body) throws IOException {
        Map<?, ?> request = gson.fromJson(body, Map.class);
        if (request == null || !"Loyalty_Driver".equals(request.get("networkType"))) {
            send(exchange, 400, Collections.singletonMap("error", "unsupported_network_type"));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        for (Object entry : (List<?>) request.get("account")) {
            fields.put(String.valueOf(((Map<?, ?>) entry).get("key")), String.valueOf(((Map<?, ?>) entry).get("value")));
        }
        String id;
        synchronized (this) {
            id = String.valueOf(++lastInstrumentId);
            account(fields.getOrDefault("FIS_PROFILE_ID", ""));
        }
        String number = String.format("7%015d", Long.parseLong(id));
        List<Map<String, String>> data = new ArrayList<>();
        data.add(keyValue("LOYALTY_NUMBER", number));
        data.add(keyValue("LOYALTY_CARD_NUMBER", number));
        data.add(keyValue("MASKED_CARD_NUMBER", number.replaceAll(".(?=.{4})", "x")));
        Map<String, Object> instrument = new HashMap<>();
        instrument.put("accountUri", "paydiant:payment-account-management.paymentaccount#" + id);
        instrument.put("paymentAccountTypeUri", "paydiant:payment-account-management.accounttype#Loyalty");
        instrument.put("paymentNetworkTypeUri", "paydiant:payment-account-management.networktype#Driver");
        instrument.put("paymentAccountState", "ACTIVE");
        instrument.put("verificationStatus", "UNVERIFIED");
        instrument.put("createDate", System.currentTimeMillis());
        instrument.put("additionalData", data);
        instruments.add(instrument);
        send(exchange, 200, enrolled(instrument.get("accountUri")));
    }

    /** The gateway's answer to an added instrument: enrolment started (status 100) for its uri. */
    private static Map<String, Object> enrolled(Object accountUri) {
        Map<String, Object> status = new HashMap<>();
        status.put("statusCode", "100");
        status.put("statusDetails", Collections.singletonList(Collections.singletonMap("statusCode", "100")));
        Map<String, Object> enrollment = new HashMap<>();
        enrollment.put("status", status);
        enrollment.put("paymentAccount", Collections.singletonMap("uri", accountUri));
        return Collections.singletonMap("startPaymentAccountEnrollmentResponse", enrollment);
    }

    /**
     * A card added by a signed-in member joins their loyalty program: it carries a loyalty id and
     * the loyalty server lists it among the member's linked cards, not fast-linked.
     */
    private void linkToLoyalty(String authorization, List<Map<String, String>> data, String number, String id) {
        synchronized (this) {
            String email = authorization == null ? null : idOwners.get(authorization.replace("Bearer ", ""));
            if (email == null) return;
            String loyaltyId = String.format("6%015d", Long.parseLong(id));
            data.add(keyValue("LOYALTY_NUMBER", loyaltyId));
            addLinkedCard(accounts.get(email).get("userId"), number, loyaltyId, false);
        }
    }

    /** The loyalty server lists the card (masked) among the member's linked cards. */
    private synchronized void addLinkedCard(String sfId, String number, String loyaltyId, boolean fastLink) {
        JsonObject card = new JsonObject();
        card.addProperty("cardNumber", number.replaceAll(".(?=.{4})", "x"));
        card.addProperty("loyaltyId", loyaltyId);
        card.addProperty("fastLink", fastLink);
        card.addProperty("cardType", "CREDIT");
        card.addProperty("bpCreditCard", false);
        account(sfId).getAsJsonArray("linkedCards").add(card);
        linkedNumbers.put(loyaltyId, number);
    }

    /** The card numbers behind the linked cards' loyalty ids (the loyalty server lists them masked). */
    private final Map<String, String> linkedNumbers = new HashMap<>();

    /** Another member has this card fast-linked to their rewards account; returns the card's loyalty id there. */
    public synchronized String fastLinkedElsewhere(String number) {
        String loyaltyId = String.format("7%015d", linkedNumbers.size() + 1);
        addLinkedCard("member-" + loyaltyId, number, loyaltyId, true);
        return loyaltyId;
    }

    /** Whether the card behind this loyalty id is fast-linked in another member's account. */
    private boolean fastLinkedInOtherAccount(String loyaltyId, JsonObject owner) {
        String number = linkedNumbers.get(loyaltyId);
        for (String sfId : loyaltyAccounts.keySet()) {
            if (account(sfId) == owner) continue;
            for (JsonElement card : account(sfId).getAsJsonArray("linkedCards")) {
                JsonObject linked = card.getAsJsonObject();
                if (number != null && linked.get("fastLink").getAsBoolean() && number.equals(linkedNumbers.get(linked.get("loyaltyId").getAsString()))) return true;
            }
        }
        return false;
    }

    /** Price a gallon the stand-in pumps charge, for the gallons a receipt shows. */
    private static final double PRICE_PER_GALLON = 3.459;

    /**
     * Past purchases (GET wallet/receipts): one receipt for each fuel transaction that reached its
     * receipt, newest first, paged by startIndex and maxRowsToReturn. The amount is the one the
     * pump let flow, paid with the instrument the transaction chose, at its station.
     */
    @SuppressWarnings("unchecked")
    private void receipts(HttpExchange exchange, Map<String, List<String>> q) throws IOException {
        List<Map<String, Object>> done = new ArrayList<>();
        synchronized (fuelTransactions) {
            for (Map<String, Object> transaction : fuelTransactions.values()) {
                if (transaction.containsKey("receiptTime")) done.add(transaction);
            }
        }
        done.sort((a, b) -> Long.compare((Long) b.get("receiptTime"), (Long) a.get("receiptTime")));
        int start = q.containsKey("startIndex") ? Integer.parseInt(first(q, "startIndex")) : 0;
        int rows = q.containsKey("maxRowsToReturn") ? Integer.parseInt(first(q, "maxRowsToReturn")) : done.size();
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        time.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Map<String, Object> transaction : done.subList(Math.min(start, done.size()), Math.min(start + rows, done.size()))) {
            Map<String, Object> request = (Map<String, Object>) transaction.get("request");
            Map<String, Object> access = (Map<String, Object>) request.get("fuelAccessDetail");
            double amount = fuelled(transaction);
            String reference = String.valueOf(transaction.get("paydiantReferenceId"));
            Map<String, Object> receipt = new HashMap<>();
            receipt.put("acceptancePartner", partner(String.valueOf(access.get("acceptanceLocationExternalId"))));
            receipt.put("loyaltyRecipts", new ArrayList<>());
            receipt.put("offers", new ArrayList<>());
            List<Map<String, Object>> selected = (List<Map<String, Object>>) request.get("selectedPaymentInstruments");
            receipt.put("paymentResults", Collections.singletonList(payment(selected == null || selected.isEmpty() ? "" : String.valueOf(selected.get(0).get("paymentAccountUri")), amount, reference)));
            receipt.put("merchantTransactionReferenceId", "M-" + reference);
            receipt.put("paydiantReferenceId", reference);
            receipt.put("terminalId", String.valueOf(transaction.get("pumpNumber")));
            receipt.put("subTotal", amount);
            receipt.put("totalAmount", amount);
            List<Map<String, String>> fuel = new ArrayList<>();
            fuel.addAll(fuelData(amount));
            fuel.add(keyValue("PUMP_NUMBER", String.valueOf(transaction.get("pumpNumber"))));
            Map<String, Object> fuelProperties = new HashMap<>();
            fuelProperties.put("additionalData", fuel);
            fuelProperties.put("fuelUnitType", "GAL");
            fuelProperties.put("fuelUnitsPumped", amount / PRICE_PER_GALLON);
            receipt.put("fuelReceiptProperties", fuelProperties);
            receipt.put("receiptId", reference.replace("PFF-", ""));
            receipt.put("customer", new HashMap<>());
            receipt.put("transactionTime", time.format(new java.util.Date((Long) transaction.get("receiptTime"))));
            // The pump's printed receipt: its lines as a list, as the app's receipt screen reads it.
            Map<String, Object> location = (Map<String, Object>) ((Map<String, Object>) receipt.get("acceptancePartner")).get("acceptanceLocation");
            receipt.put("receiptText", "[" + String.join(",", String.valueOf(location.getOrDefault("name", "")),
                    String.valueOf(receipt.get("transactionTime")), "PUMP " + transaction.get("pumpNumber"),
                    String.format(java.util.Locale.US, "REGULAR %.3f GAL @ $%.3f", amount / PRICE_PER_GALLON, PRICE_PER_GALLON),
                    String.format(java.util.Locale.US, "TOTAL $%.2f", amount), "REF " + reference, "THANK YOU") + "]");
            answer.add(receipt);
        }
        send(exchange, 200, answer);
    }

    /** The station a receipt names (by its id), as the receipt's acceptance partner. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> partner(String stationId) {
        Map<String, Object> location = new HashMap<>();
        location.put("uri", stationId);
        location.put("storeCode", stationId);
        for (Map<String, Object> station : stations) {
            if (!station.get("id").equals(stationId)) continue;
            Map<String, Object> loc = (Map<String, Object>) station.get("loc");
            location.put("name", station.get("name") + " " + loc.get("street"));
            location.put("address1", loc.get("street"));
            location.put("city", loc.get("city"));
            location.put("zipCode", loc.get("pc"));
            location.put("country", "US");
        }
        Map<String, Object> partner = new HashMap<>();
        partner.put("acceptanceLocation", location);
        partner.put("name", location.getOrDefault("name", stationId));
        partner.put("uri", "partner-" + stationId);
        return partner;
    }

    /** A receipt's payment: the amount charged to the wallet instrument with this uri. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> payment(String accountUri, double amount, String reference) {
        Map<String, Object> instrument = new HashMap<>();
        instrument.put("paymentInstrumentUri", accountUri);
        Map<String, Object> accountType = new HashMap<>(), networkType = new HashMap<>();
        synchronized (instruments) {
            for (Map<String, Object> candidate : instruments) {
                if (!accountUri.equals(candidate.get("accountUri"))) continue;
                for (Map<String, String> field : (List<Map<String, String>>) candidate.get("additionalData")) {
                    if ("MASKED_CARD_NUMBER".equals(field.get("key"))) instrument.put("maskedCardNumber", field.get("value"));
                    if ("NICK_NAME".equals(field.get("key"))) instrument.put("cardNickName", field.get("value"));
                }
                accountType.put("paymentAccountTypeUri", candidate.get("paymentAccountTypeUri"));
                networkType.put("paymentAccountNetworkTypeUri", candidate.get("paymentNetworkTypeUri"));
            }
        }
        Map<String, Object> tender = new HashMap<>();
        tender.put("paymentAccountType", accountType);
        tender.put("paymentAccountNetworkType", networkType);
        instrument.put("paymentTender", tender);
        instrument.put("extendedPaymentTenderData", new ArrayList<>());
        Map<String, Object> payment = new HashMap<>();
        payment.put("paymentInstrument", instrument);
        payment.put("paidOrRefundAmount", amount);
        payment.put("currencyCode", "USD");
        payment.put("paymentStatus", "APPROVED");
        payment.put("paymentTransactionUri", "payment-" + reference);
        payment.put("mobileReceivedPaymentProcessedMetaData", new ArrayList<>());
        return payment;
    }

    /**
     * Loyalty accounts by Salesforce id, as the rewards servers hold them: "linkedCards",
     * "progressbar", "baseOffer", "bonusOffer", "rewards", "challengeOffer", "transactions" (the
     * app's field names). A member the server hasn't seen has an empty account, with no progress
     * yet toward this month's spending target.
     */
    private final Map<String, JsonObject> loyaltyAccounts = new HashMap<>();

    /** Stores a member's loyalty account (JSON in the fields above), replacing any earlier one. */
    public synchronized void putLoyaltyAccount(String sfId, String json) {
        loyaltyAccounts.put(sfId, JsonParser.parseString(json).getAsJsonObject());
    }

    /** A member's loyalty account as the server holds it now. */
    public synchronized String loyaltyAccount(String sfId) {
        return account(sfId).toString();
    }

    private JsonObject account(String sfId) {
        JsonObject account = loyaltyAccounts.computeIfAbsent(sfId, id -> new JsonObject());
        for (String list : new String[]{"linkedCards", "baseOffer", "bonusOffer", "rewards", "challengeOffer", "transactions"}) {
            if (!account.has(list)) account.add(list, new JsonArray());
        }
        if (!account.has("progressbar")) {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
            JsonObject progress = new JsonObject();
            progress.addProperty("progressPercent", 0);
            progress.addProperty("spendingTarget", 50);
            progress.addProperty("leftForThreshold", 50);
            progress.addProperty("bypassSpendTarget", false);
            progress.addProperty("registrationDate", today.format(day));
            progress.addProperty("thresholdBeginDate", today.withDayOfMonth(1).format(day));
            progress.addProperty("thresholdEndDate", today.withDayOfMonth(today.lengthOfMonth()).format(day));
            account.add("progressbar", progress);
        }
        return account;
    }

    /** The linked card with this loyalty id, in whichever account holds it (null when none). */
    private JsonObject linkedCard(String loyaltyId, JsonObject[] owner) {
        for (String sfId : loyaltyAccounts.keySet()) {
            for (JsonElement card : account(sfId).getAsJsonArray("linkedCards")) {
                if (card.getAsJsonObject().get("loyaltyId").getAsString().equals(loyaltyId)) {
                    owner[0] = account(sfId);
                    return card.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Card linking: list, fast-link (primary link), remove the fast link, remove the card. */
    private synchronized void cardLink(HttpExchange exchange, String endpoint, JsonObject request) throws IOException {
        if (endpoint.equals("linkedcards")) {
            JsonObject list = status(true, null);
            list.add("linkedCards", account(request.getAsJsonObject("GetLinkedCardsRequest").get("sfId").getAsString()).getAsJsonArray("linkedCards"));
            send(exchange, 200, wrap("GetLinkedCardsResponse", list));
            return;
        }
        String name = endpoint.equals("createprimarybpmeccardlink") ? "CreatePrimaryBPmeCCardLink"
                : endpoint.equals("removeprimarybpmeccardlink") ? "RemovePrimaryBPmeCCardLink"
                : endpoint.equals("removelinkedcc") ? "RemoveLinkedCC" : null;
        if (name == null) {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
            return;
        }
        JsonObject[] owner = new JsonObject[1];
        JsonObject card = linkedCard(request.getAsJsonObject(name + "Request").get("loyaltyId").getAsString(), owner);
        JsonObject answer;
        if (card == null) {
            answer = status(false, "LOYALTY_ID_NOT_FOUND_ERROR");
        } else if (endpoint.equals("createprimarybpmeccardlink") && fastLinkedInOtherAccount(card.get("loyaltyId").getAsString(), owner[0])) {
            answer = status(false, "CARD_ALREADY_FASTLINKED_TO_OTHER_PROFILE");
        } else if (endpoint.equals("createprimarybpmeccardlink")) {
            card.addProperty("fastLink", true);
            answer = status(true, null);
        } else if (endpoint.equals("removeprimarybpmeccardlink")) {
            // Answered with status true and the error code, as the app reads it.
            answer = card.get("fastLink").getAsBoolean() ? status(true, null) : status(true, "LOYALTY_ID_NOT_FASTLINKED");
            card.addProperty("fastLink", false);
        } else {
            owner[0].getAsJsonArray("linkedCards").remove(card);
            answer = status(true, null);
        }
        send(exchange, 200, wrap(name + "Response", answer));
    }

    /** Rewards: all offers, reward totals, challenge opt-in, transaction history. */
    private synchronized void rewards(HttpExchange exchange, String endpoint, JsonObject request) throws IOException {
        if (endpoint.equals("alloffers")) {
            JsonObject account = account(request.getAsJsonObject("GetAllOffersRequest").get("sfId").getAsString());
            JsonObject offers = status(true, null);
            for (String field : new String[]{"progressbar", "baseOffer", "bonusOffer", "rewards", "challengeOffer"}) {
                offers.add(field, account.get(field));
            }
            send(exchange, 200, wrap("GetAllOffersResponse", offers));
        } else if (endpoint.equals("offers")) {
            JsonObject[] owner = new JsonObject[1];
            JsonObject card = linkedCard(request.getAsJsonObject("GetOffersRequest").get("loyaltyId").getAsString(), owner);
            JsonObject answer = card == null ? status(false, "LOYALTY_ID_NOT_FOUND_ERROR") : status(true, null);
            if (card != null) answer.add("rewards", owner[0].getAsJsonArray("rewards"));
            send(exchange, 200, wrap("GetOffersResponse", answer));
        } else if (endpoint.equals("promoacknowledgement")) {
            JsonObject ack = request.getAsJsonObject("PromoAcknowledgementRequest");
            send(exchange, 200, wrap("PromoAcknowledgementResponse", acknowledge(account(ack.get("sfId").getAsString()), ack.get("promoCode").getAsString())));
        } else if (endpoint.equals("transactionhistory")) {
            JsonArray transactions = account(request.getAsJsonObject("GetTransactionHistoryRequest").get("sfId").getAsString()).getAsJsonArray("transactions");
            JsonObject answer = status(true, transactions.size() == 0 ? "NO_RECORED_FOUND" : null);
            answer.add("transactions", transactions);
            send(exchange, 200, wrap("GetTransactionHistoryResponse", answer));
        } else {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
        }
    }

    /** Opts the member into a challenge once; the answer carries the challenge's reward. */
    private JsonObject acknowledge(JsonObject account, String promoCode) {
        for (JsonElement element : account.getAsJsonArray("challengeOffer")) {
            JsonObject challenge = element.getAsJsonObject();
            if (!challenge.get("promoCode").getAsString().equals(promoCode)) continue;
            if (challenge.has("alreadyAcknowledged") && challenge.get("alreadyAcknowledged").getAsBoolean()) {
                return status(false, "PROMO_CODE_ALREADY_OPTEDIN");
            }
            challenge.addProperty("alreadyAcknowledged", true);
            JsonObject answer = status(true, null);
            answer.add("offerValue", challenge.get("value"));
            answer.add("expiryDate", challenge.get("promoExpiration"));
            answer.add("rewardLimit", challenge.get("maxRewardCount"));
            return answer;
        }
        return status(false, "PROMO_CODE_NOT_FOUND");
    }

    private static JsonObject status(boolean ok, String errorCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("responseStatus", ok);
        if (errorCode != null) answer.addProperty("errorCode", errorCode);
        return answer;
    }

    private static JsonObject wrap(String name, JsonObject content) {
        JsonObject answer = new JsonObject();
        answer.add(name, content);
        return answer;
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

    /** Stations this server knows: id, brand, position, address, products, facilities, hours. */
    private final List<Map<String, Object>> stations = new ArrayList<>();
    /** Places the place search knows, by id. */
    private final Map<String, Map<String, Object>> places = new java.util.LinkedHashMap<>();

    {
        station("st-1", "BP", 41.8790, -87.6360, "233 S Wacker Dr", "Chicago", "60606", "+13125550101", "regular,midgrade,premium", "convenience_store,coffee,mobile_enabled", "06:00:00", "22:00:00");
        station("st-2", "AM", 41.8920, -87.6240, "600 N Michigan Ave", "Chicago", "60611", "+13125550102", "regular,diesel", "car_wash,atm", "00:00:00", "23:59:00");
        station("st-3", "BP", 41.8500, -87.6500, "2200 S Halsted St", "Chicago", "60608", "+13125550103", "regular,premium,diesel", "restrooms,mobile_enabled", "05:00:00", "23:00:00");
        station("st-4", "BP", 42.0450, -87.6880, "1701 Sherman Ave", "Evanston", "60201", "+18475550104", "regular", "coffee", "07:00:00", "21:00:00");
        station("st-5", "BP", 41.7508, -88.1535, "1500 W Ogden Ave", "Naperville", "60540", "+16305550105", "regular,midgrade,premium,diesel", "car_wash,mobile_enabled,convenience_store", "00:00:00", "23:59:00");
        place("pl-1", "Millennium Park", "201 E Randolph St, Chicago, IL 60602", 41.8826, -87.6226, "+13127421168", "US");
        place("pl-2", "Navy Pier", "600 E Grand Ave, Chicago, IL 60611", 41.8917, -87.6086, "+13125957437", "US");
        place("pl-3", "Main Street Station", "Main St, Evanston, IL 60202", 42.0334, -87.6793, null, "US");
    }

    private void station(String id, String brand, double lat, double lon, String street, String city, String pc, String tel,
            String products, String facilities, String from, String to) {
        Map<String, Object> s = new HashMap<>();
        s.put("id", id);
        s.put("name", brand);
        s.put("lat", lat);
        s.put("lon", lon);
        Map<String, Object> loc = new HashMap<>();
        loc.put("street", street);
        loc.put("city", city);
        loc.put("pc", pc);
        loc.put("tel", tel);
        s.put("loc", loc);
        s.put("products", java.util.Arrays.asList(products.split(",")));
        s.put("facilities", java.util.Arrays.asList(facilities.split(",")));
        // one entry per weekday, Monday first, each holding that day's ranges
        List<Map<String, Object>> hours = new ArrayList<>();
        for (String day : new String[] {"mon", "tue", "wed", "thu", "fri", "sat", "sun"}) {
            Map<String, String> range = new HashMap<>();
            range.put("from", from);
            range.put("to", to);
            hours.add(Collections.<String, Object>singletonMap(day, Collections.singletonList(range)));
        }
        s.put("hours", hours);
        stations.add(s);
    }

    private void place(String id, String name, String address, double lat, double lng, String phone, String country) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("name", name);
        p.put("address", address);
        p.put("lat", lat);
        p.put("lng", lng);
        p.put("phoneNumber", phone);
        p.put("country", country);
        places.put(id, p);
    }

    /** Metres between two points on the earth (haversine). */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * Station search: the stations within 40 km of lat/lng that have every product and facility
     * asked for, nearest first, at most limit of them, each with its distance (now.driveDist, m).
     */
    private void stations(HttpExchange exchange, Map<String, List<String>> q) throws IOException {
        double lat = Double.parseDouble(first(q, "lat")), lng = Double.parseDouble(first(q, "lng"));
        int limit = q.containsKey("limit") ? Integer.parseInt(first(q, "limit")) : Integer.MAX_VALUE;
        List<String> products = q.containsKey("products") ? q.get("products") : Collections.<String>emptyList();
        List<String> facilities = q.containsKey("facilities") ? q.get("facilities") : Collections.<String>emptyList();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : stations) {
            double d = metres(lat, lng, (Double) s.get("lat"), (Double) s.get("lon"));
            if (d > 40000 || !((List<?>) s.get("products")).containsAll(products)
                    || !((List<?>) s.get("facilities")).containsAll(facilities)) continue;
            Map<String, Object> answer = new HashMap<>(s);
            answer.put("now", Collections.singletonMap("driveDist", Math.round(d)));
            found.add(answer);
        }
        found.sort((a, b) -> Long.compare((Long) ((Map<?, ?>) a.get("now")).get("driveDist"), (Long) ((Map<?, ?>) b.get("now")).get("driveDist")));
        send(exchange, 200, found.subList(0, Math.min(limit, found.size())));
    }

    /** Place autocomplete: the ids of the places in the country whose name or address holds the input. */
    private void placePredictions(HttpExchange exchange, Map<String, List<String>> q) throws IOException {
        String input = first(q, "input").toLowerCase(), country = first(q, "country");
        List<Map<String, String>> predictions = new ArrayList<>();
        for (Map<String, Object> p : places.values()) {
            if ((country == null || country.equals(p.get("country")))
                    && (((String) p.get("name")).toLowerCase().contains(input) || ((String) p.get("address")).toLowerCase().contains(input))) {
                predictions.add(Collections.singletonMap("placeId", (String) p.get("id")));
            }
        }
        send(exchange, 200, Collections.singletonMap("predictions", predictions));
    }

    /** Place details by id. */
    private void placeDetails(HttpExchange exchange, Map<String, List<String>> q) throws IOException {
        Map<String, Object> p = places.get(first(q, "placeId"));
        if (p == null) send(exchange, 404, Collections.singletonMap("status", "NOT_FOUND"));
        else send(exchange, 200, Collections.singletonMap("place", p));
    }

    private static String first(Map<String, List<String>> q, String name) {
        return q.containsKey(name) ? q.get(name).get(0) : null;
    }

    /** The query parameters of a request, each name with all its values. */
    private static Map<String, List<String>> query(HttpExchange exchange) throws IOException {
        Map<String, List<String>> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            q.computeIfAbsent(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), k -> new ArrayList<>())
                    .add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    // Pay for fuel's sites: the stations above as the store locator and the site discovery know them.
    private static final String LOCATOR = "/eu-api.payments.example/paydiant-store-locator/v1/LocatorService/";
    /** A station sells pay-at-pump fuel from its phone app when it has the mobile_enabled facility. */
    private static final double CHECKIN_MILES = 0.1;

    /** The stations within radius miles of the point, nearest first, each with its distance in miles. */
    private List<Map<String, Object>> sitesNear(double lat, double lon, double radiusMiles) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> s : stations) {
            double miles = metres(lat, lon, (Double) s.get("lat"), (Double) s.get("lon")) / 1609.344;
            if (miles > radiusMiles) continue;
            Map<String, Object> site = new HashMap<>(s);
            site.put("miles", miles);
            found.add(site);
        }
        found.sort((a, b) -> Double.compare((Double) a.get("miles"), (Double) b.get("miles")));
        return found;
    }

    /** A site's name and postal address as the store locator and the site discovery give them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> siteAddress(Map<String, Object> s) {
        Map<String, Object> loc = (Map<String, Object>) s.get("loc");
        Map<String, Object> site = new HashMap<>();
        site.put("name", s.get("name") + " " + loc.get("street"));
        site.put("address1", loc.get("street"));
        site.put("city", loc.get("city"));
        site.put("state", "IL");
        site.put("zipCode", loc.get("pc"));
        site.put("country", "US");
        return site;
    }

    private static boolean mobileEnabled(Map<String, Object> s) {
        return ((List<?>) s.get("facilities")).contains("mobile_enabled");
    }

    /** The store locator: Stores (near a point, at most maxReturns) and CheckinStore (the site's external id). */
    @SuppressWarnings("unchecked")
    private void storeLocator(HttpExchange exchange, String call, JsonObject request) throws IOException {
        if (call.equals("Stores")) {
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> s : sitesNear(request.get("latitude").getAsDouble(), request.get("longitude").getAsDouble(), request.get("radius").getAsDouble())) {
                if (stores.size() == request.get("maxReturns").getAsInt()) break;
                Map<String, Object> store = siteAddress(s);
                store.put("storeNumber", s.get("id"));
                store.put("phoneNumber", ((Map<?, ?>) s.get("loc")).get("tel"));
                store.put("latitude", s.get("lat"));
                store.put("longitude", s.get("lon"));
                store.put("distance", s.get("miles"));
                store.put("minRadiusForCheckin", CHECKIN_MILES);
                List<Map<String, String>> attributes = new ArrayList<>();
                attributes.add(attribute("attributeName", "MobileEnabled", "attributeValue", mobileEnabled(s) ? "TRUE" : "FALSE"));
                attributes.add(attribute("attributeName", "FuelBrand", "attributeValue", (String) s.get("name")));
                store.put("customStoreAttributes", attributes);
                stores.add(store);
            }
            send(exchange, 200, stores);
        } else if (call.equals("CheckinStore")) {
            String id = request.get("storenumber").getAsString();
            boolean known = stations.stream().anyMatch(s -> id.equals(s.get("id")));
            send(exchange, known ? 200 : 404, Collections.singletonMap(known ? "externalId" : "error", known ? id : "not_found"));
        } else {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
        }
    }

    private static Map<String, String> attribute(String keyName, String key, String valueName, String value) {
        Map<String, String> entry = new HashMap<>();
        entry.put(keyName, key);
        entry.put(valueName, value);
        return entry;
    }

    /** The gateway's store locator: the stations within radius miles, as providers with their attributes and check-in radius. */
    @SuppressWarnings("unchecked")
    private void siteCheckIn(HttpExchange exchange, Map<String, List<String>> q) throws IOException {
        List<Map<String, Object>> stores = new ArrayList<>();
        for (Map<String, Object> s : sitesNear(Double.parseDouble(first(q, "latitude")), Double.parseDouble(first(q, "longitude")), Double.parseDouble(first(q, "radius")))) {
            Map<String, Object> loc = (Map<String, Object>) s.get("loc");
            Map<String, Object> address = new HashMap<>();
            address.put("address_line_1", loc.get("street"));
            address.put("admin_area_1", loc.get("city"));
            address.put("postal_code", loc.get("pc"));
            address.put("country_code", "US");
            List<Map<String, String>> attributes = new ArrayList<>();
            attributes.add(attribute("key", "externalId", "value", (String) s.get("id")));
            attributes.add(attribute("key", "MobileEnabled", "value", mobileEnabled(s) ? "TRUE" : "FALSE"));
            attributes.add(attribute("key", "FuelBrand", "value", (String) s.get("name")));
            Map<String, Object> provider = new HashMap<>();
            provider.put("free_form_attributes", attributes);
            provider.put("services", Collections.singletonMap("checkin", Collections.singletonMap("radius", String.valueOf(CHECKIN_MILES))));
            Map<String, Object> store = new HashMap<>();
            store.put("name", s.get("name") + " " + loc.get("street"));
            store.put("address", address);
            store.put("providers", Collections.singletonList(provider));
            store.put("distance", String.valueOf(s.get("miles")));
            stores.add(store);
        }
        send(exchange, 200, stores);
    }

    /** Site discovery: the station's pumps (six, all free), and a car wash menu where it has one. */
    @SuppressWarnings("unchecked")
    private void siteDetails(HttpExchange exchange, String id) throws IOException {
        Map<String, Object> s = stations.stream().filter(st -> id.equals(st.get("id"))).findFirst().orElse(null);
        if (s == null) {
            send(exchange, 404, Collections.singletonMap("error", "not_found"));
            return;
        }
        Map<String, Object> partner = new HashMap<>();
        partner.put("uri", "paydiant:acceptance-partner#" + s.get("name"));
        partner.put("partnerUri", partner.get("uri"));
        partner.put("name", s.get("name"));
        Map<String, Object> location = siteAddress(s);
        location.put("uri", "paydiant:acceptance-location#" + id);
        location.put("acceptancePartner", partner);
        location.put("currencyCode", "USD");
        location.put("storeCode", id);
        List<Map<String, Object>> pumps = new ArrayList<>();
        for (int pump = 1; pump <= 6; pump++) {
            Map<String, Object> p = new HashMap<>();
            p.put("pumpNumber", String.valueOf(pump));
            p.put("available", true);
            pumps.add(p);
        }
        List<Map<String, Object>> washes = new ArrayList<>();
        if (((List<?>) s.get("facilities")).contains("car_wash")) {
            String[][] menu = {{"wash-basic", "Basic wash", "8.00"}, {"wash-deluxe", "Deluxe wash", "12.00"}};
            for (String[] w : menu) {
                Map<String, Object> wash = new HashMap<>();
                wash.put("id", w[0]);
                wash.put("name", w[1]);
                wash.put("description", w[1]);
                wash.put("available", true);
                wash.put("additionalData", Collections.singletonList(keyValue("WASH_AMOUNT", w[2])));
                washes.add(wash);
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("acceptanceLocation", location);
        answer.put("fuelPumps", pumps);
        answer.put("siteResources", washes);
        answer.put("tenderTypes", new ArrayList<>());
        send(exchange, 200, answer);
    }

    // Pay for fuel's transactions: the pre-authorisation on the card, the metadata the app polls, the receipt.
    /** Cards whose number ends so are declined at pre-authorisation (211), as a bank would. */
    private static final String DECLINED_CARD_ENDING = "0002";
    /** The hold a pump takes when no fixed amount is asked for, and so the most it lets flow. */
    private static final double DEFAULT_HOLD = 100.0;

    /** Pre-authorises the hold on the chosen instrument: approved (210) for the amount, or declined (211, the transaction fails). */
    @SuppressWarnings("unchecked")
    private void preAuthorize(Map<String, Object> transaction, Map<String, Object> request, Map<String, Object> access) {
        List<Map<String, Object>> chosen = (List<Map<String, Object>>) request.get("selectedPaymentInstruments");
        String uri = chosen == null || chosen.isEmpty() ? "" : String.valueOf(chosen.get(0).get("paymentAccountUri"));
        Map<String, Object> instrument = null;
        synchronized (instruments) {
            for (Map<String, Object> candidate : instruments) if (uri.equals(candidate.get("accountUri"))) instrument = candidate;
        }
        String masked = "";
        if (instrument != null) {
            for (Map<String, String> entry : (List<Map<String, String>>) instrument.get("additionalData")) {
                if ("MASKED_CARD_NUMBER".equals(entry.get("key"))) masked = entry.get("value");
            }
        }
        double fixed = access.get("fixedAmount") instanceof Number ? ((Number) access.get("fixedAmount")).doubleValue() : 0;
        boolean declined = masked.endsWith(DECLINED_CARD_ENDING);
        Map<String, Object> preAuth = new HashMap<>();
        preAuth.put("paymentStatusCode", declined ? 211 : 210);
        preAuth.put("paymentStatus", declined ? "DECLINED" : "APPROVED");
        preAuth.put("paidOrRefundAmount", declined ? 0.0 : (fixed > 0 ? fixed : DEFAULT_HOLD));
        preAuth.put("currencyCode", "USD");
        preAuth.put("externalPaymentStatusDescription", "");
        preAuth.put("externalPaymentStatusCode", "");
        preAuth.put("paymentTransactionUri", "paydiant:payment-transaction#" + transaction.get("paydiantReferenceId"));
        preAuth.put("paydiantReferenceId", transaction.get("paydiantReferenceId"));
        transaction.put("preAuth", preAuth);
        transaction.put("instrument", instrument);
        transaction.put("masked", masked);
        transaction.put("station", access.get("acceptanceLocationExternalId"));
        transaction.put("washes", access.get("selectedSiteResources"));
        if (declined) transaction.put("transactionStatus", "FAILED");
    }

    /** The amount the pump let flow: the hold, reached when the fuelling ends. */
    private static double fuelled(Map<String, Object> transaction) {
        return ((List<?>) transaction.get("events")).contains("FUEL_END") ? (Double) ((Map<?, ?>) transaction.get("preAuth")).get("paidOrRefundAmount") : 0.0;
    }

    /** What the gateway tells of a fuel transaction: the site, the customer, the ticket and the payment so far. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> fuelMetadata(Map<String, Object> transaction) {
        Map<String, Object> station = stations.stream().filter(st -> st.get("id").equals(transaction.get("station"))).findFirst().orElse(stations.get(0));
        Map<String, Object> location = siteAddress(station);
        location.put("uri", "paydiant:acceptance-location#" + station.get("id"));
        location.put("storeCode", station.get("id"));
        location.put("address", location.get("address1"));
        Map<String, Object> partner = new HashMap<>();
        partner.put("uri", "paydiant:acceptance-partner#" + station.get("name"));
        partner.put("partnerUri", partner.get("uri"));
        partner.put("name", station.get("name"));
        partner.put("logoUrl", "");
        location.put("acceptancePartner", partner);
        Map<String, Object> siteMeta = new HashMap<>();
        siteMeta.put("acceptanceLocation", location);
        siteMeta.put("supportedPaymentTenders", new ArrayList<>());
        Map<String, Object> customer = new HashMap<>();
        customer.put("customerUri", "paydiant:customer#" + transaction.get("paydiantReferenceId"));
        customer.put("deviceUniqueId", "");
        customer.put("deviceUri", "");
        double amount = fuelled(transaction);
        Map<String, Object> ticket = new HashMap<>();
        ticket.put("amount", amount);
        ticket.put("subTotal", amount);
        ticket.put("lineItems", new ArrayList<>());
        ticket.put("merchantTransactionRefId", transaction.get("paydiantReferenceId"));
        ticket.put("terminalId", transaction.get("pumpNumber"));
        Map<String, Object> fuelTicket = new HashMap<>();
        fuelTicket.put("fixedAmount", amount);
        fuelTicket.put("pumpNumber", transaction.get("pumpNumber"));
        fuelTicket.put("additionalData", Collections.singletonList(pumpData(transaction)));
        ticket.put("fuelTicketDetail", fuelTicket);
        Map<String, Object> summary = new HashMap<>();
        summary.put("totalAmountDue", amount);
        summary.put("totalAmountPaid", amount);
        Map<String, Object> payment = new HashMap<>((Map<String, Object>) transaction.get("preAuth"));
        payment.put("paymentStatusCode", amount > 0 ? 200 : ((Map<?, ?>) transaction.get("preAuth")).get("paymentStatusCode"));
        payment.put("paidOrRefundAmount", amount);
        payment.put("paidOrRefundTime", transaction.get("lastEventTime"));
        payment.put("additionalData", new ArrayList<>());
        payment.put("mobileReceivedPaymentProcessedMetaData", new ArrayList<>());
        Map<String, Object> tender = new HashMap<>();
        Map<String, Object> instrument = transaction.get("instrument") == null ? Collections.emptyMap() : (Map<String, Object>) transaction.get("instrument");
        tender.put("accountTypeUri", instrument.get("paymentAccountTypeUri"));
        tender.put("networkTypeUri", instrument.get("paymentNetworkTypeUri"));
        Map<String, Object> paidWith = new HashMap<>();
        paidWith.put("paymentAccountUri", instrument.get("accountUri"));
        paidWith.put("tenderType", tender);
        paidWith.put("additionalData", new ArrayList<>());
        paidWith.put("extendedPaymentTenderData", new ArrayList<>());
        payment.put("paymentInstrument", paidWith);
        Map<String, Object> preAuth = new HashMap<>(payment);
        preAuth.putAll((Map<String, Object>) transaction.get("preAuth"));
        Map<String, Object> detail = new HashMap<>();
        detail.put("transactionAmountSummary", summary);
        detail.put("ticket", ticket);
        detail.put("currentPaymentResult", payment);
        detail.put("previousPaymentResults", new ArrayList<>());
        detail.put("processedPreAuthPaymentResults", Collections.singletonList(preAuth));
        for (String list : new String[] {"redeemedOffers", "loyaltyAccrualActivities", "posRequestedPayments", "posUtilizedOffers"}) detail.put(list, new ArrayList<>());
        Map<String, Object> token = new HashMap<>();
        token.put("checkoutTokenValue", transaction.get("checkoutToken"));
        token.put("checkoutTokenType", "CHECKOUT");
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("metaData", customer);
        metadata.put("transactionMetaData", siteMeta);
        metadata.put("transactionDetail", detail);
        metadata.put("checkoutToken", token);
        return metadata;
    }
}
