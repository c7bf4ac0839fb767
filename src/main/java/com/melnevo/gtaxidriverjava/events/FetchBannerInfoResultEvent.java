/*
 * Parses a banner reply: args[0] is the numeric response, and only when it equals OK is args[1]
 * read as a JSON object for the message and two colours.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.utils.ServerResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchBannerInfoResultEvent {
    public String text;
    public String backgroundColor;
    public String textColor;
    public int response;

    public FetchBannerInfoResultEvent(Object... args){
        Gson gson = new Gson();
        response = gson.fromJson(args[0].toString(), Integer.class);
        if(response == ServerResponse.OK.getValue())
            try {
                JSONObject jsonObject = new JSONObject(args[1].toString());
                text = jsonObject.getString("message");
                backgroundColor = jsonObject.getString("backgroundColor");
                textColor = jsonObject.getString("textColor");

            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
