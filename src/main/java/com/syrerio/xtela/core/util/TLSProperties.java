package com.syrerio.xtela.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**
 * TLSProperties.java
 * 
 * A collection of properties, a thread local version of the java.util.Properties class.
 *
 * If the calling thread has no thread local property set, the methods delegate to the global properties
 * given when the singleton was created.
 *
 * Otherwise, each thread maintains its own set of properties inside a ThreadLocal variable.
 */

public class TLSProperties extends java.util.Properties
{
  /**
   * Holds each thread's own Properties. A thread with nothing set falls back to
   * m_globalProperties.
   */
  private final static ThreadLocal tlp = new ThreadLocal();
  private static TLSProperties m_singleton = null;
  /**
   * Static and assigned by whichever constructor runs, which is only on the first instance() call.
   */
  private static Properties m_globalProperties = null;
  
  
  /**
   * Constructors are private to ensure only one instance is created
   */
  private TLSProperties()
  {
    super();
    m_globalProperties = new Properties();

    // Only the constructing thread gets this. It holds the global object itself, not a copy, so
    // its writes change the global set until it calls initialize().
    tlp.set(m_globalProperties);
    
    return;
  }

  
  private TLSProperties(Properties p)
  {
    // super(p) makes p this Hashtable's defaults. The overridden methods below delegate elsewhere
    // and never read the inherited table.
    super(p);
    m_globalProperties = p;

    tlp.set(m_globalProperties);
    
    return;
  }


  /**
   * @return The singleton TLSProperties object.
   */
  public synchronized static TLSProperties instance()
  {
    // The first call wins. A later instance(p) ignores p and returns the existing object.
    if (m_singleton == null){
      m_singleton = new TLSProperties();
    }

    return m_singleton;
  }

  /**
   * @param p Properties object to make the default set of properties
   *
   * @return The singleton TLSProperties object.
   */
  public synchronized static TLSProperties instance(Properties p)
  {
    if (m_singleton == null){
      m_singleton = new TLSProperties(p);
    }

    return m_singleton;
  }

  /**
   * Initialize this threads properties to a copy of the given properties.
   *
   * This should be called once per thread.
   *
   * Other properties methods called after this point will affect the thread local property set of the calling thread.
   */
  public synchronized void initialize(Properties clone)
  {
    // Builds a flat copy. propertyNames includes keys found only in the defaults of clone, and the
    // copy has no defaults of its own.
    Properties newValue = new Properties();

    for (Enumeration e = clone.propertyNames(); e.hasMoreElements(); ){
      String key = (String)e.nextElement();
      // getProperty also resolves keys that only exist in the defaults
      newValue.put(new String(key), new String(clone.getProperty(key)));
    }

    // Replaces any set this thread had before, including the shared global reference held by the
    // constructing thread.
    tlp.set(newValue);

  }

  /**
   * Initialize this threads properties to a copy of the global properties.
   *
   * This should be called once per thread.
   *
   * Other properties methods called after this point will affect the thread local property set of the calling thread.
   */
  public synchronized void initialize()
  {
    initialize(m_globalProperties);
  }

  /**
   * Look for the property value associated with the given name.
   *
   * Looks for a thread local version of the property if one is present, otherwise the global value is used (if available).
   * 
   * @param the property key
   * @return the property value
   * @see #getProperty(String, String)
   */
  public String getProperty(String key)
  {
    // A null value means this thread never called initialize() and was not the constructing
    // thread.
    Properties p = (Properties)tlp.get();

    if (p == null)
      return m_globalProperties.getProperty(key);

    return p.getProperty(key);
  }

  /**
   * Looks for a thread local version of the property if one is present, otherwise the global value is used (if available).
   *
   * @param the property key, the default value
   * @return the property value
   * @see #getProperty(String)
   */
  public String getProperty(String key, String defaultValue) 
  {
    Properties p = (Properties) tlp.get();

    if(p == null)
      return m_globalProperties.getProperty(key, defaultValue);
          
    return p.getProperty(key, defaultValue);
  }

  /* (non-Javadoc)
   * @see java.util.Properties#list(java.io.PrintStream)
   */
  public void list(PrintStream out) 
  {
    Properties p = (Properties) tlp.get();

    if (p == null)
      m_globalProperties.list(out);
    else
      p.list(out);
  }

  /* (non-Javadoc)
   * @see java.util.Properties#list(java.io.PrintWriter)
   */
  public void list(PrintWriter out) 
  {
    Properties p = (Properties) tlp.get();

    if (p == null)
      m_globalProperties.list(out);
    else
      p.list(out);

  }

  /* (non-Javadoc)
   * @see java.util.Properties#load(java.io.InputStream)
   */
  public synchronized void load(InputStream in) throws IOException 
  {
    // A thread with no own set loads into the global properties, which every uninitialized thread
    // sees.
    Properties p = (Properties)tlp.get();

    if (p == null)
      m_globalProperties.load(in);
    else
      p.load(in);
    
  }

  /* (non-Javadoc)
   * @see java.util.Properties#propertyNames()
   */
  public Enumeration propertyNames() 
  {
    Properties p = (Properties)tlp.get();
    
    if (p == null)
      return m_globalProperties.propertyNames();
    
    return p.propertyNames();
  }

  /* (non-Javadoc)
   * @see java.util.Properties#save(java.io.OutputStream, java.lang.String)
   */
  public synchronized void save(OutputStream out, String header) 
  {
    Properties p = (Properties)tlp.get();

    if (p == null)
      m_globalProperties.save(out, header);
    else
      p.save(out, header);
    
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#clear()
   */
  public synchronized void clear() 
  {
    // A thread with no own set clears the global properties for all uninitialized threads.
    Properties p = (Properties)tlp.get();

    if (p == null)
      m_globalProperties.clear();
    else
      p.clear();
    
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#clone()
   */
  public synchronized Object clone() 
  {
    Properties p = (Properties)tlp.get();

    // This returns a plain Properties copy, not a TLSProperties.
    if (p == null)
      return m_globalProperties.clone();

    return p.clone();
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#contains(java.lang.Object)
   */
  public synchronized boolean contains(Object value) 
  {
    Properties p = (Properties)tlp.get();

    if (p == null)
      return m_globalProperties.contains(value);

    return p.contains(value);
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#containsKey(java.lang.Object)
   */
  public synchronized boolean containsKey(Object key)
  {
    Properties p = (Properties) tlp.get();
 
    if (p == null)
      return m_globalProperties.containsKey(key);

    return p.containsKey(key);
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#elements()
   */
  public synchronized Enumeration elements() 
  {
    Properties p = (Properties)tlp.get();

    if (p == null)
      return m_globalProperties.elements();
    
    return p.elements();
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#get(java.lang.Object)
   */
  public synchronized Object get(Object key) 
  {
    // Hashtable.get does not consult defaults, unlike getProperty.
    Properties p = (Properties)tlp.get();

    if (p == null)
      return m_globalProperties.get(key);
    
    return p.get(key);
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#isEmpty()
   */
  public boolean isEmpty() 
  {
    Properties p = (Properties)tlp.get();
    
    if (p == null)
      return m_globalProperties.isEmpty();

    return p.isEmpty();
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#put(java.lang.Object, java.lang.Object)
   */
  public synchronized Object put(Object key, Object value) 
  {
    // Writes go to the calling thread's own set. The global set changes only for a thread without
    // one.
    Properties p = (Properties)tlp.get();
    
    if (p == null)
      return m_globalProperties.put(key,value);

    return p.put(key,value);
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#remove(java.lang.Object)
   */
  public synchronized Object remove(Object key) 
  {
    Properties p = (Properties)tlp.get();
    
    if (p == null)
      return m_globalProperties.remove(key);

    return p.remove(key);
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#size()
   */
  public int size() 
  {
    Properties p = (Properties)tlp.get();
    
    if (p == null)
      return m_globalProperties.size();

    return p.size();
  }

  /* (non-Javadoc)
   * @see java.util.Hashtable#toString()
   */
  public synchronized String toString() 
  {
    Properties p = (Properties)tlp.get();
    
    if (p == null)
      return m_globalProperties.toString();
    
    return p.toString();
  }
}
