/*
 * Wraps a native playback library, loaded once when the class initializes, behind an object that
 * holds an integer handle returned by the native init call. The constructor Base64-encodes the
 * password column of the realm table, passes it with the other handles and options to
 * controllerInit, and keeps the returned handle. Most later methods first honour a pending thread
 * interrupt, then call checkReleased, then pass the handle to the matching native call. Calls are
 * expected to go construct, then request and getter calls, then release; after release every
 * handle-based method throws IllegalStateException. Several methods react to a sentinel return by
 * launching startEP.exe and terminating the current JVM.
 */
package com.syrerio.xtela.stm.stmp.transaction;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.syrerio.xtela.core.endpoint.EndpointTS;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.util.BASE64Encoder;
import com.syrerio.xtela.core.util.CharacterEncoder;
import com.syrerio.xtela.stm.stmp.util.STMConstants;

import java.io.File;
import java.io.IOException;

public class TransactionManager implements STMConstants {

    private static final String CLASS_NAME = "TransactionManager";

    /**
     * Assigned only in the constructor and never null afterwards; every method casts it to
     * CorporateLevelLogger, so a logger of any other type fails with ClassCastException at the
     * constructor's first entry call.
     */
    private PDLogger tlog; // Trace logger

    /**
     * A representation of the Playback controller
     * 
     * @param casseteHandle
     *            Handle to the cassette to be played back
     * @param tranHandle
     *            Handle to the transaction record to be played back
     * @param optionsHandle
     *            Handle to the options buffer
     * @param pwdtbl
     *            2D table of passwords. pwdtbl[?][0] is the realm, pwdtbl[?][1]
     *            is the clear text password.
     * @param seedTextMap
     *            Seed data passed to the playback library as bytes.
     * @param tlog
     *            Trace logger
     * @param msgLevel
     *            Initial message log level
     * @param initFlags
     *            Initialization flags.
     * @param optionsData
     *            Playback options.
     * @exception IllegalArgumentException
     *                Thrown if the tlog parameter passed in is null
     * @exception ExecutionFailedException
     *                Thrown if the playback cannot be initialized
     */
    public TransactionManager(long casseteHandle, long tranHandle, long optionsHandle, String[][] pwdtbl,
            String seedTextMap, PDLogger tlog, int msgLevel, int initFlags, String optionsData)
                    throws IllegalArgumentException, ExecutionFailedException {

        String methodName = "TransactionManager()";

        // The null check has to come before any tracing, since all tracing goes through this
        // logger.
        if (tlog != null) {
            this.tlog = tlog;
        } else {
            throw new IllegalArgumentException();
        }

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        // Both stay null when pwdtbl is empty, so the native init then receives null arrays rather
        // than zero-length ones.
        String[] realms = null;
        String[] authenticators = null;

        // Simple string that we will use to track where we are.
        String where = "pwdtbl.length=" + pwdtbl.length;
        ((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, methodName, where);

        // A null pwdtbl has already thrown NullPointerException on the length access above; an
        // empty one skips encoding entirely.
        if (pwdtbl.length != 0) {
            // Create an encoder object
            CharacterEncoder enc = new BASE64Encoder();

            // The two arrays are parallel: index i pairs realms[i] with the encoded password from
            // the same row.
            realms = new String[pwdtbl.length];
            authenticators = new String[pwdtbl.length];
    
            // Convert the authenticators to BASE64
            for (int i = 0; i < pwdtbl.length; i++) {
                // Each row needs at least two elements; a shorter row throws
                // ArrayIndexOutOfBoundsException, and a null password throws NullPointerException
                // at the getBytes call below.
                realms[i] = pwdtbl[i][0];
                where = "realms[" + i + "] = " + realms[i];
                ((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, methodName, where);
                // The password is turned into bytes with the platform default charset before
                // encoding; only the realm is traced, and the encoded value goes solely to the
                // native init.
                authenticators[i] = enc.encodeBuffer(pwdtbl[i][1].getBytes());
                ((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, methodName,
                        "Authenticators not shown for security reasons.");
            }
        } else {
            ((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, methodName, "No entries in pwdtbl[][]");
        }

        // Capture the return code from playback to confirm that
        // initialization didn't fail.
        handle = controllerInit(casseteHandle, tranHandle, optionsHandle, realms, authenticators,
                seedTextMap.getBytes(), msgLevel, initFlags, optionsData);

        // On -1 the exit trace is written before throwing so the entry and exit records stay
        // paired.
        if (handle == -1) {
            ((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, methodName, 
                    "Failed to initialize the playback.  Throwing an Exception");

            ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName);

            throw new ExecutionFailedException("Failed to initialize the playback");
        } // end if
        else {
            // On -5 the constructor launches startEP.exe with argument "." and then calls
            // System.exit(-1), so the constructor never returns normally; if launching fails it
            // throws ExecutionFailedException instead of exiting.
            if (handle == -5L) { // Restart the JVM
                // Restart EP in a different JVM.
                String[] cmd = new String[2];
                // The command path is relative, so it resolves against the process working
                // directory.
                cmd[0] = "bin" + File.separator + "w32-ix86" + File.separator + "startEP.exe";
                cmd[1] = ".";

                // Create a new JVM running the startEP program.
                try {
                    // exec only starts the child and does not wait for it; the current JVM exits
                    // right afterwards.
                    Runtime.getRuntime().exec(cmd);
                } catch (IOException ioe) {
                    System.out.println(ioe.toString());
                    EndpointTS.log(1, 5, "Failed to exec service stop. Exiting directly.");
                    throw new ExecutionFailedException(
                            "IOException attempting to restart on COM_EXCEPTION condition " + ioe.getMessage());
                }

                // Terminate this JVM.
                System.exit(-1);
            }
            ((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, methodName, 
                    "Initialize the playback.dll.");
        }

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName);
    }

    /**
     * Determines the next URL request.
     * 
     */
    public long determineNextRequest() throws IllegalStateException, InterruptedException {

        // Thread.interrupted clears the interrupt flag as it tests it, and the check comes before
        // the entry trace, so an interrupted call leaves no trace records.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        long status;

        String methodName = "determineNextRequest";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        // Unlike the other methods, the restart sentinel here is -1; if the launch fails the
        // method returns -1 without writing an exit trace, while on success the JVM exits.
        status = controllerDetermineNextRequest(handle);
        if (status == -1L) {
            // Restart EP in a different JVM.
            String[] cmd = new String[2];
            cmd[0] = "bin" + File.separator + "w32-ix86" + File.separator + "startEP.exe";
            cmd[1] = ".";

            // Create a new JVM running the startEP program.
            try {
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ioe) {
                EndpointTS.log(1, 5, "Failed to exec service stop. Exiting directly.");
                return -1L;
            }
            // Terminate this JVM.
            System.exit(-1);
        }
        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, new Long(status));

        return status;
    }

    /**
     * Performs the request for the given page.
     * 
     */
    public long doRequest(String run_id, String header, String header_value)
            throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        long status;

        String methodName = "doRequest";

        // A null header selects the shorter trace text; both branches call entry without
        // CLASS_NAME.
        if (header != null) {
            String where = "Page ID = " + run_id + " Header = " + header + "Header Value = "
                    + header_value;
            ((CorporateLevelLogger) tlog).entry(Level.INFO, methodName, where);
        } else {
            String where = "Page ID = " + run_id;
            ((CorporateLevelLogger) tlog).entry(Level.INFO, methodName, where);
        }

        this.checkReleased();

        status = controllerDoRequest(handle, run_id, header, header_value);

        // A -5 status triggers the restart; if launching fails the caller gets -1 instead of -5,
        // and no exit trace is written.
        if (status == -5L) {
            // Restart EP in a different JVM.
            String[] cmd = new String[2];
            cmd[0] = "bin" + File.separator + "w32-ix86" + File.separator + "startEP.exe";
            cmd[1] = ".";

            // Create a new JVM running the startEP program.
            try {
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ioe) {
                System.out.println(ioe.toString());
                EndpointTS.log(1, 5, "Failed to exec service stop. Exiting directly.");
                return -1L;
            }
            // Terminate this JVM.
            System.exit(-1);
        }
        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, new Long(status));

        return status;
    }

    /**
     * Releases the playback controller.
     * 
     */
    public void release(boolean save_flag) throws IllegalStateException {

        String methodName = "release";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        // If the launch fails the JVM still exits, because the catch block does not return.
        if (controllerRelease(handle, save_flag) == -5L) {
            // Restart EP in a different JVM.
            String[] cmd = new String[2];
            cmd[0] = "bin" + File.separator + "w32-ix86" + File.separator + "startEP.exe";
            cmd[1] = ".";

            // Create a new JVM running the startEP program.
            try {
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ioe) {
                System.out.println(ioe.toString());
                EndpointTS.log(1, 5, "Failed to exec service stop. Exiting directly.");
            }
            // Terminate this JVM.
            System.exit(-1);
        }

        // Set only after the native release returns without the restart sentinel; a second release
        // call then fails in checkReleased.
        released = true;

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName);
    }

    /**
     * Resets the playback controller.
     * 
     */
    public void reset() throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        String methodName = "reset";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        // Reset leaves released unchanged, so the object remains usable afterwards.
        controllerReset(handle);

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName);
    }

    public String getCurrentRequest() throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        String methodName = "getCurrentRequest";
        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        // The native string goes to the exit trace unchanged.
        String response = controllerGetCurrentRequest(handle);

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, response);

        return response;
    }

    public String getResponse() throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        String methodName = "getResponse";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        String response = controllerGetResponse(handle);

        // The match ignores case and is skipped for null; if the launch fails the caller receives
        // the "EXCEPTION" string itself.
        if ((response != null) && (response.equalsIgnoreCase("EXCEPTION"))) {
            // Restart EP in a different JVM.
            String[] cmd = new String[2];
            cmd[0] = "bin" + File.separator + "w32-ix86" + File.separator + "startEP.exe";
            cmd[1] = ".";

            // Create a new JVM running the startEP program.
            try {
                Runtime.getRuntime().exec(cmd);
            } catch (IOException ioe) {
                EndpointTS.log(1, 5, "Failed to exec service stop.");
                return response;
            }

            // Terminate this JVM.
            System.exit(-1);
        }
        ((CorporateLevelLogger) tlog).text(Level.DEBUG_MAX, CLASS_NAME, methodName, response);
        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, 
                "Result not displayed.  Turn on MISC_DATA to see it.");

        // The response was already written at DEBUG_MAX above, while the exit trace carries only
        // placeholder text.
        return response;
    }

    public byte[] getPageRecord(String response) throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        String methodName = "getPageRecord";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        // This call uses neither the handle nor checkReleased, so it still works after release.
        byte[] result = controllerGetPageRecord(response);

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, 
                "Result not displayed.  Turn on MISC_DATA to see it.");

        return result;
    }

    public void deleteIndex(String indexName) throws IllegalStateException {

        String methodName = "deleteIndex";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        // Like getPageRecord, this makes no released check and passes no handle.
        controllerDeleteIndex(indexName);

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, 
                "Result not displayed.  Turn on MISC_DATA to see it.");
    }

    public void closeLogger() {

        String methodName = "closeLogger";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        // No released check, so it can be called before or after release.
        controllerCloseLogger();

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, "Exit");
    }

    public long getResponseCode() throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        String methodName = "getResponseCode()";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        long response = controllerGetResponseCode(handle);
        // Out-of-range codes are mapped into the 10000+ range
        if (response > 600 || response < 0) {
            // Masking keeps the low 16 bits, so mapped values fall in 10000..75535: 700 becomes
            // 10700, 70000 becomes 4464 + 10000 = 14464, and -1 becomes 65535 + 10000 = 75535;
            // codes 0 through 600 pass through unchanged.
            response = (response & 0x0000ffff) + 10000;
        }

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, 
                "ResponseCode = " + Long.toString(response));

        return response;
    }

    public long getTransactionTime() throws IllegalStateException, InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }

        String methodName = "getTransactionTime";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        this.checkReleased();

        // The value is returned as the native call gives it, with no range mapping.
        long response = controllerGetTransactionTime(handle);

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName, new Long(response));

        return response;
    }

    /**
     * Called by most handle-based methods before they touch the handle; it throws once release has
     * completed.
     */
    private void checkReleased() throws IllegalStateException {

        String methodName = "checkReleased";

        ((CorporateLevelLogger) tlog).entry(Level.INFO, CLASS_NAME, methodName);

        if (released) {
            ((CorporateLevelLogger) tlog).text(Level.ERROR, CLASS_NAME, methodName,
                    "(released == true) throwing IllegalStateException");
            throw new IllegalStateException();
        }

        ((CorporateLevelLogger) tlog).exit(Level.INFO, CLASS_NAME, methodName);
    }

    /**
     * Returns an int, which the constructor stores in the int handle field; the password array
     * here holds the encoded values.
     */
    private static native int controllerInit(
            long casseteHandle, long tranHandle, long optHandle,
            String[] realms, String[] pwdtbl,
            byte[] initData,
            int msgLevel, int initFlags,
            String optionsData);

    private static native long controllerDetermineNextRequest(int handle);

    private static native long controllerDoRequest(int handle, String run_id, String header,
            String header_value);

    private static native long controllerRelease(int handle, boolean save_flag);

    private static native void controllerReset(int handle);

    private static native String controllerGetCurrentRequest(int handle);

    private static native String controllerGetResponse(int handle);

    private static native long controllerGetTransactionTime(int handle);

    private static native void controllerDestroy();

    private static native long controllerGetResponseCode(int handle);

    private static native byte[] controllerGetPageRecord(String response);

    private static native void controllerDeleteIndex(String response);

    private static native void controllerCloseLogger();

    /**
     * Starts false and is set only by a completed release; nothing sets it back to false.
     */
    private boolean released = false;
    /**
     * Holds whatever controllerInit returned, including values other than -1 and -5 that the
     * constructor passes through.
     */
    private int handle;

    static {
        // Runs once when the class is initialized; the name is mapped to the platform library file
        // name, and a missing library fails class initialization before any constructor runs.
        System.loadLibrary("playback");
    }
} // end class TransactionManager
