/*
 * Reads the settings of a dynamic playback component from resource bundles and hands them out
 * through one getter per setting. On first construction, init loads the application bundle and
 * uses its globalProperties entry to name the module bundle. If that lookup fails, it falls back
 * to the default module bundle. Both bundles live in static fields that every instance shares.
 * Some getters cache their first lookup in static value and flag pairs. The class, type and name
 * getters re-read on each call and ask STMProperties to disable dynamic playback when a key is
 * missing. Pattern lookups turn a comma list of pattern names into four-part search and replace
 * descriptors.
 */
package com.syrerio.xtela.stm.stmp.dynamic;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Package-private holder whose static state is shared by all instances, so an instance is only a
 * handle that carries its own trace logger.
 */
class DynamicProperties
{
    // constants
    private final static String CLASS_NAME = "DynamicProperties";
    /**
     * Length of each array built by getPatternComponents: search text, replace text, search group
     * and replace group, in that order.
     */
    private final static int PATTERN_PARTS = 4;

    // module resource bundle names
    static private final String appConfigName     = "stm";
    /**
     * Base name of the module bundle loaded when the one named by globalProperties cannot be
     * obtained.
     */
    static private final String moduleConfigName  = "dynamic";

    static private ResourceBundle appConfig = null;
    /**
     * Bundle that every getter reads; it is assigned only by init.
     */
    static private ResourceBundle moduleConfig = null;
    /**
     * Text traced as the configuration identification until a moduleConfigVersionMod key is found,
     * which then overwrites it.
     */
    static private String moduleConfigVersionMod = "No Version-Mod configuration information";

    // module properties
    static private boolean dynamicPlaybackLogging;
    /**
     * Each Set flag is raised before its lookup, so a missing key is not retried and the field
     * keeps its default (false, or the filename below) from then on.
     */
    static private boolean dynamicPlaybackLoggingSet;
    static private boolean refreshHeaderProcessing;
    static private boolean refreshHeaderProcessingSet;
    /**
     * Used as is when the dynamicLogFile key is absent.
     */
    static private String  dynamicFilename = "stip.dynamic";
    static private boolean dynamicFilenameSet;
    static private String  shortCircuitModuleChainClass;
    static private String  moduleChainClass;
    static private String  moduleClass;
    static private String  moduleType;
    static private String  moduleName;
    /**
     * Static guard, so init runs once per loaded class; if init throws, the guard stays false and
     * the next construction tries again.
     */
    static private boolean propertiesInitialized;

    private TraceLogger trcLogger;

    /**
     * The logger must be assigned before init, because init traces through it.
     */
    DynamicProperties(TraceLogger tl)
    {
	trcLogger = tl;
	if (!propertiesInitialized)
	{
	    init();
	    propertiesInitialized = true;
	}
    }

    /**
     * Reads the comma list stored under search and resolves each trimmed name through
     * getPatternComponents, keeping list order. For example "a, b" gives two arrays. An element is
     * null when its pattern has neither a direct value nor a .search key. A missing search key
     * throws to the caller.
     */
    Vector getModulePatterns(String search) throws MissingResourceException
    {
	if (trcLogger.isLogging)
	    trcLogger.entry(128L, "DynamicProperties", "getModulePatterns");

	Vector patternComponents = new Vector();
	// Counts tokens only for the trace line below.
	int currentElement = 0;

	String pattern = moduleConfig.getString(search);
	if (trcLogger.isLogging)
	    trcLogger.text(1024L, "DynamicProperties", "getModulePatterns", "Contents of pattern \"" + search + "\" => " + pattern);

	StringTokenizer st = new StringTokenizer(pattern, ",");
	while (st.hasMoreTokens())
	{
	    patternComponents.addElement(getPatternComponents(st.nextToken().trim()));
	    currentElement++;
	}

	if (trcLogger.isLogging)
	{
	    trcLogger.text(1024L, "DynamicProperties", "getModulePatterns", "Patterns processed => " + currentElement);
	    trcLogger.exit(256L, "DynamicProperties", "getModulePatterns");
	}
	return patternComponents;
    }

    /**
     * Splits the value of key plus "$ShortCircuit" on commas and pads to nbElements with "never".
     * For example "on,x" with nbElements 3 gives {"on","x","never"}. Extra tokens are ignored, and
     * tokens are not trimmed.
     */
    String[] getShortCircuitProperties(String key, int nbElements)
    {
	if (trcLogger.isLogging)
	    trcLogger.entry(128L, "DynamicProperties", "getShortCircuitProperties");

	String result[] = new String[nbElements];
	String[] values = null;
	String value = null;

	try
	{
	    key += "$ShortCircuit";
	    value = moduleConfig.getString(key);
	}
	catch (MissingResourceException ex)
	{
	    // A missing key makes every element "never".
	    value = "never";
	}
	StringTokenizer st = new StringTokenizer(value, ",");

	for (int i = 0; i < nbElements; i++)
	{
	    if (st.hasMoreTokens() == true)
	    {
		result[i] = st.nextToken();
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getShortCircuitProperties", "Retrieved short circuit element#" + i + " => " + result[i]);
	    }
	    else
	    {
		result[i] = "never";
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getShortCircuitProperties", "Setting short circuit element#" + i + " to its default value => " + result[i]);
	    }
	}
	if (trcLogger.isLogging)
	    trcLogger.exit(256L, "DynamicProperties", "getShortCircuitProperties");
	return result;
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case; any other text gives false.
     */
    boolean getDynamicPlaybackLogging()
    {
	if (dynamicPlaybackLoggingSet == true)
	    return dynamicPlaybackLogging;

	dynamicPlaybackLoggingSet = true;
	try  // get dynamic playback logging value
	{
	    dynamicPlaybackLogging = Boolean.valueOf(moduleConfig.getString("dynamicPlaybackLogging")).booleanValue();
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getDynamicPlaybackLogging", "\"dynamicPlaybackLogging\" property not found; using default value => " + dynamicPlaybackLogging);
	}
	return dynamicPlaybackLogging;
    }

    /**
     * Same caching as the other cached getters, but a missing key is reported on standard output
     * instead of the trace log.
     */
    public boolean getRefreshHeaderProcessing()
    {
	if (refreshHeaderProcessingSet == true)
	    return refreshHeaderProcessing;

	refreshHeaderProcessingSet = true;
	try  // get refresh header processing value
	{
	    refreshHeaderProcessing = Boolean.valueOf(moduleConfig.getString("refreshHeaderProcessing")).booleanValue();
	}
	catch (MissingResourceException ex)
	{
	    System.out.println("STIP: Could not process resource file for getRefreshHeaderProcessing; using default value of " + refreshHeaderProcessing);
	}
	return refreshHeaderProcessing;
    }

    /**
     * Reads the key dynamicLogFile, although the trace message calls it dynamicFilename.
     */
    String getDynamicFilename()
    {
	if (dynamicFilenameSet == true)
	    return dynamicFilename;

	dynamicFilenameSet = true;
	try   // get log file name to be used
	{
	    dynamicFilename = moduleConfig.getString("dynamicLogFile");
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getDynamicFilename", "\"dynamicFilename\" property not found; using default value => " + dynamicFilename);
	}
	return dynamicFilename;
    }

    /**
     * Not cached: it re-reads on each call. On a miss it returns whatever the static field last
     * held, null if never found, and playback stays enabled.
     */
    String getShortCircuitModuleChainClass()
    {
	try
	{
	    shortCircuitModuleChainClass = moduleConfig.getString("shortCircuitModuleChainClass");
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getShortCircuitModuleChainClass", "\"shortCircuitModuleChainClass\" property not found");
	}
	return shortCircuitModuleChainClass;
    }

    /**
     * On a miss, dynamic playback is disabled and the previous field value is returned, null if
     * the key was never found; the next three getters behave the same way.
     */
    String getModuleChainClass()
    {
	try
	{
	    moduleChainClass = moduleConfig.getString("moduleChainClass");
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getModuleChainClass",
		    "ERROR: \"moduleChainClass\" property not found; disabling dynamic playback capability");
	    STMProperties.disableDynamicPlayback();
	}
	return moduleChainClass;
    }

    String getModuleClass()
    {
	try
	{
	    moduleClass = moduleConfig.getString("moduleClass");
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getModuleClass",
		    "ERROR: \"moduleClass\" property not found; disabling dynamic playback capability");
	    STMProperties.disableDynamicPlayback();
	}
	return moduleClass;
    }

    String getModuleType()
    {
	try
	{
	    moduleType = moduleConfig.getString("moduleType");
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getModuleType",
		    "ERROR: \"moduleType\" property not found; disabling dynamic playback capability");
	    STMProperties.disableDynamicPlayback();
	}
	return moduleType;
    }

    String getModuleName()
    {
	try
	{
	    moduleName = moduleConfig.getString("moduleName");
	}
	catch (MissingResourceException ex)
	{
	    if (trcLogger.isLogging)
		trcLogger.text(512L, "DynamicProperties", "getModuleName",
		    "ERROR: \"moduleName\" property not found; disabling dynamic playback capability");
	    STMProperties.disableDynamicPlayback();
	}
	return moduleName;
    }

    /**
     * Resolves the module bundle in two steps, through the application bundle's globalProperties
     * entry. The caller sets the init flag afterwards.
     */
    private void init()
    {
	if (trcLogger.isLogging)
	    trcLogger.entry(128L, "DynamicProperties", "init");

	try
	{
	    appConfig = ResourceBundle.getBundle(appConfigName);
	}
	catch (Exception ex)
	{
	    if (trcLogger.isLogging)
	    {
		trcLogger.text(512L, "DynamicProperties", "constructor",
		    "ERROR: Could not access resource bundle defining application properties");
		trcLogger.exception(512L, "DynamicProperties", "constructor", ex);
	    }
	    STMProperties.disableDynamicPlayback();
	    // Returns without loading the module bundle, after dynamic playback has been disabled.
	    return;
	}
	try
	{
	    // A missing globalProperties key or bundle lands in the catch below. Any exception from
	    // the fallback getBundle there propagates out of the constructor.
	    String globalConfigName = appConfig.getString("globalProperties");
	    moduleConfig = ResourceBundle.getBundle(globalConfigName);
	    if (trcLogger.isLogging)
	    {
		trcLogger.text(65536L, "DynamicProperties", "init", "Retrieving module configuration from resource bundle => " + globalConfigName + ".properties");
        // Trace the module configuration identification string
           trcLogger.text(16L, "DynamicProperties", "init",
			    "Module configuration identification => "
			    + getModuleConfigVersionMod());
	    }
	}
	catch (Exception ex)
	{
	    //
	    // If we cannot get the resource bundle specified in the property file,
	    // we fall back to using the default moduleConfigName
	    //
	    moduleConfig = ResourceBundle.getBundle(moduleConfigName);
	    if (trcLogger.isLogging)
	    {
		trcLogger.text(16L, "DynamicProperties", "constructor", "WARNING: Could not access resource bundle; using default module properties => " + moduleConfigName);
           // Trace the module configuration identification string
              trcLogger.text(16L, "DynamicProperties", "init",
			       "Module configuration identification => "
			       + getModuleConfigVersionMod());
	    }
	}
	if (trcLogger.isLogging)
	    trcLogger.exit(256L, "DynamicProperties", "init");
    }

    /**
     * A direct value under the pattern name serves as both search and replace, with groups "0".
     * Otherwise .search is required, .replace defaults to the search text, and each group defaults
     * to "0". Example: p.search=X and p.searchGroup=2 give {X, X, "2", "0"}. Groups stay strings
     * here.
     */
    private String[] getPatternComponents(String pattern)
    {
	if (trcLogger.isLogging)
	    trcLogger.entry(128L, "DynamicProperties", "getPatternComponents");

	String components[] = new String[PATTERN_PARTS];
	String component = null;

	if (trcLogger.isLogging)
	    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "Getting components for pattern => " + pattern);
	try  // Search and replace are identical
	{
	    component = moduleConfig.getString(pattern);
	    components[0] = component;
	    components[1] = component;
	    components[2] = "0";  // default search group
	    components[3] = "0";  // default replace group
	    // This return skips the exit trace at the end of the method.
	    return components;
	}
	catch (MissingResourceException nopattern)
	{
	    try    // get search pattern
	    {
		component = moduleConfig.getString(pattern + ".search");
		components[0] = component;
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "\"Search\" pattern component found => " + components[0]);
	    }
	    catch (MissingResourceException ex)
	    {
		if (trcLogger.isLogging)
		    trcLogger.text(512L, "DynamicProperties", "getPatternComponents", "ERROR: \"Search\" pattern can not be found");
		// Returns null when neither form of the pattern exists; getModulePatterns stores that null
		// in its Vector.
		return null;
	    }
	    try    // get replace pattern
	    {
		component = moduleConfig.getString(pattern + ".replace");
		components[1] = component;
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "\"Replace\" pattern component found => " + components[1]);
	    }
	    catch (MissingResourceException ex)   // make replace same as search
	    {
		if (trcLogger.isLogging)
		    trcLogger.text(16L, "DynamicProperties", "getPatternComponents", "WARNING: \"Replace\" pattern can not be found; assumming same as search pattern");
		// Copies the search text already found, so components[1] is never left null on this path.
		components[1] = components[0];
	    }
	    try  // get search group
	    {
		component = moduleConfig.getString(pattern + ".searchGroup");
		components[2] = component;
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "\"SearchGroup\" pattern component found => " + components[2]);
	    }
	    catch (MissingResourceException ex)
	    {
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "\"SearchGroup\" pattern can not be found; setting it to group => 0");
		components[2] = "0";
	    }
	    try  // get replace group
	    {
		component = moduleConfig.getString(pattern + ".replaceGroup");
		components[3] = component;
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "\"ReplaceGroup\" pattern component found => " + components[3]);
	    }
	    catch (MissingResourceException ex)
	    {
		if (trcLogger.isLogging)
		    trcLogger.text(1024L, "DynamicProperties", "getPatternComponents", "\"ReplaceGroup\" pattern can not be found; setting it to group => 0");
		components[3] = "0";
	    }
	}
	if (trcLogger.isLogging)
	    trcLogger.exit(256L, "DynamicProperties", "getPatternComponents");
	return components;
    }

    // Returns the module configuration identification string, or the default
    // text when the module properties do not define one.
    private String getModuleConfigVersionMod()
    {
       try
       {
          // Once the key is found, the static field keeps it for all later calls and instances.
          moduleConfigVersionMod = moduleConfig.getString("moduleConfigVersionMod");
       }
       catch (MissingResourceException ex)
       {
          ;
       }
       return moduleConfigVersionMod;
    }

}
