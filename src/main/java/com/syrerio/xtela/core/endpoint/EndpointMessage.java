package com.syrerio.xtela.core.endpoint;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A wrapper around localized resource bundle messages.
 * Note:  errors are reported if a
 * bundle can't be read or a key found.
 * 
 */
public class EndpointMessage {

    static ResourceBundle m_rbundle = null;

    static {
        try {
            m_rbundle = AgentPropertyManagerFactory.getMessages();
        }
        catch (MissingResourceException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the message found for the key.  If the message isn't found or
     * the bundle can't be loaded, the key itself is returned.
     * 
     * @return message for the key or the key itself if the message can't be 
     * found
    */
    public static String getMessage(String key) {

        if (m_rbundle == null) {
            EndpointTS.logError("Can't find endpoint messages");
            return key;
        }

        try {
            return m_rbundle.getString(key);
        }
        catch (MissingResourceException ex) {
            EndpointTS.logError(new StringBuffer().append(ex).append(" ").append(key).toString());
            return key;
        }
    }

    /**
     * Returns message for the given key with parameters inserted.
     * @return message for key.  Returns key if the resource bundle
     * can't be loaded.
     */
    public static String getMessageFmt(String key, Object[] args) {
        String pattern = getMessage(key);
        return MessageFormat.format(pattern, args);
    }

}
