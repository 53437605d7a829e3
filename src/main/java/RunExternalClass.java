/*
 * Runs a configured Java class in a separate JVM during installation and copies its output into
 * the install log. install builds a classpath from the extra entries, a set of jars and
 * directories under ManagementServer/TIMS/lib in the install location, and the installer's own
 * classpath. On Windows it adds two database client archives whose directory is read from a
 * wrapper properties file. It then launches java from the installer's java.home with className and
 * classArgs, logs the child's stdout line by line, and logs stderr, collected on another thread,
 * afterwards.
 */
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class RunExternalClass extends ProductAction
{

	/**
	 * Space-separated list of entries. insertPathSeparator turns it into a path-separator list
	 * after resolution, so a single entry cannot contain spaces.
	 */
	String extraClasspath = "";

	public String getExtraClasspath()
	{
		return extraClasspath;
	}
	/**
	 * Returns the same value as getExtraClasspath; the other is* accessors likewise mirror their
	 * getters.
	 */
	public String isExtraClasspath()
	{
		return extraClasspath;
	}
	public void setExtraClasspath(String ec)
	{
		extraClasspath = ec;
	}

	String className = "";
	public String getClassName()
	{
		return className;
	}
	public String isClassName()
	{
		return className;
	}
	public void setClassName(String cn)
	{
		className = cn;
	}

	/**
	 * Appended as it stands after className. Runtime.exec(String) splits the whole command on
	 * whitespace, so an argument containing spaces becomes several arguments.
	 */
	String classArgs = "";
	public String getClassArgs()
	{
		return classArgs;
	}
	public String isClassArgs()
	{
		return classArgs;
	}
	public void setClassArgs(String ca)
	{
		classArgs = ca;
	}

	public void build(ProductBuilderSupport support)
	{
		try
		{
			// Any failure here is only logged as an event, and build carries on.
			support.putRequiredService("logservice");
			support.putRequiredService("win32RegistryService");

		}
		catch (Exception ex)
		{
			logEvent(this, "err", ex);
		}
	}

	public void install(ProductActionSupport support)
	throws ProductException
	{
		writeLog("#");
		writeLog("Executing external class - " + className);


		String fileSep = System.getProperty("file.separator");
		String pathSep = System.getProperty("path.separator");
		String installLocation = resolveString("$P(absoluteInstallLocation)");
		String sysPath = null;


		// On Unix, "a.jar b.jar" becomes "a.jar:b.jar".
		String buildExtraClasspath = insertPathSeparator(resolveString(extraClasspath), pathSep);

		// Extra entries come first so they take precedence over the bundled jars. The installer's
		// own classpath comes last. The lib directory itself and its properties subdirectory are
		// also entries, so loose classes and resources there are found.
		String timsClasspath = new StringBuffer(buildExtraClasspath)
		.append(pathSep)
		.append(installLocation).append(fileSep).append("ManagementServer").append(fileSep).append("TIMS").append(fileSep).append("lib").append(fileSep).append("fw-common.jar")
		.append(pathSep)
		.append(installLocation).append(fileSep).append("ManagementServer").append(fileSep).append("TIMS").append(fileSep).append("lib").append(fileSep).append("fw-svr.jar")
		.append(pathSep)
		.append(installLocation).append(fileSep).append("ManagementServer").append(fileSep).append("TIMS").append(fileSep).append("lib").append(fileSep).append("classes12.zip")
		.append(pathSep)
		.append(installLocation).append(fileSep).append("ManagementServer").append(fileSep).append("TIMS").append(fileSep).append("lib").append(fileSep).append("properties.jar")
		.append(pathSep)
		.append(installLocation).append(fileSep).append("ManagementServer").append(fileSep).append("TIMS").append(fileSep).append("lib").append(pathSep)
		.append(installLocation).append(fileSep).append("ManagementServer").append(fileSep).append("TIMS").append(fileSep).append("lib").append(fileSep).append("properties")
		.append(pathSep)
		.append(System.getProperty("java.class.path"))
		.toString();

		// If the wrapper file cannot be read, the failure is logged and install continues with
		// db2Dir still unset.
		if (System.getProperty("os.name").startsWith("Windows"))
		{
			// the DB2 directory is taken from the Tomcat wrapper configuration
			Properties wrapperProps = null;
			String db2Dir = null;
			String wrapperPropsPath = new StringBuffer(installLocation).append(fileSep)
			.append("ManagementServer").append(fileSep).append("Tomcat").append(fileSep)
			.append("conf").append(fileSep).append("wrapper.properties").toString();
			FileInputStream wrapperIn = null;
			try{
				wrapperProps =
					new Properties();
				wrapperIn = new FileInputStream(
						wrapperPropsPath);
				wrapperProps.load(wrapperIn);
				db2Dir = wrapperProps.getProperty("wrapper.db2_dir");
			}
			catch(Exception e){
				writeLog("Unable to open Tomcat wrapper.properties");
				e.printStackTrace();
			}
			finally{
				if (wrapperIn != null){
					try{
						wrapperIn.close();
					}catch (IOException e){
					}
				}
			}
			// Both archives sit under <db2Dir>/java. A separator is added before and after them.
			timsClasspath 		+= new StringBuffer(pathSep)
			.append(db2Dir).append(fileSep).append("java").append(fileSep).append("db2java.zip")
			.append(pathSep).append(db2Dir).append(fileSep).append("java").append(fileSep).append("runtime.zip").append(pathSep).toString();
		}
		String sysStr = System.getProperty("os.name");
		writeLog("Checking the OS: " + sysStr);

		String path = resolveString("$P(absoluteInstallLocation)");
		if (sysStr.startsWith("Windows"))
		{
			// On Windows the whole classpath, including the installer's entries, is wrapped in
			// double quotes as one piece.
			timsClasspath = new StringBuffer("\"").append(timsClasspath).append("\"").toString();
		}
		FileReader in = null;


		//create a String with the command used to execute the external class
		String command = null;
		// The java path is built with forward slashes on every platform. With className "Main" and
		// classArgs "-v", the command ends "-classpath <cp> Main -v".
		command = new StringBuffer(
				resolveString("$J(java.home)")).append("/bin/java -classpath ").append(timsClasspath)
				.append(" ").append(className).append(" ").append(classArgs).toString();

		// run the external class
		try
		{
			writeLog("Command used to execute the class: " + command);
			Process p = null;
			// Matches only an os.name of exactly "AIX". Passing envp gives the child only these
			// three variables instead of the installer's environment. Both library variables point
			// at <db2 home>/lib.
			if ( System.getProperty("os.name").equals("AIX") ){
				String[] envp = {
						new StringBuffer("DB2INSTANCE=").append(resolveString("$P(db2instancebean.variableValue)")).toString(),
						new StringBuffer("LD_LIBRARY_PATH=").append(resolveString("$P(db2homebean.variableValue)")).append(fileSep).append("lib").toString(),
						new StringBuffer("LIBPATH=").append(resolveString("$P(db2homebean.variableValue)")).append(fileSep).append("lib").toString()
				};
				writeLog("Associated environment for JVM: " + Arrays.asList(envp));

				p = Runtime.getRuntime().exec(command,envp);
			}else{
				p = Runtime.getRuntime().exec(command);
			}
			// stderr is drained on a separate thread while stdout is read to its end, so this
			// blocks until the child closes its stdout.
			final BufferedReader procErr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
			// Filled only by the reader thread and read by install only after join, so the list is
			// complete and not being changed when it is logged.
			final List errLines = new ArrayList();
			// Draining stderr at the same time keeps a child that writes a lot there from blocking
			// on a full pipe. Such a block would also stop the stdout loop below from ever ending.
			Thread errReader = new Thread() {
				public void run() {
					try{
						String currentLine;
						while ( (currentLine = procErr.readLine()) != null){
							errLines.add(currentLine);
						}
						procErr.close();
					}catch (Exception e){
						// A read error adds a marker line rather than ending the install.
						errLines.add("exception while reading process stderr");
					}
				}
			};
			errReader.start();
			BufferedReader procOut = new BufferedReader(new InputStreamReader(p.getInputStream()));
			writeLog("External class (" + className +") stdout");
			writeLog("#");
			try{
				String currentLine;
				while ( (currentLine = procOut.readLine()) != null){
					writeLog(currentLine);
				}
				procOut.close();
			}catch (Exception e){
				writeLog("exception while reading process stdout");
			}
			//reading stderr
			writeLog("External class (" +  className + ") stderr (there may not be any)");
			writeLog("#");
			// Waits until stderr has been read to its end, so its lines are logged after all of
			// stdout rather than mixed in with it.
			errReader.join();
			for (int i = 0; i < errLines.size(); i++){
				writeLog((String) errLines.get(i));
			}
			writeLog("End External Class (" +  className + ") stderr");
		}
		catch(Exception e)
		{
			// Launch, read and join failures are logged with only their message. install does not
			// throw, so the installation goes on.
			writeLog("exception while trying to run extern class " + className +", stacktrace: " + e.getMessage());
		}
	}
	public void uninstall(ProductActionSupport support)	throws ProductException {}
	/**
	 * Unlike the delete action's writeLog, this one writes only to the log service. If the lookup
	 * fails, the exception is printed and the message is dropped.
	 */
	private void writeLog(String msgString)
	{
		try
		{
			LogService logService =(LogService)this.getServices().getService("logService");
		    logService.writeToOutput(msgString);

		}
		catch (ServiceException e)
		{
			System.out.println(e);
		}
		return;
	}

	/**
	 * Doubles each backslash, e.g. "C:\a" becomes "C:\\a"; other characters are copied unchanged.
	 */
	private static String insertDoubleSlashes(String orig)
	{
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < orig.length(); i++)
		{
			if(orig.charAt(i) == '\\')
				sb.append("\\");
			sb.append(orig.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * Replaces each space with the separator one for one, so two adjacent spaces produce an empty
	 * entry between separators.
	 */
	private static String insertPathSeparator( String origStr, String separator){
		StringBuffer sb = new StringBuffer();
		for(int i = 0;  i < origStr.length(); i++)
		{
			if (origStr.charAt(i) == ' ' ){
				sb.append(separator);
			}else{
				sb.append(origStr.charAt(i));
			}
		}
		return sb.toString();
	}

}
