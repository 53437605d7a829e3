/*
 * Runs one external program as an installer product action, on install, on uninstall or both,
 * depending on two flags set at build time. run_command does the work: it optionally checks a
 * resolved condition, expands INSTALL_DIR, LIB_DIR, USER and GROUP placeholders through
 * resolveString, normalises slashes, splits the parameters into an argument array and executes it.
 * The child's stdout and stderr go to the installer log, and an exit code that differs from the
 * configured success code raises warning dialogs. The string fields are the shared state:
 * run_command rewrites command and parameters in place.
 */
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.log.LogService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ExecCommandAction extends ProductAction {
	
	// Internal control	
	private String command;
	/**
	 * Blank-separated argument text; run_command splits it on runs of whitespace, so a parameter
	 * typed here cannot itself hold a blank, though a placeholder value substituted into it can.
	 */
	private String parameters;
	/**
	 * When false, every forward slash in command becomes a backslash; no setting leaves slashes
	 * untouched.
	 */
	private boolean commandUsesUnixSlashes = false;
	private boolean parametersUseUnixSlashes = false;
	/**
	 * These two flags choose the hook that calls run_command; with both true the same command runs
	 * on install and again on uninstall.
	 */
	private boolean installAction = false;
	private boolean uninstallAction = false;
	/**
	 * When true, conditionString is resolved and the command runs only if the result equals
	 * matchString exactly, case included.
	 */
	private boolean useCondition = false;
	private String conditionString;
	private String matchString;
	/**
	 * Kept as text and parsed to an int only after the process exits; null skips the check, and
	 * non-numeric text throws NumberFormatException, which run_command's catch logs without
	 * showing any dialog.
	 */
	private String successCompletionCode;	
	
	/* (non-Javadoc)
	 * @see com.installshield.product.ProductAction#build(ProductBuilderSupport)
	 */
	public void build(ProductBuilderSupport builder) {
		// A failure to register the service is only recorded as an event, so the build goes on.
		try {
			builder.putRequiredService( "logservice" );
		} catch (Exception e) {
			logEvent( this, "err", e );
		}    
	}


	public String getCommand() {
		return command;
	}

	public boolean getCommandUsesUnixSlashes() {
		return commandUsesUnixSlashes;
	}

	public String getConditionString() {
		return conditionString;
	}

	public boolean getInstallAction() {
		return installAction;
	}

	public String getMatchString() {
		return matchString;
	}

	public String getParameters() {
		return parameters;
	}

	public boolean getParametersUseUnixSlashes() {
		return parametersUseUnixSlashes;
	}

	public String getSuccessCompletionCode() {
		return successCompletionCode;
	}

	public boolean getUninstallAction() {
		return uninstallAction;
	}

	public boolean getUseCondition() {
		return useCondition;
	}

	public void install(ProductActionSupport productactionsupport)
		throws ProductException {
		// Nothing runs unless installAction is set; uninstall does the same with uninstallAction.
		if (installAction==true) {
			run_command();	
		}	
		return;
	}

	public boolean isCommandUsesUnixSlashes() {
		return commandUsesUnixSlashes;
	}

	public boolean isInstallAction() {
		return installAction;
	}

	public boolean isParametersUseUnixSlashes() {
		return parametersUseUnixSlashes;
	}

	public boolean isUninstallAction() {
		return uninstallAction;
	}

	public boolean isaUseCondition() {
		return useCondition;
	}

	/**
	 * Scans left to right and replaces non-overlapping occurrences: replacing "aa" in "aaa" gives
	 * newFish followed by "a". Replacement text is never searched again, so a newFish that
	 * contains oldFish is inserted once.
	 */
	private String replaceSubString(
		String inString,
		String oldFish,
		String newFish) {
		int oldLen, startIdx, endIx;
		String newString;

		oldLen = oldFish.length();
		startIdx = endIx = 0;
		newString = new String("");

		// This assumes that entire String must be searched
		// Use String.substring(n,m) to get a piece of the source strings
		endIx = inString.indexOf(oldFish);
		while (endIx != -1) {
			newString = newString + inString.substring(startIdx, endIx);
			newString = newString + newFish;
			// Resuming after the whole match, not one character on, keeps matches from
			// overlapping.
			startIdx = endIx + oldLen;
			endIx = inString.indexOf(oldFish, startIdx);
		}

		// Got to the end, add the trailing piece
		newString = newString + inString.substring(startIdx, inString.length());

		return newString;
	}
	
	/**
	 * Expands placeholders and slash style in command and parameters, runs them as one argument
	 * list, logs its output and warns on an unexpected exit code. The fields are overwritten with
	 * the expanded values, so a later call on the same object starts from those values.
	 */
	public void run_command() {
			
        int found_index = 0;
        boolean commandOk = true;
		  // If conditional, see if we should run based on matchString
		if (useCondition) {
			writeLog("Using condition");
			conditionString = resolveString(conditionString);		
                      writeLog("After lookup, conditionString = " + conditionString);
                      writeLog("After lookup, matchString = " + matchString);
                      // If they differ, commandOk turns false and only the leaving message is
                      // logged; nothing is executed.
                      if (matchString.equals(conditionString)) {
				commandOk = true;
			} else {
				commandOk = false;
			}
		}
              if (commandOk) {
                      writeLog("Running command");
                                  // Detect INSTALL_DIR in command string
                      String command_find_string = new String("INSTALL_DIR");
                      // Placeholders in command are replaced before the slash conversion below, so
                      // the resolved install location and lib directory end up with the same slash
                      // style as the rest of the command.
                      found_index = command.indexOf(command_find_string);
                      if (found_index != -1) {
                              command = replaceSubString(command,
                                                                             command_find_string,
                                                                             resolveString(
                                                                                     "$P(absoluteInstallLocation)"));
                      }
                // Detect LIB_DIR in command string
                      command_find_string = new String("LIB_DIR");
                      found_index = command.indexOf(command_find_string);
                      if (found_index != -1) {
                              command = replaceSubString(command,
                                                                             command_find_string,
                                                                                 resolveString("$D(lib)"));
                      }
                      // Each blank run between the parameters becomes a NUL, which no argument can
                      // hold, so that a value substituted below that has blanks (an install
                      // location) stays one argument.
                      parameters = parameters.trim().replaceAll("\\s+", "\0");
                      // Detect INSTALL_DIR in parameters string
                      String parameters_find_string = new String("INSTALL_DIR");
                      found_index = parameters.indexOf(parameters_find_string);
                      
                      if (found_index != -1) {
                              parameters = replaceSubString(parameters,
                                                           parameters_find_string,
                                                           resolveString(
                                                                   "$P(absoluteInstallLocation)"));
                      }
                      parameters_find_string = new String("USER");
                      // Placeholders match as plain substrings anywhere in the text, so a
                      // parameter USERNAME would become the resolved user followed by NAME.
                      found_index = parameters.indexOf(parameters_find_string);
                      if (found_index != -1) {
                              // The user value is resolved once for the log and again for the
                              // substitution; GROUP below resolves once and reuses the result.
                              writeLog("user = " + resolveString("$W(httpserver.user)"));
                              parameters = replaceSubString(parameters,
                                                            parameters_find_string,
                                                           resolveString("$W(httpserver.user)"));
                      }
                      parameters_find_string = new String("GROUP");
                      found_index = parameters.indexOf(parameters_find_string);
                      if (found_index != -1) {
                              String group = resolveString("$W(httpserver.group)");
                              writeLog("group = " + group);
                              parameters = replaceSubString(parameters,
                                                   parameters_find_string,
                                                           group);
                      }
              
                      if (commandUsesUnixSlashes) {
                              writeLog("Replacing dos style slashes with unix slashes");
                              command = replaceSubString(command, "\\", "/");
                      } else {
                              writeLog("Replacing unix style slashes with dos slashes");
                              command = replaceSubString(command, "/", "\\");
                      }
      
                      // Applies to every parameter, options included: with the flag false, /q
                      // becomes \q; with it true, C:\dir becomes C:/dir.
                      if (parametersUseUnixSlashes) {
                              writeLog("Replacing dos style slashes with unix slashes");
                              parameters = replaceSubString(parameters, "\\", "/");
                      } else {
                              writeLog("Replacing unix style slashes with dos slashes");
                              parameters = replaceSubString(parameters, "/", "\\");
                      }
      
              
                      // Construct the command: the command is the first argument, whole even with
                      // blanks in its path, and each parameter one more
                      String[] arguments = (command + "\0" + parameters).split("\0");
                      // Worked example for the split above: command setup.exe and parameters "  -q
                      // x " give "-q\0x" after the trim, so arguments is {setup.exe, -q, x}; empty
                      // parameters leave a trailing NUL whose empty piece split drops, giving just
                      // {setup.exe}. The NULs are turned back into blanks here only for the logged
                      // and displayed text.
                      parameters = parameters.replace('\0', ' ');
                      command = command + " " + parameters;
              
                      // Log information about the command
                      writeLog("Exec command information:");
                      // command now holds command and parameters joined with a space: setup.exe
                      // and " -q" give setup.exe -q.
                      writeLog("#");
                      writeLog("command = " + command);
              
                      Process proc;
                      try {
                              // exec with an array hands each element over as one argument without
                              // splitting it on blanks; a program that cannot be started throws
                              // IOException, logged by the catch below.
                              proc = Runtime.getRuntime().exec(arguments);
                              BufferedReader inputport;
                              BufferedReader inputport_err;
              
                              writeLog("Exec command  stdout (there may not be any)");
                              writeLog("#");
                              // Output is read before waitFor so the child is not left blocked
                              // writing to stdout while this thread waits. stderr is collected on
                              // its own thread while stdout is read, and logged afterwards.
                              InputStream is_err = proc.getErrorStream();
                              inputport_err = new BufferedReader(new InputStreamReader(is_err));
                              final BufferedReader errReader = inputport_err;
                              // Vector is synchronized, and the join below makes every line the
                              // thread added visible here before they are logged; the one-element
                              // array lets the anonymous thread report a read failure back.
                              final Vector errLines = new Vector();
                              final boolean[] errFailed = new boolean[1];
                              Thread errThread = new Thread() {
                                      public void run() {
                                              try {
                                                      String line;
                                                      while ((line = errReader.readLine()) != null) {
                                                              errLines.addElement(line);
                                                      }
                                                      errReader.close();
                                              } catch (Exception e) {
                                                      errFailed[0] = true;
                                              }
                                      }
                              };
                              errThread.start();
                              InputStream is = proc.getInputStream();
                              inputport = new BufferedReader(new InputStreamReader(is));
                              try {
                                      String line;
                                      while ((line = inputport.readLine()) != null) {
                                              writeLog(line);
                                      }
                                      inputport.close();
                              } catch (Exception e) {
                                      writeLog("Exec command exception while reading process port");
                              }
              
                              // join returns once stderr reaches end of stream, which happens when
                              // the child closes it, normally at exit.
                              errThread.join();
                              writeLog("Exec command  stderr (there may not be any)");
                              writeLog("#");
                              for (int i = 0; i < errLines.size(); i++) {
                                      writeLog((String) errLines.elementAt(i));
                              }
                              if (errFailed[0]) {
                                      writeLog("Exec command  exception while reading process stderr");
                              }
              
                              // Both streams are at end by now, so waitFor returns the exit status
                              // once the process has finished.
                              int resultCode = proc.waitFor();
                              if (successCompletionCode!=null) {
                                      // A mismatching code shows two dialogs but does not throw,
                                      // so the install goes on.
                                      if (resultCode != (new Integer(successCompletionCode)).intValue()) {
                                              showMsg(
                                                      "Warning. Command: "
                                                              + command
                                                              + " fail with status code: "
                                                              + resultCode);
                                              showMsg("Verify Install log file for more information");
                                      }
                              }
                      } catch (Exception e) {
                              // Failures from exec, join, waitFor or the number parse all end here
                              // and are only logged; run_command never throws, so a failed command
                              // does not stop the install or uninstall.
                              writeLog("Exec command exception, stacktrace: " + e.getMessage());
                      } // Exec exception 
              } // if command ok
			writeLog("Leaving exec command");
              writeLog("#");
    }
		    

	public void setCommand(String string) {
		command = string;
	}

	public void setCommandUsesUnixSlashes(boolean b) {
		commandUsesUnixSlashes = b;
	}

	public void setConditionString(String string) {
		conditionString = string;
	}

	public void setInstallAction(boolean b) {
		installAction = b;
	}

	public void setMatchString(String string) {
		matchString = string;
	}

	public void setParameters(String string) {
		parameters = string;
	}

	public void setParametersUseUnixSlashes(boolean b) {
		parametersUseUnixSlashes = b;
	}

	public void setSuccessCompletionCode(String string) {
		successCompletionCode = string;
	}

	public void setUninstallAction(boolean b) {
		uninstallAction = b;
	}

	public void setUseCondition(boolean b) {
		useCondition = b;
	}
    
       private void showMsg(String str) {
               // The dialog is modal with no parent frame, so run_command waits until the user
               // dismisses it; without a display it throws HeadlessException, which run_command's
               // catch logs.
               JOptionPane.showMessageDialog(null, str, "Message", JOptionPane.INFORMATION_MESSAGE);
       }
       
       public void uninstall(ProductActionSupport productactionsupport)
               throws ProductException {
               if (uninstallAction==true) {
                       run_command();   
               }       
               return;
       }

	/**
	 * The log service is looked up on every call; if that lookup fails, the exception is printed
	 * to standard output and the message itself is dropped.
	 */
	private void writeLog(String message) {
		try {
			LogService logsvc =
				(LogService) getServices().getService("logService");
			logsvc.writeToOutput(message);
		} catch (ServiceException e) {
			System.out.println(e);
		}
	}             
}
