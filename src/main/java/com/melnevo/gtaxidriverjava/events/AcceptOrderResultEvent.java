/*
 * Result of accepting an order: the base class reads args, and args[0] is parsed into a Travel
 * from its string form.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;
import com.com.thegoldb.common.models.Travel;

public class AcceptOrderResultEvent extends BaseResultEvent {

    public Travel travel;

    public AcceptOrderResultEvent(Object... args) {
        super(args);
        travel = Travel.fromJson(args[0].toString());
    }
}
