package com.syrerio.xtela.stm.stmr.controllers;

import java.io.File;
import java.io.IOException;

/**
 * Wraps a single external recorder process. At most one Process is held at a time, and it is
 * replaced only after stop() clears it.
 */
public class Recorder {

    //-----------------
    //private variables
    //-----------------

    /**
     * The command used to start the recorder; the last element is the path
     * to the recorder executable (i.e. c:\temp\recorder.exe).
     */

    private String [] startCmd;

    /**
     * Represents the process that the recorder executes in.
     *
     */

    private Process Proc;

    /**
     * A constant String representing the class name.
     *
     */

    private static final String className = "[Recorder]: ";

    //------------
    //Constructor
    //------------

    /**
     * Constructor for the class.
     * @param startCmd The recorders start command
     */

    public Recorder(String [] startCmd){

        this.startCmd = startCmd;
        Proc = null;
    }


    //---------------
    //public methods
    //---------------

    /**
     * Runs the command to launch the recorder.
     * @throws IOException is thrown if the exec throws it
     */

    public void start() throws IOException{

        if (Proc == null) {

            // Does nothing while a process is already held, so repeated calls never launch a
            // second recorder.
            Proc = Runtime.getRuntime().exec(startCmd);
        }
    }


    /**
     *  Terminates the recorder, if it is running.
     */

    public void stop(){

        if (Proc != null) {

            Proc.destroy();
            // Cleared so that the next start() launches a new process instead of being skipped.
            Proc = null;
        }
    }


    /**
     * Checks to see if the recorder is available. Primarily designed to check
     * if the start command is a valid path.
     * @return true if the recorder is ready to run, false otherwise.
     */

    public boolean isAvailable(){

        boolean status = false;

        // Only the last element is checked as a path. An empty startCmd makes lastIndex -1, and
        // the lookup throws ArrayIndexOutOfBoundsException.
        int lastIndex = startCmd.length - 1;

        if (new File(startCmd[lastIndex]).exists())
               status = true;

        return status;
    }
}
