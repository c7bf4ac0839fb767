/*
 * Login result that holds the driver parsed from JSON, the raw JSON and the JWT token.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;
import com.com.thegoldb.common.models.Driver;
import com.google.gson.Gson;

public class LoginResultEvent extends BaseResultEvent {

    public Driver driver;
    public String jwtToken;
    public String driverJson;

    public LoginResultEvent(int responseCode, String driverJson, String jwtToken){
        super(responseCode);
        this.driverJson = driverJson;
        Gson gson = new Gson();
        this.driver = gson.fromJson(driverJson, Driver.class);

        this.jwtToken = jwtToken;
    }

    /**
     * Lets only the base class read args; driver, token and JSON stay null.
     */
    public LoginResultEvent(Object... args) {
        super(args);
    }
}
