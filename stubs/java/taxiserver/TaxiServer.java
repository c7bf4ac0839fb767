package taxiserver;

import com.corundumstudio.socketio.AckMode;
import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.MultiTypeArgs;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.MultiTypeEventListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the taxi server, on this machine: the HTTP endpoints (countries, e-mail codes,
 * driver login, media files, directions worked out from the two points), the socket.io events
 * with their acks, and the rider's side (request_taxi, cancel_request), which a test may also call
 * as methods. It starts from data.json beside it; e-mail codes go to its console.
 */
public class TaxiServer {
    private static final Gson gson = new Gson();
    private static final double METRES_PER_MINUTE = 500;

    private final int httpPort;
    private final int socketPort;
    private final SecureRandom random = new SecureRandom();
    public final JsonObject data;
    private final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> driversByToken = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> travels = new ConcurrentHashMap<>();
    /** Travels taken by a driver or called off: no offer reaches their rider any more. */
    private final Set<Integer> closedTravels = ConcurrentHashMap.newKeySet();
    private int lastTravelId;
    private HttpServer http;
    private SocketIOServer socket;

    public TaxiServer(int httpPort, int socketPort) {
        this.httpPort = httpPort;
        this.socketPort = socketPort;
        InputStream in = TaxiServer.class.getResourceAsStream("/taxiserver/data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        new TaxiServer(8088, 8089).start();
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/get_country_codes", x -> {
            JsonObject answer = ok();
            answer.add("response", data.get("countries"));
            reply(x, answer);
        });
        http.createContext("/send_email_verification_code", this::sendEmailCode);
        http.createContext("/verify_code", this::verifyCode);
        http.createContext("/driver_login", this::driverLogin);
        http.createContext("/media/", this::media);
        http.createContext("/directions/json", this::directions);
        http.createContext("/request_taxi", this::requestTaxi);
        http.createContext("/cancel_request", x -> {
            cancelRequest(Integer.parseInt(form(x).get("id")));
            reply(x, ok());
        });
        http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(socketPort);
        config.getSocketConfig().setReuseAddress(true);
        config.setAckMode(AckMode.MANUAL);
        config.setAuthorizationListener(handshake -> driversByToken.containsKey(handshake.getSingleUrlParam("token")));
        socket = new SocketIOServer(config);
        on("driverAccepted", this::driverAccepted, Integer.class, Double.class, Integer.class);
        on("reviewRider", this::reviewRider, Integer.class, Integer.class, String.class);
        on("chargeAccount", this::chargeAccount, String.class, String.class, Double.class);
        on("finishedTaxi", this::finishedTaxi, Integer.class, String.class);
        socket.start();
    }

    public void stop() {
        socket.stop();
        http.stop(0);
    }

    /** How many drivers hold a socket connection. */
    public int connectedDrivers() {
        return socket.getAllClients().size();
    }

    /**
     * The rider's side: a travel from the pickup to the destination, pushed to every connected
     * driver. Returns its id.
     */
    public synchronized int requestTaxi(int riderId, LatLng pickup, String pickupAddress, LatLng destination,
            String destinationAddress, double cost, String paymentMethod) {
        double metres = SphericalUtil.computeDistanceBetween(pickup, destination);
        JsonObject travel = new JsonObject();
        travel.addProperty("id", ++lastTravelId);
        travel.add("pickupPoint", point(pickup));
        travel.add("destinationPoint", point(destination));
        travel.addProperty("pickupAddress", pickupAddress);
        travel.addProperty("destinationAddress", destinationAddress);
        travel.addProperty("costBest", cost);
        travel.addProperty("distanceBest", Math.round(metres));
        travel.addProperty("distanceText", kilometres(metres));
        travel.addProperty("paymentMethod", paymentMethod);
        travel.add("rider", find("riders", "id", String.valueOf(riderId)));
        travels.put(lastTravelId, travel);
        for (SocketIOClient driver : socket.getAllClients()) {
            driver.sendEvent("requestReceived", travel.toString());
        }
        return lastTravelId;
    }

    /** The rider's side: the travel is called off, and every connected driver is told. */
    public void cancelRequest(int travelId) {
        closedTravels.add(travelId);
        socket.getBroadcastOperations().sendEvent("cancelRequest", travelId);
    }

    private void requestTaxi(HttpExchange x) throws IOException {
        Map<String, String> f = form(x);
        int id = requestTaxi(Integer.parseInt(f.get("riderId")),
                new LatLng(Double.parseDouble(f.get("pickupLat")), Double.parseDouble(f.get("pickupLng"))), f.get("pickupAddress"),
                new LatLng(Double.parseDouble(f.get("destinationLat")), Double.parseDouble(f.get("destinationLng"))),
                f.get("destinationAddress"), Double.parseDouble(f.get("cost")), f.get("paymentMethod"));
        JsonObject answer = ok();
        answer.addProperty("id", id);
        reply(x, answer);
    }

    private void sendEmailCode(HttpExchange x) throws IOException {
        String email = form(x).get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            reply(x, status(400));
            return;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        emailCodes.put(email, code);
        System.out.println("E-mail code for " + email + ": " + code);
        reply(x, ok());
    }

    private void verifyCode(HttpExchange x) throws IOException {
        Map<String, String> f = form(x);
        String code = emailCodes.get(String.valueOf(f.get("email")));
        reply(x, code != null && code.equals(f.get("code")) ? ok() : status(403));
    }

    private void driverLogin(HttpExchange x) throws IOException {
        JsonObject driver = find("drivers", "mobileNumber", form(x).get("user_name"));
        if (driver == null) {
            reply(x, status(404));
            return;
        }
        String token = UUID.randomUUID().toString();
        driversByToken.put(token, driver);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        answer.add("user", driver);
        reply(x, answer);
    }

    private void media(HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().replaceAll("[^A-Za-z0-9_./]|\\.\\.", "");
        try (InputStream in = TaxiServer.class.getResourceAsStream("/taxiserver" + name)) {
            if (in == null) {
                x.sendResponseHeaders(404, -1);
                x.close();
                return;
            }
            send(x, in.readAllBytes(), "image/png");
        }
    }

    /** One route, one leg and one step: the straight line between the two points. */
    private void directions(HttpExchange x) throws IOException {
        Map<String, String> q = parse(x.getRequestURI().getRawQuery());
        LatLng origin = latLng(q.get("origin"));
        LatLng destination = latLng(q.get("destination"));
        double metres = SphericalUtil.computeDistanceBetween(origin, destination);
        // Unlike the Directions API, which follows roads, the time is the straight-line distance
        // at 500 m a minute, rounded and at least 1: 3,200 m gives 6 mins, 360 s.
        long minutes = Math.max(1, Math.round(metres / METRES_PER_MINUTE));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", PolyUtil.encode(Arrays.asList(origin, destination)));
        JsonObject step = new JsonObject();
        step.add("polyline", polyline);
        JsonObject leg = new JsonObject();
        leg.add("distance", textAndValue(kilometres(metres), Math.round(metres)));
        leg.add("duration", textAndValue(minutes + " mins", minutes * 60));
        leg.add("steps", array(step));
        JsonObject route = new JsonObject();
        route.add("legs", array(leg));
        JsonObject answer = new JsonObject();
        answer.add("routes", array(route));
        answer.addProperty("status", "OK");
        reply(x, answer);
    }

    /** The rider takes the first offer: the driver gets the travel at the amount offered. */
    private void driverAccepted(SocketIOClient client, MultiTypeArgs args, AckRequest ack) {
        JsonObject travel = travels.get((Integer) args.get(0));
        if (travel == null || !closedTravels.add((Integer) args.get(0))) {
            return;
        }
        travel.addProperty("costBest", (Double) args.get(1));
        ack.sendAckData(travel.toString());
        for (SocketIOClient other : socket.getAllClients()) {
            if (!other.getSessionId().equals(client.getSessionId())) {
                other.sendEvent("cancelRequest", (Integer) args.get(0));
            }
        }
    }

    private void reviewRider(SocketIOClient client, MultiTypeArgs args, AckRequest ack) {
        JsonObject rider = find("riders", "id", String.valueOf((Integer) args.get(0)));
        if (rider == null) {
            ack.sendAckData(404);
            return;
        }
        JsonObject review = new JsonObject();
        review.addProperty("score", (Integer) args.get(1));
        review.addProperty("review", (String) args.get(2));
        if (!rider.has("reviews")) {
            rider.add("reviews", new JsonArray());
        }
        rider.getAsJsonArray("reviews").add(review);
        ack.sendAckData(200);
    }

    private void chargeAccount(SocketIOClient client, MultiTypeArgs args, AckRequest ack) {
        JsonObject driver = driversByToken.get(client.getHandshakeData().getSingleUrlParam("token"));
        double balance = driver.get("balance").getAsDouble() + (Double) args.get(2);
        driver.addProperty("balance", balance);
        ack.sendAckData(200, balance);
    }

    /** Settles the travel: paid by credit unless its payment method is "1" (cash). */
    private void finishedTaxi(SocketIOClient client, MultiTypeArgs args, AckRequest ack) {
        JsonObject finish = JsonParser.parseString((String) args.get(1)).getAsJsonObject();
        JsonObject travel = travels.get((Integer) args.get(0));
        if (travel == null) {
            ack.sendAckData(404);
            return;
        }
        ack.sendAckData(200, !"1".equals(travel.get("paymentMethod").getAsString()), finish.get("cost").getAsDouble());
    }

    private void on(String event, MultiTypeEventListener listener, Class<?>... types) {
        socket.addMultiTypeEventListener(event, listener, types);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject point(LatLng point) {
        JsonObject json = new JsonObject();
        json.addProperty("x", point.longitude);
        json.addProperty("y", point.latitude);
        return json;
    }

    private static LatLng latLng(String text) {
        String[] parts = text.split(",");
        return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }

    private static String kilometres(double metres) {
        return String.format(Locale.US, "%.1f km", metres / 1000);
    }

    private static JsonObject textAndValue(String text, long value) {
        JsonObject json = new JsonObject();
        json.addProperty("text", text);
        json.addProperty("value", value);
        return json;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject ok() {
        return status(200);
    }

    private static JsonObject status(int status) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        return json;
    }

    private static Map<String, String> form(HttpExchange x) throws IOException {
        return parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static void reply(HttpExchange x, JsonObject json) throws IOException {
        send(x, gson.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static void send(HttpExchange x, byte[] body, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}
