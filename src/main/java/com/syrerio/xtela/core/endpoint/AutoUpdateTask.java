/*
 * Periodically asks a remote AutoUpdate service, looked up in a TRMI JNDI context, whether an
 * update exists. When one does, run waits a random part of the period and may first fetch and
 * execute a new autoupdater.jar. Before executing it, the files the jar would overwrite are moved
 * to a day-numbered backup folder and moved back on failure. It then downloads update.jar, checks
 * its digest, records a status in configuration/austatus.properties and restarts the endpoint. On
 * the next start the constructor reads that status, reports the outcome to the service and resets
 * it. The instance lock serializes update work, status writes and stop.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.autoupdate.AutoUpdate;
import com.syrerio.xtela.core.autoupdate.AutoUpdateData;
import com.syrerio.xtela.core.util.JarUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class AutoUpdateTask implements Runnable {

    /**
     * Polling period in minutes; run converts it to milliseconds.
     */
    private int period;

    /**
     * Volatile so a stop call from another thread is seen by the run loop.
     */
    private volatile boolean keepRunning;

    private AutoUpdate update;

    /**
     * Filled by recurseDirectoriesForFiles and read by restoreFilesFromBackupDirectory. It is null
     * until a restore path assigns a fresh Vector, which each such path does before the restore.
     */
    private Vector backupFileVector;

    /**
     * Number of fetches that downloadAutoUpdater and downloadUpdate try when the digest does not
     * match.
     */
    private static final int UPDATE_RETRY_COUNT = 3;

    /**
     * Wait between failed digest checks: 15 × 60 × 1000 = 900,000 ms.
     */
    private static final long RETRY_PERIOD = 15 * 60 * 1000;

    private String baseDirectory;

    private static final String COMPLETED = "completed";

    private static final String FAILED = "failed";

    private static final String NOT_CHANGED = "unchanged";

    private static final String IN_PROGRESS = "in progress";

    private static final String PROP_DIR = "configuration";

    private static final String PROP_FILE = "austatus.properties";

    private static final String PROP_KEY = "endpoint.autoUpdateStatus";

    private static final String EXEC_PROP_KEY = "endpoint.autoUpdaterExecution";

    /**
     * Static, so every instance shares one copy. The constructor loads it and changeStatus
     * rewrites the whole file from it. If loading fails, it stays as the empty Properties just
     * created.
     */
    private static Properties properties;

    /**
     * Set when a backup move fails. It stops the backup loop and selects the restore branch.
     */
    private boolean moveFailed;

    private File baseDirectoryFile;

    /**
     * The day of the year is appended, so the backup folder on day 42 is "aubackup42". Runs on the
     * same day reuse that folder.
     */
    private static final String AU_BACKUP_DIR = "aubackup";

    /**
     * Cleared when the autoupdater step fails. run then reports failure instead of downloading the
     * update.
     */
    private boolean downloadingAutoUpdaterSuccessful;

    public AutoUpdateTask(int period, String baseDirectory) {
        this.period = period;
        this.baseDirectory = baseDirectory;
        moveFailed = false;
        baseDirectoryFile = new File(baseDirectory);
        downloadingAutoUpdaterSuccessful = true;
        try {
            Hashtable env = ServerAccessMgr.getInstance().getJNDIEnv();
            // Sets the factory on the map returned by getJNDIEnv before the InitialContext is
            // built from it.
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.syrerio.xtela.core.proto.trmi.TRMIInitialContextFactory");
            EndpointTS.logInfo("Getting TRMI Initial Context Factory");
            Context trmi_ctx = new InitialContext(env);
            EndpointTS.logInfo("Looking up AutoUpdate in TRMI JNDI Context");
            update = (AutoUpdate) trmi_ctx.lookup("autoupdate");
            if (update != null)
                EndpointTS.logInfo("AutoUpdate Context Lookup succeeded");
            else
                EndpointTS.logInfo("AutoUpdate Context Lookup failed.");
            //send notification to TIMS if the AU status is completed/failed/unchanged and execution status is failed
            try {
                // The previous run's status file tells the service how the last update ended. Any
                // failure while reading or reporting is only logged below, so construction still
                // succeeds.
                properties = new Properties();
                File file = new File(baseDirectory + File.separator + PROP_DIR + File.separator + PROP_FILE);
                InputStream input = new BufferedInputStream(new FileInputStream(file));
                try {
                    properties.load(input);
                } finally {
                    input.close();
                }
                String status = properties.getProperty(PROP_KEY);
                EndpointTS.logInfo("Got status as: " + status);

                // A missing status key makes status null; the resulting NullPointerException is
                // caught by the handler below and only logged.
                if (status.equals(COMPLETED)) {
                    update.udpateSuccessful(true);
                    // Resetting to unchanged/completed keeps the next start from reporting the
                    // same result again.
                    changeStatus(NOT_CHANGED, COMPLETED, COMPLETED);

                }
                if (status.equals(FAILED)) {
                    update.udpateSuccessful(false);
                    changeStatus(NOT_CHANGED, COMPLETED, COMPLETED);
                }
                // downloadUpdate writes unchanged/failed before it restarts the endpoint. Finding
                // that pair here means nothing rewrote the status after the restart, so failure is
                // reported.
                if (status.equals(NOT_CHANGED)) {
                    String execStatus = properties.getProperty(EXEC_PROP_KEY);
                    EndpointTS.logInfo("Got endpoint.autoUpdaterExecution value as: " + execStatus);
                    if (execStatus.equals(FAILED)) {
                        update.udpateSuccessful(false);
                        changeStatus(NOT_CHANGED, COMPLETED, COMPLETED);

                    }
                }
            } catch (Exception e) {
                EndpointTS.logInfo("Exception occured while notifying TIMS in constructor: " + e.toString());
            }
            // Set only after the lookup succeeded. A NamingException leaves it false, and run then
            // returns at once.
            keepRunning = true;
        } catch (NamingException ne) {
            EndpointTS.logInfo("NamingException occured in constructor: " + ne.toString());
            ne.printStackTrace();
            keepRunning = false;
        }
    }

    public void run() {
        while (keepRunning) {
            // For example, a period of 60 gives 3,600,000 ms.
            long sleepPeriod = period * 60 * 1000;
            long sleepTime = 0;
            try {
                if (update.isUpdateAvailable()) {
                    Random random = new Random(System.currentTimeMillis());
                    // Math.abs of the remainder keeps the delay in [0, sleepPeriod), so endpoints
                    // polling at the same time spread their downloads over the period.
                    sleepTime = Math.abs(random.nextLong() % sleepPeriod);
                    Date sleepDate = new Date(System.currentTimeMillis() + sleepTime);
                    EndpointTS.logInfo("Update available: Will update at " + sleepDate);
                    Thread.sleep(sleepTime);
                    // Holds the instance lock so stop and changeStatus wait while files are moved,
                    // extracted and written.
                    synchronized (this) {
                        // A new autoupdater is fetched and run first. The endpoint update is
                        // downloaded only if that step left the success flag set.
                        if (update.isNewAutoUpdaterAvailable()) {
                            downloadingAutoUpdaterSuccessful = true;
                            downloadAutoUpdater();
                            //check whether the backup/move of files failed or not.
                                                     if(downloadingAutoUpdaterSuccessful) downloadUpdate();
                                                       else update.udpateSuccessful(false);
                        } else
                            downloadUpdate();
                    }
                } else
                    EndpointTS.logInfo("No update avaialable from TIMS");
            } catch (InterruptedException ie) {
                // An interrupt ends the loop, and break skips the trailing sleep.
                keepRunning = false;
                break;
            } catch (Exception e) {
                // Any other exception is reported to the service as a failed update, and polling
                // continues.
                try {
                    // Failure event to TIMS
                    EndpointTS.logInfo("Before calling updateSuccessfull()");
                    update.udpateSuccessful(false);
                    EndpointTS.logInfo("After calling updateSuccessfull()");
                } catch (Exception ex) {
                    EndpointTS.logInfo("Exception occured while notifying TIMS in run() " + ex.toString());
                }
                EndpointTS.logInfo("Exception occured in run() " + e.toString());
                EndpointTS.logThrowable(e);
            }
            try {
                // Sleeps the rest of the period, so each cycle lasts about one period. For
                // example, with 3,600,000 and a random 1,200,000, this waits 2,400,000 ms. With no
                // update available, sleepTime is 0 and it waits the whole period.
                Thread.sleep(sleepPeriod - sleepTime);
            } catch (InterruptedException ie) {
                keepRunning = false;
            }
        }
    }

    /**
     * Writes both keys and stores every loaded property, replacing the file. displayExecStatus is
     * used only in the log line.
     */
    private synchronized void changeStatus(String status, String execStatus, String displayExecStatus)
            throws IOException {
        properties.setProperty(PROP_KEY, status);
        properties.setProperty(EXEC_PROP_KEY, execStatus);
        EndpointTS.logInfo("Changing status to: " + status);
        EndpointTS.logInfo("Changing " + EXEC_PROP_KEY + " to: " + displayExecStatus);
        File file = new File(baseDirectory + File.separator + PROP_DIR + File.separator + PROP_FILE);
        OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
        StringBuffer header = new StringBuffer();
        header.append(" [");
        header.append(PROP_FILE);
        header.append("] written by ");
        header.append(this.getClass().getName());
        try {
            properties.store(output, header.toString());
            output.flush();
        } finally {
            output.close();
        }
    }

    public synchronized void stop(int reason) {
        keepRunning = false;
    }

    /**
     * Creates under backupDir the folders of a '/'-separated jar entry and returns its last
     * segment. For example, "lib/ext/a.jar" creates backupDir/lib/ext and returns "a.jar". If
     * backupDir is not a directory and entry is not null, it creates nothing and returns "".
     */
    public static String createDirectories(String entry, File backupDir) {
        if (!backupDir.isDirectory()) {
            if (entry != null) {
                return new String("");
            }
        }
        StringTokenizer tokenizer = new StringTokenizer(entry, "/");
        String filePath = "";
        int numOfTokens = tokenizer.countTokens();
        for (int i = 0; i < numOfTokens - 1; i++) {
            filePath = filePath + File.separator + tokenizer.nextToken();
        }
        // An entry made only of slashes has no token and throws NoSuchElementException.
        // downloadAutoUpdater passes only entries that do not end in '/'.
        String fileName = tokenizer.nextToken().trim();
        File newDir = new File(backupDir, filePath);
        newDir.mkdirs();
        return fileName;
    }

    /**
     * Returns the folder part of a '/'-separated entry, joined with the platform separator and
     * without a leading separator. For example, "lib/ext/a.jar" gives "lib" + separator + "ext",
     * and "a.jar" gives "".
     */
    private static String getFilePath(String entry) {
        StringTokenizer tokenizer = new StringTokenizer(entry, "/");
        String filePath = "";
        int numOfTokens = tokenizer.countTokens();
        for (int i = 0; i < numOfTokens - 1; i++) {
            if (filePath.equals("")) {
                filePath = filePath + tokenizer.nextToken();
            } else {
                filePath = filePath + File.separator + tokenizer.nextToken();
            }
        }
        return filePath.trim();
    }

    /**
     * Moves the file named by a jar entry into the backup directory.
     *
     * @param entry the name of the JarEntry
     * @return true if the file was moved
     */
    private static boolean moveFile(String entry, File backupDir, File baseDir) {
        // Without a base directory, the entry's path is used as given.
        if (baseDir == null) {
            String fileName = createDirectories(entry, backupDir);
            EndpointTS.logInfo("Moving " + fileName + " to the backup directory");
            String filePath = getFilePath(entry);
            File originalFile = new File(filePath + File.separator + fileName);
            File movedFile = new File(backupDir.toString() + File.separator + filePath, fileName);
            return (originalFile.renameTo(movedFile));
        } else {
            String fileName = createDirectories(entry, backupDir);
            String filePath = getFilePath(entry);
            EndpointTS.logInfo(
                "Moving " + fileName + " to the backup directory from base directory " + baseDir.toString());
            // For example, with base /opt/ep and entry lib/a.jar, /opt/ep/lib/a.jar is moved to
            // backupDir/lib/a.jar.
            File originalFile = new File(baseDir.toString() + File.separator + filePath + File.separator + fileName);
            File movedFile = new File(backupDir.toString() + File.separator + filePath, fileName);
            // A copy left in the same day's backup folder is removed first, so the rename has a
            // free target.
            if (movedFile.exists())
            {
                movedFile.delete();
            }
            return (originalFile.renameTo(movedFile));
        }
    }

    /**
     * This method will be used to replace all the files from backup directory into their original directory.
     *
     */
    private void restoreFilesFromBackupDirectory(File baseDir, File backup) {

        // Fills backupFileVector with every file under backup, so callers assign a fresh Vector
        // first.
        recurseDirectoriesForFiles(backup);
        if (baseDir == null)
        {
            EndpointTS.logInfo("Restoring files from the backup directory: " + backup.toString());
            backupFileVector.trimToSize();
            int size = backupFileVector.size();
            File[] files = new File[size];
            String[] originalFiles = new String[size];
            String backupString = backup.toString();
            for (int i = 0; i < size; i++) {
                files[i] = (File) backupFileVector.elementAt(i);
                String fileString = files[i].toString();
                // Strips the backup path and the separator after it. For example, backup
                // aubackup42 and file aubackup42/lib/a.jar give lib/a.jar. The renameTo results
                // are not checked.
                originalFiles[i] = fileString.substring(backupString.length() + 1);
                //ignoring the File separator following aubackup
                files[i].renameTo(new File(originalFiles[i]));
            }
        } else
        {
            EndpointTS.logInfo(
                "Restoring files from the backup directory: "
                    + backup.toString()
                    + " base directory: "
                    + baseDir.toString());
            backupFileVector.trimToSize();
            int size = backupFileVector.size();
            File[] files = new File[size];
            String[] originalFiles = new String[size];
            String backupString = backup.toString();
            String baseString = baseDir.toString();
            for (int i = 0; i < size; i++) {
                files[i] = (File) backupFileVector.elementAt(i);
                String fileString = files[i].toString();
                // For example, base /opt/ep, backup /opt/ep/aubackup42 and file
                // /opt/ep/aubackup42/lib/a.jar give /opt/ep/lib/a.jar.
                originalFiles[i] =
                    baseString + File.separator + fileString.substring(backupString.length() + 1);
                files[i].renameTo(new File(originalFiles[i]));
            }
        }
    }

    /**
     * Hashes the received jar bytes with the JCA "SHA" algorithm (SHA-1) and compares the result
     * with the digest sent by the service, using MessageDigest.isEqual.
     */
    private boolean verifyDigest(AutoUpdateData data) throws NoSuchAlgorithmException {
        byte[] digest = data.getDigest();
        byte[] bytes = data.getJarData();
        MessageDigest messageDigest = MessageDigest.getInstance("SHA");
        messageDigest.update(bytes);
        byte[] newDigest = messageDigest.digest();
        EndpointTS.logInfo("Comparing the digests...");
        if (MessageDigest.isEqual(digest, newDigest)) {
            return true;
        } else {
            return false;
        }
    }

    private void downloadJarData(AutoUpdateData data) throws IOException {
        EndpointTS.logInfo("Downloading update jar...");
        // Overwrites any update.jar already in the base directory.
        FileOutputStream fos = new FileOutputStream(baseDirectory + File.separator + "update.jar");
        byte[] bytes = data.getJarData();
        try {
            fos.write(bytes, 0, bytes.length);
        } finally {
            fos.close();
        }
        EndpointTS.logInfo("Wrote update.jar, size = " + bytes.length);
        bytes = null;
    }

    private void downloadAutoUpdaterJarData(AutoUpdateData data) throws IOException {
        EndpointTS.logInfo("Downloading autoupdater.jar...");
        // Overwrites any autoupdater.jar already in the base directory.
        FileOutputStream fos = new FileOutputStream(baseDirectory + File.separator + "autoupdater.jar");
        byte[] bytes = data.getJarData();
        try {
            fos.write(bytes, 0, bytes.length);
        } finally {
            fos.close();
        }
        EndpointTS.logInfo("Wrote autoupdater.jar, size = " + bytes.length);
        bytes = null;
    }

    /**
    *   This method adds the File which is passed as an 
    *   argument to the vector object containing list of 
    *   all the files contained in the backup directory.
    *
    */

    private void addToBackupFileList(File f) {
        backupFileVector.add(f);
    }

    /**
     * This method adds every file below the given directory to the list
     * of files stored in the backup directory during AutoUpdater backup procedure.
     *
     * @param directory File object representing the directory to scan
     *
     */
    private void recurseDirectoriesForFiles(File directory) {
        // Depth-first walk that adds plain files and descends into folders. list returns null if
        // the path is not a readable directory.
        String[] names = directory.list();
        for (int i = 0; i < names.length; i++) {
            File f = new File(directory, names[i]);
            if (f.isFile())
                addToBackupFileList(f);
            if (f.isDirectory())
                recurseDirectoriesForFiles(f);
        }
    }

    /**
     * Up to three fetches of the autoupdater. A verified jar ends the loop after one pass.
     * Failures are signalled through downloadingAutoUpdaterSuccessful and not thrown, except I/O
     * and interrupt exceptions, which propagate to run.
     */
    protected void downloadAutoUpdater() throws Exception {
        int count = 0;
        boolean shouldRetry = true;
        while ((count < UPDATE_RETRY_COUNT) && (shouldRetry == true)) {
            AutoUpdateData data = update.getAutoUpdater();
            byte[] data_check = data.getJarData();
            // With no jar data, it returns with the success flag untouched, so run goes on to
            // downloadUpdate.
            if (data_check == null || data_check.length == 0)
                return;
            if (verifyDigest(data)) {
                EndpointTS.logInfo("Digest comparison successful...");
                shouldRetry = false;
                downloadAutoUpdaterJarData(data);
                count++;
                File file = new File(baseDirectory + File.separator + "autoupdater.jar");
                JarFile jarFile = new JarFile(file, true);
                try {
                EndpointTS.logInfo("Backing up the files present in the autoupdater.jar...");
                Enumeration enumeration = jarFile.entries();
                moveFailed = false;
                while (!moveFailed && enumeration.hasMoreElements()) {
                    if (!moveFailed) {
                        JarEntry je = (JarEntry) enumeration.nextElement();
                        String entry = je.getName();
                        // The backup folder is derived from the current day for each entry.
                        int dayOfTheYear = (new GregorianCalendar()).get(GregorianCalendar.DAY_OF_YEAR);
                        File backupDir =
                            new File(baseDirectory + File.separator + AU_BACKUP_DIR + dayOfTheYear);
                        if (!(backupDir.exists())) {
                            backupDir.mkdir();
                        }
                        //checking if the file is present in the installation directory.
                        File originalFile = new File(baseDirectory + File.separator + entry);
                        // Only files that exist in the installation are backed up; folder entries
                        // and new files are skipped.
                        if ((originalFile.exists()) && !(entry.endsWith("/"))) {
                            boolean myMoveValue = moveFile(entry, backupDir, baseDirectoryFile);
                            //returns false if move fail
                            if (!myMoveValue) {
                                EndpointTS.logInfo("Moving/backingup of files failed, calling moveFailed() ");
                                moveFailed = true;
                                //attempting to close and delete the autoupdater.jar
                                jarFile.close();
                                EndpointTS.logInfo("Deleting autoupdater.jar JAR file ");
                                file.delete();
                                downloadingAutoUpdaterSuccessful=false;
                            }
                        }
                    }
                }
                if (!moveFailed) {
                    try {
                        EndpointTS.logInfo("Executing the autoupdater.jar...");
                        // An exception from executeJar counts as the autoupdater failing.
                        JarUtils.executeJar(file); //exception means failure in autoupdater JAR.
                    } catch (Exception e) {
                        EndpointTS.logInfo("Execution of the autoupdater.jar file failed: " + e.toString());
                        //restore the backed up files; nothing is extracted and the update is not made
                        downloadingAutoUpdaterSuccessful = false;
                        // The list must be fresh before the restore, because
                        // recurseDirectoriesForFiles appends to it.
                        backupFileVector = new Vector();
                        restoreFilesFromBackupDirectory(baseDirectoryFile, new File(baseDirectory + File.separator
                                + AU_BACKUP_DIR + (new GregorianCalendar()).get(GregorianCalendar.DAY_OF_YEAR)));
                    }

                    //iterate over the jar file and extract the files in endpoint installation directory from autoupdater.jar
                    Enumeration extractEntries = jarFile.entries();
                    // Extraction runs only while the flag is set, so it is skipped entirely after
                    // a failed execution.
                    while (downloadingAutoUpdaterSuccessful && extractEntries.hasMoreElements()) {
                        JarEntry jarEntry = (JarEntry) extractEntries.nextElement();
                        String entry = jarEntry.getName();

                        // there is a possibility of the JarEntry being a directory as well and not only file
                        if (entry.endsWith("/") && !entry.equals("META-INF/")) {
                            //making a directory on the specified path
                            File myFile = new File(baseDirectory + File.separator + jarEntry.getName());
                            // mkdir creates only the last level, so the parent must already exist
                            // or appear earlier in the jar.
                            myFile.mkdir();
                         } else {
                             // The manifest and class files are not extracted. Every other file
                             // entry overwrites the file of the same path in the base directory.
                             if (!(entry.equals("META-INF/MANIFEST.MF"))
                                 && !(entry.equals("META-INF/"))
                                 && !(entry.endsWith(".class"))) {
                             	File myFile = new File(baseDirectory + File.separator + entry);
                                FileOutputStream fos = new FileOutputStream(myFile);
                                try {
                                    JarUtils.extractEntry(jarFile, jarEntry, fos);
                                } finally {
                                    fos.close();
                                }
                                
                                EndpointTS.logInfo(
                                    "Extracted the file: " + jarEntry);
                           	}
                        }
                    }
                    jarFile.close();
                    EndpointTS.logInfo("Deleting the autoupdater.jar JAR file...");
                    // The jar is removed only when the JVM exits.
                    file.deleteOnExit();
                } else {
                    //restore
                    backupFileVector = new Vector();
                    int dayOfTheYear = (new GregorianCalendar()).get(GregorianCalendar.DAY_OF_YEAR);
                    File backupDir = new File(baseDirectory + File.separator + AU_BACKUP_DIR + dayOfTheYear);
                    EndpointTS.logInfo("Restoring files from the aubackup directory..");
                    restoreFilesFromBackupDirectory(baseDirectoryFile, backupDir);
                    downloadingAutoUpdaterSuccessful = false;
                }
                } finally {
                    jarFile.close();
                }

            } else {
                EndpointTS.logInfo("Digest comparison failed....not downloading the AutoUpdater");
                // An interrupt during this wait propagates to run, which stops the loop.
                Thread.sleep(RETRY_PERIOD);
                // The pre-increment counts the failed fetch. Fetches one and two log a retry, and
                // the third ends the loop with the flag cleared; run then reports the failure.
                if (++count == UPDATE_RETRY_COUNT) {
                    shouldRetry = false;
                    EndpointTS.logInfo("Exceeded download retry count. Tried downloading 3 times");
                    downloadingAutoUpdaterSuccessful = false;
                } else
                    EndpointTS.logInfo("Trying to download AutoUpdater again.....");
            }
        }
    }

    /**
     * Fetches the update up to three times. A verified jar is written to update.jar, the status is
     * recorded and the endpoint is restarted.
     */
    protected void downloadUpdate() throws Exception {
        int count = 0;
        boolean shouldRetry = true;
        while ((count < UPDATE_RETRY_COUNT) && (shouldRetry == true)) {
            AutoUpdateData data = update.getUpdate();
            if (verifyDigest(data)) {
                EndpointTS.logInfo("Digest comparison successful...");
                shouldRetry = false;
                downloadJarData(data);
                // Written before the restart. The next constructor therefore reports failure
                // unless the status file is rewritten after the restart; "in progress" appears
                // only in the log.
                changeStatus(NOT_CHANGED, FAILED, IN_PROGRESS);
                EndpointDriver.restartEndpoint("AUTOUPDATE");
                count++;
            } else {
                EndpointTS.logInfo("Digest comparison failed....not downloading the endpoint updates");
                Thread.sleep(RETRY_PERIOD);
                if (++count == UPDATE_RETRY_COUNT) {
                    shouldRetry = false;
                    EndpointTS.logInfo("Exceeded download retry count. Tried downloading 3 times");
                    EndpointTS.logInfo("Sending Failure Event");
                    // Reports the failure directly, whereas downloadAutoUpdater leaves reporting
                    // to run.
                    update.udpateSuccessful(false);
                } else
                    EndpointTS.logInfo("Trying to download endpoint updates again.....");
            }
        }
    }
}
