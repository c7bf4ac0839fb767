/*
 * Parses an incoming travel request from args[0]. When MainActivity is in the background, no
 * overlay is showing and the invasiveSwitch preference is on (default true), it posts work to the
 * main looper that draws a full-screen overlay with pickup, destination, cost and payment method.
 * Static state is shared with CancelRequestEvent, which removes the overlay when the cancelled id
 * matches travelWindow. Decline only removes the overlay; accept also starts MapRequestActivity
 * with travelWindow as JSON.
 */
package com.melnevo.gtaxidriverjava.events;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.com.thegoldb.common.models.Service;
import com.com.thegoldb.common.models.Travel;
import com.com.thegoldb.common.utils.LatLngDeserializer;
import com.com.thegoldb.common.utils.MyPreferenceManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.activities.main.MainActivity;
import com.melnevo.gtaxidriverjava.activities.main.fragments.MapRequestActivity;

import java.lang.reflect.Type;

public class RequestReceivedEvent extends Service {

    /**
     * Replaced by every received request; the posted Runnable reads this static field when it
     * runs, not a copy taken by the constructor.
     */
    public static Travel travel;
    /**
     * Travel of the overlay on screen; CancelRequestEvent compares its id, and the accept button
     * sends it.
     */
    public static Travel travelWindow;

    Context mContext;
    MyPreferenceManager SP;

    public static WindowManager windowManager;
    public static ConstraintLayout chatheadView;
    /**
     * True from overlay setup until decline, accept or a matching cancel removes it; no second
     * overlay is built while it is true.
     */
    public static boolean flagWindow = false;
    TextView textView_pickUp, textView_destination, textView_cost, textView_method;


    Button buttonClose, buttonSee;

    public RequestReceivedEvent(Context mContext, Object... args) {
        Type travelType = new TypeToken<Travel>(){}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered so that any LatLng in the travel JSON goes through LatLngDeserializer.
        gsonBuilder.registerTypeAdapter(LatLng.class, new LatLngDeserializer());
        Gson gson = gsonBuilder.create();
        travel = gson.fromJson(args[0].toString(), travelType);
        Log.e("RequestReceivedEvent", travel.getId().toString());
        this.mContext = mContext;
        SP = MyPreferenceManager.getInstance(mContext);
        // Both conditions must hold; otherwise the request is only parsed and stored.
        if(MainActivity.isInBackground)
        if (!flagWindow && SP.getBoolean("invasiveSwitch", true))
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Checked again where it is set: two requests can both pass the check above
                    // before either of these runs.
                    if (flagWindow) return;
                    // Remembers the travel this overlay shows, so cancel and accept use it even
                    // after travel is replaced.
                    travelWindow = travel;
                    flagWindow = true;
                    windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
                    LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    chatheadView = (ConstraintLayout)layoutInflater.inflate(R.layout.activity_alert_dialog, null);
                    textView_pickUp = chatheadView.findViewById(R.id.direction_pickup);
                    textView_pickUp.setText(travel.getPickupAddress());
                    textView_destination = chatheadView.findViewById(R.id.direction_destination);
                    textView_destination.setText(travel.getDestinationAddress());
                    textView_cost = chatheadView.findViewById(R.id.offer);
                    textView_cost.setText(travel.getCostBest().toString());
                    textView_method = chatheadView.findViewById(R.id.credit_invasivo);
                    // A payment method of "1" shows the cash label; any other value shows credit.
                    if(travel.getPaymentMethod().equals("1"))
                        textView_method.setText(mContext.getString(R.string.cash));
                    else
                        textView_method.setText(mContext.getString(R.string.credit));

                    buttonClose = chatheadView.findViewById(R.id.button_decline);
                    buttonClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing the flag lets the next request open a new overlay.
                            flagWindow = false;
                            windowManager.removeView(chatheadView);
                        }
                    });
                    buttonSee = chatheadView.findViewById(R.id.button_accept);
                    buttonSee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            flagWindow = false;
                            windowManager.removeView(chatheadView);
                            Intent intent = new Intent(mContext, MapRequestActivity.class);
                            // travelWindow is sent because travel may already hold a newer
                            // request.
                            intent.putExtra("travel", new Gson().toJson(travelWindow));
                            // Needed to start an activity from a context that is not an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });

                    // Android 8.0 and later require TYPE_APPLICATION_OVERLAY, while earlier
                    // versions use TYPE_SYSTEM_ALERT; both need permission to draw over other
                    // apps.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                                PixelFormat.TRANSLUCENT
                        );

                        // Anchored to the top left and shifted down 100 pixels.
                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.x = 0;
                        params.y = 100;
                        windowManager.addView(chatheadView, params);
                    }else {
                        // Same parameters as above, apart from the window type.
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,

                                PixelFormat.TRANSLUCENT
                        );

                        params.gravity = Gravity.TOP | Gravity.LEFT;
                        params.x = 0;
                        params.y = 100;
                        windowManager.addView(chatheadView, params);
                    }
                }
            });
    }
}
