package com.syrerio.xtela.core.framework.tec;

import java.io.IOException;

/**
 * The server's event forwarding service, looked up by endpoints under the
 * JNDI name "tecforward".  The TECForwarder polls it for the events to send
 * on to the TEC event server.
 */
public interface TECForward {
	/**
	 * Hands out the events logged since the last call whose event actions are
	 * of the given action type ("TEC"), one event per line in the event
	 * server's format (class;slot=value;...;END).
	 *
	 * @param actionType the action type the events are mapped to
	 * @return the events, or null if there are none
	 */
	public String getEvents(String actionType) throws IOException;
}
