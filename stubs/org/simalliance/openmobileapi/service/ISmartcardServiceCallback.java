/*
 * Stand-in for the SIM Alliance Open Mobile API secure-element service (org.simalliance.openmobileapi),
 * which only exists on devices; no registry serves it. Only the members the SDK calls.
 */
package org.simalliance.openmobileapi.service;

/** Handed to the service with a channel so that it can tell when the client is gone. */
public interface ISmartcardServiceCallback {
}
