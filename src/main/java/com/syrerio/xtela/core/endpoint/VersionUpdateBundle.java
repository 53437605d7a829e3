package com.syrerio.xtela.core.endpoint;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The version of the Agent code: the resource bundle "versionupdate" (key "patchlevel").
 */
public class VersionUpdateBundle {

    /**
     * Return the "versionupdate" bundle (loaded once, then cached by ResourceBundle)
     */
    public static ResourceBundle getInstance() throws MissingResourceException {
        return ResourceBundle.getBundle("versionupdate");
    }
}
