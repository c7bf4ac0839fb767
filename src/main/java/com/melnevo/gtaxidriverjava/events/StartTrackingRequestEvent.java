/*
 * Empty marker class; sending an instance is the only information.
 */
package com.melnevo.gtaxidriverjava.events;

public class StartTrackingRequestEvent {
}
