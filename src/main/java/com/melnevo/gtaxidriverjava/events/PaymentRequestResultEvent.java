/*
 * Result of a payment request that carries only the integer response code.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseResultEvent;

public class PaymentRequestResultEvent extends BaseResultEvent {
    public PaymentRequestResultEvent(int responseCode) {
        super(responseCode);
    }
}
