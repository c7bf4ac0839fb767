/*
 * Handles a cancelled request: args[0] is the travel id, and if the overlay on screen belongs to
 * that travel, the overlay is removed and flagWindow cleared.
 */
package com.melnevo.gtaxidriverjava.events;

public class CancelRequestEvent {

    public int travelId;

    public CancelRequestEvent(Object... args) {
        travelId = (int) args[0];
        if(RequestReceivedEvent.travelWindow != null)
            if(RequestReceivedEvent.travelWindow.getId() == travelId)
                if(RequestReceivedEvent.flagWindow){
                    RequestReceivedEvent.flagWindow = false;
                    RequestReceivedEvent.windowManager.removeView(RequestReceivedEvent.chatheadView);
                }
    }
}
