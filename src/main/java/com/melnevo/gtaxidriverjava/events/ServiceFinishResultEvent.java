/*
 * Finish result: after the base class reads args, and only without an error, args[1] is the credit
 * flag and args[2] the amount parsed as a double.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;

public class ServiceFinishResultEvent extends BaseResultEvent {
    public double amount;
    public boolean isCreditUsed;

    public ServiceFinishResultEvent(Object... args) {
        super(args);
        if(hasError())
            return;
        this.isCreditUsed = (boolean) args[1];
        amount = Double.parseDouble(args[2].toString());
    }
}
