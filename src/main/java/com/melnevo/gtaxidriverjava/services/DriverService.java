/*
 * Keeps the driver's session with the taxi server: login goes over HTTP, and everything after it
 * goes over a socket.io connection opened with the saved token. Requests arrive as events on
 * BaseActivity.eventBus. Login runs on a bus background thread and posts a sticky
 * LoginResultEvent; socket requests emit, then turn each acknowledgement into a result event or
 * hand it back to the request. Server pushes for new and cancelled requests are posted on the main
 * thread. The token and driver JSON are kept in preferences so that onCreate can restore them and
 * reconnect, and connect always replaces any earlier socket.
 */
package com.melnevo.gtaxidriverjava.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.events.AcceptOrderEvent;
import com.com.thegoldb.common.events.ChargeAccountEvent;
import com.com.thegoldb.common.events.LoginEvent;
import com.com.thegoldb.common.models.Driver;
import com.com.thegoldb.common.models.ReviewRider;
import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.MyPreferenceManager;
import com.com.thegoldb.common.utils.ServerResponse;
import com.google.gson.Gson;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.events.AcceptOrderResultEvent;
import com.melnevo.gtaxidriverjava.events.CancelRequestEvent;
import com.melnevo.gtaxidriverjava.events.GetBalanceResultEvent;
import com.melnevo.gtaxidriverjava.events.LoginResultEvent;
import com.melnevo.gtaxidriverjava.events.RequestReceivedEvent;
import com.melnevo.gtaxidriverjava.events.ServiceFinishEvent;
import com.melnevo.gtaxidriverjava.events.ServiceFinishResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * The app's connection to the taxi server: it turns the screens' request events into server calls,
 * and the server's replies and pushes into the result events that the screens wait for.
 */
public class DriverService extends Service {
    private static final String TAG = "DriverService";
    public static final String KEY_TOKEN = "token";
    private static final String KEY_DRIVER = "driver";

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MyPreferenceManager preferences;
    private Socket socket;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so it returns no binder.
        return null;
    }

    /** A driver signed in before is restored and connected again. */
    @Override
    public void onCreate() {
        super.onCreate();
        preferences = MyPreferenceManager.getInstance(this);
        BaseActivity.eventBus.register(this);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token != null) {
            // The driver is read back from the JSON saved at login, and CommonUtils.driver is set
            // before the socket connects.
            CommonUtils.driver = gson.fromJson(preferences.getString(KEY_DRIVER, null), Driver.class);
            connect(token);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no request event reaches a socket that is being shut down.
        BaseActivity.eventBus.unregister(this);
        if (socket != null) {
            socket.disconnect();
        }
        super.onDestroy();
    }

    /**
     * BACKGROUND keeps the blocking HTTP call off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLogin(LoginEvent event) {
        LoginResultEvent result;
        try {
            JSONObject answer = new JSONObject(post("driver_login",
                    "user_name=" + event.phoneNumber + "&version=" + event.version));
            int status = answer.getInt("status");
            if (status == ServerResponse.OK.getValue()) {
                // Built from the user object and the token in the reply; the event's driver is
                // then used for CommonUtils.driver.
                result = new LoginResultEvent(status, answer.getJSONObject("user").toString(), answer.getString("token"));
                // Token and driver are saved before connecting, so a service that is created again
                // can reconnect without a new sign-in.
                preferences.putString(KEY_TOKEN, result.jwtToken);
                preferences.putString(KEY_DRIVER, result.driverJson);
                CommonUtils.driver = result.driver;
                connect(result.jwtToken);
            } else {
                // A non-OK status is passed on as it is, with no token saved and no socket opened.
                result = new LoginResultEvent(status, null, null);
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "driver_login", e);
            // A network or parse failure is reported as REQUEST_TIMEOUT, so screens receive a
            // status in every case.
            result = new LoginResultEvent(ServerResponse.REQUEST_TIMEOUT.getValue(), null, null);
        }
        // Sticky, so a screen that registers after the reply still receives the latest result.
        BaseActivity.eventBus.postSticky(result);
    }

    @Subscribe
    public void onAcceptOrder(AcceptOrderEvent event) {
        // Requires a socket, which only a stored token or a successful login opens. The
        // acknowledgement is posted from the socket's own thread, not the main one.
        socket.emit("driverAccepted", event.travelId, event.amount, event.minutes,
                (Ack) args -> BaseActivity.eventBus.post(new AcceptOrderResultEvent(args)));
    }

    @Subscribe
    public void onReviewRider(ReviewRider review) {
        // The server's first acknowledgement argument is only logged; nothing is posted.
        socket.emit("reviewRider", review.riderId, review.score, review.review,
                (Ack) args -> Log.d(TAG, "reviewRider: " + args[0]));
    }

    @Subscribe
    public void onChargeAccount(ChargeAccountEvent event) {
        // The server's reply to a charge is wrapped as a balance result.
        socket.emit("chargeAccount", event.type, event.token, event.amount,
                (Ack) args -> BaseActivity.eventBus.post(new GetBalanceResultEvent(args)));
    }

    @Subscribe
    public void onServiceFinish(ServiceFinishEvent event) {
        // The finish data is sent as JSON, and the reply goes back through the event's answer
        // method rather than the bus.
        socket.emit("finishedTaxi", event.travelId, gson.toJson(event.finishService),
                (Ack) args -> event.answer(new ServiceFinishResultEvent(args)));
    }

    /** Pushes are turned into events on the main thread, where their windows are handled. */
    private void connect(String token) {
        if (socket != null) {
            socket.disconnect();
        }
        IO.Options options = new IO.Options();
        // forceNew gives this connection its own manager instead of one shared through socket.io's
        // cache.
        options.forceNew = true;
        // Straight to websocket: a disconnect sent while polling upgrades is lost, and the server
        // would keep pushing to a service that is gone.
        options.transports = new String[] {WebSocket.NAME};
        options.query = "token=" + token;
        try {
            socket = IO.socket(getString(R.string.socket_address), options);
        } catch (URISyntaxException e) {
            // The address comes from resources, so a bad URI is a setup error and is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        // Handlers are attached before connect so that no push arrives unhandled; the service
        // itself is passed into the request event.
        socket.on("requestReceived", args -> mainHandler.post(() ->
                BaseActivity.eventBus.post(new RequestReceivedEvent(this, args))));
        socket.on("cancelRequest", args -> mainHandler.post(() ->
                BaseActivity.eventBus.post(new CancelRequestEvent(args))));
        socket.connect();
    }

    private String post(String path, String form) throws IOException {
        // The path is appended directly to the server address resource, which therefore must end
        // with a separator.
        HttpURLConnection connection = (HttpURLConnection) new URL(getString(R.string.server_address) + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            // Only the first line of the body is returned, and onLogin expects the whole JSON
            // reply on it; an error status makes getInputStream throw IOException.
            return in.readLine();
        }
    }
}
