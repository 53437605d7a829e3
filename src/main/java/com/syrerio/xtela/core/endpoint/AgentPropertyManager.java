package com.syrerio.xtela.core.endpoint;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Read access to the Agent-level properties file,
 * configuration/endpoint.properties below the agent's base directory (xs.user.dir).
 */
public class AgentPropertyManager {

    protected Properties m_props;

    /**
     * The constructor. Reads the Agent-level properties file.
     * @exception FileNotFoundException if the file is not there
     * @exception IOException on read errors
     */
    protected AgentPropertyManager() throws IOException, FileNotFoundException {

        String userdir = System.getProperty("user.dir");
        String propFile = System.getProperty("xs.user.dir", 
                userdir) + File.separator + "configuration" + File.separator + 
                "endpoint.properties";

        m_props = new Properties();
        InputStream is = new BufferedInputStream(new FileInputStream(propFile));
        try {
            m_props.load(is);
        } finally {
            is.close();
        }
    }

    /**
     * Returns the value of the property "key".
     *
     * @param key The property key.
     * @return The property value (null if there is none).
     */
    public String getProperty(String key) {
        return m_props.getProperty(key);
    }

    /**
     * Returns the value of the property "key".
     *
     * @param key The property key.
     * @param defaultValue The value returned if there is none.
     * @return The property value.
     */
    public String getProperty(String key, String defaultValue) {
        return m_props.getProperty(key, defaultValue);
    }
}
