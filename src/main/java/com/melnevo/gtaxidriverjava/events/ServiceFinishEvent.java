/*
 * Finish request for a travel: it holds the travel id and FinishService data and hands its base
 * class a ServiceFinishResultEvent preset to the REQUEST_TIMEOUT code.
 */
package com.melnevo.gtaxidriverjava.events;

import com.com.thegoldb.common.events.BaseRequestEvent;
import com.com.thegoldb.common.utils.ServerResponse;
import com.melnevo.gtaxidriverjava.models.FinishService;

public class ServiceFinishEvent extends BaseRequestEvent {
    public FinishService finishService;
    public int travelId;

    public ServiceFinishEvent(int travelId, FinishService finishService) {
       super(new ServiceFinishResultEvent(ServerResponse.REQUEST_TIMEOUT.getValue()));
       this.travelId = travelId;
       this.finishService = finishService;
    }
}
