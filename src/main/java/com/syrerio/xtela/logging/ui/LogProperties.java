package com.syrerio.xtela.logging.ui;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * LogProperties loads the logging property file and keeps track of the
 * properties. This informs the LogService which properties it may be using.
 */
public class LogProperties
{
    /**
     * This base name has no package, so ResourceBundle looks for uilogging at the root of the
     * class path.
     */
    public static String BUNDLE = "uilogging";

    /**
     * Property keys found in the logging property file.
     */
    public static String UIISLOGGING = "traceOn";

    public static String FILENAME = "fileName";

    public static String SEVERITYLEVEL = "severityLevel";

    public static String DETAILLEVEL = "detailLevel";

    /**
     * propertyFile is the bundle containing the properties.
     */
    private static ResourceBundle propertyFile = null;

    /**
     * properties is the loaded properties found in the file.
     */
    private static HashMap properties = new HashMap();

    /**
     * severityLevels are the converted log types for severity values.
     */
    private static final HashMap severityLevels = new HashMap();

    /**
     * detailLevels are the converted log types for detail values.
     */
    private static final HashMap detailLevels = new HashMap();

    private static LogProperties instance = null;

    /**
     * LogProperties is the constructor that creates the log property loader.
     */
    private LogProperties()
    {
        // This runs during class initialisation, so propertyFile must already be loaded. The
        // static block loads it before creating the instance.
        loadDefaults();
    }

    /**
     * instance is the factory method for LogProperties.
     * 
     * @return LogProperties which is the loaded property object.
     */
    public static LogProperties instance()
    {
        return instance;
    }

    /**
     * loadDefaults loads the default property values for the UI logging.
     */
    public void loadDefaults()
    {
        readProperty(FILENAME);
        readProperty(SEVERITYLEVEL);
        readProperty(UIISLOGGING);
        readProperty(DETAILLEVEL);
    }

    /**
     * readProperty finds and loads a particular property.
     * 
     * @param String
     *            is the key of the requested property.
     */
    public String readProperty(String key)
    {
        String property = null;
        try
        {
            // With no bundle, propertyFile is null and this line throws. That case and a missing
            // key are both caught, and the key is stored as null.
            property = propertyFile.getString(key);
            if (property != null)
                property = property.trim();

            // Load property key/value.
            properties.put(key, property);
        }
        catch (Exception e)
        {
            properties.put(key, null);
        }

        return property;
    }

    /**
     * getFileName gets the filename from the loaded properties.
     * 
     * @return String
     */
    public String getFileName()
    {
        String fileName = (String) properties.get(FILENAME);

        // A missing or empty fileName gives "timsui.log".
        if (fileName == null || fileName.equals(""))
            fileName = "timsui.log";

        return fileName;
    }

    /**
     * getSeverityLogType gets the severity type from the loaded properties.
     * 
     * @return long
     */
    public long getSeverityLogType()
    {
        String severityKey = (String) properties.get(SEVERITYLEVEL);
        // A missing or unrecognised level falls back to ERROR alone, 0x4, not to SEVERITY_ERROR's
        // 0x204.
        long severity = ILogType.ERROR;

        // Only "0" to "3" are recognised. Values were trimmed when read, so " 2 " still matches.
        if (severityKey != null && !severityKey.equals("")
                && severityLevels.containsKey(severityKey))
            severity = ((Long) severityLevels.get(severityKey)).longValue();

        return severity;
    }

    /**
     * getDetailLogType gets the detail type from the loaded properties.
     * 
     * @return long
     */
    public long getDetailLogType()
    {
        String detailLevelKey = (String) properties.get(DETAILLEVEL);
        // This fallback equals level "0", 0x40000.
        long detail = ILogType.DETAIL_USER;

        if (detailLevelKey != null && !detailLevelKey.equals("")
                && detailLevels.containsKey(detailLevelKey))
            detail = ((Long) detailLevels.get(detailLevelKey)).longValue();

        return detail;
    }

    /**
     * isLogging get whether or not the application should be tracing.
     * 
     * @return boolean: true if tracing; false if not.
     */
    public boolean isLogging()
    {
        boolean trace = true;
        String value = (String) properties.get(UIISLOGGING);

        // Only an exact "0" turns tracing off. A missing key or any other value leaves it on.
        if (value != null && value.equals("0"))
            trace = false;

        return trace;
    }

    /**
     * Static constructor for class.
     */
    static
    {
        try
        {
            // On failure propertyFile stays null, and every property falls back to its default.
            propertyFile = ResourceBundle.getBundle(BUNDLE);
        }
        catch (MissingResourceException mre)
        {
            System.err
                    .println("No UI log property file; defaulting properties.");
        }

        // Create the log property loader.
        instance = new LogProperties();

        // Map severity level property values to severity constants.
        severityLevels.put("0", new Long(ILogType.SEVERITY_ERROR));
        // "0" to "3" give 0x204, 0x206, 0x207 and 0x607.
        severityLevels.put("1", new Long(ILogType.SEVERITY_WARNING));
        severityLevels.put("2", new Long(ILogType.SEVERITY_INFO));
        severityLevels.put("3", new Long(ILogType.SEVERITY_DETAIL));

        // Map detail level property values to detail constants.
        detailLevels.put("0", new Long(ILogType.DETAIL_USER));
        // "0" to "2" give 0x40000, 0x80000 and 0x180000. These maps are filled after the instance
        // is built, which works only because the getters read them on each call.
        detailLevels.put("1", new Long(ILogType.DETAIL_SUPPORT));
        detailLevels.put("2", new Long(ILogType.DETAIL_DEV));
    }

}
