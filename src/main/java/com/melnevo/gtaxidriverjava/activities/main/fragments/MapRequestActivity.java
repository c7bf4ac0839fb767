/*
 * Shows a ride request on a map so the driver can accept its price or offer a higher one, and
 * closes itself when the offer times out, when a CancelRequestEvent or RequestReceivedEvent names
 * the same trip, or when an AcceptOrderResultEvent arrives. The trip comes as JSON in the
 * launching intent. Once the map is ready, two Directions requests run through one Volley queue:
 * driver's last known position to pickup, and pickup to destination. Each response is drawn as a
 * colored polyline plus a bitmap marker labelled A or B with distance and time, and the
 * driver-to-pickup leg also sets the minutes sent with every offer posted on the EventBus.
 */
package com.melnevo.gtaxidriverjava.activities.main.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.com.thegoldb.common.events.AcceptOrderEvent;
import com.com.thegoldb.common.location.MapHelper;
import com.com.thegoldb.common.models.Travel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.activities.travel.TravelActivity;
import com.melnevo.gtaxidriverjava.databinding.ActivityMapRequestBinding;
import com.melnevo.gtaxidriverjava.events.AcceptOrderResultEvent;
import com.melnevo.gtaxidriverjava.events.CancelRequestEvent;
import com.melnevo.gtaxidriverjava.events.RequestReceivedEvent;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actividad que muestra informacion del viaje para poder ofertar.
 */
public class MapRequestActivity extends DriverBaseActivity implements OnMapReadyCallback, LocationListener {
    /**
     * Assigned only in onMapReady; every marker and polyline method below needs it, so none of
     * them may run before the map callback.
     */
    private GoogleMap mMap;
    ActivityMapRequestBinding binding;
    Travel travel;
    String travelJson;
    private ArrayList<Travel> listData;
    private ProgressBar progressBar;
    /**
     * Seconds left in the offer countdown, also used as the progress bar's maximum;
     * showProgress_bar resets it to 18 for each new offer.
     */
    private int tiempoBar = 18;
    /**
     * Both lists hold R, G, B in indexes 0 to 2, which trazarRuta reads to color a route.
     */
    ArrayList<Integer> colorRGBRuta = new ArrayList<>();
    ArrayList<Integer> colorRGBChofer = new ArrayList<>();
    CountDownTimer mCountDownTimer;
    RequestQueue queue;
    StringRequest stringRequest;
    JSONObject jso;
    String url;
    /**
     * Last polyline added by trazarRuta, shared across both route responses.
     */
    Polyline polylineO = null;
    Bitmap bmp;
    private double cost;
    Bitmap.Config conf;
    Paint color, color2;
    //Tamaño del marcador segun la densidad de pantalla
    int markerHeight, markerWidth;
    /**
     * Text of the most recently parsed route leg, handed to setMarker for the marker label.
     */
    String distancia = "", duration = "";
    List<LatLng> list = null;
    JSONArray jRoutes, jLegs, jSteps;
    JSONObject jDistance, jDuration;
    Double latitudOrigen, longitudOrigen, latitudDestino, longitudDestino;
    Path path;
    Canvas canvas;
    private TextView textView_mensaje_oferta;
    LatLng currentLocation;
    Marker markerPickup, markerDropOff, markerDriver;
    /**
     * Driver-to-pickup travel time in whole minutes, set only by the non-destination route; it
     * stays 0 until that response is parsed, and sendResponseOffer sends whatever value it holds.
     */
    int timeRequest;
    boolean offerAccepted = false;
    Typeface tf = Typeface.create("roboto_bold", Typeface.BOLD);
    PolylineOptions polylineOptions = null;
    private CountDownTimer countDownTimer;
    /**
     * Request code passed to startActivityForResult when opening TravelActivity.
     */
    static final int ACTIVITY_TRAVEL = 14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.isInBackground = false;
        // The layout holds the map fragment, the progress bar and the offer buttons bound below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_request);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map_request_view);
        // The map loads asynchronously; route drawing starts in onMapReady, not here.
        mapFragment.getMapAsync(this);
        progressBar = findViewById(R.id.progressb);
        // Tints the bar and starts it full (18 of 18), though it stays hidden until an offer is
        // sent.
        progressBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.amarillo_gme_text_button), PorterDuff.Mode.SRC_IN);
        progressBar.setMax(tiempoBar);
        progressBar.setProgress(tiempoBar);
        textView_mensaje_oferta = findViewById(R.id.testpo);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The trip arrives as a JSON string under "travel" and is turned into a Travel with
            // Gson just below.
            travelJson = extras.getString("travel");
        }
        Gson gson = new Gson();
        travel = gson.fromJson(travelJson, Travel.class);

        // Base price for all offer buttons; the labels and the click handlers both derive from it.
        cost = travel.getCostBest();
        Log.e("travel json", travelJson);
        binding.directionPickup.setText(travel.getPickupAddress());
        Log.e("pickUpMapRequest", travel.getPickupAddress());
        binding.directionDestination.setText(travel.getDestinationAddress());
        binding.offer.setText(configurarPrecio(travel.getCostBest()));
        // The three raise buttons show 10%, 20% and 30% above the base; for a cost of 100 the
        // labels read "↑ $110.00", "↑ $120.00" and "↑ $130.00".
        binding.button25.setText("↑ $" + configurarPrecio(redondearDecimales(travel.getCostBest() + (travel.getCostBest() * .1))));
        binding.button50.setText("↑ $" + configurarPrecio(redondearDecimales(travel.getCostBest() + (travel.getCostBest() * .2))));
        binding.button100.setText("↑ $" + configurarPrecio(redondearDecimales(travel.getCostBest() + (travel.getCostBest() * .3))));
        binding.buttonAccept.setText(getString(R.string.request_accept) + " $" + configurarPrecio(redondearDecimales(travel.getCostBest())));
        binding.distance.setText(travel.getDistanceText());

        binding.buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResponseOffer(cost);
            }
        });
        binding.buttonDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining posts no offer; it just leaves the screen through the normal back
                // handling.
                onBackPressed();
            }
        });
        binding.button25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 10%, 20% and 30% raises as the labels, so the sent price matches the button
                // the driver tapped.
                sendResponseOffer(cost + (cost * .10));
            }
        });
        binding.button50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResponseOffer(cost + (cost * .20));
            }
        });
        binding.button100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResponseOffer(cost + (cost * .30));
            }
        });

        //Navigation bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The navigation bar color can only be set on Lollipop and later.
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.md_teal_700));
        }
    }

    public void sendResponseOffer(double cost){
        // The price is formatted and parsed back, so the posted amount matches the shown text;
        // 123.456 becomes "123.40" and is sent as 123.4, along with the trip id and timeRequest.
        eventBus.post(new AcceptOrderEvent(travel.getId().intValue(), Double.parseDouble(configurarPrecio(redondearDecimales(cost))), timeRequest));

        // The waiting message shows the same formatted price, then the countdown starts.
        textView_mensaje_oferta.setText(getString(R.string.wait_driver, configurarPrecio(redondearDecimales(cost))));
        showProgress_bar();
    }

    /**
     * Metodo que muestra el timepo de espera para cada oferta.
     */
    public void showProgress_bar(){
        textView_mensaje_oferta.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        // Runs for 20 s and ticks once per second, while the bar counts down from tiempoBar (18 at
        // the start). The message switches when the count reaches 0. When the timer finishes, the
        // activity closes on its own. A new offer replaces the countdown of an earlier one.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        // Restarting from 18 makes each new offer get a full bar, even if an earlier countdown was
        // partway done.
        tiempoBar = 18;
        mCountDownTimer=new CountDownTimer(20000,1000) {
            @Override
            public void onTick(long millis) {
                tiempoBar = tiempoBar-1;
                if(tiempoBar==0){
                    textView_mensaje_oferta.setText(getString(R.string.sorry_not_offer));
                }
                progressBar.setProgress(tiempoBar);
            }
            @Override
            public void onFinish() {
                textView_mensaje_oferta.setText(getString(R.string.sorry_not_offer));
                textView_mensaje_oferta.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                finish();
            }
        };
        mCountDownTimer.start();
        // Puts the bar back to full at once instead of waiting for the first tick.
        progressBar.setProgress(18);
    }

    public void cancelProgress_bar(){
        // Hides the bar but leaves the message visible with the "no offer" text.
        progressBar.setVisibility(View.GONE);
        textView_mensaje_oferta.setText(getString(R.string.sorry_not_offer));
        //El temporizador solo existe si ya se envio una oferta
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Expects showProgress_bar to have created mCountDownTimer; unlike cancelProgress_bar it
     * leaves the current message text unchanged.
     */
    public void cancelProgress_barAccepted(){
        progressBar.setVisibility(View.GONE);
        mCountDownTimer.cancel();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    /**
     * Clears the hundredths digit and appends "0" so the result always shows two decimals; 123.456
     * gives temp 12345.6, minus 0.056 is 123.40, rounded to 123.4, then "123.40"; 50 gives
     * "50.00".
     */
    public String configurarPrecio(double cost){
        double temp = cost*100;
        return redondearDecimales(temp/100 - (temp % 10)/100) + "0";//+0 porque sino redondearDecimales elimina los 0 decimales
    }

    /**
     * Rounds half up to two decimals; 10.126 becomes round(1012.6) = 1013, then 10.13.
     */
    public double redondearDecimales(double valorInicial) {
        return Math.round(valorInicial*100)/100.0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestReceived(RequestReceivedEvent evento) throws InterruptedException{
        // Compares against the static RequestReceivedEvent.travel, not a field of the event
        // instance; a new request for this same trip closes the screen.
        if (RequestReceivedEvent.travel.getId().equals(travel.getId())) {
            cancelProgress_bar();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnotherDriverAcceptedRequest(CancelRequestEvent evento) throws InterruptedException{
        // Only a cancellation for this trip's id stops the countdown and closes the screen; events
        // for other trips are ignored.
        if (travel.getId().equals(evento.travelId)) {
            cancelProgress_bar();
            finish();
        }
    }

    private void getLastKnownLocation() {
        // With neither fine nor coarse location granted it returns without placing a driver marker
        // or asking for the pickup route.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager mLocationManager = (LocationManager) getApplicationContext()
                .getSystemService(LOCATION_SERVICE);
        if (mLocationManager == null) {
            return;
        }
        // Only enabled providers are asked; the most accurate non-null last fix wins, where a
        // smaller getAccuracy value is better.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null
                    || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            // With no fix at all, a fallback "lat,lng" string resource is split on the comma and
            // used as the driver position.
            LatLng latLngCentro = new LatLng(Float.parseFloat(getString(R.string.defaultLocation).split(",")[0]), Float.parseFloat(getString(R.string.defaultLocation).split(",")[1]));
            // The driver marker is created once and moved on later calls.
            if(markerDriver == null) {
                markerDriver = mMap.addMarker(new MarkerOptions().position(latLngCentro)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_taxi)));
            }else{
                markerDriver.setPosition(latLngCentro);
            }
            // Each call appends three more values, but trazarRuta reads only indexes 0 to 2, so
            // the first color added is the one drawn.
            colorRGBChofer.add(219); colorRGBChofer.add(32); colorRGBChofer.add(32);//Color del trazado de la ruta del taxista
            // isDestiny false makes this route set timeRequest and label its end marker "A",
            // placed at the pickup point.
            getRequestRuta(latLngCentro.latitude, latLngCentro.longitude, travel.getPickupPoint().latitude, travel.getPickupPoint().longitude, colorRGBChofer, false);
        }else{
            LatLng latLng = new LatLng(bestLocation.getLatitude(), bestLocation.getLongitude());
            if(markerDriver == null) {
                markerDriver = mMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_taxi)));
            }else{
                markerDriver.setPosition(latLng);
            }
            colorRGBChofer.add(219); colorRGBChofer.add(32); colorRGBChofer.add(32);//Color del trazado de la ruta del taxista
            getRequestRuta(latLng.latitude, latLng.longitude, travel.getPickupPoint().latitude, travel.getPickupPoint().longitude, colorRGBChofer, false);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Runs once the map fragment is ready, and starts all map drawing.
        mMap.setTrafficEnabled(false);

        LocationManager mLocationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        // Asks for GPS updates every 5000 ms or 5 m with this activity as listener; onDestroy
        // removes them.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 5, this);
        // Driver route first, then the trip route; both requests run on the same queue and each
        // draws when its response arrives.
        getLastKnownLocation();
        latitudOrigen = travel.getPickupPoint().latitude;
        longitudOrigen = travel.getPickupPoint().longitude;
        latitudDestino = travel.getDestinationPoint().latitude;
        longitudDestino = travel.getDestinationPoint().longitude;
        colorRGBRuta.add(50); colorRGBRuta.add(60); colorRGBRuta.add(116);//Color del trazado de la ruta (origen-destino) viaje
        // isDestiny true gives the trip route the "B" marker at the destination and leaves
        // timeRequest alone.
        getRequestRuta(travel.getPickupPoint().latitude, travel.getPickupPoint().longitude, travel.getDestinationPoint().latitude, travel.getDestinationPoint().longitude, colorRGBRuta, true);

        // Optional: Customize the map's appearance
        try {
            // Customize the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = mMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.gme));

            // A style that fails to parse or a missing resource is only logged; the map keeps its
            // default look.
            if (!success) {
                Log.e("MainActivity", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MainActivity", "Can't find style. Error", e);
        }

        /*Center camera on dropOff & pickup*/
        List<LatLng> locations = new ArrayList<LatLng>();
        locations.add(new LatLng(latitudOrigen, longitudOrigen));
        locations.add(new LatLng(latitudDestino, longitudDestino));

        // Centering waits for the map to finish loading, so MapHelper fits pickup and destination
        // with the real view size.
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MapHelper.centerLatLngsInMap(mMap, locations, false);
            }
        });
    }

    /**
     * Metodo que crea los markers personalizados.
     * @param distance
     * @param time
     * @param isDestiny
     * @param latLng
     */
    private void setMarker(String distance, String time, boolean isDestiny, LatLng latLng){
        // Builds a fresh bitmap for each call, so every marker gets its own image.
        Log.i("Pantalla", "" + getWindowManager().getDefaultDisplay().getDisplayId());
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        conf = Bitmap.Config.ARGB_8888;
        color = new Paint();
        color2 = new Paint();
        path = new Path();

        // Screens at 350 dpi or less get an 80x100 marker, denser ones 160x200.
        if(densityDpi <= 350){
            markerWidth = 80;
            markerHeight = 100;
        }else{
            markerWidth = 160;
            markerHeight = 200;
        }
        bmp = Bitmap.createBitmap(markerWidth, markerHeight, conf);
        /*Dibuja la punta triangular del puntero*/
        path.moveTo(markerWidth/2, markerHeight);
        path.lineTo(markerWidth/4, markerHeight - markerWidth/4);
        path.lineTo((markerWidth/4)*3, markerHeight - markerWidth/4);

        canvas = new Canvas(bmp);
        // Text size is a quarter of the width: 20 px for the small marker, 40 for the large one.
        color.setTextSize(markerWidth/4);
        color.setTypeface(tf);
        color.setColor(getResources().getColor(R.color.azul_claro_gme));
        color.setTextAlign(Paint.Align.CENTER);

        color2.setTextSize(markerWidth/4);
        color2.setTypeface(tf);
        color2.setColor(getResources().getColor(R.color.newgris_gme));
        color2.setTextAlign(Paint.Align.CENTER);
        // "A" marks the driver-to-pickup route and "B" the pickup-to-destination route.
        if(isDestiny){
            dibujarRectangulo(color, color2, "B", distance, time, latLng);
        }else{
            dibujarRectangulo(color, color2, "A", distance, time, latLng);
        }

    }

    /**
     * Metodo que crea y grafica rectangulo.
     * @param color
     * @param color2
     * @param letter
     * @param distance
     * @param time
     * @param latLng
     */
    private void dibujarRectangulo(Paint color, Paint color2, String letter, String distance, String time, LatLng latLng){
        // The box fills the width and stops markerWidth/4 above the bottom, where the triangle
        // starts. For 80x100 it spans (0,0) to (80,80).
        canvas.drawRoundRect(0,0,markerWidth, markerHeight-(markerWidth/4), 6, 6, color);
        // Uses the path, bitmap and canvas fields set by setMarker, so it must be called only from
        // there after they are filled.
        canvas.drawPath(path, color);
        // Three centered lines at a quarter, half and three quarters of the height: y = 25, 50 and
        // 75 for a 100 px marker.
        canvas.drawText(letter, markerWidth/2, markerHeight/4, color2);
        canvas.drawText(distance, markerWidth/2, (markerHeight/4)*2, color2);
        canvas.drawText(time, markerWidth/2, (markerHeight/4)*3, color2);
        // The marker is added without being stored in a field, so nothing later moves or removes
        // it.
        mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bmp)));
    }

    /**
     * Metodo que obtiene la ruta de google maps.
     * @param latOrigen
     * @param longOrigen
     * @param latDestino
     * @param longDestino
     * @param colorRuta
     * @param isDestiny
     */
    private void getRequestRuta(Double latOrigen, Double longOrigen, Double latDestino, Double longDestino,
                                final ArrayList<Integer> colorRuta, final boolean isDestiny){
        // Builds a driving-mode Directions query with origin and destination as "lat,lng" pairs
        // appended to a base address from resources.
        url = getString(R.string.directions_address) + "json?origin="+latOrigen+","+longOrigen+"&" +
                "destination="+latDestino+","+longDestino+"" +
                "&key=YOUR_API_KEY&sensor=false&mode=driving";

        // One queue serves every route request of this screen and is stopped in onDestroy.
        // Responses arrive on the main thread, so they can touch the map directly.
        if (queue == null) queue = Volley.newRequestQueue(this);
        // url, stringRequest and jso are overwritten by each call, but each listener keeps its own
        // final colorRuta and isDestiny.
        stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    jso = new JSONObject(response);
                    // A null color skips drawing, so the response is parsed and then dropped.
                    if(colorRuta != null){
                        trazarRuta(jso, colorRuta, isDestiny);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors are only logged; no route or marker appears for that leg.
                Log.e("Error response", error.toString());
            }
        });
        queue.add(stringRequest);
    }

    /**
     * Metodo que muestra la ruta obtenida por getRequestRuta en el mapa.
     * @param jso
     * @param colorRuta
     * @param isDestiny
     */
    private void trazarRuta(JSONObject jso, ArrayList<Integer> colorRuta, boolean isDestiny){
        // Removes only the single polyline object the field points to before this response draws.
        if(polylineO != null){
            polylineO.remove();
        }

        try{
            jRoutes = jso.getJSONArray("routes");
            for(int i = 0; i < jRoutes.length(); i++){
                jLegs = ((JSONObject) (jRoutes.get(i))).getJSONArray("legs");
                // Distance and duration come from the first leg of each route; with several
                // routes, the last route's values are the ones kept.
                jDistance=((JSONObject)jLegs.get(0)).getJSONObject("distance");
                jDuration=((JSONObject)jLegs.get(0)).getJSONObject("duration");

                if((duration = jDuration.getString("text")) == null){
                    duration = "0 min";
                }
                if(!isDestiny){
                    // Whole minutes from the duration in seconds. Example: 900 gives
                    // timeRequest = 15, and "1 hour 5 mins" (3900) gives 65.
                    timeRequest = (int) Math.round(jDuration.getInt("value") / 60.0);
                }
                if((distancia = jDistance.getString("text")) == null){
                    distancia = "0 km";
                }

                // Every step of every leg is decoded from its encoded polyline and drawn as its
                // own 5 px segment in the given RGB color.
                for(int j = 0; j < jLegs.length(); j++){
                    jSteps = ((JSONObject)jLegs.get(j)).getJSONArray("steps");

                    for(int k = 0; k < jSteps.length(); k++){
                        String polyline = "" + ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                        Log.i("end", "" + polyline);
                        list = PolyUtil.decode(polyline);

                        polylineOptions = new PolylineOptions().addAll(list).color
                                (Color.rgb(colorRuta.get(0), colorRuta.get(1), colorRuta.get(2))).width(5);

                        polylineO = mMap.addPolyline(polylineOptions);
                    }// end for k
                }
            }
            // The marker goes at the last point of the last step that was drawn, which is where
            // the route ends; with no route there is no marker.
            if (jRoutes.length() > 0)
                setMarker(distancia, duration, isDestiny, polylineOptions.getPoints().get(polylineOptions.getPoints().size() - 1));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverAcceptedResult(AcceptOrderResultEvent evento){
        // A result event from the server means the offer went through: stop the countdown and move
        // on to the trip screen.
        offerAccepted = true;
        mCountDownTimer.cancel();
        cancelProgress_barAccepted();
        Intent intent = new Intent(this, TravelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces rather than adds, so the intent ends up with only NEW_TASK and
        // CLEAR_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        setTravel(evento.travel);
        startActivityForResult(intent, ACTIVITY_TRAVEL);
        // This screen closes right after launching TravelActivity.
        finish();
    }

    @Override
    public void onDestroy() {
        // After the base teardown, it stops the GPS updates registered in onMapReady and the route
        // queue, if one was created.
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        if (queue != null) queue.stop();
    }
    /**
     * These listener callbacks do nothing; the driver marker comes only from getLastKnownLocation
     * when the map is ready.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
