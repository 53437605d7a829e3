package com.syrerio.xtela.core.endpoint;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Manages all the property files for an Agent.
 */
public class AgentPropertyManagerFactory {

    protected static AgentPropertyManagerMutable m_theInstance = null;

    /**
     * Return a singleton instance of the Agent property manager
     */
    public synchronized static AgentPropertyManagerMutable getInstanceMutable() throws IOException, FileNotFoundException {
        if (m_theInstance == null) {
            //synch to prevent multiple instantiation of the instance

            m_theInstance = new AgentPropertyManagerMutable();
        }

        return m_theInstance;
    }

    /**
     * Return a singleton instance of the Agent property manager
     */
    public synchronized static AgentPropertyManager getInstance() throws IOException, FileNotFoundException {
        if (m_theInstance == null) {
            //synch to prevent multiple instantiation of the instance

            m_theInstance = new AgentPropertyManagerMutable();
        }

        return m_theInstance;
    }

    /**
     * Return a resource bundle for the Agent
     */
    public synchronized static ResourceBundle getInstanceAgentStatic() throws MissingResourceException {

        return ResourceBundle.getBundle("agentstatic");
    }

    /**
     * Return the messages
     */
    public static ResourceBundle getMessages() throws MissingResourceException {

        return ResourceBundle.getBundle("endpointmessages");
    }
}
