/*
 * Holds the travels from a server reply: the base class sets response from args, and only on OK is
 * args[1] parsed as a JSON list of Travel. On any other response, travels and mContext stay null.
 */
package com.melnevo.gtaxidriverjava.events;

import android.content.Context;

import com.com.thegoldb.common.events.BaseResultEvent;
import com.com.thegoldb.common.models.Travel;
import com.com.thegoldb.common.utils.LatLngDeserializer;
import com.com.thegoldb.common.utils.ServerResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetRequestsResultEvent extends BaseResultEvent {

    public ArrayList<Travel> travels;
    public Context mContext;

    /**
     * Placeholder result preset to REQUEST_TIMEOUT, built by GetRequestsRequestEvent.
     */
    public GetRequestsResultEvent(){ super(ServerResponse.REQUEST_TIMEOUT); }

    public GetRequestsResultEvent(Context mContext, Object... args) {
        super(args);
        if(response != ServerResponse.OK)
            return;

        Type typeTravelList = new TypeToken<List<Travel>>(){}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Registered so that any LatLng in the travel JSON goes through LatLngDeserializer.
        gsonBuilder.registerTypeAdapter(LatLng.class, new LatLngDeserializer());
        this.mContext = mContext;
        Gson gson = gsonBuilder.create();
        travels = gson.fromJson(args[1].toString(), typeTravelList);
    }
}
