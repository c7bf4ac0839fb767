/*
 * Lets Gson turn a point object from the server into a Maps LatLng.
 */
package com.com.thegoldb.common.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Reads a point as the server sends it: {"x": longitude, "y": latitude}.
 */
public class LatLngDeserializer implements JsonDeserializer<LatLng> {

    @Override
    public LatLng deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject point = json.getAsJsonObject();
        // LatLng takes latitude first, so y comes before x: {"x": -3.7, "y": 40.4} becomes
        // LatLng(40.4, -3.7). A missing key makes get return null and this line throw.
        return new LatLng(point.get("y").getAsDouble(), point.get("x").getAsDouble());
    }
}
