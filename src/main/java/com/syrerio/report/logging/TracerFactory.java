package com.syrerio.report.logging;

import com.ibm.logging.EnhancedTraceFormatter;
import com.ibm.logging.IFormatter;
import com.ibm.logging.MaskFilter;
import com.ibm.logging.MultiFileHandler;
import com.ibm.logging.TraceLogger;
import com.ibm.logging.mgr.BaseGroup;
import com.ibm.logging.mgr.Config;
import com.ibm.logging.mgr.Group;
import com.ibm.logging.mgr.LogManager;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * This class is responsible for providing tracers
 * that share a single file handler, to reduce the
 * number of file handles that are opened for logging.
 */
public class TracerFactory
{
    public static String COMPONENT = "collector";
    private static MultiFileHandler fHandler = null;
    /**
     * Both fields are static and are overwritten by every getTracer call. stop therefore works on
     * whichever component's config the most recent call left here, not on the config of the tracer
     * passed in.
     */
    private static Config group_item = null;
    private static Group report = null;
    /**
     * Guards group_item, fHandler and the in-use counts.
     */
    private static Object lock = new Object();
    
   /**
    * This is a handy method for getting a tracer object
    * to use within your application for logging messages.
    *      
    * @return The tracer created or the tracer that is
    *          already being used by the application.
    */
    public static TraceLogger getTracer(String component)
    {
        // Load the config
        ResourceBundle config =  LoggingConfig.config;

        // Need to get the group to store our tracer under, so let's 
        // get the basegroup first, since we need a reference to it 
        // in which to place a new group.
        BaseGroup bg = (BaseGroup)LogManager.getManager().getBaseGroup();    
    
        // Now we have to get our group, if it doesn't exist we must add it.
        
        synchronized(lock)
        {
        report = bg.getGroup("com.syrerio.report");
        // The group is looked up and added under the lock.
        if (report == null)
        {
           report = new Group("com.syrerio.report");
           bg.addGroup(report);
        }        
    
        // Get our tracer config and if it doesn't exist then create it
        // and add it to the group.
        
            String name = component + ".tracer";
            
            group_item = report.getConfig(name);
            // Tracers are cached per component. Only the first call builds one, and later calls
            // just raise the in-use count.
            if (group_item == null)
            {
                Properties logProps = new Properties();
                logProps.setProperty("name", name);
                group_item = new Config(logProps);
    
                // Create the tracer
                TraceLogger tracer = new TraceLogger(name, "Tracer for " + component);
    
                try
                {
                    // This is a substring match, as in LoggerFactory. A missing key turns tracing
                    // off.
                    if (config.getString("trace.components").indexOf(component) != -1)
                    {
                        tracer.setLogging(true);
                    }
                    else
                    {
                        tracer.setLogging(false);
                    }
                }
                catch(Exception e)
                {
                    tracer.setLogging(false);
                }
        
                // One handler is shared by all tracers until stop sets it back to null, after
                // which the next new tracer builds a fresh one.
                if ( fHandler == null )
                {
                    // Traces are written below xs.user.dir, else below the
                    // management server path, else below the current directory.
                    String FILE_SEP   = File.separator;
                    String file = null;
                    // xs.user.dir wins. Otherwise the local management server path is used, and
                    // "." is the last fallback.
                    String xstmDir = System.getProperty("xs.user.dir");
	                if ( xstmDir == null ) {
	                    if(!MgmtServer.isRemoteObject())
			            {
				            //Try to get the management server path
				            if( (xstmDir = LocalDomain.instance().getManagementServerFilePathString()) == null )
					        {
						        xstmDir = ".";
					        }
					    }
			            else
			            {
				            xstmDir = ".";
			            }
                    }
                    
                    try 
		            {
                        // This is the same "handler" key that LoggerFactory reads, but the
                        // fallback name here is trace_.log.
                        file = xstmDir + FILE_SEP + "logs" + FILE_SEP + config.getString("handler");
                    } 
                    catch(Exception e)
                    {
                        file = xstmDir + FILE_SEP + "logs" + FILE_SEP + "trace_.log";
                    }
                    fHandler = new MultiFileHandler();
	        	    fHandler.setFileName(file);
        
                	try
                	{
                    	// A missing or non-numeric value leaves the handler default, here and for
                    	// max.filesize.
                    	int fnum = Integer.parseInt(config.getString("max.filenumber"));
                    	fHandler.setMaxFiles(fnum);
        		    }
                    catch (Exception e)
                    {
                    }
                       
                    try
        			{
                    	int fsize = Integer.parseInt(config.getString("max.filesize"));
                    	fHandler.setMaxFileSize(fsize);
        			}
                    catch (Exception e)
        			{
        	    	}
                       
                    fHandler.removeAllFilters();
        
                    // control our formatter for our handlers, defaults to EnhancedTraceFormatter
                    Class formatterClass = null;
                    Object formatter = null;
                        
                    String deformatter = null;
                    try
                    {
                        deformatter = config.getString("formatter");
                    }
                    catch (Exception e)
                    {
                        deformatter = "com.ibm.logging.EnhancedTraceFormatter";
                    }
        
                    try
                    {
                        // Any failure to load or cast the named class falls back to
                        // EnhancedTraceFormatter.
                        formatterClass = Class.forName(deformatter);
                        formatter = formatterClass.newInstance();
        
                        fHandler.addFormatter( (IFormatter)formatter );
                    }
                    catch  (Exception e)
                    {
                        fHandler.addFormatter(new EnhancedTraceFormatter());
                    }
                }
                tracer.addHandler(fHandler);
                MaskFilter mfl = MaskFilterFactory.getMaskFilter(name);
        
                tracer.removeAllFilters();
                tracer.addFilter(mfl);
        
                // Set the config in the group
                group_item.setObject(tracer);
                report.addConfig(group_item);
            }
            // Counted on every call, including calls that return a cached tracer. Each call needs
            // a matching stop.
            group_item.incrementInUseCount();
            return (TraceLogger)group_item.getObject();
        }
    }

    /**
     * This method causes the in-use counter to be reduced.  If the
     * counter is zero, then nothing will happen.
     */
    public static void stop(TraceLogger l )
    {
       // If the in-use count is above 1, the call only decrements it. At 1, the handler is
       // detached from l, stopped and cleared, and the config drops its tracer.
       if(group_item != null)
       {
          synchronized(lock)
          {
              if(group_item.getInUseCount() > 0)
              {
                  if(group_item.getInUseCount() == 1)
                  {
                      l.removeHandler(fHandler);
                      fHandler.stop();
                      fHandler = null;
                      group_item.setObject(null);
                  }
                  group_item.decrementInUseCount();
               }
               // At 0, the config leaves the group, so the next getTracer for that name builds a
               // new tracer.
               if(group_item.getInUseCount() == 0)
               {
                  report.removeConfig(group_item);
                  group_item = null; 
               }
           }
       }
    }
   
}
