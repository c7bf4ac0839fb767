/*
 * Payment request that hands its base class a result preset to the REQUEST_TIMEOUT code.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseRequestEvent;
import com.com.thegoldb.common.utils.ServerResponse;

public class PaymentRequestEvent extends BaseRequestEvent{

    public PaymentRequestEvent() {
        super(new PaymentRequestResultEvent(ServerResponse.REQUEST_TIMEOUT.getValue()));
    }
}
