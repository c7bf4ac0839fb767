/*
 * Builds statistics from a response code and two JSON strings. Reports are parsed as a list with
 * Gson, and stats are parsed through Stats.fromJson. Each field stays null when its string is
 * null.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnevo.gtaxidriverjava.models.Report;
import com.melnevo.gtaxidriverjava.models.Stats;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetStatisticsResultEvent extends BaseResultEvent {

    public Stats stats;
    public ArrayList<Report> reports;

    public GetStatisticsResultEvent(int responseCode, String statsAsString, String reportsAsString){
        super(responseCode);

        Type type = new TypeToken<List<Report>>(){}.getType();

        if(reportsAsString != null){
            Gson gson = new Gson();
            reports = gson.fromJson(reportsAsString, type);
        }

        if(statsAsString != null){
            // fromJson is called on a fresh Stats, and its return value is what gets kept.
            this.stats = new Stats().fromJson(statsAsString);
        }
    }
}
