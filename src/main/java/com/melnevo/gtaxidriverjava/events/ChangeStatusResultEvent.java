/*
 * Result of a status change that carries only the response code.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;

public class ChangeStatusResultEvent extends BaseResultEvent {

    public ChangeStatusResultEvent(int responseCode){
        super(responseCode);
    }
}
