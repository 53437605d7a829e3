/*
 * Collects connection settings for a DB2 or Oracle database in a wizard panel, then checks the
 * database before the wizard may move on. initialize builds a grid of labelled fields, and
 * choiceComponentStateChanged enables or disables them as the database type changes. queryExit
 * copies the field values into the String fields. For DB2 it runs two helper Java processes, a
 * table count and a create/drop test, on a classpath that includes the jar found by getJarFile
 * from the resource bundled by build; for Oracle it runs the same two checks over JDBC. The
 * resulting table count decides whether the beans named in beansToSetActive are switched on or
 * off. queryExit and execute both publish the settings as system variables and mask the password
 * once it is stored.
 */
package unnamed;

import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.panels.ExtendedWizardPanel;
import com.installshield.wizardx.ui.ChoiceComponent;
import com.installshield.wizardx.ui.ChoiceComponentEvent;
import com.installshield.wizardx.ui.ChoiceComponentListener;
import com.installshield.wizardx.ui.TextDisplayComponent;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Registers itself as the listener of its own type selector, so selection changes arrive in
 * choiceComponentStateChanged.
 */
public class DatabasePanel extends ExtendedWizardPanel implements ChoiceComponentListener {
    //--- Separators
    String PS = System.getProperty("path.separator");
    String FS = System.getProperty("file.separator");
    boolean isOracle = true;

    /**
     * Filled from the text fields at the start of queryExit, or through the setters below. Oracle
     * validation sets the three DB2 values to "none", and password becomes "*****" once it has
     * been stored as a system variable.
     */
    private String user, password, sid, server, port, databaseName, db2path, db2instance;
    /**
     * Starts as "DB2". choiceComponentStateChanged and queryExit overwrite it, and execute
     * compares it without regard to case.
     */
    private String database_type = new String("DB2");
    /**
     * Product bean ids whose "active" property queryExit switches through setActiveBeans; with the
     * default empty array nothing is switched.
     */
    private String[] beansToSetActive = new String[0];
    /**
     * Chooses the description text in initialize, and decides whether a non-empty database offers
     * the shared/create choice or only shows a warning.
     */
    private boolean isEndpointPanel = false;
    /**
     * Set only in the endpoint branch of queryExit, from the user's answer in the shared/create
     * dialog.
     */
    private boolean isSharedDatabase = false;

    public boolean getIsEndpointPanel() {
        return isEndpointPanel;
    }

    public boolean getIsSharedDatabase() {
        return isSharedDatabase;
    }

    public String[] getBeansToSetActive() {
        return beansToSetActive;
    }

    public void setIsEndpointPanel(boolean isEndpointPanel) {
        this.isEndpointPanel = isEndpointPanel;
    }

    public void setIsSharedDatabase(boolean isSharedDatabase) {
        this.isSharedDatabase = isSharedDatabase;
    }

    public void setBeansToSetActive(String[] beansToSetActive) {
        this.beansToSetActive = beansToSetActive;
    }

    //---------------------------------------------- UI Controls
    private ChoiceComponent dbType = null;
    private JLabel explanatory_text1;
    private TextDisplayComponent explanatory_text2;
    private JLabel placeholder1;
    private JLabel placeholder2;
    //fields
    private JTextField c_user;
    private JTextField c_password;
    private JTextField c_sid;
    private JTextField c_server;
    private JTextField c_port;
    private JTextField c_databaseName;
    private JTextField c_db2path;
    private JTextField c_db2instance;
    //Labels
    private JLabel t_user = null;
    private JLabel t_password = null;
    private JLabel t_sid = null;
    private JLabel t_server = null;
    private JLabel t_port = null;
    private JLabel t_databaseName = null;
    private JLabel t_db2path, t_db2instance;

    /**
     * Set by getJarFile and used as the last classpath entry of both DB2 helper commands; it stays
     * null until getJarFile has run.
     */
    private String jar_file = null;
    boolean first = true;

    /*
	Puts a copy of count_tables_db2.class into the install as a resource of this bean,
	and adds the table-count and utility classes to the install jar.
	*/
    public void build(WizardBuilderSupport support) {
        URL url = null;
        try {
            url = new URL("file:../util/count_tables/count_tables_db2.class");
            support.putResource(url, getBeanId() + "/" + "count_tables_db2.class");
            support.putClass("count_tables_db2");

            support.putClass("count_tables_oracle");
            support.putClass("InstallUtilities");
        }
        catch (IOException e) {
            // An IOException from putResource or putClass is only logged, so the build goes on
            // without the helper classes.
            logEvent(this, "err", e);
        }
    }

    /**
     * Labels sit in column 0 with weight 30 and gridwidth RELATIVE, so the field in column 1
     * (weight 100, gridwidth REMAINDER) ends the row and takes most of the extra width.
     */
    private GridBagConstraints constrain_label(int row) {
        return constrain(0, row, 30, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.RELATIVE, 1);
    }

    /**
     * Field cell: column 1 with weight 100 and gridwidth REMAINDER, so it closes the row its label
     * opened.
     */
    private GridBagConstraints constrain_field(int row) {
        return constrain(1, row, 100, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.REMAINDER, 1);
    }

    /**
     * Every cell is anchored west, with a 3-pixel top inset and a 1-pixel bottom inset. The int
     * weights widen to the double fields of GridBagConstraints.
     */
    private GridBagConstraints constrain(int x, int y, int wx, int wy, int fill, int gwidth, int gheight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.weightx = wx;
        c.weighty = wy;
        c.fill = fill;
        c.gridwidth = gwidth;
        c.gridheight = gheight;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 0, 1, 0);
        return c;
    }

    /**
     * Places components row by row: heading 0, description 1, selector 3, DB2 instance 4, DB2 path
     * 5, database name 6, then host 8, port 9, SID 10, user 11 and password 12. The extra
     * increments mean nothing is placed in rows 2 and 7.
     */
    public void initialize() {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "initialize");
        super.initialize();
        // getBundle throws MissingResourceException if the bundle cannot be found, and getString
        // does the same for a missing key.
        ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");

        final int HORIZONTAL = GridBagConstraints.HORIZONTAL;
        int row = 0;
        Container c = getPane();
        c.setLayout(new GridBagLayout());

        if (isEndpointPanel)
            explanatory_text2 = new TextDisplayComponent(rb.getString("wcmDatabaseDescription"), true);
        else
            explanatory_text2 = new TextDisplayComponent(rb.getString("timsDatabaseDescription"), true);

        c_user = new JTextField("");
        // JPasswordField masks the typed text on screen; queryExit still reads it through getText.
        c_password = new JPasswordField("");
        c_sid = new JTextField("");
        c_server = new JTextField("");
        // Prefills the port with 1521, so only the host and SID usually need typing when Oracle is
        // chosen.
        c_port = new JTextField("1521");
        c_databaseName = new JTextField("");
        // The default DB2 path depends on the OS, and the later file checks expect a different
        // layout under it on each platform.
        if (platformUtilities.IS_WINDOWS_OS()) {
            c_db2path = new JTextField("C:\\Program Files\\SQLLIB");
        } else {
            c_db2path = new JTextField("/usr/db2inst1");
        }
        c_db2instance = new JTextField("");

        //Component which allows user to select between Oracle and Db2
        dbType = new ChoiceComponent();
        // Index 0 is DB2 and index 1 is Oracle; setDb_Type and the platform block below depend on
        // this order.
        dbType.setOptions(new String[]{"DB2", "Oracle"});
        dbType.setComponentType(1);
        dbType.addChoiceComponentListener(this);

        // gridwidth REMAINDER, so the heading spans the whole row.
        c.add(explanatory_text1 = new JLabel(rb.getString("installOracleTitle"), JLabel.LEFT),
                constrain(0, row, 100, 0, HORIZONTAL, GridBagConstraints.REMAINDER, 1));

        // The description text spans the full row beneath the heading.
        c.add(explanatory_text2,
                constrain(0, ++row, 100, 0, HORIZONTAL, GridBagConstraints.REMAINDER, 1));
        ++row;

        //DropDown for selection of database type
        c.add(dbType,
                constrain_field(++row));
        //db2instance
        c.add(c_db2instance,
                constrain_field(++row));
        c.add(t_db2instance = new JLabel(rb.getString("Db2Instance"), JLabel.LEFT),
                constrain_label(row));
        //db2 path
        c.add(c_db2path, constrain_field(++row));

        c.add(t_db2path = new JLabel(rb.getString("Db2Path"), JLabel.LEFT),
                constrain_label(row));
        //database name
        c.add(c_databaseName,
                constrain_field(++row));
        c.add(t_databaseName = new JLabel(rb.getString("Db2DatabaseName"), JLabel.LEFT),
                constrain_label(row));
        ++row;

        //hostname
        c.add(t_server = new JLabel(rb.getString("timsOracleHostname"), JLabel.LEFT),
                constrain_label(++row));
        c.add(c_server, constrain_field(row));

        //port
        c.add(t_port = new JLabel(rb.getString("timsOraclePort"), JLabel.LEFT),
                constrain_label(++row));
        c.add(c_port, constrain_field(row));
        //Oracle SID
        c.add(t_sid = new JLabel(rb.getString("timsOracleSid"), JLabel.LEFT),
                constrain_label(++row));
        c.add(c_sid, constrain_field(row));
        //Oracle userid
        c.add(t_user = new JLabel(rb.getString("timsOracleUser"), JLabel.LEFT),
                constrain_label(++row));
        c.add(c_user, constrain_field(row));
        //Oracle password
        c.add(t_password = new JLabel(rb.getString("timsOraclePassword"), JLabel.LEFT),
                constrain_label(++row));
        c.add(c_password, constrain_field(row));
        //------------------------


        //disable incompatible options depending on platform
        if (!(platformUtilities.IS_AIX_OS() || platformUtilities.IS_WINDOWS_OS())) {  //neither AIX nor Windows: Oracle only
            dbType.setSelectedIndex(1);
            dbType.setEnabled(false);
            c_databaseName.setVisible(false);
            t_databaseName.setVisible(false);

            c_db2path.setVisible(false);
            t_db2path.setVisible(false);

            c_db2instance.setVisible(false);
            t_db2instance.setVisible(false);
        } else { //DB2 selected by default
            //these are only used for Oracle
            t_port.setEnabled(false);
            c_port.setEnabled(false);
            t_sid.setEnabled(false);
            c_sid.setEnabled(false);
            t_server.setEnabled(false);
            c_server.setEnabled(false);
        }
        // On Windows the instance field is hidden, because the Windows helper command does not use
        // db2instance; only getAixEnvString reads it.
        if (platformUtilities.IS_WINDOWS_OS()) {  //Windows
            c_db2instance.setVisible(false);
            t_db2instance.setVisible(false);
        }

        // layout the container
        c.doLayout();

        // The container from getPane, now laid out, goes into the centre of the content pane.
        getContentPane().add(c, BorderLayout.CENTER);
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "initialize");
    }


    /**
     * The two wizardx components get their UI built with createComponentUI once the base panel's
     * UI exists; the plain Swing components need no such call.
     */
    protected void createUI(WizardBeanEvent evt) {
        super.createUI(evt);
        dbType.createComponentUI();
        explanatory_text2.createComponentUI();
    }

    /**
     * Returns true only when ret_val ends as 1. Every failed check shows a message where the code
     * calls one and returns false at once, so the system variables are written only by runs that
     * reach the table-count decision.
     */
    public boolean queryExit(WizardBeanEvent evt) {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "queryExit");

        ResourceBundle rb = ResourceBundle.getBundle("com.syrerio.tranperf.TWS_InstallBundle");
        int ret_val = 0;
        String table_count_string = null;
        int tables = 0;
        TMTPlog.writeTrace(Level.INFO, this, "queryExit",
                "OraclePanel.queryExit() entering....");

        java.sql.Connection con = null;

        try {
            // A ServiceException here is only logged, and validation continues.
            ProductService svc = (ProductService) getServices().getService("productService");
            svc.getProductTreeRoot("/product.xml");
        } catch (ServiceException e) {
            logEvent(this, "err", "Error getting product service.");
        }

        // The checks below use these snapshot strings, not the live fields, so later edits affect
        // only the next call.
        database_type = dbType.getSelectedItem();
        user = c_user.getText();
        password = c_password.getText();
        sid = c_sid.getText();
        server = c_server.getText();
        port = c_port.getText();

        databaseName = c_databaseName.getText();
        db2path = c_db2path.getText();
        db2instance = c_db2instance.getText();

        // Any selection other than exactly "Oracle" is handled as DB2.
        if (!database_type.equals("Oracle")) { //DB2

            // Validate that the specified database path exists and is a directory
            if (!(InstallUtilities.validateDirectory(db2path)))
                return false;

            try {
                // Must run before the commands are built, because jar_file goes onto their
                // classpath. If it fails, for example when the resource path has no "+", the
                // exception is caught below and BWMIS0103E is shown.
                getJarFile();
                ExecCmd ec = null;

                if (platformUtilities.IS_WINDOWS_OS()) {
                    // On Windows the driver zip is expected at db2path\java\db2java.zip, while on
                    // AIX it sits one level deeper under sqllib.
                    if (!(InstallUtilities.validateFile(db2path + FS + "java" + FS + "db2java.zip")))
                        return false;
                    // ExecCmd gets the real command and a copy with the password masked; the copy
                    // is the form meant for printing.
                    final String[] cmd = getWindowsCountTablesCommandString(PS, FS, "unnamed.count_tables_db2");
                    final String[] cmdPrintout = getWindowsCountTablesCommandStringForPrintout(PS, FS, "unnamed.count_tables_db2");
                    ec = new ExecCmd(cmd, cmdPrintout);

                } else {//AIX
                    if (!(InstallUtilities.validateFile(db2path + FS + "sqllib" + FS + "java" + FS + "db2java.zip")))
                        return false;

                    // On AIX the class is started by bare name, and the environment from
                    // getAixEnvString supplies its classpath and library path.
                    String[] cmd = {"java", "unnamed.count_tables_db2", databaseName, user, password};
                    String[] cmdPrintout = {"java", "unnamed.count_tables_db2", databaseName, user, "**********"};

                    String[] vars = getAixEnvString(PS, FS);
                    ec = new ExecCmd(cmd, vars, cmdPrintout);
                }
                Vector stdout = ec.getStdout();
                ExecCmd.printVectorWithHeading(stdout, "stdout");

                String debug_stdout_string = new String("");
                // If there are zero lines or several, table_count_string stays null, and the parse
                // below then throws NumberFormatException and shows BWMIS0103E.
                if (stdout.size() == 1) //a single line of output is taken as the number of tables
                {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "There was only one line of output from tablecount, line was: " + (String) stdout.elementAt(0));
                    table_count_string = (String) stdout.elementAt(0);
                } else {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "table count was not successful");
                }

                // All stdout and stderr lines are joined without separators into a single string,
                // shown only when the exit status is nonzero.
                for (int i = 0; i < stdout.size(); i++) {
                    debug_stdout_string += (stdout.elementAt(i));
                }

                //Get stderr
				TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "getting stderr");
				Vector newstrv = ec.getStderr();
				ExecCmd.printVectorWithHeading(newstrv, "stderr");

                // Append error messages to output debugging string, if any occurred
                for (int i = 0; i < newstrv.size(); i++) {
                    debug_stdout_string += newstrv.elementAt(i);
                }

                // The exit status is checked only after both streams have been read. Any nonzero
                // value shows BWMIS0103E with the captured output.
                ret_val = ec.getStatus();
                TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "checking return code: " + ret_val);
                // if the return code is nonzero, translate to friendly error message
                if (0 != ret_val) {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "return code was nonzero: " + ret_val);
                    InstallUtilities.showErrorMsg
                            (rb.getString("BWMIS0103E"), debug_stdout_string);
                    return false;
                }
            } catch (Exception e) {
                // Any exception in this block, including one from getJarFile, shows BWMIS0103E
                // without details; the message goes only to the trace.
                InstallUtilities.showErrorMsg
                        (rb.getString("BWMIS0103E"));
                TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "exception: " + e.getMessage());
                return false;
            }

            try {
                // Parsed here, before the privilege check, so the later reuse of
                // table_count_string in the privilege check never changes tables.
                tables = new Integer(table_count_string).intValue();
            } catch (NumberFormatException ne) {
                // Reached when the single line is not an integer: for example "12" gives tables =
                // 12, but "12 tables", or null from the zero- or multi-line case, ends here.
                InstallUtilities.showErrorMsg
                        (rb.getString("BWMIS0103E"));
                TMTPlog.writeTraceExit(Level.DEBUG_MAX, this, "queryExit",
                        "table count was not an integer:" + table_count_string);
                return false;
            }

            // BWMIS0175 Check if the database user has authority to create, drop tables
            //Check privileges by attempting to create and drop a table.

            try {
                // Same process pattern as the count, but running prereqCreateTablesDb2. Only its
                // exit status decides the outcome here.
                ExecCmd ec = null;

                if (platformUtilities.IS_WINDOWS_OS()) {
                    final String[] cmd = getWindowsCountTablesCommandString(PS, FS, "unnamed.prereqCreateTablesDb2");
                    final String[] cmdPrintout = getWindowsCountTablesCommandStringForPrintout(PS, FS, "unnamed.prereqCreateTablesDb2");
                    ec = new ExecCmd(cmd, cmdPrintout);
                } else {// AIX
                    String[] cmd = {"java", "unnamed.prereqCreateTablesDb2", databaseName, user, password};
                    String[] cmdPrintout = {"java", "unnamed.prereqCreateTablesDb2", databaseName, user, "**********"};

                    String[] vars = getAixEnvString(PS, FS);
                    ec = new ExecCmd(cmd, vars, cmdPrintout);
                }

                Vector stdout = ec.getStdout();
                ExecCmd.printVectorWithHeading(stdout, "stdout");

                String debug_stdout_string = new String("");
                if (stdout.size() == 1)
                {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "There was only one line of output from prereqCreateTablesDb2, line was: " + (String) stdout.elementAt(0));
                    // Overwrites table_count_string only for tracing; tables was already parsed
                    // above and is not touched.
                    table_count_string = (String) stdout.elementAt(0);
                } else {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "checking privileges was not successful");
                }

                for (int i = 0; i < stdout.size(); i++) {
                    debug_stdout_string += (stdout.elementAt(i));
                }

                //Get stderr
				TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "getting stderr");
				Vector newstrv = ec.getStderr();
				ExecCmd.printVectorWithHeading(newstrv, "stderr");

                // Append error messages to output debugging string, if any occurred
                for (int i = 0; i < newstrv.size(); i++) {
                    debug_stdout_string += newstrv.elementAt(i);
                }

                // A nonzero exit status shows BWMIS0175E with the combined output of this second
                // process.
                ret_val = ec.getStatus();
                TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "checking return code: " + ret_val);
                // if the return code is nonzero, translate to friendly error message
                if (0 != ret_val) {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "return code was nonzero: " + ret_val);
                    InstallUtilities.showErrorMsg
                            (rb.getString("BWMIS0175E"), debug_stdout_string);
                    return false;
                }
            } catch (Exception e) {
                // Unlike the count step, this path passes the exception message to the dialog.
                InstallUtilities.showErrorMsg
                        (rb.getString("BWMIS0175E"), e.getMessage());
                TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "exception: " + e.getMessage());
                return false;
            }
        }


        else { //Oracle
            // The DB2-only values become "none", so the system variables written after the
            // decision get "none" for an Oracle setup.
            databaseName = "none";
            db2path = "none";
            db2instance = "none";

            // Thin-driver URL of the form host:port:SID; for example server db1, port 1521 and SID
            // ORCL give jdbc:oracle:thin:@db1:1521:ORCL.
            String url = new String("jdbc:oracle:thin:@" + server + ":" + port + ":" + sid);
            try {
                // Now try to connect to the DB and count the tables
                TMTPlog.writeTrace(Level.INFO, this, "queryExit",
                        "OraclePanel.queryExit(): Before execing query to count tables");

                // Load the drivers
                Class.forName("oracle.jdbc.driver.OracleDriver");

                // Connect to the database
                con = DriverManager.getConnection(url, user, password);

                Statement stmt = con.createStatement();
                // Counts the rows of the connected user's TAB view; that count becomes tables.
                ResultSet result = stmt.executeQuery("select count(*) from tab");
                // The return value of next is not checked; a count(*) query yields a single row.
                result.next();
                tables = result.getInt(1);
                TMTPlog.writeTrace(Level.INFO, this, "queryExit",
                        "OraclePanel.queryExit(): iTableCount == " + tables);

            } catch (Exception e) {
                // A failure to load the driver, connect or query shows BWMIS0103E and stays on the
                // panel.
                TMTPlog.writeTraceExit(Level.INFO, this, "queryExit",
                        "Exception connecting to database: " + e.getMessage());
                TMTPlog.writeMsg(Level.ERROR, e.getLocalizedMessage());
                InstallUtilities.showErrorMsg
                        (rb.getString("BWMIS0103E"));
                return false;
            } finally {
                // The finally block closes the first connection before the privilege check
                // reassigns con; errors on close are only traced.
                try {
                    if (con != null)
                        con.close();
                } catch (Exception ce) {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "exception closing connection: " + ce.getMessage());
                }
            }
            // BWMIS0175 Check if the database user has authority to create, drop tables
            //Check privileges by attempting to create and drop a table.
            try {
                // Now try to connect to the DB and create and drop a test table
                TMTPlog.writeTrace(Level.INFO, this, "queryExit",
                        "OraclePanel.queryExit(): Before execing query to check create priveleges");

                // Load the drivers
                Class.forName("oracle.jdbc.driver.OracleDriver");

                // Connect to the database
                con = DriverManager.getConnection(url, user, password);

                // Opens a fresh connection with the same URL and credentials, then creates and
                // drops TESTTABLE. An exception from the create, the drop or the commit shows
                // BWMIS0175E.
                Statement stmt = con.createStatement();
                stmt.execute("CREATE TABLE TESTTABLE( TESTVAL VARCHAR2(16) )");
                stmt.execute("drop table TESTTABLE");
                stmt.execute("commit");
                TMTPlog.writeTrace(Level.INFO, this, "queryExit",
                        "User has rights to create tables");

            } catch (Exception e) {
                TMTPlog.writeTraceExit(Level.INFO, this, "queryExit",
                        "Exception connecting to database: " + e.getMessage());
                TMTPlog.writeMsg(Level.ERROR, e.getLocalizedMessage());
                InstallUtilities.showErrorMsg
                        (rb.getString("BWMIS0175E"));
                return false;
            } finally {
                try {
                    // Closes the second connection the same way as the first.
                    if (con != null)
                        con.close();
                } catch (Exception ce) {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, this, "queryExit", "exception closing connection: " + ce.getMessage());
                }
            }

        }

        // check if the database is empty. If it is, this is a fresh install, so
        // make the prereq beans active, so they run.
        if (tables == 0) {
            // An empty database counts as a fresh install: the listed beans are switched on and
            // the panel may be left.
            setActiveBeans(beansToSetActive, true);
            ret_val = 1;
        } // database is not empty
        else {
            // if this is an endpoint panel, set the prereq beans non-active, so
            // they won't run if the install proceeds, and let the user
            // choose whether to share database or not.
            if (isEndpointPanel) {
                // The beans are switched off before the question is asked, so they stay off
                // whichever answer is given, including a cancel.
                setActiveBeans(beansToSetActive, false);
                Object[] options = {rb.getString("wscSharedOption"),
                        rb.getString("wscCreateOption")};
                // With an options array, showInputDialog returns the chosen element itself, or
                // null when cancelled. That is why the identity comparisons below work.
                Object selection = JOptionPane.showInputDialog
                        (null,
                                rb.getString("BWMIS0551I"),
                                rb.getString("BWMIS0550W"),
                                JOptionPane.INFORMATION_MESSAGE,
                                null,     //do not use a custom Icon
                                options,  //the selectable values
                                options[0]); //initially selected value
                try {
                    // A cancel (null) or an unknown result keeps the user on the panel. Either
                    // real choice records isWscDatawareHouseShared and allows the exit.
                    if (selection == null)
                        ret_val = 0;
                    else if (selection == options[0]) {// user chose to share database
                        isSharedDatabase = true;
                        SetSysVarTrue.set_state("isWscDatawareHouseShared", true);
                        ret_val = 1;
                    } else if (selection == options[1]) {
                        isSharedDatabase = false;
                        SetSysVarTrue.set_state("isWscDatawareHouseShared", false);
                        ret_val = 1;
                    } else {
                        ret_val = 0;
                    }
                } catch (Exception e) {
                    // If storing the system variable throws, the user stays on the panel.
                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "Exception retrieving isWscDatawareHouse system variable.");
                    ret_val = 0;
                }
            } else {
                // Outside the endpoint panel a non-empty database only shows a warning and blocks
                // the exit; the beans are not changed.
                InstallUtilities.showWarningMsg
                        (rb.getString("BWMIS0101W"));
                ret_val = 0;
            }
        }

        // Store the database settings and password as system variables
        SetSysVarTrue.set_state("databaseType", database_type);
        SetSysVarTrue.set_state("databaseDb2Path", db2path);
        SetSysVarTrue.set_state("databaseDb2Instance", db2instance);

        SetSysVarTrue.set_stateNoEcho("dbPassword", password);
        // Once masked, execute's "*****" check skips storing the password again. A later queryExit
        // reads the field afresh, so it gets the real value back.
        password = "*****";

        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "queryExit: databaseType=" + database_type);
        return (ret_val == 0 ? false : true);
    }

    /**
     * @param PS    path separator
     * @param FS    file separator
     * @return      String[] containing the environment variables
     * for running the DB2 helper classes on AIX.
     **/

    public String[] getAixEnvString(String PS, String FS) {
        // For example, db2path /usr/db2inst1 with FS "/" and PS ":" gives
        // LIBPATH=/usr/db2inst1/sqllib/lib and
        // CLASSPATH=.:/usr/db2inst1/sqllib/java/db2java.zip:<jar_file>. LD_LIBRARY_PATH and
        // LIBPATH point to the same directory.
        return new String[]{
                "DB2INSTANCE=" + db2instance,
                "LD_LIBRARY_PATH=" + db2path + FS + "sqllib" + FS + "lib",
                "LIBPATH=" + db2path + FS + "sqllib" + FS + "lib",
                "CLASSPATH=." + PS + db2path + FS + "sqllib" + FS + "java" + FS + "db2java.zip" + PS + jar_file
        };
    }

    /**
     * Identical to getWindowsCountTablesCommandString except for the masked last argument; the two
     * must change together.
     */
    public String[] getWindowsCountTablesCommandStringForPrintout(String PS, String FS, String countTablesClass) {
        return new String[]{
                "java",
                "-classpath",
                db2path + FS + "java" + FS + "db2java.zip" + PS + jar_file,
                countTablesClass, databaseName, user, "***********"
        };
    }

    /**
     * With the default path, the classpath becomes C:\Program
     * Files\SQLLIB\java\db2java.zip;<jar_file>, followed by the class name, database name, user
     * and password as separate arguments.
     */
    public String[] getWindowsCountTablesCommandString(String PS, String FS, String countTablesClass) {
    	return new String[]{
                "java",
                "-classpath",
                db2path + FS + "java" + FS + "db2java.zip" + PS + jar_file,
                countTablesClass, databaseName, user, password
        };
    }

    public void getJarFile() throws IOException {
        URL url = null;
        // Looks up the resource that build stored under the bean id. If getResource returns null,
        // the getFile call throws, and queryExit catches that as a failed table count.
        url = getResource(getBeanId() + "/" + "count_tables_db2.class");
        String coming_path = url.getFile();
        // Keeps everything before the first "+"; for example, a file part of /x/setup.jar+rest
        // gives /x/setup.jar. With no "+", indexOf returns -1 and substring throws.
        jar_file = coming_path.substring(0, coming_path.indexOf("+"));
    }


    // This method sets the given componentIds to active or non-active depending
    // on boolean value of isActive.
    public void setActiveBeans(String[] componentIds, boolean isActive) {
        // A single Boolean is reused for every bean. The current "active" value is read only for
        // logging, and the new value is set even when that read returns null.
        Boolean activeValue = new Boolean(isActive);
        Boolean activeFlag = null;
        int i = 0;
        ProductService svc = null;

        try {
            svc = (ProductService) getService("productService");
            for (i = 0; i < componentIds.length; i++) {

                TMTPlog.writeTrace(Level.INFO, "....setActiveBean()"
                        + " setting: " + componentIds[i]
                        + "=" + isActive);

                activeFlag = (Boolean) svc.getProductBeanProperty
                        ("/product.xml", componentIds[i], "active");

                if (activeFlag == null) {
                    TMTPlog.writeTrace(Level.INFO,
                            "WSCTECPanel.setActiveBean() ERROR: " + componentIds[i] + "doesn't exists");
                } else {
                    TMTPlog.writeTrace(Level.INFO,
                            "WSCTECPanel.setActiveBean() " + componentIds[i] + "=" + activeFlag.booleanValue());
                }

                //  apply the requested active state
                svc.setProductBeanProperty("/product.xml", componentIds[i],
                        "active", activeValue);
            }
        } catch (ServiceException ex) {
            // A ServiceException ends the loop at index i, so the beans after componentIds[i] keep
            // their previous state; the failing id is logged.
            logEvent(this, "err",
                    "wsc_TECPanel.setActiveBean(): Errors occurred while setting bean "
                            + componentIds[i] + ex.toString());
            TMTPlog.writeTrace(Level.DEBUG_MAX,
                    "wsc_TECPanel.setActiveBean(): Errors setting bean "
                            + componentIds[i] + ex.toString());
        }
    }

    public void choiceComponentStateChanged(ChoiceComponentEvent evt) {
        String os = System.getProperty("os.name");
        // Updates database_type straight away, so execute sees the selection even if queryExit has
        // not copied it yet.
        if (dbType.getSelectedItem().equals("Oracle")) {
            database_type = new String("Oracle");
            t_port.setEnabled(true);
            c_port.setEnabled(true);
            t_sid.setEnabled(true);
            c_sid.setEnabled(true);
            t_server.setEnabled(true);
            c_server.setEnabled(true);
            c_databaseName.setEnabled(false);
            t_databaseName.setEnabled(false);
            c_db2path.setEnabled(false);
            t_db2path.setEnabled(false);
            // The instance field is toggled only on AIX; on Windows it is hidden, and on other
            // platforms the whole DB2 group is hidden.
            if (platformUtilities.IS_AIX_OS()) {
                c_db2instance.setEnabled(false);
                t_db2instance.setEnabled(false);
            }

        }// end if
        else { //DB2
            database_type = new String("DB2");
            t_port.setEnabled(false);
            c_port.setEnabled(false);
            t_sid.setEnabled(false);
            c_sid.setEnabled(false);
            t_server.setEnabled(false);
            c_server.setEnabled(false);
            c_databaseName.setEnabled(true);
            t_databaseName.setEnabled(true);
            c_db2path.setEnabled(true);
            t_db2path.setEnabled(true);
            if (platformUtilities.IS_AIX_OS()) {
                c_db2instance.setEnabled(true);
                t_db2instance.setEnabled(true);
            }
        } // end else

    }

    // sets the database system variables.

    public void execute(WizardBeanEvent evt) {
        TMTPlog.writeTraceEntry(Level.INFO, this, "execute");
        //Set db info system variables
        SetSysVarTrue.set_state("databaseType", database_type);
        // DB2 paths are written only for DB2; for Oracle, queryExit has already written "none" for
        // both.
        if(database_type.equalsIgnoreCase("DB2")){//setting db2 info if user choose db2
            SetSysVarTrue.set_state("databaseDb2Path", db2path);
            SetSysVarTrue.set_state("databaseDb2Instance", db2instance);
        }

        // The password is stored and masked only when this is not an upgrade and it is not
        // already masked.
        if (!DbProductAction.checkIfUpgrade() && !"*****".equals(password)) {
            SetSysVarTrue.set_stateNoEcho("dbPassword", password);
            password = "*****";
        }
        TMTPlog.writeTraceExit(Level.INFO, this, "execute");
    }

// ######### GETTER AND SETTER FUNCTIONS FOR THE UI VARIABLES #####

    public String getDb_Type(String num) {
        // The argument is ignored; the result is the live selector value, which can differ from
        // database_type.
        return dbType.getSelectedItem();
    }

    /**
     * The match is case-sensitive: "oracle" or null-safe defaults both fall to index 0, which is
     * DB2.
     */
    public void setDb_Type(String temp) {
        // options are {"DB2", "Oracle"}
        if (temp.equals("Oracle"))
            dbType.setSelectedIndex(1);
        else
            dbType.setSelectedIndex(0);
    }

    public String getDatabase_type() {
        return database_type;
    }

    /**
     * Changes only the field, not the selector, and the next queryExit overwrites it from the
     * selector.
     */
    public void setDatabase_type(String database_type) {
        this.database_type = database_type;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDb2path() {
        return db2path;
    }

    public void setDb2path(String db2path) {
        this.db2path = db2path;
    }

    public String getDb2instance() {
        return db2instance;
    }

    public void setDb2instance(String db2instance) {
        this.db2instance = db2instance;
    }

    public String getJar_file() {
        return jar_file;
    }

    /**
     * The next DB2 queryExit overwrites this value through getJarFile.
     */
    public void setJar_file(String jar_file) {
        this.jar_file = jar_file;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * After queryExit or execute has stored the password, this returns "*****" rather than the
     * typed value.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
