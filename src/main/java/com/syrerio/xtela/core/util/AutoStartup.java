package com.syrerio.xtela.core.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/** The AutoStartup class will look in a resource bundle looking for
 *  classes with startup and shutdown methods, and call these a class at a time.
 *
 *  The resource elements which specify and control this behavior look something like:
 *
 *	autostartup.mypackage.size=3
 *	autostartup.mypackage.elem.0=myclass
 *	autostartup.mypackage.elem.1=myclass2
 *	autostartup.mypackage.elem.2=myclass3
 *
 *	Each class is expected to implement public static: startup() and shutdown().
 */
public class AutoStartup { 

	private static boolean DEBUG = true;
	public static final String STARTUP_METH = "startup";
	public static final String SHUTDOWN_METH = "shutdown";
	protected ResourceBundle m_rbundle;
	protected String m_rootParam;
	protected TraceService	m_trace;
	protected int m_traceErrLevel;
	protected int m_traceInfoLevel;
	protected int m_traceFacil;
	/**
	 * Class names read from the bundle, in startup order; null until doStartup reads them.
	 */
	protected Vector m_classes;
	/**
	 * Only classes whose startup() was found and ran without throwing. doShutdown walks this list
	 * backwards, so a class that failed to start is never shut down.
	 */
	protected Vector m_classesStartedOK;


	/**
	 *	Construct an AutoStartup by giving it a ResourceBundle and a root key.  Classes to be 
	 *  autostarted are found in rb by searching for keys that start with 'autostartup.'
	 *
	 */
	public AutoStartup( ResourceBundle rb, String rootParam ) {
		m_rbundle = rb;
		m_rootParam = rootParam;
		m_trace=null;
		m_classes = null;
		m_classesStartedOK=null;
	}

	/**
	 * Until this is called, log output goes to System.out. Call it before doStartup to send
	 * startup messages through ts.
	 */
	public void setTracer(TraceService ts, int facility, int errLevel, int infoLevel) {
		m_trace=ts;
		m_traceFacil=facility;
		m_traceErrLevel=errLevel;
		m_traceInfoLevel=infoLevel;
	}

	protected void logError( String s ) {
		if (m_trace==null) {
			System.out.println(s);
		} else {
			m_trace.log(m_traceFacil, m_traceErrLevel, s);
		}
	}


	protected void logInfo( String s ) {
		if (m_trace==null) {
			System.out.println(s);
		} else {
			m_trace.log(m_traceFacil, m_traceInfoLevel, s);
		}
	}
	
	/** Actually perform the class startups.
	 *  @returns false if the startup parameters could not be read, true otherwise.
	 */

	public boolean doStartup() {
	
		logInfo("Autostart beginning...");

		try {
			// For rootParam "x" this reads autostartup.x.size and autostartup.x.elem.N. With
			// throwIfTrouble true, a missing or bad size or element aborts the whole startup and
			// no class is started.
			m_classes = getPropertyStringVectorInternal( "autostartup." + m_rootParam, true);
		} catch (Exception ex) {
			ex.printStackTrace();
			logError("Problem reading AutoStartup parameters: " + ex);
			return false;
		}
		if (m_classes== null || m_classes.size()==0) {
			logInfo("Nothing to autostart.");
			return true;
		}
		int sz=m_classes.size();
		m_classesStartedOK = new Vector(sz);

		// Classes start in index order. A failing class is logged and skipped, and later ones
		// still start.
		for (int i=0;i<sz;i++) {
			String className = (String)m_classes.elementAt(i);
			boolean res = callStaticMethod( className, STARTUP_METH, true);
			if (res) {
				m_classesStartedOK.addElement(className);
			}
		}
		return true;
	}

	/** Perform shutdowns in the reverse order of startup.  No exceptions
	 *  are thrown; missing shutdown methods are logged at the info level.
	 */
	public boolean doShutdown() {

		// Nothing is recorded if doStartup never ran, failed reading parameters, or no class
		// started.
		if (m_classesStartedOK==null || m_classesStartedOK.size()==0) {
			return true;
		}
		int sz=m_classesStartedOK.size();

		for (int i=sz-1;i>=0;i--) {
			String className = (String)m_classesStartedOK.elementAt(i);
			// A class without shutdown() is logged only at info level. The result is ignored, so
			// one failure does not stop the remaining shutdowns.
			callStaticMethod( className, SHUTDOWN_METH, false);
		}
		return true;
	}

	/** 
	 * Attempt to call a static method 'methName' in class 'className'.  Log failures at level 
	 * m_traceErrLevel (on the facility), and log attempts at level m_traceInfoLevel.
	 *
	 * @param className the package and class of the class in which the method is to be found.
	 * @param methName the method name to call.
	 * @param complainIfNotFound if false, then don't log not-finding the method as an error, just info.
	 *
	 * @returns true if the method invocation was successful.
	 */
	protected boolean callStaticMethod( String className, String methName, boolean complainIfNotFound) {
	
		logInfo("Attempting to call: " + getHumanMethName(className, methName));

		try {
			/* Get the starting method */
			Class clazz = Class.forName(className);
			Method[] meths = clazz.getMethods();
			int methsCt = meths.length;
			boolean found = false;
			int modifiers;
			// getMethods lists public methods only, inherited ones included. The first method with
			// a matching name decides the outcome; later overloads are not examined.
			for (int j=0; j < methsCt; j++ ) {
				Method m = meths[j];
				if ( m.getName().equals(methName) ) {
					/* Found it but be sure it is static and public. */
					modifiers = m.getModifiers();
					if ( ! Modifier.isStatic(modifiers) ) {
						logError( getHumanMethName(className, methName) + " found, but not static.");
						return false;
					}
					if ( ! Modifier.isPublic(modifiers) ) {
						logError( getHumanMethName(className, methName) + " found, but not public.");
						return false;
					}
					Class[] pars = m.getParameterTypes();
					if ( pars.length != 0 ) {
						logError( getHumanMethName(className, methName) + " can't have parameters.");
						return false;
					}
					// pars is empty here, so it also serves as the empty argument list. The null
					// receiver works because the method was checked to be static.
					found = true;

					/* After all that, actually call it */
					m.invoke(null, pars);
					
					return true;
				}
			} /* end loop over all methods */
			if (found==false) {

				if (complainIfNotFound) {
					logError( getHumanMethName(className, methName) + " not found.");
				} else {
					logInfo( getHumanMethName(className, methName) + " not found.");
				}
			}
			return false;

		} catch ( InvocationTargetException ex ) {
			// Exceptions thrown by startup() or shutdown() arrive wrapped; unwrap to log the real
			// cause.
			Throwable itex = ex.getTargetException();
			logError("Caught target exception: " + itex);
			itex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			logError(ex.toString());
		} catch (java.lang.Exception ex) {
			logError(ex.toString());
			ex.printStackTrace();
		}
		return false;
	}

	protected String getHumanMethName(String className, String methName) {
		return className + "." + methName + "()";
	}

	/**
	 * Retrieve a Vector from a particular location in the resource file.
	 *
	 * The resource file may contain any number of keys, with values either simple or 
	 * structured.  This routine looks for a starting key of the following
	 * form:
	 *
     * propName
     * .size
     * .elem.0
     * .elem.1
     * .elem.2
     * ...
	 *
	 * @param propName the base resource key.
	 * @param throwIfTrouble if true, missing or bad entries throw a MissingResourceException.
	 */
	public Vector getPropertyStringVectorInternal(String propName, boolean throwIfTrouble) 
		throws MissingResourceException {

		// For propName "autostartup.x" this is "autostartup.x.size".
		String szProp = getVectSizeProp(propName);
		String cntStr = "";
		int cnt;
		try {
			logInfo("Looking for resource: " + szProp);
			cntStr = m_rbundle.getString(szProp);
			cnt = Integer.parseInt(cntStr);
		} catch (NumberFormatException e) {
			if (throwIfTrouble) {
				throw new MissingResourceException( "Bad integer value in property.  value=" +
					cntStr + " prop=" + propName, m_rbundle.toString(), propName);
			} else {
				// Lenient mode: a bad or missing size yields an empty vector rather than an
				// exception.
				return new Vector(1);
			}
		} catch (MissingResourceException e) {
			if (throwIfTrouble) {
				throw e;
			} else {
				return new Vector(1);
			}
		}

		/** Now create vector, loop and add elements */
		Vector v = new Vector(cnt+1);
		String propEnt;
		// In lenient mode a missing element is skipped, so the vector can be shorter than size and
		// later elements move down an index.
		for (int i=0; i<cnt; i++) {
			try {
				propEnt = m_rbundle.getString(getVectElemProp(propName, i));
				v.addElement(propEnt);
			} catch (MissingResourceException e) {
				if (throwIfTrouble) {
				throw new MissingResourceException(
					"Missing StringVector index " + getVectElemProp(propName, i),
					"",
					getVectElemProp(propName, i));
				}
			} 
		}
		return( v );
	}

	/* Get the standard vector size string... */
	protected String getVectSizeProp(String prop) {
		return prop + ".size";
	}
	/* Get the standard vector element string... */
	protected String getVectElemProp(String prop, int elem) {
		// For ("autostartup.x", 2) this gives "autostartup.x.elem.2".
		return prop + ".elem." + String.valueOf(elem);
	}
}
