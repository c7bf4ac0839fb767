/*
 * Passes the response code to the base event and parses the JSON string into a Media with Gson; a
 * null string gives null media.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;
import com.com.thegoldb.common.models.Media;
import com.google.gson.Gson;

public class ChangeHeaderImageResultEvent extends BaseResultEvent {


    public Media media;

    public ChangeHeaderImageResultEvent(int responseCode, String objectAsString) {
        super(responseCode);
        Gson gson = new Gson();
        media = gson.fromJson(objectAsString, Media.class);
    }

}
