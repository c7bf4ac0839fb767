package com.com.thegoldb.common.utils;

/**
 * Status codes of the taxi server's replies.
 */
public enum ServerResponse {
    OK(200),
    NOT_FOUND(404),
    REQUEST_TIMEOUT(408),
    UNKNOWN_ERROR(500);

    private final int value;

    ServerResponse(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** A code with no constant of its own reads as UNKNOWN_ERROR. */
    public static ServerResponse fromValue(int value) {
        for (ServerResponse response : values()) {
            if (response.value == value) {
                return response;
            }
        }
        // Unlisted codes such as 401 or 503 become UNKNOWN_ERROR, and getValue then gives 500.
        return UNKNOWN_ERROR;
    }
}
