/*
 * Supplies the installer's user-visible strings as a ListResourceBundle that is looked up by key.
 * Keys start with the class or dialog they serve, then a dot and the entry name, as in
 * License.messageText1, which License reads. Values are plain text with no placeholders. Callers
 * build longer messages by joining several values with text of their own.
 */
import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle gives a public no-argument constructor, which
 * ResourceBundle.getBundle needs to create the bundle. A locale variant such as TextBundle_fr
 * could subclass this table, and getBundle would fall back here for any key the variant lacks.
 */
public class TextBundle extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it builds its key lookup. The shared static array itself
     * is returned, and the lookup is built from the array's contents at that time.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a two-element pair of a String key and its value. Neither may be null, because
     * ListResourceBundle rejects null keys and values when it loads the table. When a key appears
     * twice, the later row's value is the one kept; the repeated Installer.Info keys here carry
     * identical values, so lookups are unaffected. Asking getString for an absent key throws
     * MissingResourceException. Several values are fragments meant to be joined:
     * Installer.Welcome.message1A ends with an opening quote and message1B begins with the closing
     * one, so a product name goes between them. YesNoCopy.messageTextA and messageTextB surround a
     * file name in the same way. Leading spaces, as in DirDialog.label1, are part of the displayed
     * text.
     */
    static final Object[][] contents = {
        {"ok","OK"},
        {"Yes","Yes"},
        {"No","No"},
        {"YesAll","Yes to All"},
        {"NoAll","No to All"},
        {"Next","Next >"},
        {"Back","< Back"},
        {"Cancel","Cancel"},
        {"Finish","Finish"},
        {"Browse","Browse..."},
	    {"Uninstall","Uninstall"},
	    {"Install","Install"},
	    {"Info","Info"},
	    {"to","to"},
	    {"Copy","Copy"},
	    {"Home", "Home"},
		{"Installer.Welcome.message1A", "Welcome to the \""},
        {"Installer.Welcome.message1B", "\" Setup program"},
        {"Installer.Welcome.message1C", ".  This program will install \""},
        {"Installer.Welcome.message1D", "\" on your computer."},
        {"Installer.AdminError", "You do not have administrator privileges.  Please logon as administrator or root and run install again."},
        {"Installer.OKCancel.message", "Do you want to begin copying files?  Press OK to continue, or CANCEL to backup."},
        {"Installer.Info.message1", "Options selected for install are listed below:"},
        {"Installer.Info.windowTitle", "Install Options Selected"},
        {"Installer.Readme.message1", "This is the Readme.txt file."},
        {"Installer.Readme.windowTitle", "Readme File"},
        {"Installer.Cancel.windowTitle", "Cancel Setup?"},
        {"Installer.Cancel.message", "Do you want to cancel setup?  Press No to resume, or press Yes to exit."},
        {"Installer.Copy.info", "You have chosen to cancel while copying files.  The files that had been copied, have been removed.  If you want to install the program, please restart this setup program."},
        {"Installer.CopyError.info", "There has been an error while copying files.  If possible, all files copied have been removed."},
		{"Installer.Info.message1", "Options selected for install are listed below:"},
        {"Installer.Info.windowTitle", "Install Options Selected"},
		{"Installer.sameState", "ERROR: You have called the same install state 5 times in a row.  Please check your program to see if you can exit state"}, 
        {"Installer.diskSpace", "Determining disk space required..."},
        {"Installer.ScriptError", "Error saving script file"},
        {"Installer.ScriptRecorded", "Script file has been saved.  You may continue installing, or cancel." },
        {"AttentionDialog.windowTitle", "Information"},
        {"AskText.messageText", "Please enter Name and Company:"},
        {"AskText.windowTitle", "Ask Window"},
        {"SelectFile.messageText", "Please select file using Browse..."},
        {"SelectFile.windowTitle", "Select File"},
        {"AskText2.windowTitle", "Ask Window"},
        {"Dest.borderPanel1", "Destination Directory"},
        {"Dest.messageText1", "Setup will install the Application in the Destination Directory."},
        {"Dest.messageText2", "To install in the Destination Directory, choose the Next > Button.  To install in a different directory, choose the Browse... Button."},
        {"Dest.windowTitle", "Choose Destination Location"},
        {"Folder.label1", "Program Folder:"},
        {"Folder.label2", "Existing Folders:"},
        {"Folder.messageText", "Setup will add program icons to the Program Folder listed below.  You can type a new folder name, or select one from the Existing Folders List.  Click Next to continue."},
        {"Folder.folder", "New Folder"},
        {"Folder.windowTitle", "Folder"},
        {"MainFrame.windowTitle", "\"New Install\" Setup Program"},
        {"Info.windowTitle", "Information"},
		{"Information.windowTitle", "Information"}, 
        {"License.messageText1","Please read the following License Agreement.  Press the down arrow to see the rest of the agreement."}, 
        {"License.messageText2","Do you accept all the terms of the preceding License Agreement?  If you choose Decline, Setup will close.  To continue Setup, you must Accept this agreement."}, 
        {"License.windowTitle","License Agreement"}, 
        {"OkCancel.windowTitle","OK or Cancel"}, 
        {"Options.messageText","Click the type of Setup you prefer, then click Next."}, 
        {"Options.typicalText", "Program will be installed with the most common options.  Recommended for most users."},
        {"Options.compactText", "Program will be installed with minimum required options."},
        {"Options.customText", "You can choose the options you want to install.  Recommended for advanced users."},
		{"Options.windowTitle", "Install Option"}, 
		{"Options.typical", "Typical"}, 
		{"Options.custom", "Custom"}, 
		{"Options.compact", "Compact"}, 
        {"Progress.messageText","Copying Files..."},
        {"Progress.windowTitle","Copying Files..."},
        {"Prerequisites.windowTitle", "Prerequisites"}, 
        {"Prerequisites.message", "List of all prerequisites.  If a prerequisite is not met, click \"Install\" to install or \"Info\" to find out more information."}, 
        {"Installer.Dependencies.NotMet", "Not all prerequisites are met.  Please install them or cancel setup."},
        {"Installer.Dependencies.NotMet2", "(NOTE: Normally you would be asked to have all prerequisites installed, but for this demo, you will be allowed to continue.)"},
        {"Readme.message1","Readme file:"}, 
        {"Readme.windowTitle","Readme File"}, 
        {"Select1.messageText","Select the components that you wish to install.  If the check box is unchecked that component will not be installed.  Click the Next > Button to continue with Setup."},
        {"Select1.windowTitle","Select Components"},
        {"Select2.messageText","Select the install option.  Only one option can be installed.  Click the Next > Button to continue with Setup."},
        {"Select2.windowTitle","Select Option"},
        {"Select3.borderPanel1","Destination Directory"},
        {"Select3.messageText","Setup will install the Application in the Destination Directory with the options selected."},
        {"Select3.windowTitle","Choose Install Options and Destination Location"},
        {"SetupComplete.messageText","Setup has finished installing on your computer.  Click Finish to complete Setup."},
        {"SetupComplete.readme","Yes, I want to view the ReadMe File."},
        {"SetupComplete.windowTitle", "Setup Complete"},
		{"Welcome.messageText1", " Welcome to \"Install Toolkit for Java\" Setup program.  This program will install software on your system."},
        {"Welcome.messageText2", "Click Cancel to quit Setup.  Click Next to continue with Setup."}, 
		{"Welcome.messageText3", " WARNING:  This program is protected by copyright law and international treaties.  Unauthorized reproduction or distribution of this program, or any portion of it, may result in severe civil and criminal penalties, and will be prosecuted to the maximum extent possible under law."},
		{"Welcome.windowTitle", "Welcome"},
        {"YesNo.windowTitle","Yes or No"},
        {"YesNoCopy.messageTextA","File"},
        {"YesNoCopy.messageTextB","exists:"},
        {"YesNoCopy.windowTitle","Replace File"},
        {"YesNoCopy.label1","Original File:"},
        {"YesNoCopy.label2","New File:"},
        {"YesNoCopy.wrappingLabel1","Do you want to replace it?"},
        {"DirDialog.buttonUp",   "Up Directory"},
        {"DirDialog.buttonNew",  "New Directory"},
        {"DirDialog.label1",     " Select Drive:"},
        {"DirDialog.label2",     " Browse For Directory:"},
        {"DirDialog.label3",     " Directory Path:"},
        {"DirDialog.windowTitle","Select Directory"},
        {"AskFolderName.label1",     " Enter a name for the new directory:"},
        {"AskFolderName.textField1","NewDir"},
        {"AskFolderName.windowTitle", "Enter New Directory Name"},
		{"JInstall.errorAddingFile", "Error adding file"}, 
        {"JInstall.createFolder", "Creating folder..."},
        {"JInstall.createShortcut", ""},
		{"JInstall.createRegistry", ""},
		{"FileSet.createLogError", "Error creating log file."},
        {"FileSet.addingFileError", "Error adding file."},
		{"FileSet.createBatchError", "Error creating batch file."},
        {"FileSet.saveBatchError", "Error saving batch file."},
		{"FileSet.createUninstallError", "Error creating uninstall file."},
		{"FileSet.createUninstallScriptError", "Error creating uninstall script."},
		{"FileSet.loggingError", "Error logging"},
        {"FileSet.logFileMissing", "ERROR:  Log file must be specified before installing files."},
		{"FileSet.diskSpaceError", "ERROR:  Not enough disk space to install program."},
		{"FileSet.saving", "Saving"},
		{"FileSet.createBackupError", "Error creating backup file."},
		{"FileSet.Copy.info", "You have chosen to cancel while copying files.  The files that have been copied will be removed.  Please wait..."},
        {"FileSet.CopyError.info", "There has been an error while copying files.  If possible, all files copied will be removed.  Please wait..."},
		{"FileSet.Drive83", "There was an error writing to the destination drive.  The drive does not support long file names."},
		{"Jfile.CrcError", "Error trying to calculate CRC for"},
		{"Jfile.copyError", "Error copying"},
		{"Jfile.readError", "Error reading file"},
		{"Jfile.writeError", "Error writing file"},
		{"Install.Extracting", "Extracting"},
		{"Install.MakingDir", "Making directory"},
		{"Install.errorWriting", "Error writing file"},
		{"RunExec.Executing", "Executing"}, 
		{"RunExec.ReturnCode", "Return code"}, 
		{"RunExec.ErrorExec", "Error Executing"}, 
		{"RunExec.Timeout", "Timeout occurred."},

        {"Uninstall.modified1", "File"},				// Uninstall modified file
        {"Uninstall.modified2", "has been modified since it was installed.  It will not be removed."},
        {"Uninstall.deletedFile", "Deleted file"},
        {"Uninstall.logError", "Error processing uninstall log..."},
        {"Uninstall.logDelete", "Deleted log file"},			// Uninstall deleting log file

        {"DBInput.Title"    , "Database Connection Info"},      //DBInput window title
        {"DBInput.Message"  , "Database Connection Info"},      //DBInput message string
        {"DBInput.Please"   , "Please provide values for all fields"},
        {"DBInput.DBMachine", "Database Server Machine"},
        {"DBInput.DBPort"   , "Database Port Number"},
        {"DBInput.DBSid"    ,                             "Database SID"},
        {"DBInput.DBUser"   , "Database User"},
        {"DBInput.DBPwd"    , "Database Password"},
        {"DBFailed.NoConnection.Title", "Database Connection Failure"},
        {"DBFailed.NoConnection.Message", "Unable to connect to database" }
    };
}
