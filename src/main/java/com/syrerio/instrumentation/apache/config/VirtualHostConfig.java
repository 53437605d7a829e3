package com.syrerio.instrumentation.apache.config;

import java.util.Properties;

/**
 * The settings of one &lt;VirtualHost&gt; block of an Apache configuration file:
 * its directives by name (e.g. "ServerName"), and "Port".
 *
 * @see ApacheTranslator
 */
public class VirtualHostConfig {

    private Properties m_props = new Properties();

    /**
     * @param name a directive name, e.g. "ServerName" or "Port"
     * @return its value, or null if the block does not set it
     */
    public String getProperty(String name) {
        return m_props.getProperty(name);
    }

    void setProperty(String name, String value) {
        m_props.setProperty(name, value);
    }
}
