/*
 * Shows one incoming ride request to the driver and lets them accept it at its quoted price or a
 * raised one, or decline it. newInstance serializes the Travel to JSON in the arguments, and
 * onCreate parses it back with the same Gson setup and keeps the base cost aside. onCreateView
 * binds the trip, fills the distance readouts, starts a countdown that declines on expiry and asks
 * for the map. onMapReady then marks pickup and destination and fetches driving directions, which
 * trazarRuta draws step by step. The host activity receives every outcome through
 * OnFragmentInteractionListener and must implement it, as onAttach enforces.
 */
package com.melnevo.gtaxidriverjava.activities.main.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.com.thegoldb.common.models.Travel;
import com.com.thegoldb.common.utils.CommonUtils;
import com.com.thegoldb.common.utils.LatLngDeserializer;
import com.com.thegoldb.common.utils.LocationHelper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.type.LatLng;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.databinding.FragmentRequestBinding;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestFragment extends Fragment implements OnMapReadyCallback{

    /**
     * Bundle key under which newInstance stores the JSON form of the Travel and onCreate reads it
     * back.
     */
    private static final String ARG_REQUEST = "request";
    FragmentRequestBinding binding;
    /**
     * Request being shown, rebuilt from the arguments in onCreate; its costBest is overwritten
     * with the chosen price before onAccept.
     */
    private Travel travel;
    private CountDownTimer countDownTimer;
    private OnFragmentInteractionListener mListener;
    GoogleMap mapa;
    JSONObject jso;
    /**
     * Pickup and destination coordinates copied out of travel in onMapReady and reused for the
     * markers, the camera and the directions URL.
     */
    Double latinicio, longinicio, latfin, longfin;
    /**
     * Price as received, kept apart from travel so each raise button adds to the original amount
     * rather than to a price already raised.
     */
    private double cost;

    public static RequestFragment newInstance(Travel travel) {
        RequestFragment fragment = new RequestFragment();
        Bundle args = new Bundle();
        // Registers LatLngDeserializer for the LatLng type used by Travel; onCreate builds the
        // identical Gson so the stored JSON reads back into the same shape.
        Gson gson = new GsonBuilder().registerTypeAdapter(LatLng.class, new LatLngDeserializer()).create();
        args.putString(ARG_REQUEST, gson.toJson(travel));
        fragment.setArguments(args);
        return fragment;
    }

    public RequestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String strRequest = getArguments().getString(ARG_REQUEST);
            Type requestType = new TypeToken<Travel>(){}.getType();
            Gson gson = new GsonBuilder().registerTypeAdapter(LatLng.class, new LatLngDeserializer()).create();
            travel = gson.fromJson(strRequest, requestType);
            // Captured once here; the buttons in onCreateView write cost plus their step into
            // travel, so this value stays the base.
            cost = travel.getCostBest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_request, container,false);
        binding.setTravel(travel);

        // When a position is already known, the driver-to-pickup readout and guideline are filled
        // at once; otherwise they stay as laid out until locationChanged is called.
        if(CommonUtils.currentLocation != null){
            locationChanged(CommonUtils.currentLocation);
        }

        // Declines the request automatically once the time runs out; a view made again replaces
        // the timer of the one before
        if (countDownTimer != null) countDownTimer.cancel();
        // Runs 300 * 1000 = 300000 ms, five minutes; the 50 ms ticks do nothing, so only onFinish
        // matters.
        countDownTimer = new CountDownTimer( 300 * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // Skipped when the fragment has been detached (onDetach clears mListener) or no
                // request was parsed; otherwise the request is declined and then reported hidden,
                // in that order.
                if (mListener != null && travel != null) {
                    mListener.onDecline(travel);
                    mListener.onInvisible(travel);
                }
            }
        };

        // The map is looked up among this fragment's children; getMapAsync later calls onMapReady,
        // which needs travel already set.
        SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapViewRequest);
        mapFrag.getMapAsync(this);

        // Started only after the map request, so the five minutes count from when the view is
        // built.
        countDownTimer.start();

        if(getResources().getBoolean(R.bool.use_miles)){
            // getDistanceBest is truncated to a whole number before conversion; for example 3218
            // gives 3218 / 1609.344 ≈ 2.0 in the miles string, while the branch below would show
            // 3218 / 1000 = 3.218.
            binding.textUserDestinationDistance.setText(getString(R.string.unit_distance_miles, travel.getDistanceBest().intValue()/1609.344f));
        }else{
            binding.textUserDestinationDistance.setText(getString(R.string.unit_distance, travel.getDistanceBest().intValue()/1000f));
        }

        // Each accept button cancels the countdown first so the timeout cannot also decline a
        // request already accepted, then writes its price into travel before passing it on. With
        // cost 5.0 this one sends 5.0, and the three below send 5.25, 5.5 and 6.0; since all start
        // from cost, pressing one after another never stacks the raises.
        binding.buttonAccept.setOnClickListener(view -> {
            countDownTimer.cancel();
            travel.setCostBest(cost);
            mListener.onAccept(travel);
        });

        binding.button25.setOnClickListener(view -> {
            countDownTimer.cancel();
            travel.setCostBest(cost + 0.25);
            mListener.onAccept(travel);
        });

        binding.button50.setOnClickListener(view -> {
            countDownTimer.cancel();
            travel.setCostBest(cost + 0.5);
            mListener.onAccept(travel);
        });

        binding.button100.setOnClickListener(view -> {
            countDownTimer.cancel();
            travel.setCostBest(cost + 1);
            mListener.onAccept(travel);
        });

        // Declining cancels the countdown and calls only onDecline; unlike the timeout, it leaves
        // onInvisible to onDetach.
        binding.buttonDecline.setOnClickListener(view -> {
            countDownTimer.cancel();
            mListener.onDecline(travel);
        });

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes the attach fail with a
        // RuntimeException, so the click handlers can call mListener without a null check while
        // attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reports the request as hidden before the listener is dropped; clearing it afterwards
        // makes a countdown that still fires do nothing.
        mListener.onInvisible(travel);
        mListener = null;
    }

    /**
     * Updates the driver-to-pickup readout for a new driver position; it reads binding, so it
     * needs onCreateView to have run. The guideline sits at the share of the whole drive spent
     * reaching the pickup: with 1000 to the pickup and a 3000 trip, guidePercent = 1000 / (1000 +
     * 3000) = 0.25. When both distances are zero the division gives NaN.
     */
    public void locationChanged(com.google.android.gms.maps.model.LatLng origin){
        int distToStart = LocationHelper.distFrom(travel.getPickupPoint(), origin);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.getRoot().findViewById(R.id.guideline_start).getLayoutParams();
        // The float cast forces floating division; with plain int division every value below the
        // total would give 0.
        params.guidePercent = distToStart/(float)(distToStart+travel.getDistanceBest().intValue());
        binding.getRoot().findViewById(R.id.guideline_start).setLayoutParams(params);

        if(getResources().getBoolean(R.bool.use_miles)){
            binding.textDriverUserDistance.setText(getString(R.string.unit_distance_miles, distToStart/1609.344f));
        }else{
            binding.textDriverUserDistance.setText(getString(R.string.unit_distance, distToStart/1000f));
        }
    }

    /**
     * Runs once the map is ready: pins pickup and destination, animates the camera to the pickup
     * at zoom 15 with bearing 90, then requests driving directions between the two points.
     */
    @Override
    public void onMapReady(GoogleMap googleMaps){
        mapa = googleMaps;

        latinicio = travel.getPickupPoint().latitude;
        longinicio = travel.getPickupPoint().longitude;
        latfin = travel.getDestinationPoint().latitude;
        longfin = travel.getDestinationPoint().longitude;

        com.google.android.gms.maps.model.LatLng ll = new com.google.android.gms.maps.model.LatLng(latinicio,longinicio);
        com.google.android.gms.maps.model.LatLng destino = new com.google.android.gms.maps.model.LatLng(latfin,longfin);
        mapa.addMarker(new MarkerOptions().position(ll).title("Origen"));
        mapa.addMarker(new MarkerOptions().position(destino).title("Destino"));

        CameraPosition cameraPosition = new CameraPosition.Builder().target(new com.google.android.gms.maps.model.LatLng(latinicio ,longinicio)).zoom(15).bearing(90).build();
        mapa.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // The query is appended straight after the directions_address resource, so that string
        // must end where "json?" can follow directly.
        String url = getString(R.string.directions_address) + "json?origin=" + latinicio + "," + longinicio + "&" +
                "destination=" + latfin + "," + longfin+ "&key=YOUR_API_KEY&sensor=false&mode=driving";

        // A new queue is made for this single request and stopped in both the success and the
        // error callback, so it does not outlive the call.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Kept in jso as well as passed on; a body that is not valid JSON only logs
                    // the stack trace and draws no route.
                    jso = new JSONObject(response);
                    trazarRuta(jso);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error response", error.toString());
                queue.stop();
            }
        });
        Log.e("Respuestas",stringRequest.toString());
        queue.add(stringRequest);


    }

    /**
     * Walks routes, then legs, then steps, and adds one polyline per step from its encoded points,
     * so a route with 12 steps draws 12 lines of the same colour and width 10. A JSONException at
     * any level stops the walk, but lines already added stay on the map.
     */
    private void trazarRuta(JSONObject jso) {
        JSONArray jRoutes = null;
        JSONArray jLegs = null;
        JSONArray jSteps = null;
        try {
            jRoutes = jso.getJSONArray("routes");
            for (int i = 0; i < jRoutes.length(); i++) {
                jLegs = ( (JSONObject)jRoutes.get(i)).getJSONArray("legs");
                for (int j = 0; j < jLegs.length(); j++) {
                    jSteps = ( (JSONObject)jLegs.get(j)).getJSONArray("steps");
                    for(int k = 0; k < jSteps.length(); k++) {
                        // Concatenating with "" turns the points value into a String for
                        // PolyUtil.decode.
                        String polyline = "" + ((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        Log.i("end",""+polyline);
                        List<com.google.android.gms.maps.model.LatLng> list = PolyUtil.decode(polyline);
                        PolylineOptions line = new PolylineOptions().addAll(list).color(Color.rgb(50, 60, 116)).width(10);
                        mapa.addPolyline(line);
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks the host activity implements; onAccept receives travel with costBest already set
     * to the chosen price.
     */
    public interface OnFragmentInteractionListener {
        void onAccept(Travel travel);
        void onDecline(Travel travel);
        void onVisible(Travel travel);
        void onInvisible(Travel travel);
    }
}
