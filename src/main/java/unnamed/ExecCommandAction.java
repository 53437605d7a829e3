package unnamed;

import com.ibm.log.Level;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LocalizedStringResolver;

import java.util.ResourceBundle;
import java.util.regex.Matcher;

/**
 * This class represents a custom product action which can be embedded in a product builder.
 */
public class ExecCommandAction extends ProductAction {

  /**
   * run_command expands this field while it runs and puts the configured value back before it
   * returns, so a later call starts from the configured command.
   */
  private String command;
  private String parameters;
  private boolean commandUsesUnixSlashes = false;
  private boolean parametersUseUnixSlashes = false;
  private boolean installAction = false;
  private boolean uninstallAction = false;
  private boolean abortOnFailure = false;

  private boolean useCondition = false;
  private String conditionString;
  private String matchString;
  /**
   * Null means any exit status counts as success. Otherwise the text must parse as an int. A
   * non-number throws inside the exec block, and run_command returns false.
   */
  private String successCompletionCode;

  /**
  * Invoked at install time.  This method should provide the implementation
  * for the action.
  */
  public void install(ProductActionSupport support) throws ProductException {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "install", "command = "+command);
    ResourceBundle resb = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    // A failed command only stops the install when abortOnFailure is set. Otherwise the error
    // message is shown and installation continues.
    if (installAction) {
      if (!run_command()) {
        InstallUtilities.showErrorMsg(resb.getString("BWMIS0528E")+" "+command);
        if (abortOnFailure == true) {
          TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install", "command returned an error code=");
          throw new ProductException(601, command);
        }
      }
    } else {
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "install", "this was not an install action, must be an uninstall action");
    }
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "install");
  }

  /**
   * Invoked at uninstall time.  This method should provide the implementation
   * for the action.
   */
  public void uninstall(ProductActionSupport support) throws ProductException {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "uninstall, uninstallAction = "+uninstallAction);
    if (uninstallAction) {
      // The result is ignored, so a failing command never stops an uninstall.
      run_command();
    }
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "uninstall");
  }

  /**
   * This method runs the command and returns whether it succeeded.  If you don't
   * go through this function then it doesn't do the substitutions for
   * resolving variables in the command.
   *
   * @return  false if the command failed
   *          True if the command returned the success return code
   */
  public boolean run_command() throws ProductException {
    String original_command = command;
    try {
      TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "run_command");
      boolean doit = true;
      boolean ret_value = true;
      String masked_command = null;
      int i = 0, index, last_index=0;
      if (useCondition) {
        TMTPlog.writeTrace(Level.INFO, this, "run_command", "Using condition");
        conditionString = resolveString(conditionString);
        TMTPlog.writeTrace(Level.INFO, this, "run_command", "After lookup, conditionString = "+conditionString);
        TMTPlog.writeTrace(Level.INFO, this, "run_command", "After lookup, matchString = "+matchString);
        // Only conditionString is resolved; matchString is compared as given. A null matchString
        // throws here and surfaces as ProductException 101.
        if (matchString.equals(conditionString)) {
          doit=true;
        } else {
          doit=false;
        }
      }
      if (doit) {
        // Parameters are separated by blanks, e.g. " -x -y". The default is a single space. Each
        // blank run becomes a NUL, which no argument can hold, so that a value substituted below
        // that has blanks (an install location) stays one argument.
        if (parameters==null) parameters=" ";
        parameters = parameters.trim().replaceAll("\\s+", "\0");
        TMTPlog.writeTrace(Level.INFO, this, "run_command", "Running command");
        int index1 = 0;
        try {
          // Replace the install-time placeholders in the command
          if ((index1=command.indexOf("INSTALL_DIR")) != -1) {
            command = AsciiCondStringSub.replaceSubString(command,"INSTALL_DIR",resolveString("$P(absoluteInstallLocation)"));
          }
          if ((index1=command.indexOf("LIB_DIR")) != -1) {
            command = AsciiCondStringSub.replaceSubString(command,"LIB_DIR",resolveString("$D(lib)"));
          }
          if ((index1=command.indexOf("$")) != -1) {
            command = resolveString(command);
          }
        } catch (Exception e) {
          TMTPlog.writeTrace(Level.INFO, this, "run_command", "Command was null, stacktrace: "+e.getMessage());
        }
        try {
          if ((index1=parameters.indexOf("INSTALL_DIR")) != -1) {
            parameters = AsciiCondStringSub.replaceSubString(parameters,"INSTALL_DIR",resolveString("$P(absoluteInstallLocation)"));
          }
          // indexOf finds the token anywhere, but only "USER" or "GROUP" standing as a whole word
          // is replaced.
          if ((index1=parameters.indexOf("USER")) != -1) {
            TMTPlog.writeTrace(Level.INFO, this, "run_command", "user = "+resolveString("$W(httpserver.user)"));
            parameters = parameters.replaceAll("\\bUSER\\b", Matcher.quoteReplacement(resolveString("$W(httpserver.user)")));
          }
          if ((index1=parameters.indexOf("GROUP")) != -1) {
            String group = resolveString("$W(httpserver.group)");
            TMTPlog.writeTrace(Level.INFO, this, "run_command", "group = "+group);
            parameters = parameters.replaceAll("\\bGROUP\\b", Matcher.quoteReplacement(group));
          }
          // Parameters are always resolved, unlike the command, which is resolved only when it
          // contains a $.
          parameters = resolveString(parameters);
        } catch (Exception e) {
          TMTPlog.writeTraceExit(Level.INFO, this, "run_command", "Parameters variable was null, stacktrace: "+e.getMessage());
        }
        // Slashes are always converted one way or the other; there is no setting that leaves them
        // as written.
        if (commandUsesUnixSlashes) {
          TMTPlog.writeTrace(Level.INFO, this, "run_command", "Replacing dos style slashes with unix slashes");
          command = AsciiCondStringSub.replaceSubString(command,"\\","/");
        } else {
          TMTPlog.writeTrace(Level.INFO, this, "run_command", "Replacing unix style slashes with dos slashes");
          command = AsciiCondStringSub.replaceSubString(command,"/","\\");
        }
        if (parametersUseUnixSlashes) {
          TMTPlog.writeTrace(Level.INFO, this, "run_command", "Replacing dos style slashes with unix slashes");
          parameters = AsciiCondStringSub.replaceSubString(parameters,"\\","/");
        } else {
          TMTPlog.writeTrace(Level.INFO, this, "run_command", "Replacing unix style slashes with dos slashes");
          parameters = AsciiCondStringSub.replaceSubString(parameters,"/","\\");
        }
        // The command is the first argument, whole even with blanks in its path, and each
        // parameter one more.
        String[] arguments = (command + "\0" + parameters).split("\0");
        parameters = parameters.replace('\0', ' ');
        command = command + " " + parameters;
        TMTPlog.writeTrace(Level.INFO, this, "run_command", "Exec command information:");
        TMTPlog.writeTrace(Level.INFO, this, "run_command", "#");
        // Mask the password value in the copy of the command used for messages
        if ((index=command.indexOf("-pwd=")) != -1) {
          int ind = command.indexOf(" ", index);
          masked_command = command.substring(0 ,index) + "-pwd=********" + (ind == -1 ? "" : command.substring(ind));
        } else {
          masked_command = command;
        }
        try {
          ExecCmd ec = new ExecCmd(arguments, new String[] {masked_command});
          ExecCmd.printVectorWithHeading(ec.getStdout(), "stdout");
          ExecCmd.printVectorWithHeading(ec.getStderr(), "stderr");
          int status = ec.getStatus();
          // A status that differs from the expected code only makes run_command return false.
          // Whether that stops anything is decided by the caller.
          if (successCompletionCode!=null && status!=new Integer(successCompletionCode).intValue()) {
            ret_value = false;
            TMTPlog.writeTrace(Level.INFO, this, "run_command", LocalizedStringResolver.resolve("com.syrerio.tranperf.TWS_InstallBundle","BWMIS0528E")+masked_command+" Failed status code: "+status);
          }
        } catch (Exception ex) {
          TMTPlog.writeTrace(Level.INFO, this, "run_command", "Exec command exception, stacktrace: "+ex.getMessage());
          command = ex.getMessage();
          ret_value = false;
        }
      }
      TMTPlog.writeTraceExit(Level.INFO, this, "run_command", "return code = "+ret_value);
      command = original_command;
      return ret_value;
    } catch (Exception e) {
      command = original_command;
      TMTPlog.writeTraceExit(Level.INFO, this, "run_command", "Exception in run_command, stacktrace: "+e.getMessage());
      throw new ProductException(101, "Exception in ExecCommandAction.run_command "+e.getMessage());
    }
  }

  public String getCommand() { return command; }
  public void setCommand(String command) { this.command = command; }
  public String getParameters() { return parameters; }
  public void setParameters(String parameters) { this.parameters = parameters; }
  public boolean getCommandUsesUnixSlashes() { return commandUsesUnixSlashes; }
  public boolean isCommandUsesUnixSlashes() { return commandUsesUnixSlashes; }
  public void setCommandUsesUnixSlashes(boolean commandUsesUnixSlashes) { this.commandUsesUnixSlashes = commandUsesUnixSlashes; }
  public boolean getParametersUseUnixSlashes() { return parametersUseUnixSlashes; }
  public boolean isParametersUseUnixSlashes() { return parametersUseUnixSlashes; }
  public void setParametersUseUnixSlashes(boolean parametersUseUnixSlashes) { this.parametersUseUnixSlashes = parametersUseUnixSlashes; }
  public boolean getInstallAction() { return installAction; }
  public boolean isInstallAction() { return installAction; }
  public void setInstallAction(boolean installAction) { this.installAction = installAction; }
  public boolean isUninstallAction() { return uninstallAction; }
  public boolean getUninstallAction() { return uninstallAction; }
  public boolean getAbortOnFailure() { return abortOnFailure; }
  public void setAbortOnFailure(boolean abortOnFailure) { this.abortOnFailure = abortOnFailure; }
  public void setUninstallAction(boolean uninstallAction) { this.uninstallAction = uninstallAction; }

  /**
   * Gets a character string which is resolved and compared to matchString
   * to determine whether command should be run.
   *
   * @return  a string used in the comparison
   */
  public String getConditionString(){ return conditionString; }
  /**
   * sets a character string which is specified in the panel
   *
   * @param conditionString a string used in the comparison
   */
  public void setConditionString(String conditionString){ this.conditionString = conditionString; }
  /**
   * gets a character string which is used to compre with the conditionString
   * to determine whether command should be run.
   *
   * @return  a string used in the comparison
   */
  public String getMatchString(){ return matchString; }
  /**
   * sets a character string which is specified in the panel
   *
   * @param matchString a string used in the comparison
   */
  public void setMatchString(String matchString){ this.matchString = matchString; }
  /**
   * gets a boolean which determines whether we should use the condition or not
   *
   * @return  a boolean telling whether we should look at the conditions
   */
  public boolean getUseCondition() {return useCondition;}
  public boolean isaUseCondition() {return useCondition;}
  /**
   * set whether or not the user wants to use the conditions to determine
   * whether they run the command
   *
   * @param useCondition a boolean telling whether we should look at the conditions
   */
  public void setUseCondition(boolean useCondition) {this.useCondition = useCondition;}
  /**
   * gets the success completion code, the value that this action should return
   *
   * @return a string containing the completion code expected
   */
  public String getSuccessCompletionCode() {return successCompletionCode;}
  /**
   * sets the success completion code, the value that this action should return
   *
   * @param s a string containing the completion code expected
   */
  public void setSuccessCompletionCode(String s) {this.successCompletionCode = s;}
}
