package com.syrerio.xtela.stm.stmp.controller;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyDataStore;
import com.syrerio.xtela.availability.concurrent.JobQueue;
import com.syrerio.xtela.core.objectmodel.stm.StmAbstractTask;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.stm.stmp.transaction.STMTransaction;
import com.syrerio.xtela.stm.stmp.util.STMConstants;

import java.io.Serializable;

/**
 * <p>This class is the core STM task.  It runs its transaction
 * through the shared STI job queue.
 * </p>
 */
public class STMTask extends StmAbstractTask implements Serializable, STMConstants
{
    // Constants for the class
    private static final String CLASS_NAME = "STMTask";

    // The thread object that this task is running on.
    private Thread thread_object;

    /**
     * The base constructor.  Everything is set up here for everything to work.
     *
     * @param taskName - The task id of this current task.
     */
    public STMTask(String taskName)
    {
        super(taskName);
        String METHOD_NAME = "STMTASK()";

        // Get a refference to the current Thread so we can do
        // things like interrupt it later if needed.
        thread_object = Thread.currentThread();
        // This captures and renames the thread that builds the task. stop() in mode 3 interrupts
        // this thread, so it only reaches a waiting execute() if execute() runs on this same
        // thread.
        thread_object.setName(taskName);

        // Setup the logging for the task.
        PropertyDataStore props = null;
        String logging_properties = "/stm-logging.properties";

        try
        {
            // If loading fails, the trace is printed and props stays null, which is what
            // LogManager.getManager then receives.
            props = new PropertyDataStore(logging_properties);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        LogManager logmgr = LogManager.getManager(props);
        // Set up the Trace Logging
        tlog = (PDLogger) logmgr.getLogger("BWM.trc.STI");
        tlog.entry(Level.INFO, CLASS_NAME, METHOD_NAME,
        taskName);
        tlog.exit(Level.INFO, CLASS_NAME, METHOD_NAME);

    }//End STMTask Constructor

    /**
     * This method will execute the core transaction in here.
     * Everything ends up hooking in here
     *
     * @throws ExecutionFailedException - This exception is thrown for various reasons.
     */
    public void execute()throws ExecutionFailedException
    {
        // This flag becomes true only when execute() runs to its last line. Every early return and
        // every throw leaves it false.
        execution_finished = false;
        String METHOD_NAME = "execute()";

        if(tlog == null)
        {
            // With no logger, a stopped task returns quietly and any other state fails.
            if(taskState == 2) // STOPPED
            {
                // If the task is in the stopped state,  we
                // can ignore this.
                return;
            }
            else
            {
               String excString = "STMTask::Execute()::"
                                       + thread_object.getName()
               + " We could not log and the task was not in the stop state.";
               throw new ExecutionFailedException(excString);
            }
        }
        else
        {

            tlog.entry(Level.INFO, CLASS_NAME, METHOD_NAME, new Integer(taskState));

            //
            //Check what kind of shape we are in.
            //
            if( taskState == 1 ) // STARTED
            {
                tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Setting task state to EXECUTING.");
                // The ID is queued before the lock is taken, so the queue order decides which task
                // runs next.
                try {
                    //
                    //Force a string from the task into the queue.
                    //This is used so we can see what is running.
                    //
                    jobQueue.put(getTaskID());

                    tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Done putting task (" + getTaskID() + ") in to STI job queue.");
                }
                catch(InterruptedException ie)
                {
                    tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Job was Interrupted.");
                    String excString = "STMTask::Execute()::" + getTaskID()
                                       + " InterruptedException when putting the transaction"
                                       + " into the STI job queue.";

                    throw new ExecutionFailedException(excString);
                }

                //
                //Lock around the job queue so only the task at the
                //head of the queue runs.
                //
                synchronized(jobQueue)
                {
                    Object obj = null;
                    tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Job " + getTaskID() + " is about to run.");

                    try{
                        // Every task waits here, but only the one whose ID is at the head of the
                        // queue takes it and runs. The others wait on the jobQueue monitor and
                        // peek again each time they are woken.
                        while (true) {

                            obj = jobQueue.peek();
                            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Peek returned" + (String)obj +" from the list");
                            //
                            //Stop waiting if the task is no longer started.
                            //
                            if(taskState != 1) // STARTED
                            {
                                // Take this task's ID off the queue and wake the other waiters
                                // before leaving, or they could stay blocked.
                                jobQueue.take(getTaskID());
                                jobQueue.notifyAll();
                                return;
                            }
                            else if (obj != null && ((String)obj).equals(getTaskID()))
                            {
                                obj = jobQueue.take();
                                tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Removed " + (String)obj + " off the list to execute.");
                                //
                                //Set the current running task so we can see it.
                                //
                                stiRunningJob = getTaskID();
                                // The transaction runs while this thread holds the jobQueue lock,
                                // so other tasks cannot re-check the queue, and any stop() that
                                // needs the lock waits until execute() returns. The reset of
                                // stiRunningJob below runs even if execute() throws.
                                try {
                                    transaction.execute();
                                } finally {
                                    //
                                    //Set the current running task back to NULL.
                                    //
                                    stiRunningJob = null;
                                }

                                tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Done  executing task ("+ getTaskID() + "), and it has been removed from the SIT job queue.");
                                break;
                            } else {
                                tlog.text(Level.DEBUG_MAX,CLASS_NAME,
                                METHOD_NAME,
                                "The first item in the queue is : "
                                +(String)obj);
                                // wait() releases the jobQueue lock until another task calls
                                // notifyAll. The loop then peeks again, since the wakeup may be
                                // meant for a different head or the state may have changed.
                                jobQueue.wait();
                            }//End if/else for obj is equal to taskID
                        }//End while loop
                        // Wake the waiters so the task now at the head can run.
                        jobQueue.notifyAll();
                    }
                    catch(InterruptedException ie)
                    {
                         tlog.text(Level.DEBUG_MAX,CLASS_NAME,
                                 METHOD_NAME,
                                 "Job was interrupted."
                         );
                         tlog.exception(Level.ERROR, CLASS_NAME, METHOD_NAME, ie);
                         try
                         {
                             // A stop interrupts the waiting task: its ID leaves the queue here,
                             // or it would block every task behind it once it reached the head.
                             jobQueue.take(getTaskID());
                         }
                         catch(InterruptedException ie2)
                         {
                             ;
                         }//Empty Catch block
                         jobQueue.notifyAll();
                         String excText =
                                 "STMTask::Execute()::" + getTaskID()
                                         +" Was Interrupted.  Aborting Job.";
                         throw new ExecutionFailedException( excText );
                    }
                    catch(ExecutionFailedException e)
                    {
                        tlog.text(Level.DEBUG_MAX,CLASS_NAME,
                                METHOD_NAME,
                                "There was an Execution Failed Exception"
                        );
                        tlog.exception(Level.ERROR, CLASS_NAME, METHOD_NAME, e);
                        try
                        {
                            // This removes this task's ID by value. An interrupt here is ignored
                            // so the original failure is rethrown unchanged.
                            jobQueue.take(getTaskID());
                        }
                        catch(InterruptedException ie)
                        {
                            ;
                        }//Empty Catch block
                        jobQueue.notifyAll();
                        throw e;
                    }//End Try catch block.
                }//End Get rid of possible lock on excuting it.
                tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Released Sync Lock.");

            }
            else if( taskState == 4 ) // EXCEPTION
            {
                tlog.text(Level.ERROR, CLASS_NAME, METHOD_NAME,
                  "Transaction in a state of EXCEPTION.  Throwing exception.");
                // This is the message start() saved from the failed transaction. It is null if
                // that exception had no message.
                throw new ExecutionFailedException(m_exceptionMessage);
            }

            tlog.exit(Level.INFO, CLASS_NAME,
            METHOD_NAME, taskState);
        }

        execution_finished = true;
    }//End Execute method stub

    /**
     * Current way of starting the task.
     * Sets up the class so that I can start it and move on.
     *
     * @return boolean - Always true; a failed setup is reported later by execute.
     */
    public boolean start()
    {
        String METHOD_NAME = "start()";
        tlog.entry(Level.INFO, CLASS_NAME, METHOD_NAME);

        boolean exeptionFound = false;

        try
        {
            // A construction failure is recorded rather than thrown. execute() reports it later
            // through the EXCEPTION state.
            transaction = new STMTransaction( this, tlog );
        }
        catch(Exception e)
        {
            exeptionFound = true;
            m_exceptionMessage = e.getMessage();
        }
            //
            //Get the STI job queue if we don't have it yet.
            //
            if(jobQueue == null)
            {
               // The queue is fetched even when the transaction failed. stop() synchronizes on
               // jobQueue, and synchronizing on null throws a NullPointerException. The queue is
               // static and shared by every task.
               jobQueue = JobQueue.getSTIJobQueue();
            }//End check for Null job queue.

        if(!exeptionFound)
        {
            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Setting task state to STARTED");
            // 1 is STARTED. execute() only queues and runs a task in this state.
            taskState = 1; // STARTED
        }
        else // There was an exception
        {
            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Setting task state to EXCEPTION");
            tlog.text(Level.ERROR, CLASS_NAME, METHOD_NAME,
                  "Transaction had problems starting.  Will throw exception in Execute.");
            taskState = 4; // EXCEPTION
        }

        tlog.exit(Level.INFO, CLASS_NAME, METHOD_NAME, true);

        return(true);
    }//End Start Method Stub

    /**
     * General stop method.
     *
     * Unless the mode is a forced stop, the job queue is cleaned up.
     * In stop-if-not-running mode a task that is not the running
     * job is removed from the JobQueue and its thread is interrupted.
     *
     * @param mode - The mode to use when stopping the task.
     */
    public void stop(int mode)
    {
        String METHOD_NAME = "stop()";
        tlog.entry(Level.INFO, CLASS_NAME, METHOD_NAME, new Integer(mode), new Integer(taskState));

        // 2 = STOPPED, 3 = STOPPING, 4 = EXCEPTION
        if( !(taskState == 2 ||
            taskState == 3 ||
            taskState == 4 ) )
        {
            //
            //Stop has not been run yet,  so start shutting down.
            //
            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Setting task state to STOPPING.");
            // STOPPING is at once replaced by STOPPED. The notifyAll in the finally below lets a
            // task waiting in execute() see the new state and return.
            taskState = 3; // STOPPING
            //
            // Setup the task state to stopped.
            //
            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME, "Setting task state to STOPPED.");
            taskState = 2; // STOPPED
        }
        else if(taskState == 4) // EXCEPTION
        {
            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME,
            "Task state is in exception.  Not calling release because it was never created.");
        }
        else
        {
            //
            //Stop got called twice; skip the stop logic.
            //
            tlog.text(Level.DEBUG_MAX, CLASS_NAME, METHOD_NAME,
            "Stop is being called more than once.  Not doing stop logic.");
        }

        //
        //Skip the queue cleanup on a forced stop (mode 2). A task waiting in
        //execute() takes its own ID off the queue when the stop's interrupt or
        //the next notifyAll wakes it.
        //
        if(mode != 2)
        {
            // Any mode other than 2 needs the jobQueue lock, so this blocks while any task's
            // transaction is executing.
            synchronized(jobQueue)
            {
                // The finally block always calls notifyAll, so waiters re-check the state even if
                // take() is interrupted.
                try {

                    // Mode 3: stop if not running.
                    if(mode == 3 &&
                         ((stiRunningJob == null) ||
                         ( (stiRunningJob != null) &&
                           (!stiRunningJob.equals(getTaskID()) ) ) ) )
                    {
                        //
                        //Mode is stop if not running,  so take it out.
                        //
                        jobQueue.take(getTaskID());
                        //
                        //Interrupt the task's thread.
                        //
                        thread_object.interrupt();
                    }//End stop it if it is not running.

                    if(transaction != null)
                    {
                        transaction.deletePersistantObject();
                    }
                    tlog.exit(Level.INFO, CLASS_NAME,
                    METHOD_NAME, taskState);
                }
                catch(InterruptedException ie)
                {
                    // Restore the interrupt flag on the calling thread.
                    Thread.currentThread().interrupt();
                }
                finally
                {
                    //
                    //Notify no matter what so that we don't
                    //block on this forever.
                    //
                    jobQueue.notifyAll();
                }//End finally.
            }
        }//End if not a forced stop.
    }//end stop method.

    /**
     * The main method in the class,  used for debugging.
     *
     * @param args - The passed in arguements.
     */
    public static void main(String args[])
    {
        // This only builds the trace logger and writes entry and exit records. No task is run.
        String METHOD_NAME = "main(String[])";

        // Setup the logging for the task.
        PropertyDataStore props = null;
        String logging_properties = "/stm-logging.properties";
        CorporateLevelLogger tlog = null;

        try
        {
            props = new PropertyDataStore(logging_properties);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        LogManager logmgr = LogManager.getManager(props);

        tlog = (PDLogger) logmgr.getLogger("BWM.trc.STI");

        tlog.entry(Level.INFO, CLASS_NAME, METHOD_NAME);
        tlog.exit(Level.INFO, CLASS_NAME, METHOD_NAME);
    }//End Main Method Stub

//
// PRIVATE DATA MEMBERS
//

   private boolean execution_finished = false;

   // The Current state of this task
   private int taskState;

   // Work Area and information
   private STMTransaction transaction;

   // The trace logger for the task
   private PDLogger tlog;

   // A string said when we have an exception.
   private String m_exceptionMessage;
   //
   //The job queue (much like a work manager)
   //
   static private JobQueue jobQueue;

   /**
    * This is shared by all tasks. It holds the ID of the transaction now executing, or null when
    * none is. Mode 3 of stop() reads it.
    */
   static private String stiRunningJob = null;

   //
   //The message file to use.
   //
   private final String m_msgfile = "com.syrerio.xtela.stm.stmp.controller.JobMessages";

}//End STMTask Class
