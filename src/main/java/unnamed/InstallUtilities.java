/*
 * Validates installer input (host names, port numbers, remote host/port reachability, Unix user
 * and group names, and directory or file paths) and reports problems to the user. Each host and
 * port check comes as a method that returns an integer code, plus a "WithMessaging" wrapper that
 * maps the code to a resource-bundle message and returns a boolean. Every message passes through
 * the show*Msg family, which logs first and then shows a Swing dialog only when IsSilentMode's
 * shared static flag is off. The Unix user and group check runs chown and chgrp against a
 * temporary file and judges the input by each process's exit status.
 */
package unnamed;

import com.ibm.log.Level;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class contains system and error message utilities for use by InstallShield classes
 */
public class InstallUtilities
{
  /**
   * Platform line separator, used by createStringFromArray to put each part of a multi-part
   * message on its own line.
   */
  private static final String LINE_SEPARATOR = System.getProperty("line.separator");
  /**
   * Result codes of validateHost; they overlap numerically with the PORT_ codes below, so a code
   * only has meaning together with the method that returned it.
   */
  public static final int VALID_HOSTNAME             = 0;
  public static final int INVALID_CHARACTER          = 1;
  public static final int SIZE_WRONG                 = 2;
  public static final int UNKNOWN_HOSTNAME           = 3;
  public static final int HOSTNAME_NOT_FULLY_QUALIFIED = 4;
  public static final int PROTOCOL_INCLUDED_IN_NAME = 5;
  /**
   * Result codes of validatePort; PORT_VALID shares the value 0 with VALID_HOSTNAME.
   */
  public static final int PORT_VALID = 0;
  public static final int PORT_NOT_A_NUMBER          = 1;
  public static final int PORT_OUT_OF_RANGE          = 2;
  public static final int PORT_IN_USE                = 3;
  /**
   * Named values for the checkBusy argument of validatePortWithMessaging.
   */
  final static boolean CHECK_IF_BUSY                 = true;
  final static boolean DONT_CHECK_BUSY               = false;
  /**
   * Value the two-argument validateUnixUserGrp passes as noRoot.
   */
  final static boolean NO_ROOT_ALLOWED               = true;


  /**
   * Resolves the local address, then looks that address up again by its textual IP so that
   * getHostName does a reverse lookup, which usually yields a fully qualified name. If the reverse
   * lookup finds nothing, getHostName returns the IP text itself; only an UnknownHostException
   * makes this method return null.
   */
  public static String determineLocalHostName()
  {
    InetAddress localHost  = null;
    InetAddress inetFromIP = null;
    String      localIP    = null;
    String      localFQ    = null;

    try
    {
      localHost = InetAddress.getLocalHost();
      localIP = localHost.getHostAddress();
      inetFromIP = InetAddress.getByName(localIP);
      localFQ = inetFromIP.getHostName();
    }
    catch (UnknownHostException e)
    {
      TMTPlog.writeTrace(Level.INFO, e.toString());
      localFQ = null;
    }
    return localFQ;
  }


  /**
   * Returns domain given a host name such as user.domain.com.
   * In this case, domain.com would be returned.
   * If there is no period (.), then return null.
   *
   */
  public static String getDomain(String hostname)
  {
    // Note: This method of determining a domain may fail in some cases.
    int    pos;
    String domain = null;

    // Everything after the first period is the domain: "user.domain.com" gives "domain.com",
    // "host." gives an empty string and "host" gives null. A null hostname throws
    // NullPointerException.
    if ((pos = hostname.indexOf(".")) != -1)
      domain = hostname.substring(pos + 1);

    return domain;
  }


  /**
   * Assumes that validation is being performed on a complete hostname. If that is not the case, substitute your own hostname in for a complete one.
   *
   * @return type of error.
   */
  public static int validateHost(String hostname)
  {
    // test if hostname is of acceptable size
    if ((hostname.length() == 0) || (hostname.length() > 3072))
      return SIZE_WRONG;

    // test if hostname contains any spaces
    if ((hostname.indexOf(" ") > -1))
      return INVALID_CHARACTER;

    // test if hostname contains a period
    if ((hostname.indexOf(".") == -1))
      return HOSTNAME_NOT_FULLY_QUALIFIED;

    // test if hostname (FQDN) contains illegal text
    if ((hostname.startsWith("http://") || hostname.startsWith("https://")))
      return PROTOCOL_INCLUDED_IN_NAME;

    // test if hostname is registered
    try
    {
      InetAddress.getAllByName(hostname);
    }
    catch (UnknownHostException e)
    {
      return UNKNOWN_HOSTNAME;
    }

    return VALID_HOSTNAME;
  }


  /**
   * @return  error type if unacceptable, PORT_VALID if acceptable.
   */
  public static int validatePort(String newPort)
  {
    Integer portWrapper = null;
    int     port;

    try
    {
      // Any text Integer cannot parse, including an empty string, null or a value beyond the int
      // range such as "99999999999", returns PORT_NOT_A_NUMBER; parsed numbers are then
      // range-checked by the int overload.
      portWrapper = new Integer(newPort);
    }
    catch (NumberFormatException e)
    {
      return PORT_NOT_A_NUMBER;
    }

    port = portWrapper.intValue();

    return validatePort(port);
  }

  public static int validatePort(int port)
  {
    // Ports 1 through 65535 pass the range test; 0 is rejected here even though ServerSocket would
    // take it as "any free port".
    if (port < 1 || port > 65535)
      return PORT_OUT_OF_RANGE;
    else
    {
      ServerSocket s;
      // Binding a server socket on the port and closing it at once is the busy test. Any
      // IOException from the bind, not only an occupied port, is reported as PORT_IN_USE, and the
      // result holds only for the moment of the call.
      try
      {
        // test if port is in use
        s = new ServerSocket(port);
        s.close();
      }
      catch (IOException e)
      {
        return PORT_IN_USE;
      }
    }
    return PORT_VALID;
  }


  /**
   * Combines all of the host validation calls and error-reporting into one method. Has resource bundle lookup that should be able to account for differences in wording.
   *
   * @return  true if acceptable.
   */
  public static boolean validateHostWithMessaging(String hostname)
  {
    // The bundle is loaded before validation, so a missing bundle throws MissingResourceException
    // even for a valid host name. Each error code shows one message and leaves false; only
    // VALID_HOSTNAME returns true.
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    boolean        isValid = false;

    switch (validateHost(hostname))
    {
    case VALID_HOSTNAME:
      {
        isValid = true;
        break;
      }
    case INVALID_CHARACTER:
      {
        showErrorMsg(b.getString("BWMIS0138E"));
        break;
      }
    case SIZE_WRONG:
      {
        showErrorMsg(b.getString("BWMIS0137E"));
        break;
      }
    case UNKNOWN_HOSTNAME:
      {
        showErrorMsg(b.getString("BWMIS0553E"));
        break;
      }
    case HOSTNAME_NOT_FULLY_QUALIFIED:
      {
        showErrorMsg(b.getString("BWMIS0107E"));
        break;
      }
    case PROTOCOL_INCLUDED_IN_NAME:
      {
        showErrorMsg(b.getString("BWMIS0157E"));
        break;
      }
    default:
      {
        break;
      }
    }

    return isValid;
  }

  /**
   * Verifies existence of remote host.
   *
   * @return  true if host/port is contactable.
   */
  public static boolean validateConnection(String host, String port)
  {
    Socket     socket = null;
    boolean    isValid = false;
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

    try
    {
      TMTPlog.writeTrace(Level.INFO, "Attempting to contact TIMS host/port");
      // The port string must already be numeric: new Integer throws NumberFormatException, which
      // is not caught here. A successful TCP connect, closed at once, is the whole test; refusal,
      // timeout or an unresolvable host all arrive as IOException, are logged and shown as one
      // message, and yield false.
      socket = new Socket(host, new Integer(port).intValue());
      socket.close();
      isValid = true;
    }
    catch (IOException e)
    {
      TMTPlog.writeTrace(Level.INFO, e.getMessage());
      showErrorMsg(b.getString("BWMIS0548E"));

    }
    return isValid;
  }

  /**
   * Combines all of the port validation calls and error-reporting into one method. Has resource bundle lookup that should be able to account for differences in wording.
   *
   * @return  true if acceptable.
   */
  public static boolean validatePortWithMessaging(String port)
  {
    // Delegates with DONT_CHECK_BUSY, so a port that is already bound is still accepted.
    return validatePortWithMessaging(port, DONT_CHECK_BUSY);
  }


  /**
   * Combines all of the port validation calls and error-reporting into one method. Has resource bundle lookup that should be able to account for differences in wording.
   *
   * @return  true if acceptable.
   */
  public static boolean validatePortWithMessaging(String port, boolean checkBusy)
  {
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    boolean        isValid      = false;

    // validatePort runs the bind test in every case; checkBusy only decides whether PORT_IN_USE
    // becomes an error dialog and false, or counts as valid with no message. For example, "8080"
    // while another process listens on it returns true with checkBusy false and false with
    // checkBusy true.
    switch (validatePort(port))
    {
    case PORT_VALID:
      {
        isValid = true;
        break;
      }
    case PORT_NOT_A_NUMBER:
      {
        showErrorMsg(b.getString("BWMIS0133E"));
        break;
      }
    case PORT_OUT_OF_RANGE:
      {
        showErrorMsg(b.getString("BWMIS0556E"));
        break;
      }
    case PORT_IN_USE:
      {
        if (checkBusy)
          showErrorMsg(b.getString("BWMIS0154E"));
        else
          isValid = true;
        break;
      }
    default:
      break;
    }
    return isValid;
  }

  /* Message Handling */

  public static void showErrorMsg(String message)
  {
    // Logging comes before the silent-mode test, so the message is recorded in both modes; the
    // dialog is modal, has no parent frame and has a blank title. The other single-string variants
    // differ only in the dialog's message type.
    TMTPlog.writeMsg(Level.INFO, message);
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(message), " ", JOptionPane.ERROR_MESSAGE);
  }

  public static void showWarningMsg(String message)
  {
    TMTPlog.writeMsg(Level.INFO, message);
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(message), " ", JOptionPane.WARNING_MESSAGE);
  }

  public static void showInfoMsg(String message)
  {
    TMTPlog.writeMsg(Level.INFO, message);
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(message), " ", JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showErrorMsg(String msg1, String msg2)
  {
    // Both strings are logged separately but shown together in one dialog, joined by the platform
    // line separator.
    String[] message = new String[] { msg1, msg2 };
    TMTPlog.writeMsg(Level.INFO, message[0]);
    TMTPlog.writeMsg(Level.INFO, message[1]);
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(createStringFromArray(message)), " ", JOptionPane.ERROR_MESSAGE);
  }

  public static void showWarningMsg(String msg1, String msg2)
  {
    String[] message = new String[] { msg1, msg2 };
    TMTPlog.writeMsg(Level.INFO, message[0]);
    TMTPlog.writeMsg(Level.INFO, message[1]);
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(createStringFromArray(message)), " ", JOptionPane.WARNING_MESSAGE);
  }

  public static void showInfoMsg(String msg1, String msg2)
  {
    String[] message = new String[] { msg1, msg2 };
    TMTPlog.writeMsg(Level.INFO, message[0]);
    TMTPlog.writeMsg(Level.INFO, message[1]);
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(createStringFromArray(message)), " ", JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * The array variants log one line per element and show all elements in one dialog, one per line;
   * an empty array logs nothing and shows an empty dialog, and a null array throws
   * NullPointerException.
   */
  public static void showErrorMsg(String[] message)
  {
    for (int i = 0; i < message.length; i++)
    {
      TMTPlog.writeMsg(Level.INFO, message[i]);
    }
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(createStringFromArray(message)), " ", JOptionPane.ERROR_MESSAGE);
  }

  public static void showWarningMsg(String[] message)
  {
    for (int i = 0; i < message.length; i++)
    {
      TMTPlog.writeMsg(Level.INFO, message[i]);
    }
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(createStringFromArray(message)), " ", JOptionPane.WARNING_MESSAGE);
  }

  public static void showInfoMsg(String[] message)
  {
    for (int i = 0; i < message.length; i++)
    {
      TMTPlog.writeMsg(Level.INFO, message[i]);
    }
    if (IsSilentMode.get()) return;
    JOptionPane.showMessageDialog(null, createTextArea(createStringFromArray(message)), " ", JOptionPane.INFORMATION_MESSAGE);
  }


  /**
   * Wraps the message in a read-only, transparent, word-wrapping text area inside a 500 by 55
   * pixel scroll pane, so a long message scrolls instead of stretching the dialog; the caret at 0
   * starts the view at the beginning of the text.
   */
  private static JScrollPane createTextArea(String text)
  {
    JTextArea displayArea = new JTextArea(text);
    displayArea.setLineWrap(true);
    displayArea.setOpaque(false);
    displayArea.setEditable(false);
    displayArea.setCaretPosition(0);
    displayArea.setWrapStyleWord(true);

    JScrollPane jsp = new JScrollPane(displayArea);
    jsp.setPreferredSize(new Dimension(500, 55));
    return jsp;
  }

  private static String createStringFromArray(String[] input)
  {
    // Puts a separator between elements but none after the last: {"a","b"} becomes "a",
    // LINE_SEPARATOR, "b"; an empty array gives "".
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < input.length; i++)
    {
      s.append(input[i]);
      if (i != input.length - 1)
        s.append(LINE_SEPARATOR);
    }
    return s.toString();
  }

  public static boolean validateUnixUserGrp(String user, String group)
  {
    // Passes NO_ROOT_ALLOWED, so this form applies the root-name rule.
    return validateUnixUserGrp(user, group, NO_ROOT_ALLOWED);
  }


  /**
   * Validates a unix user/group.
   *
   */
  public static boolean validateUnixUserGrp(String user, String group, boolean noRoot)
  {
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    TMTPlog.writeTraceEntry(Level.DEBUG_MID, new InstallUtilities(), "validateUnixUserGrp");
    File          w = null;
    String        command = null;
    String        sb = "";
    Process       p = null;
    BufferedReader rErr = null;
    boolean       isValid = true;
    String        line = null;
    int           exitValue = 0;
    // A space in either name is rejected before any process runs, each case with its own message,
    // and returns false without touching the file system.
    if ((user.indexOf(" ") > -1))
    {
      showErrorMsg(b.getString("BWMIS0140E"));
      TMTPlog.writeTrace(Level.DEBUG_MID, "Class TimsHttpServerPanel, Exiting method queryExit");
      return false;
    }
    if ((group.indexOf(" ") > -1))
    {
      showErrorMsg(b.getString("BWMIS0141E"));
      TMTPlog.writeTrace(Level.DEBUG_MID, "Class TimsHttpServerPanel, Exiting method queryExit");
      return false;
    }

    // This is a substring match, so with noRoot set a user named "rootadm" or "myroot" is refused
    // as well as "root".
    if (noRoot && user.indexOf("root") > -1)
    {
      showErrorMsg(b.getString("BWMIS0156E"));
      TMTPlog.writeTrace(Level.DEBUG_MID, "Class TimsHttpServerPanel, Exiting method queryExit");
      return false;
    }

    try
    {
      // A fresh temporary file is the target of both commands. A non-zero exit status from chown
      // or chgrp marks the input invalid whatever its cause, so the result also depends on whether
      // the installer process may change ownership.
      w = File.createTempFile("testfile", ".install");
      command = "chown " + user + " " + w.getAbsolutePath();
      // pass the arguments separately so the user name cannot add further arguments
      p = Runtime.getRuntime().exec(new String[] { "chown", user, w.getAbsolutePath() });
      // waitFor blocks until chown ends; only on a non-zero exit is its error output read, with
      // the lines joined without separators, then logged and shown.
      exitValue = p.waitFor();
      if (exitValue != 0)
      {
        rErr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        while ((line = rErr.readLine()) != null)
        {
          sb += line;
        }
        TMTPlog.writeMsg(Level.ERROR, (b.getString("BWMIS0123E") + " " + sb));
        showErrorMsg(b.getString("BWMIS0123E") + " " + sb);
        rErr.close();
        isValid = false;
      }
      // The first process's streams are closed here because p is reassigned to the chgrp process
      // next; the finally block closes only the last process.
      closeStreams(p);
      /* now test group */
      command = "chgrp " + group + " " + w.getAbsolutePath();
      // The group check runs even after a failed user check, so a bad user and a bad group produce
      // two separate dialogs.
      p = Runtime.getRuntime().exec(new String[] { "chgrp", group, w.getAbsolutePath() });
      exitValue = p.waitFor();
      if (exitValue != 0)
      {
        rErr = new BufferedReader(new InputStreamReader(p.getErrorStream()));
        sb = "";
        while ((line = rErr.readLine()) != null)
        {
          sb += line;
        }
        TMTPlog.writeMsg(Level.ERROR, (b.getString("BWMIS0125E") + " " + sb));
        showErrorMsg(b.getString("BWMIS0125E") + " " + sb);
        rErr.close();
        isValid = false;
      }
    }
    catch (IOException e)
    {
      // command holds a readable form of the step that failed and is used only in these messages;
      // an IOException from createTempFile leaves it null, so the message shows "null".
      TMTPlog.writeTrace(Level.INFO, "IOException validatingUserGroup(): " + command + ": " + e.getMessage());
      showErrorMsg("IOException validatingUserGroup(): " + command + ": " + e.getMessage());
      isValid = false;
    }
    catch (InterruptedException e)
    {
      TMTPlog.writeTrace(Level.INFO, "Interrupted exception in process" + command + ": " + e.getMessage());
      showErrorMsg("Interrupted exception in process" + command + ": " + e.getMessage());
      isValid = false;
    }
    finally
    {
      if (p != null)
        closeStreams(p);
    }
    // The temporary file is deleted after the finally block whether or not the checks passed; w
    // stays null if the file could not be created.
    if (w != null)
      w.delete();
    TMTPlog.writeTrace(Level.DEBUG_MID, "Class TimsHttpServerPanel, Exiting method validateUnixUserGrp");
    return isValid;
  }

  private static void closeStreams(Process p)
  {
    // Each stream is closed in its own try, so a failure on one does not stop the others from
    // being closed; failures are ignored.
    try { p.getOutputStream().close(); } catch (IOException e) { }
    try { p.getInputStream().close(); } catch (IOException e) { }
    try { p.getErrorStream().close(); } catch (IOException e) { }
  }


  /**
   * Determine if a directory path exists
   */
  public static boolean validateDirectory(String path)
  {
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    File f;
    f = new File(path);

    // A missing path and an existing non-directory get different messages, each shown as a
    // two-line dialog with the path on the second line; only an existing directory returns true.
    if (!f.exists())
    {
      showErrorMsg(b.getString("BWMIS0565E"), path);
      return false;
    }
    else if (!f.isDirectory())
    {
      showErrorMsg(b.getString("BWMIS0566E"), path);
      return false;
    }
    return true;
  }


 /**
   * Determine if a file exists
   */
  public static boolean validateFile(String path)
  {
    ResourceBundle b = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
    File f;
    f = new File(path);

    // The mirror of validateDirectory: any existing path that is not a directory returns true.
    if (!f.exists())
    {
      showErrorMsg(b.getString("BWMIS0567E"), path);
      return false;
    }
    else if (f.isDirectory())
    {
      showErrorMsg(b.getString("BWMIS0568E"), path);
      return false;
    }
    return true;
  }
}
