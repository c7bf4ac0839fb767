package com.com.thegoldb.common.events;

import com.com.thegoldb.common.utils.ServerResponse;

/**
 * A reply of the server, with its status.
 */
public class BaseResultEvent {

    public ServerResponse response;

    public BaseResultEvent(int responseCode) {
        this(ServerResponse.fromValue(responseCode));
    }

    public BaseResultEvent(ServerResponse response) {
        this.response = response;
    }

    /**
     * args[0] is the status when it is a number; a reply whose first element is data counts as OK.
     */
    public BaseResultEvent(Object... args) {
        // For example, (404) gives NOT_FOUND and (418) gives UNKNOWN_ERROR; no args or a
        // non-number first element gives OK.
        this(args.length > 0 && args[0] instanceof Number
                ? ServerResponse.fromValue(((Number) args[0]).intValue()) : ServerResponse.OK);
    }

    public boolean hasError() {
        // Every status but OK is an error, a timeout included.
        return response != ServerResponse.OK;
    }
}
