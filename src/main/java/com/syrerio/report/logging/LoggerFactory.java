package com.syrerio.report.logging;

import com.ibm.logging.EnhancedTraceFormatter;
import com.ibm.logging.IFormatter;
import com.ibm.logging.MaskFilter;
import com.ibm.logging.MessageLogger;
import com.ibm.logging.MultiFileHandler;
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
 * This class is responsible for providing loggers
 * that share a single file handler, to reduce the
 * number of file handles that are opened for logging.
 */
public class LoggerFactory
{
    public static String COMPONENT = "collector";
    /**
     * Counts every getLogger call for all components, including calls that return a cached logger.
     * stop uses it to tell when the shared handler is no longer needed.
     */
    private static int count = 0;
    private static MultiFileHandler fHandler = null;
    
    /**
     * This is a handy method for getting a logger object
     * to use within your application for logging messages.
     *      
     *  @return The logger created or the logger that is
     *          already being used by the application.
     */
    public static synchronized MessageLogger getLogger(String component)
    {
        ResourceBundle config = LoggingConfig.config;
            
        // Need to get the group to store our logger under, so let's 
        // get the basegroup first, since we need a reference to it 
        // in which to place a new group.
        BaseGroup bg = (BaseGroup)LogManager.getManager().getBaseGroup();    
    
        // Now we have to get our group, if it doesn't exist we must add it.
        Group grp = bg.getGroup("com.syrerio.report");
        // TracerFactory uses the same group name, so loggers and tracers are registered side by
        // side.
        if (grp == null)
        {
           grp = new Group("com.syrerio.report");
           bg.addGroup(grp);
        }        
    
        // Get our logger config and if it doesn't exist then create it
        // and add it to the group.
        String name = component + ".logger";
        
        Config loggerConfig = grp.getConfig(name);
        // Loggers are cached per component, so all the setup below runs only once for each
        // component.
        if (loggerConfig == null)
        {
            Properties logProps = new Properties();
            logProps.setProperty("name", name);
            loggerConfig = new Config(logProps);
    
            // Create the logger
            MessageLogger logger = new MessageLogger(name, "Logger for " + component);
        
            try
            {
                // This is a substring match. Any entry containing the component name enables it,
                // and a missing key turns logging off.
                if (config.getString("log.components").indexOf(component) != -1)
                {
                    logger.setLogging(true);
                }
                else
                {
                    logger.setLogging(false);
                }
            }
            catch(Exception e)
            {
                logger.setLogging(false);
            }
    
            // Add a handler
            if ( fHandler == null ) {
                // Logs are written below xs.user.dir, else below the
                // management server path, else below the current directory.
		        String FILE_SEP   = File.separator;
			    String file = null;
			    // xs.user.dir wins. Otherwise the local management server path is used, and "." is
			    // the last fallback.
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
                    // TracerFactory reads the same "handler" key, so both write to the same file
                    // name, each through its own handler object.
                    file = xstmDir + FILE_SEP + "logs" + FILE_SEP + config.getString("handler");
                } 
                catch(Exception e)
                {
                    file = xstmDir + FILE_SEP + "logs" + FILE_SEP + "report_.log";
                }
                MultiFileHandler mfh = new MultiFileHandler();
		        mfh.setFileName(file);

                try
                {
                    // A missing or non-numeric value leaves the handler's own default in place,
                    // here and for max.filesize.
                    int fnum = Integer.parseInt(config.getString("max.filenumber"));
                    mfh.setMaxFiles(fnum);
                }
                catch (Exception e)
                {
                }
        
                try
                {
                    int fsize = Integer.parseInt(config.getString("max.filesize"));
                    mfh.setMaxFileSize(fsize);
                }
                catch (Exception e)
                {
                }
        
                mfh.removeAllFilters();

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
                    // The class is named in the config. Any failure, such as a missing class or
                    // one that is not an IFormatter, falls back to EnhancedTraceFormatter.
                    formatterClass = Class.forName(deformatter);
                    formatter = formatterClass.newInstance();
        
                    mfh.addFormatter( (IFormatter)formatter );
                }
                catch  (Exception e)
                { 
                    mfh.addFormatter(new EnhancedTraceFormatter());
                }  
                // Created once and shared by every logger from this factory.
                fHandler = mfh;
            }
             logger.addHandler(fHandler);
            // Set the default msg file for the logger
            logger.setMessageFile(config.getString("messagefile"));
    
            MaskFilter mfl = MaskFilterFactory.getMaskFilter(name);
    
            logger.removeAllFilters();
            logger.addFilter(mfl);
    
            // Set the config in the group
            loggerConfig.setObject(logger);
            grp.addConfig(loggerConfig);
        }
        else
        {
            // A cached logger that stop took the handler off gets the shared one back.
            ((MessageLogger)loggerConfig.getObject()).addHandler(fHandler);
        }
        count++;
        return (MessageLogger)loggerConfig.getObject();  
    }

    /**
     * This method causes the counter to be reduced.  If the
     * counter is zero, then nothing will happen.
     */
    public static void stop(MessageLogger l )
    {
       // With the count at 0 this does nothing. Loggers are shared, so the handler is taken off l
       // and stopped only when the count goes from 1 to 0.
       if(count > 0)
       {
          if(count == 1)
          {
	          l.removeHandler(fHandler);
              fHandler.stop();
          }
          count--;
       }
    }
}
