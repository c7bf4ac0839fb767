package com.melnevo.gtaxidriverjava.ui;

import com.com.thegoldb.common.components.BaseActivity;
import com.com.thegoldb.common.models.Travel;

/**
 * Base of the driver's screens: the travel in progress.
 */
public class DriverBaseActivity extends BaseActivity {

    /**
     * Static, so every driver screen shares one travel and it outlives any single screen.
     */
    protected static Travel currentTravel;

    public void setTravel(Travel travel) {
        currentTravel = travel;
    }
}
