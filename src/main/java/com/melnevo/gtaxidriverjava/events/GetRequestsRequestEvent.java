/*
 * Request for the travel list that hands its base class a result preset to REQUEST_TIMEOUT.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseRequestEvent;

public class GetRequestsRequestEvent extends BaseRequestEvent{

    public GetRequestsRequestEvent() {
        super(new GetRequestsResultEvent());
    }
}
