/*
 * Carries no data; only its type tells receivers anything.
 */
package com.melnevo.gtaxidriverjava.events;

public class StopTrackingRequestEvent {
}
