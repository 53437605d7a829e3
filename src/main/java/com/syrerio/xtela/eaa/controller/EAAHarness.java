/*
 * Command-line entry point that builds an EAAController, configures its filters, throttle and
 * timing constraints from a text file named with -fn, and then runs it. main sets the -debug and
 * -log flags from the arguments. init then reads the file and calls the controller's setters, and
 * only after that is execute called.
 */
package com.syrerio.xtela.eaa.controller;

import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class EAAHarness {
  private static boolean bIsDebug = false;
  private static boolean bIsLog   = false;
  
  public static void main(String[] args) {
    for (int i=0; i < args.length; ++i) {
      
      if(args[i].equals("-debug"))
        bIsDebug = true;
      
      if(args[i].equals("-log"))
        bIsLog = true;
    }
    
    
    EAAHarness harness = new EAAHarness();
    
    try {
      // Instantiate a new controller and let's begin...
      EAAController controller = new EAAController();
      
      // Initialize the Harness's environment...
      harness.init(controller, args);
      
      // Commence running...
      controller.execute();
    } catch (ExecutionFailedException efe) {
      efe.printStackTrace();
    }
  }

  /**
   * Configures the controller from the file given with -fn.
   *
   */
  private void init(EAAController controller, String args[]) {
    String filename = null;
    Hashtable parms = parseCommandLine(args);
    
    // Without -fn the controller is executed without any of the file settings.
    if ((filename = (String)parms.get("fn")) == null) return;
    
    BufferedReader reader = null;

    try {
      reader = new BufferedReader(new FileReader(filename));

      // Process the input file; ignore/skip over blank lines and lines starting
      // with '#' sign.
      String line;
      // Only lines whose very first character is '#' count as comments; a line with leading spaces
      // before '#' is parsed as options.
      while ((line = reader.readLine()) != null) {
        // Do nothing upon detecting a line starting with '#'
        // or empty lines...
        if (line.startsWith("#") || line.length() == 0) continue;

        if (bIsDebug) {
        }
        
        // Every token is compared with each option, and a matched option consumes the next token
        // as its value: "-st 200 -rtt 900" sets service time 200 and round-trip time 900. Unknown
        // tokens are skipped. An option with no following token, or a non-numeric value for -fr,
        // -st, -rt or -rtt, throws an unchecked exception that init does not catch.
        StringTokenizer st = new StringTokenizer(line);
        while (st.hasMoreElements()) {
          String token = st.nextToken();

          if (token.equals("-dl"))
            controller.setDirectoryFilters(st.nextToken());
          if (token.equals("-al"))
            controller.setInetAddrFilters(st.nextToken());
          if (token.equals("-ml"))
            controller.setMimeFilters(st.nextToken());
          if (token.equals("-ul"))
            controller.setURIFilters(st.nextToken());
          if( token.equals( "-fr" ) ) 
        	  controller.setRequestThrottle( new Integer( st.nextToken() ) );
          // new Boolean(String) gives true only for "true" in any letter case; any other text
          // gives false.
          if( token.equals( "-stOnly" ) ) 
        	  controller.setServiceTimeOnly( new Boolean( st.nextToken() ) );
          if( token.equals( "-and" ) ) 
        	  controller.setANDRelationship( new Boolean( st.nextToken() ) );
          if (token.equals("-st"))
        	  controller.setServiceTimeConstraint(new Integer(st.nextToken()).intValue());
          if (token.equals("-rt"))
        	  controller.setRenderTimeConstraint(new Integer(st.nextToken()).intValue());
          if (token.equals("-rtt"))
            controller.setRoundTripTimeConstraint(new Integer(st.nextToken()).intValue());
        } // end internal loop
      } // end while
      
    } catch (IOException ioe) {
      ioe.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException ioe) {
          ioe.printStackTrace();
        }
      }
    }
    
  }
  
  /**
   * Only -fn and the argument after it are kept; a later -fn replaces an earlier one, and a
   * trailing -fn with no value is ignored.
   */
  private Hashtable parseCommandLine(String args[]) {
    Hashtable<String,String> hash = new Hashtable<String,String>();
    
    for (int count=0; count < args.length; ++count) {
      if (args[count].equals("-fn") && count + 1 < args.length) {
        hash.put("fn", args[++count]);
      }
    }
    return hash;
  }
  
} // end EAAHarness
