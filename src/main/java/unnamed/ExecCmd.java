package unnamed;

import com.ibm.log.Level;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This class takes a command and runs it and records the standard output and error
 */
public class ExecCmd
{
  private Vector stdoutV = new Vector();
  private Vector stderrV = new Vector();
  /**
   * -3737 marks a status that no branch has set yet. Every constructor calls execute, which turns
   * it into -1, so after construction getStatus never returns it.
   */
  private int ExecCmdStatus = -3737;
  // set by the String constructor: its one command line is split into arguments on whitespace
  private boolean oneLine = false;
  
  public Vector getStdout() { return stdoutV; }
  public Vector getStderr() { return stderrV; }
  public int getStatus() { return ExecCmdStatus; }

  /**
   * Create a class to run a command with no environment being passed in
   * @param program the command to run
   * @param command the command text written to the trace
   */
  public ExecCmd(String program, String command) {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,"ExecCmd(String)");
    TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String)", "command = "+command);
    String[] cmd = new String[1];
    cmd[0] = command;
    TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String)", "length = "+cmd.length);
    String[] args = new String[1];
    args[0] = program;
    oneLine = true;
    execute(args, null);
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this,"ExecCmd(String)");
	}

  /**
   * Create a class to run a command with no environment being passed in
   * @param command the command to run
   * @param cmd the command text written to the trace
   */
  public ExecCmd(String[] command, String[] cmd) {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,"ExecCmd(String[])");
    TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String[])", "command = :");
    for (int i = 0; i < cmd.length; i++) {
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String[])", cmd[i]);
    }
    execute(command, null);
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this,"ExecCmd(String[])");
	}

  /**
   * Create a class to run a command
   * @param command the command to run
   * @param env the environment to pass to the command
   * @param cmd the command text written to the trace
   */
  public ExecCmd(String[] command, String[] env, String[] cmd) {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,"ExecCmd(String[] cmd, String[] env)");
    TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String[] cmd, String[] env)", "command = :");
    for (int i = 0; i < cmd.length; i++) {
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String[] cmd, String[] env)", cmd[i]);
    }
    TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String[] cmd, String[] env)", "environment = :");
    for (int i = 0; i < env.length; i++) {
      // the install password handed to the child in its environment stays out of the trace
      TMTPlog.writeTrace(Level.DEBUG_MID, this, "ExecCmd(String[] cmd, String[] env)", env[i].startsWith("XS_INSTALL_PASSWORD=") ? "XS_INSTALL_PASSWORD=********" : env[i]);
    }
    execute(command, env);
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this,"ExecCmd(String[] cmd, String[] env)");
  }

  private void execute(String[] cmd, String[] env) {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,"execute", env);
    Runtime r = Runtime.getRuntime();
    Process process;
    try {
      if (env == null) {
        TMTPlog.writeTrace(Level.DEBUG_MID, this,"execute", "Calling exec() without env");
        // The String constructor's command line goes to exec(String), which splits the text on
        // whitespace into arguments and does not honour quotes. An array goes to exec(String[])
        // with each element passed as one argument, also a single one with blanks in its path.
        if (oneLine) {
          String oneCommand = new String(cmd[0]);
          process = r.exec(oneCommand);
          TMTPlog.writeTrace(Level.DEBUG_MAX, this,"execute", "process = "+process);
          ExecCmdStatus = getProcessOutput(process);
        } else {
          process = r.exec(cmd);
          TMTPlog.writeTrace(Level.DEBUG_MAX, this,"execute", "process = "+process);
          ExecCmdStatus = getProcessOutput(process);
        }
      } else {
        TMTPlog.writeTrace(Level.DEBUG_MID, this,"execute", "Calling exec() with env");
        process = r.exec(cmd, env);
        TMTPlog.writeTrace(Level.DEBUG_MAX, this,"execute", "process = "+process);
        ExecCmdStatus = getProcessOutput(process);
      }
    } catch (SecurityException se) {
      TMTPlog.writeTrace(Level.DEBUG_MAX, this,"execute", "SecurityException running command: "+se.getMessage());
      stderrV.add("SecurityException in ExecCmd, stacktrace: "+se.getMessage());
      ExecCmdStatus = -1;
    } catch (IOException e) {
      TMTPlog.writeTrace(Level.DEBUG_MAX, this,"execute", "IOException running command: "+e.getMessage());
      stderrV.add("IOException in ExecCmd, stacktrace: "+e.getMessage());
      ExecCmdStatus = -1;
    } catch (Exception e) {
      TMTPlog.writeTrace(Level.DEBUG_MAX, this,"execute", "Exception running command: "+e.getMessage());
      ExecCmdStatus = -1;
    }
    // Covers the case where no branch stored a status. Callers then see -1 rather than the
    // internal marker.
    if (-3737 == ExecCmdStatus) ExecCmdStatus = -1;
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this,"execute");
  }

  private int getProcessOutput(Process process) {
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, this,"getProcessOutput", "process = "+process);
    // -37 is returned only when the wait is interrupted before waitFor gives a status.
    int status = -37;
    if (null == process) {
      TMTPlog.writeTraceExit(Level.DEBUG_MID, this,"getProcessOutput", "process was null, Exiting method getProcessOutput");
      return -1;
    }
    // Both readers are started before waitFor so output is taken while the process runs. Waiting
    // first could stall a child that fills a pipe buffer with nobody reading it.
    readStream getStdout = new readStream(process.getInputStream());
    readStream getStderr = new readStream(process.getErrorStream());
		getStdout.start();
		getStderr.start();
		try {
      TMTPlog.writeTrace(Level.DEBUG_MAX, this,"getProcessOutput", "Getting status from process");
			status = process.waitFor();
      TMTPlog.writeTrace(Level.DEBUG_MAX, this,"getProcessOutput", "status = "+status);
			// Join both readers before taking their output so the vectors hold everything the
			// threads collected. After an interrupt the old vectors are kept and the message is
			// added to stderrV.
			getStdout.join();
			getStderr.join();
			stdoutV = getStdout.get_output();
			stderrV = getStderr.get_output();
		} catch (InterruptedException e) {
			stderrV.add("InterruptedException in ExecCmd.getProcessOutput: " + e.getMessage());
			process.destroy();
			Thread.currentThread().interrupt();
		}
    TMTPlog.writeTraceExit(Level.DEBUG_MID, this,"getProcessOutput", "Status = "+status);
		return status;
	}

  /**
   * This process's environment with name set to value, for a child that must get a value, such
   * as a password, off its command line, where other users' process listings would show it.
   */
  public static String[] environmentWith(String name, String value) {
    Map vars = new HashMap(System.getenv());
    vars.put(name, value);
    String[] env = new String[vars.size()];
    int i = 0;
    for (Iterator it = vars.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry var = (Map.Entry) it.next();
      env[i++] = var.getKey() + "=" + var.getValue();
    }
    return env;
  }

	/**
	 * Does nothing but print stderr
	 */
	public void printStderr() { printVectorWithHeading(stderrV, "stderr:"); }
	/**
	 * Does nothing but print stdout
	 */
	public void printStdout() { printVectorWithHeading(stdoutV, "stdout:"); }

	/**
	 * A utility function to print an output array.  If the size of the vector
	 * is 0, This method returns without printing anything
	 *
	 * @param output the vector to be printed
	 * @param heading a string the describes the output vector.  It shows up
	 * before the output
	 */
  public static void printVectorWithHeading(Vector output,String heading) {
    if (output.size() > 0) {
      TMTPlog.writeTrace(Level.INFO, heading+":");
      TMTPlog.writeTrace(Level.INFO, "#");
      for (int i=0;i<output.size();i++) {
        TMTPlog.writeTrace(Level.INFO, output.elementAt(i).toString());
      }
    }
  }
}
