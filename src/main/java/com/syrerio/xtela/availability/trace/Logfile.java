/*
 * Writes timestamped log entries to a file or print stream through one PrintWriter, closing each
 * entry with a dashed banner. Every public Log method first calls testPoutSafety, which falls back
 * to standard output whenever the writer is null, as after close or a failed constructor. It then
 * drops the entry unless that method's bit is set in dbglvl. close flushes and releases the writer
 * and file stream, so a later log call reopens on standard output.
 */
package com.syrerio.xtela.availability.trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

public final class Logfile implements CSConst {
  private String   m_logfilename;
  private PrintWriter    pout;
  private FileOutputStream fout;
  // bit mask: 1 error, 2 exception, 4 notice, 8 detail, 16 trace
  int      dbglvl = 31;
  
  private Logfile() {
    super();
  }
  
  /**
   * Without an append flag the FileOutputStream truncates an existing file. On failure pout stays
   * null, so later entries go to standard output instead.
   */
  public Logfile(String fname) {
    super();
		try {
		  if(m_logfilename==null)
			  m_logfilename = new String(fname);

			fout = new FileOutputStream(fname);
			// Autoflush is on, so each println reaches the file at once.
			pout = new PrintWriter(fout,true);
		  pout.println("Logfile("+fname+"): " + " initialized at " + new java.util.Date());
		} catch (NullPointerException e) {
			System.err.println("Logfile("+fname+"): " + e.getMessage());
			e.printStackTrace(System.err);
		} catch (IOException e) {
			System.err.println("Logfile("+fname+"): " + e.getMessage());
			e.printStackTrace(System.err);
		} // end of try-catch
  }				

  public Logfile(String fname, boolean append) {
	super();
	try {
	  if(m_logfilename==null)
		  m_logfilename = new String(fname);
	  
		fout = new FileOutputStream(fname,append);
		pout = new PrintWriter(fout,true);
	  pout.println("Logfile("+fname+"): " + " initialized at " + new java.util.Date());
	} catch (NullPointerException e) {
		System.err.println("Logfile("+fname+"): " + e.getMessage());
		e.printStackTrace(System.err);
	} catch (IOException e) {
		System.err.println("Logfile("+fname+"): " + e.getMessage());
		e.printStackTrace(System.err);
	} // end of try-catch
}				

	public Logfile(PrintStream p) {
		super();
		try {
			if(m_logfilename==null)
				m_logfilename = new String("<" + p.toString() + ">");
			fout = null;
			// This writer has no autoflush, so its output stays buffered until flush or close.
			// close also closes p itself, even when p is System.err.
			pout = new PrintWriter(p);
			pout.println("Logfile("+m_logfilename+"): " + " initialized at " + new java.util.Date());
		} catch (NullPointerException e) {
			System.err.println("Logfile("+m_logfilename+"): " + e.getMessage());
			e.printStackTrace(System.err);
		} // end of try-catch
	}				
	
  private int getDebugLevel() {
    return dbglvl;
  }

  public void setDbgLvl(int v) {
    dbglvl = v;
  }

  public final int getDbgLvl() {
    return dbglvl;
  }

  public final void LogNotice(String notice) {
	if(!testPoutSafety())
		return;
	// Each level is one bit of the mask. With dbglvl 5 (1+4), errors and notices are written and
	// details are skipped.
	if((getDbgLvl() & 4 ) != 4)
	  return;
    pout.println(new java.util.Date() + ":Notice -> " + notice);
    banner();
  }
  
  public final void LogDetail(String detail) {
	if(!testPoutSafety())
		return;
	if((getDbgLvl() & 8 ) != 8)
	  return;
    pout.println(new java.util.Date() + ":Details -> " + detail);
    logstats();
    banner();
  }
  
  public final void LogError(String error) {
	if(!testPoutSafety())
		return;
	if((getDbgLvl() & 1) != 1)
	  return;
    pout.println(new java.util.Date() + ":Error -> " + error);
    banner();
  }

  public final void LogException(String exception, Exception e) {
	if(!testPoutSafety())
		return;
	if((getDbgLvl() & 2) != 2)
	  return;
    // The exception message follows the caller's text with no separator. A null e throws
    // NullPointerException here.
    pout.println(new java.util.Date() + ":Exception -> " + exception + e.getMessage());
    pout.println("Thread Dump:");
    pout.println("Stack Trace:");
    e.printStackTrace(pout);
    banner();
  }
			
  public final void LogTrace(String notice, Object object) {
	if(!testPoutSafety())
	  return;
	if((getDbgLvl() & 0x10) != 16)
	  return;
    pout.println(new java.util.Date() + ":Trace -> " + notice);
    // A null object skips the reflective dumps of public methods and fields, but the memory line
    // is still written.
    if(object != null) {
      showMethods(object);
      printFieldNames(object);
    }
    logstats();
    banner();
  }
  
  /**
   * Panic ignores dbglvl. Any nonzero exitCode only writes the shutdown line and returns without
   * stopping anything. Zero runs finalization and ends the entry with a banner.
   */
  public final void Panic(String panic, int exitCode) {
	  if(!testPoutSafety())
		  return;
    pout.println(new java.util.Date() + ":PANIC!!! -> " + panic);
    logstats();
    switch (exitCode) {
    case 0 :
      pout.println(new java.util.Date() + ":Continuing despite Panic!");
      System.runFinalization();
      banner();
      break;
    default :
      pout.println(new java.util.Date() + ":Shutting down because of panic!!");
      break;
    } // end of switch (exitCode)
  }
  
  public final void close() {
	  if(pout != null) {
		  pout.flush();
		  pout.close();
		  // Nulling pout is what makes the next log call fall back to System.out.
		  pout = null;
	  }
	  try	{
		  if(fout != null) {
			  fout.close();
		  }
	  } catch(IOException e1) {
		  System.err.println("close()" + e1.getMessage());
		  e1.printStackTrace(System.err);
	  } finally {
		  fout = null;
	  }
  }
  
  /**
   * This assumes pout is non-null, which callers ensure by calling testPoutSafety first.
   */
  private void banner() {
    pout.println("----------------------------------");
  }
  
  public void logstats() {
    Runtime rt = Runtime.getRuntime();
    long    t,f;
    
    // Integer division truncates: 1048575 bytes report as 1023 K.
    t = rt.totalMemory()/1024;
    f = rt.freeMemory()/1024;
    pout.println("===|> Mem usage (total:free, K): = " +
 		 t + " : " + f);

  }
  
  private void showMethods(Object object) {
    // getMethods lists every public method, including inherited ones such as those of Object.
    Method[] methodList = object.getClass().getMethods();
    int l = methodList.length;
    int a;
    
    for(int i=0; i<l; ++i) {
      String name = methodList[i].getName();
      pout.println("Name: " + name);
      String retType = methodList[i].getReturnType().getName();
      pout.println("   Return Type: " + retType);
      Class[] params = methodList[i].getParameterTypes();
      pout.println("   Parameter Types:");
      a = params.length;
      for(int j=0; j<a; ++j) {
	String pType  = params[j].getName();
	pout.println(" " + pType);
      } // end of for (int j=0; j<a; ++j)
      
    } // end of for (int i=0; i<l; ++i)
  }
  
  private void printFieldNames(Object object) {
    // getFields sees only public fields, including inherited ones.
    Field[] fieldList = object.getClass().getFields();
    int f = fieldList.length;
    
    for(int i=0; i<f; ++i) {
      String fieldName = fieldList[i].getName();
      String fieldType = fieldList[i].getType().getName();
      pout.println("Name: " + fieldName + " Type: " + fieldType);
      
    } // end of for (int i=0; i<f; ++i)
    
  }
  
  private boolean testPoutSafety() {
	  if(pout == null)
		  pout = new PrintWriter(System.out);
	  // This always returns true, because pout has just been assigned if it was null.
	  return (pout != null);
  }
}
