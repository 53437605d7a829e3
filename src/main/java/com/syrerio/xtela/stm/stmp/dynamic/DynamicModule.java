/*
 * Rewrites the parts of a played-back HTTP request (protocol, host, port, URI, method, headers and
 * body) through pluggable modules, so that values taken from earlier responses can be substituted.
 * The constructor builds a table once, mapping each operation name to a module acquired from a
 * module manager. That module uses search-and-replace patterns read for its operation from the
 * dynamic properties; one pattern gives a single module and several give a chain. For each
 * non-static request, init passes the previous response content to every module. The get methods
 * then ask the matching module for a new value and keep the original when playback is off, no
 * module is registered or the module returns null; terminate closes the debug log.
 */
package com.syrerio.xtela.stm.stmp.dynamic;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.module.HttpHeader;
import com.syrerio.xtela.availability.module.Module;
import com.syrerio.xtela.availability.module.ModuleConfiguration;
import com.syrerio.xtela.availability.module.ModuleManager;
import com.syrerio.xtela.stm.stmp.transaction.STMAbstractTransaction;
import com.syrerio.xtela.stm.stmp.transaction.STMRequest;
import com.syrerio.xtela.stm.stmp.transaction.STMResponse;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

public class DynamicModule {
	private static final String        CLASS_NAME        = "DynamicModule";
	/**
	 * Fixed list of operations that create() may build modules for; each entry is both a key in
	 * the modules table and the prefix of its pattern property name, e.g. "host$Patterns".
	 */
	private static final String[]      allowedOperations = {"protocol", "host",
			 												"port", "uri",
			 												"requestMethod",
			 												"requestHeaders",
			 												"requestContent" };

    /**
     * Maps an operation name to its Module; it stays null unless playback was enabled at
     * construction, and an operation with no usable patterns or no acquired module has no key, so
     * its getter keeps the original value.
     */
    private Hashtable                  modules;
	private DynamicProperties          dynamicProperties;
	private STMAbstractTransaction     transaction;
	private TraceLogger                trcLogger;
	/**
	 * Debug log for dynamic playback, created only when playback is enabled; log() and terminate()
	 * do nothing while it is null.
	 */
	private DynamicLogger              dynamicLogger;
	
	/**
	 * The logger is bound to the transaction's task ID, so trace output from every method is
	 * tagged with that task.
	 */
	public DynamicModule(STMAbstractTransaction transaction) {
		this.transaction = transaction;
		trcLogger = STMLogger.getLogger(transaction.getTaskID());
		// The properties and debug logger must exist before create() runs, because create() reads
		// the pattern properties and registers logging events through them.
		if (STMProperties.getDynamicPlaybackEnabled()) {
			dynamicLogger = new DynamicLogger(transaction);
			dynamicProperties = new DynamicProperties(trcLogger);
			create();
		}
		else {
			if (trcLogger.isLogging) {
				trcLogger.text(65536L, CLASS_NAME, "constructor", "Dynamic playback is disabled; object will not support dynamic operations");
			}			
		}
        if (trcLogger.isLogging) {
        	trcLogger.text(2048L, CLASS_NAME, "constructor", "Object created");
		}		
	}

	/**
	 * Must run before the getters for the same request so that each module has seen this request
	 * and the previous response content it will draw values from.
	 */
	public final void init(STMRequest request) throws Exception {
		// Without this early return the loop below would read the modules table, which is only
		// built when playback was enabled at construction.
		if (STMProperties.getDynamicPlaybackEnabled() == false) {
			return;
		}
	
		// Only register requests for dynamic transactions; static
		// content requests do not need to be registered
		if (request.getRequestType().equalsIgnoreCase("static")) {
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "init", "Static request type; dynamic module not initailized");
			}			
			return;
		}
		
		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "init", "Retrieved index of this transaction = > " + request.getSubTransaction().getTransactionIndex());
		}
	
		// Provide the content from the previous response so that any dynamic 
		// content can be retrieved and provisioned by the module
		STMResponse response;
		Module dynamicModule;
		// Every registered module receives the same two calls in the same order: first the request
		// is registered, then the previous response's content is processed, so a module can pair
		// values it extracts with the request it applies to.
		Enumeration moduleEnum = modules.elements();
		while (moduleEnum.hasMoreElements()) {
			// The previous response is looked up again on each pass, once per registered module;
			// with no modules the transaction is never asked for it.
			response = transaction.getPreviousResponse(request);
			String responseContent = response.getContent();
			dynamicModule = (Module) moduleEnum.nextElement();
			dynamicModule.process("registerRequest", request);
			dynamicModule.processResponseContent(responseContent);
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "init", "Retrieved content from previous transaction");
			}
		}		
	}

    /**
     * Besides returning the new URL, this mutates the request: protocol, host, port and URI are
     * written back, and the "host" and "referer" headers are updated when a module overrides
     * protocol or host.
     */
    public final URL getURL(STMRequest request, URL originalURL) throws Exception {
        if (trcLogger.isLogging) {
        	trcLogger.entry(128L, CLASS_NAME, "getURL");
		}
        if (STMProperties.getDynamicPlaybackEnabled() == false) {
			return originalURL;
        }

        // If the request is a static request then we don't want to 
        // change the URL that was already constructed during playlist generation
		if (request.getRequestType().equalsIgnoreCase("static")) {
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "getURL", "Static request type; returning original URL");
			}
			return originalURL;
        }

        if (trcLogger.isLogging) {
        	trcLogger.text(1024L, CLASS_NAME, "getURL", "Retrieved index of this transaction = > " + request.getSubTransaction().getTransactionIndex());
		}
		
		// If the "refresh" header handling is enabled then retrieve
		// the refresh URL from the previous response and send it back 
		// as the dynamic URL		    
		boolean refreshProcessing = dynamicProperties.getRefreshHeaderProcessing();
		if (refreshProcessing) {
	        // Retrieve the previous response for the same subtransaction
			STMResponse response = request.getSubTransaction().getTransaction().getPreviousResponse(request);
			String refreshURL = response.getResponseContent().getRefreshURL();
			if (refreshURL != null) {
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "getURL", "Using URL from \"Refresh\" header as dynamic URL => " + refreshURL);
				}
				// Log the dynamic URL used for this request both to the trace
				// logger as well to the dynamic playback debug log
		    	log("\ngetURL: Using URL from \"Refresh\" header as dynamic URL => " + refreshURL);
        	    log("****************************************************************************");
				// This early return leaves the request's own protocol, host, port and URI
				// unchanged; a malformed refresh value surfaces as an exception from the URL
				// constructor.
				return new URL(refreshURL);
			}
		}

		// Create the "base" dynamic URL using the protocol, host, and port
		// values
		String runtimeProtocol = null;
        if (modules.containsKey("protocol")) {
			runtimeProtocol = ((Module) modules.get("protocol")).processProtocol(request.getProtocol());
		}
		if (runtimeProtocol == null) {
			runtimeProtocol = request.getProtocol();
		}
		else {
			// At this point the request still holds its old host, so the referer combines the new
			// protocol with the old host; a host override below rewrites it again.
			request.updateRequestHeader("referer", runtimeProtocol + "://" + request.getHost());
		}
		request.setProtocol(runtimeProtocol);

		String runtimeHost = null;
		if (modules.containsKey("host")) {
			runtimeHost = ((Module) modules.get("host")).processHost(request.getHost());
		}
		if (runtimeHost == null) {
			runtimeHost = request.getHost();
		}
		else {
			request.updateRequestHeader("host", runtimeHost);
			// Reads the protocol after setProtocol has run, so the referer carries both the new
			// protocol and the new host.
			request.updateRequestHeader("referer", request.getProtocol() + "://" + runtimeHost);
		}
		request.setHost(runtimeHost);

		String runtimePort = null;
		if (modules.containsKey("port")) {
			runtimePort = ((Module) modules.get("port")).processPort(request.getPort());
		}
		if (runtimePort == null) {
			runtimePort = request.getPort();
		}
		request.setPort(runtimePort);

		// If the user installed a URI module then change the URI of
		// the dynamic URL
		String runtimeURI = null;
        if (modules.containsKey("uri")) {
			runtimeURI = ((Module) modules.get("uri")).processRequestUri(request.getURI());
        }
		if (runtimeURI == null) {
			runtimeURI = request.getURI();
		}
		request.setURI(runtimeURI);
		
		String runtimeURL = null;
		if (runtimePort != null) {
			runtimeURL = runtimeProtocol + "://" + runtimeHost + ":" + runtimePort + runtimeURI;
		}
		else {
			runtimeURL = runtimeProtocol + "://" + runtimeHost + runtimeURI;
		}
		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "getURL", 
						   "Returning runtime URL:\nOriginal URL => " + originalURL + "\nDynamic URL  => " + runtimeURL);
		}
		
		// Log the runtime URL to the debug log file
		log("\nReturning runtime URL for request#" + request.getSubTransaction().getTransactionIndex() + ":\nOriginal URL => " + originalURL + "\nDynamic URL  => " + runtimeURL);

		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "getURL");
		}
		// Any string the modules produce that is not a valid URL makes the URL constructor throw,
		// and that exception propagates to the caller.
		return (new URL(runtimeURL));		
    }

    /**
     * Gives the "requestMethod" module the chance to replace the HTTP method; a null result or no
     * module keeps the original method.
     */
    public String getRequestMethod(STMRequest request, String originalRequestMethod) {
        if (trcLogger.isLogging) {
        	trcLogger.entry(128L, CLASS_NAME, "getRequestMethod");
		}
        if (STMProperties.getDynamicPlaybackEnabled() == false) {
			return originalRequestMethod;
        }

        // If the request is a static request then we don't want to 
        // change the request method that was specified during playlist generation
		if (request.getRequestType().equalsIgnoreCase("static")) {
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "getRequestMethod", "Static request type; returning original request method");
			}
			return originalRequestMethod;
        }
        
		String runtimeRequestMethod = null;		
		// The module is always handed this empty request line rather than anything built from the
		// request, so whatever method it returns comes from its own state.
		String requestLine = "";
		if (modules.containsKey("requestMethod")) {
			runtimeRequestMethod = ((Module) modules.get("requestMethod")).processRequestLine(requestLine);
		}
		if (runtimeRequestMethod == null) {
			runtimeRequestMethod = originalRequestMethod;
        }
		
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "getRequestMethod");
		}
		return runtimeRequestMethod;
    }

    /**
     * Returns either a new Vector holding the module's headers, or the caller's own original
     * Vector, unchanged and not copied, when there is no module or it returns null.
     */
    public Vector getRequestHeaders(STMRequest request, Vector originalRequestHeaders) {
        if (trcLogger.isLogging) {
        	trcLogger.entry(128L, CLASS_NAME, "getRequestHeaders");
		}
        if (STMProperties.getDynamicPlaybackEnabled() == false) {
			return originalRequestHeaders;
        }

        // If the request is a static request then we don't want to 
        // change the request headers that were specified during playlist generation
		if (request.getRequestType().equalsIgnoreCase("static")) {
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "getRequestHeaders", "Static request type; returning original request headers");
			}
			return originalRequestHeaders;
        }

        HttpHeader[] runtimeRequestHeaders = null;
		Vector requestHeaders = new Vector();
		if (modules.containsKey("requestHeaders")) {
			// Convert the vector to a HttpHeader[] array
			Enumeration originalhdrsenum = originalRequestHeaders.elements();
			HttpHeader[] originalRequestHeadersArray = new HttpHeader[originalRequestHeaders.size()];
			int index = 0;
			while (originalhdrsenum.hasMoreElements()) {
				originalRequestHeadersArray[index++] = (HttpHeader) originalhdrsenum.nextElement();
			}
			runtimeRequestHeaders = ((Module) modules.get("requestHeaders")).processRequestHeaders(originalRequestHeadersArray);
		}
		if (runtimeRequestHeaders != null) {
			int len = runtimeRequestHeaders.length;
			// The module's array becomes the full header list, so any header it leaves out is
			// dropped from the request.
			for (int i = 0; i < len; ++i) {
				requestHeaders.addElement(runtimeRequestHeaders[i]);
			}        	
		}
		else {
			requestHeaders = originalRequestHeaders;
        }	
		
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "getRequestHeaders");
		}
		return requestHeaders;
    }

    /**
     * Returns the caller's own buffer when nothing changes, or a fresh StringBuffer built from the
     * module's string otherwise, so callers must not assume which one they hold.
     */
    public StringBuffer getRequestContent(STMRequest request, StringBuffer originalRequestContent) {
        if (trcLogger.isLogging) {
        	trcLogger.entry(128L, CLASS_NAME, "getRequestContent");
		}
        if (STMProperties.getDynamicPlaybackEnabled() == false) {
			return originalRequestContent;
        }

        // If the request is a static request then we don't want to 
        // change the request content that was specified during playlist generation
		if (request.getRequestType().equalsIgnoreCase("static")) {
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "getRequestContent", "Static request type; returning original request content");
			}
			return originalRequestContent;
        }

		String str = null;
		if (modules.containsKey("requestContent")) {
			// Convert the StringBuffer to a String and then send it to the module
			String originalStr = originalRequestContent.toString();
			str = ((Module) modules.get("requestContent")).processRequestContent(originalStr);
		}		
		// A null from the module, or no "requestContent" module at all, means the body is sent as
		// recorded.
		if (str == null) {			
			if (trcLogger.isLogging) {
				trcLogger.exit(256L, CLASS_NAME, "getRequestContent");
			}
			return originalRequestContent;
		}
		
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "getRequestContent");
		}				
		return new StringBuffer(str);		
    }
    
    /**
     * Unlike the request getters, this has no static-request check; it returns the response's own
     * header Vector unless a "responseHeaders" module is registered.
     */
    public Vector getResponseHeaders(STMResponse response) {
        if (trcLogger.isLogging) {
        	trcLogger.entry(128L, CLASS_NAME, "getResponseHeaders");
		}
        if (STMProperties.getDynamicPlaybackEnabled() == false) {
			return response.getResponseHeaders();
        }
		if (!modules.containsKey("responseHeaders")) {
			return response.getResponseHeaders();
        }

		Vector dynamicResponseHeadersVector = new Vector();
		Vector responseHeadersVector = response.getResponseHeaders();
		Enumeration hdrsenum = responseHeadersVector.elements();
		// As with request headers, the Vector is copied into an array for the module, and every
		// header in the module's result is copied back into a new Vector.
		HttpHeader[] originalResponseHeadersArray = new HttpHeader[responseHeadersVector.size()];
		int index = 0;
		while (hdrsenum.hasMoreElements()) {
			originalResponseHeadersArray[index++] = (HttpHeader) hdrsenum.nextElement();
		}
		HttpHeader[] runtimeResponseHeaders = ((Module) modules.get("responseHeaders")).processResponseHeaders(originalResponseHeadersArray);
		int len = runtimeResponseHeaders.length;
		for (int i = 0; i < len; ++i) {
			dynamicResponseHeadersVector.addElement(runtimeResponseHeaders[i]);
		}        	
		
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "getResponseHeaders");
		}
		return dynamicResponseHeadersVector;
    }

	/**
	 * Writes go only to the dynamic playback debug log, which exists only when playback was
	 * enabled at construction.
	 */
	public void log(String message) {
		if (dynamicLogger != null) {
			dynamicLogger.log(message);
		}		
	}

    /**
     * Closes the debug log; when playback was disabled at construction there is no log and this
     * does nothing.
     */
    public void terminate() {
		if (dynamicLogger != null) {
			dynamicLogger.closeLog();
		}
	}
	
	/**
	 * Builds the modules table at most once; a second call returns straight away because modules
	 * is already non-null.
	 */
	private void create() {
		if (trcLogger.isLogging) {
			trcLogger.entry(128L, CLASS_NAME, "create");
		}
	
		if (modules != null) {
			if (trcLogger.isLogging) {
				trcLogger.text(128L, CLASS_NAME, "create", "Runtime modules already created; returning...");
			}
			return;
		}

		// The table is created before the checks below, so even when the properties are missing
		// the getters find an empty table rather than null.
		modules = new Hashtable();
		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "create", "Creating global dynamic module from property specification");
		}
		
		// Return if the dynamic playback properties not specified
		if (STMProperties.getDynamicPlaybackEnabled() == false) {
			if (trcLogger.isLogging) {
				trcLogger.text(16L, CLASS_NAME, "create", "Dynamic playback property not enabled; dynamic playback module not created");
			}
			return;			
		}

		// Class name and type apply to every operation's module; a chain only adds its own chain
		// class around modules of this class.
		String moduleClassName = dynamicProperties.getModuleClass();
		String moduleType = dynamicProperties.getModuleType();
		String moduleName = null;
		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "create", "Retrieved dynamic playback module initialization parameters:\nClass Name => " + moduleClassName + "\nModule type => " + moduleType);
		}

		// For a "python" type the module name is read here only to trace whether it is present;
		// the module builders read it again themselves.
		if ("python".equalsIgnoreCase(moduleType)) {
		    moduleName = dynamicProperties.getModuleName();
			if (moduleName == null) {
				if (trcLogger.isLogging) {
					trcLogger.text(512L, CLASS_NAME, "create", "No module name provided for python module");
				}
			}
			else {
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "create", "Setting module name => " + moduleName + " for python module");
				}				
			}
		}

		// Stops before any module is built, so a missing class name or type leaves the table empty
		// and every getter returns the original values.
		if ((moduleClassName == null) || (moduleType == null)) {
			if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "create", "ERROR: Dynamic playback properties not set; dynamic playback module not created");
			}
			return;						   
		}
		
		for (int idx = 0; idx < allowedOperations.length; ++idx) {
            Vector modulePatternsVector = null;
            try {
				// Patterns for an operation are looked up under "<operation>$Patterns"; a lookup
				// that throws is treated the same as an empty list, so that operation is skipped.
				modulePatternsVector = dynamicProperties.getModulePatterns(allowedOperations[idx] + "$Patterns");
				if (modulePatternsVector.isEmpty()) {
					if (trcLogger.isLogging) {
						trcLogger.text(1024L, CLASS_NAME, "create", "Dynamic module patterns list is empty; dynamic playback module not created for operation => " + allowedOperations[idx]);
					}
                	continue;	
				}	
			}
			catch (Exception exc) {
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "create", "Dynamic module patterns not specified; dynamic playback module not created for operation => " + allowedOperations[idx]);
				}
                continue;
			}

			Module instanceModule = null;			
			// A single pattern gives a plain module, while two or more are wrapped in a chain with
			// one sub-module per pattern, in list order.
			if (modulePatternsVector.size() == 1) {
				instanceModule = createModule(modulePatternsVector, moduleClassName, moduleType, moduleName);
			}
			else {
				// For module chaining we need to use the "shortCircuit" module property 
				// to force the chain module to stop processing at a particular submodule in the
				// chain.
				String shortCircuitPropertyArray[] = dynamicProperties.getShortCircuitProperties(allowedOperations[idx], modulePatternsVector.size());
				instanceModule = createModuleChain(modulePatternsVector, shortCircuitPropertyArray, moduleClassName, moduleType, moduleName);					
			}	  
			// A failed acquisition returns null and is not stored, which keeps the operation
			// absent so its getter falls back to the original value.
			if (instanceModule != null) {
				modules.put(allowedOperations[idx], instanceModule);
			}
		}
		
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "create");
		}				
	}

    /**
     * Any exception from acquiring the module is traced and swallowed, so the caller gets null
     * instead of an exception.
     */
    private Module createModule(Vector modulePatternsVector, String moduleClassName, String moduleType, String moduleName) {
		if (trcLogger.isLogging) {
			trcLogger.entry(128L, CLASS_NAME, "createModule");
		}
    	
		Module instanceModule = null;
        ModuleManager moduleManager = new ModuleManager();
       	String instanceName = "moduleInstance";
        ModuleConfiguration instanceConfiguration = new ModuleConfiguration(instanceName, moduleClassName, moduleType);
        
        // Only the first pattern is used; create() calls this only when the list holds exactly one
        // entry, and each entry must be a String array.
        setRegexpProperty(instanceConfiguration, (String[]) modulePatternsVector.firstElement());
        dynamicLogger.setLoggingEvents(instanceConfiguration);	

        // Set the "module" property for a python module
       	if (moduleType.equalsIgnoreCase("python")) {
           	String regexpModuleName = dynamicProperties.getModuleName();
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "createModule", "Setting module name => " + regexpModuleName + " for python module");
			}
			// For python modules the name is re-read from the properties at this point and set as
			// the "module" property.
			instanceConfiguration.setProperty("module", regexpModuleName);
		}

		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "createModule", 
						   "Module Instance => " + instanceName + "\nModule Class => " + moduleClassName + "\nModule Type => " + moduleType);
		}        
            
		try {
			instanceModule = moduleManager.acquireModule(instanceConfiguration);
			if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "createModule", "Subscribing dynamic logger as listener to events for module");
			}
			// The debug logger is subscribed only after acquisition succeeds; if acquireModule
			// throws, no subscription takes place.
			dynamicLogger.subscribe(instanceModule);
		}
		catch (Exception exc2) {
			if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "createModule", "ERROR: Dynamic playback properties not set; dynamic playback module not created");
				trcLogger.exception(512L, CLASS_NAME, "createModule", exc2);
			}
		}   
			
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "createModule");
		}
		return instanceModule;
    }

    /**
     * Builds a parent chain configuration, then one child configuration per pattern named
     * "moduleInstance#0", "moduleInstance#1" and so on, and acquires the whole chain through the
     * parent.
     */
    private Module createModuleChain(Vector modulePatternsVector, String[] shortCircuitPropertyArray,
    							     String moduleClassName, String moduleType, String moduleName) {
		if (trcLogger.isLogging) {
			trcLogger.entry(128L, CLASS_NAME, "createModuleChain");
		}
    	
		Module instanceModule = null;
        ModuleManager moduleManager = new ModuleManager();
        
        // Try to get the short circuit chain module class name; if this property 
        // is missing then the generic module chain class is used
        String chainModuleClassName = null;
       	String instanceName = null;
        ModuleConfiguration chainModuleConfiguration = null;
        // A MissingResourceException for the short-circuit chain class is ignored, so the code
        // falls through to the generic chain class below.
        try {
			chainModuleClassName = dynamicProperties.getShortCircuitModuleChainClass();
			instanceName = "shortCircuitChainModule";
			chainModuleConfiguration = new ModuleConfiguration(instanceName, chainModuleClassName, "chain");
		}
		catch (MissingResourceException exc1) { }
		
		// Also reached when the short-circuit lookup returns null without throwing; if the generic
		// class is missing as well, null is returned and no modules are configured.
		if (chainModuleClassName == null) {
			try {
				chainModuleClassName = dynamicProperties.getModuleChainClass();
				instanceName = "genericChainModule";
				chainModuleConfiguration = new ModuleConfiguration(instanceName, chainModuleClassName, "chain");
			}
			catch (MissingResourceException exc2) {
				if (trcLogger.isLogging) {
					trcLogger.text(512L, CLASS_NAME, "createModuleChain", "ERROR: Module not specified; dynamic playback module not created");
					trcLogger.exception(512L, CLASS_NAME, "createModuleChain", exc2);
				}
				return instanceModule;				
			}
		}
		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "create", 
						   "Module chain configuration created\nModule Instance => " + instanceName + "\nModule Class => " + chainModuleClassName + "\nModule Type => chain");
		}
        
        dynamicLogger.setLoggingEvents(chainModuleConfiguration);

		for (int idx = 0; idx < modulePatternsVector.size(); ++idx) {
			String moduleInstanceName = "moduleInstance#" + idx;
			// Passing the chain configuration as the first argument attaches each child to that
			// chain, so acquiring the chain later covers all of its children.
			ModuleConfiguration moduleInstanceConfiguration = new ModuleConfiguration(chainModuleConfiguration,
																					  moduleInstanceName, moduleClassName, moduleType);
            setRegexpProperty(moduleInstanceConfiguration, (String[]) modulePatternsVector.elementAt(idx));
            dynamicLogger.setLoggingEvents(moduleInstanceConfiguration);
            
            // The shortCircuit property is set only under the short-circuit chain class, and entry
            // idx must exist for every pattern index.
            if (instanceName.equalsIgnoreCase("shortCircuitChainModule")) {
				moduleInstanceConfiguration.setProperty("shortCircuit", shortCircuitPropertyArray[idx]);
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "createModuleChain", "Setting shortCircuit property to " + 
								   shortCircuitPropertyArray[idx] + " for module# " + idx);
				}
            }	
       		if (moduleType.equalsIgnoreCase("python")) {
           		String regexpModuleName = dynamicProperties.getModuleName();
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "createModuleChain", "Setting module name => " + regexpModuleName + " for python module");
				}
				moduleInstanceConfiguration.setProperty("module", regexpModuleName);
			}
		
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "createModuleChain", 
							   "Module Instance => " + moduleInstanceName + "\nModule Class => " + moduleClassName + "\nModule Type => " + moduleType);
			}			
		}
		
		try {
			// Only the parent chain configuration is acquired; on failure the exception is traced
			// and null is returned.
			instanceModule = moduleManager.acquireModule(chainModuleConfiguration);
			if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "createModuleChain", "Subscribing dynamic logger as listener to events for module chain");
			}
			dynamicLogger.subscribe(instanceModule);
		}
		catch (Exception exc2) {
			if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "createModuleChain", "ERROR: Dynamic playback properties not set; dynamic playback module not created");
				trcLogger.exception(512L, CLASS_NAME, "createModuleChain", exc2);
			}
		}    			
			
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "createModuleChain");
		}
		return instanceModule;				    
    }
    
    /**
     * The pattern array is read by position: 0 search regex, 1 replacement, 2 search group, 3
     * replace group. When entries 0 and 1 are set, the array must hold at least four entries.
     */
    private void setRegexpProperty(ModuleConfiguration instanceConfiguration, String[] modulePattern) {
    	if (trcLogger.isLogging) {
    		trcLogger.entry(128L, CLASS_NAME, "setRegexpProperty");
    	}
    	if ((modulePattern[0] != null) && (modulePattern[1] != null)) {
			instanceConfiguration.setProperty("regexpSearch", modulePattern[0]);
			instanceConfiguration.setProperty("regexpReplace", modulePattern[1]);
			if (trcLogger.isLogging) {
				trcLogger.text(1024L, CLASS_NAME, "setRegexpProperty", 
							   "Search pattern property set for composite search&replace capability\nregexpSearch => " + modulePattern[0] + "\nregexpReplace => " + modulePattern[1]);
			}

			if (modulePattern[2] != null) {
				instanceConfiguration.setProperty("searchGroup", modulePattern[2]);
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "setRegexpProperty", "Search group property set for composite search&replace capability; searchGroup => " + modulePattern[2]);
				}
			}

			if (modulePattern[3] != null) {
            	instanceConfiguration.setProperty("replaceGroup", modulePattern[3]);
				if (trcLogger.isLogging) {
					trcLogger.text(1024L, CLASS_NAME, "setRegexpProperty", "Replace group property set for composite search&replace capability; replaceGroup => " + modulePattern[3]);
				}
			}
    	} 
    	else {
			if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "setRegexpProperty", "ERROR: Qualified search/replace pattern description incorrect");
			}           	
    	}
		if (trcLogger.isLogging) {
			trcLogger.exit(256L, CLASS_NAME, "setRegexpProperty");
		}    	    	
    }    
}
