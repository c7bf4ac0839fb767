/*
 * Fieldless class whose type alone carries its meaning.
 */
package com.melnevo.gtaxidriverjava.events;

public class ServiceStartEvent {
}
