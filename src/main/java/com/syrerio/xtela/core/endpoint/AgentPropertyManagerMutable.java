package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.util.FixupTextFile;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Manages all the property files for an Agent.
 */

public class AgentPropertyManagerMutable extends AgentPropertyManager {

    /**
     * The constructor. Create a new Agent Property Manager
     */
    protected AgentPropertyManagerMutable() throws IOException, FileNotFoundException {
    }

    /**
     * Sets the property "key" to be "value".
     *
     * @param key The property key.
     * @param value The new property value.
     * @return The old property value (null if there was not a previous one).
     */
    public String setProperty(String key, String value) {
        return (String) m_props.put(key, value);
    }

    /**
     * Sets the property "key" to be "value".
     *
     * @param key The property key.
     * @param value The new property value.
     */
    public void setProperty(String key, int value) {
        m_props.put(key, Integer.toString(value));
    }

    /**
     * Remove the property "key".
     *
     * @param key The property key.
     * @return The old property value (null if there was not a previous one).
     */
    public String remove(String key) {
        Object gone = m_props.remove(key);

        if (gone == null) {
            return null;
        }

        return (String) gone;
    } /* remove */

    /**
   * Writes out the Agent-level properties file with localized line endings.<br>
   * The sync keyword keeps concurrent writers from ending up with a missing or corrupted prop file.
     * @exception IOException on errors
   */
    public synchronized void persist() throws IOException {

        //Built the old and the new property file names
        String userdir = System.getProperty("user.dir");
        String propFileRoot = System.getProperty("xs.user.dir", 
                userdir) + File.separator + "configuration" + File.separator + 
                "endpoint.properties";
        String propFileOld = propFileRoot + "_old";
        String propFileNew = propFileRoot + "_new";
        boolean res;

        //Write out all the endpoint properties to the new file
        File newF = new File(propFileNew);
        OutputStream os = new BufferedOutputStream(new FileOutputStream(newF));
        StringBuffer header = new StringBuffer();

        header.append(" [");
        header.append("endpoint.properties");
        header.append("] written by ");
        header.append(this.getClass().getName());
        try {
            m_props.store(os, header.toString());
            os.flush();
        } finally {
            os.close();
        }

        //fix up lines
        FixupTextFile.localizeEndLines(propFileNew, propFileNew);

        // Note that a clean delete will have the file
        // be absent from the file system, but the call to
        // new File() won't throw an exception. Also the
        // OS may succesfully write and close the file, but it
        // could be corrupted. Therefore this mechanism isn't really bullet proof.
        File origF = new File(propFileRoot);
        File oldF = new File(propFileOld);

        //Clean up (from last time)
        res = oldF.delete();

        //Rename the properties file to _old, thereby clearing out the current name
        res = origF.renameTo(oldF);
        if (res == false) {
            throw new IOException("Rename failed: " + propFileRoot + " to " + propFileOld);
        }

        //Rename the _new file to possibly replace the old one (if success)
        res = newF.renameTo(origF);
        if (res == false) {
            throw new IOException("Rename failed: " + propFileNew + " to " + propFileRoot);
        }
    } /* persist */
}
