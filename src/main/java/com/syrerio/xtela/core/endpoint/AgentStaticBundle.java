package com.syrerio.xtela.core.endpoint;

import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * The static settings of the Agent: the resource bundle "agentstatic".
 */
public class AgentStaticBundle {

    /**
     * Return the "agentstatic" bundle (loaded once, then cached by ResourceBundle)
     */
    public static PropertyResourceBundle getInstance() throws MissingResourceException {
        return (PropertyResourceBundle) ResourceBundle.getBundle("agentstatic");
    }
}
