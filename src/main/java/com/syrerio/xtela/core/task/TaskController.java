package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.endpoint.EndpointDriver;
import com.syrerio.xtela.core.endpoint.ServerAccessMgr;
import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventMessageResource;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.TLSProperties;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/** A thread based class which sits between a derivable Task instance
 * and the TaskMgr.  The controller is also responsible for controlling
 * the task's schedule.
 *
 * <p>The controller will first invoke <code>Task.start()</code> and if
 * that returns true it will call <code>Task.execute()</code>.
 * The schedule for the Task determines the number of times that execute
 * is going to be executed.  See {@link com.syrerio.xtela.core.task.Task Task}
 * and/or {@link com.syrerio.xtela.core.task.ATask ATask} for details.
 */
public class TaskController extends Thread
{

    /**
     * Task running in TIMS server.
     */
    public static boolean isTIMS = false;

    /**
     * Unique EndPoint Identifier.
     */
    public static String endpointID = null;

    /**
     * EndPoint that the Task is located on.
     */
    public static EndPoint endpoint = null;

    /**
     * EventDispatcher
     */
    public static EventDispatcher ed = null;

    /**
     * Controller status indicating that controller is idle.
     */
    public static final int IDLE = -1;

    /**
     * Task status indicating that it is running.
     */
    public static final int RUNNING = 0;

    /**
     * Indicates whether Task throttling is active.
     */
    private static boolean isThrottling = false;

    /**
     * Number of Task starts for Task throttling.
     */
    private static int numTasks;

    /**
     * Number of millisecond interval for Task throttling.
     */
    private static int delta;

    /**
     * History of the last numTasks Task starts in interval delta.
     */
    private static Vector history;

    private static TraceService ts;

    static {
        try {
            ResourceBundle rb = ResourceBundle.getBundle("task");
            // Throttling is turned on only if both keys exist and parse as integers. Any failure
            // leaves it off.
            String numTasksString = rb.getString("numTasks");
            String deltaString = rb.getString("delta");
            numTasks = Integer.parseInt(numTasksString);
            // The "delta" property is in seconds and is kept in milliseconds, so delta=60 becomes
            // 60000.
            delta = Integer.parseInt(deltaString) * 1000;
            history = new Vector(numTasks);
            isThrottling = true;
        } catch (Exception ex) {
            isThrottling = false;
        }
        ts = TaskTraceService.getTraceService("TaskController");
        try {
            ResourceBundle srb = ResourceBundle.getBundle("server");
            // only present on the server; a missing key or bundle means we run on an end-point
            srb.getString("BASEDIR");
            isTIMS = true;
            ed = new EventDispatcherService();
            // On the server, tasks run as endpoint "0".
            endpoint = new EndPoint("0");
            endpointID = "0";
            try {
                endpoint.sync();
            } catch (Exception ex) {
                // sync failures are ignored
            }
        } catch (MissingResourceException x) {
            // server properties not found....we must be running end-point
            isTIMS = false;
            ed = ServerAccessMgr.getInstance().getEventDispatcher();
            try {
                // On IOException, endpointID stays null and is passed as-is to later events.
                endpointID = ServerAccessMgr.getInstance().getEndpointID();
            } catch (IOException e) {
                ts.log(3, 1, "IOException during ServerAccessMgr.getInstance().getEndpointID():");
                TaskTraceService.logThrowable(ts, e);
            }
            endpoint = EndpointDriver.getEndpoint();
        }
    }

    /**
     * Task object that we are managing.
     */
    private Task task;
    /**
     * TaskMgr to receive update notifications.
     */
    private TaskMgr taskmgr;

    /**
     * Task schedule normalized into indexes.
     */
    private StandardTaskSchedule sts;

    /**
     * State of the task.
     */
    private int status;

    /**
     * Resource Bundle name for RB Messages.
     */
    public static final String FRAMEWORK_MESSAGES =
        "com.syrerio.xtela.core.mc.FrameworkMessages";

    /** Constructor.  Takes the task object to manage and an
     * instance of the TaskMgr interface for updates.
     *
     * @param task the task object that we control.
     * @param mgr the taskmgr to give event notifications to.
     */
    public TaskController(Task task, TaskMgr mgr)
    {
        this.task = task;
        taskmgr = mgr;
        status = IDLE;
        // The thread is named after the task UUID, and getName() is used in the start and exit
        // trace lines.
        setName(task.getUUID());
        // Every controlled task begins in READY, whatever state it had before.
        task.setState(Task.READY);
        try {
            sts = new StandardTaskSchedule(task.getTaskSchedule());
        }
        catch (ParseException pe) {
            TaskTraceService.logThrowable(ts, pe);
        }
    }

    /** Checks to see if a given task is equal to the task
     * that this instance of the controller is monitoring.
     *
     * @param task the task to compare to.
     * @return true if equal, false if not.
     */
    public boolean equals(Task task)
    {
        // This overloads rather than overrides Object.equals, so collections calling
        // equals(Object) do not use it.
        return this.task.equals(task);
    }

    /** Obtain a reference to the task that this controller is
     * monitoring.
     *
     * @return the task object that is being monitored.
     */
    public Task getTask()
    {
        return task;
    }

    /** Obtain the status of this controller.
     *
     * @return status one of RUNNING or IDLE, or the reason the controller was stopped.
     */
    public int getStatus()
    {
        return status;
    }

    /** Stops the task and the controller and updates the task
     * state.
     *
     * @param reason a valid execution ending code as defined in
     * Executable.
     */
    public synchronized void stop(int reason)
    {
        // Only the first stop takes effect, because status then holds the reason. A reason equal
        // to IDLE or RUNNING would leave the execute loop below running and let stop act again.
        if ((TaskController.IDLE == status) || (TaskController.RUNNING == status)) {
            status = reason;
            try {
                task.stop(reason);
                task.setState(Task.READY);
            }
            catch (Throwable t) {
                TaskTraceService.logThrowable(ts, t);
            }
            // Wakes run() out of sleepUntil() or the 1.5 s pause. The resulting
            // InterruptedException paths return, or call stop(3), which is then a no-op since
            // status already changed.
            interrupt();
        }
    }

    /** Predicate which enables the controller to check the Task's
     * execution schedule.
     *
     * @return true if the schedule is complete, false if not.
     */
    public boolean isFinished()
    {
        // an unparsable schedule has no run left
        if (null == sts) {
            return true;
        }
        if (sts.isRunForever()) {
            return false;
        }

        // current time shifted to GMT
        Date date =  new Date();
        // getTimezoneOffset() returns minutes, positive west of GMT. In a zone two hours ahead of
        // GMT it returns -120, so a local 12:00 becomes 10:00. endDate is compared against this
        // shifted value.
        Date DateNow = new Date( date.getTime() + date.getTimezoneOffset() * 60 * 1000 );

        Date endDate = sts.getEndDate();
        return DateNow.after(endDate);
    }

    /** Run the task that is managed by this controller.
     */
    public void run()
    {
        ts.log(3, 1, "Task " + getName() + " started");

        // System Tasks are defined with task id between 1/100
        // and non-System Tasks are defined with task id >= 100
        // so any task id < 100 is a System Task.
        //
        boolean systemTask = (new Integer(task.getTaskID())).intValue() < 100;

        // if this Task is not a system Task, check to see if the
        // Task's required featuremask are set in the endpoint's features.
        // featuremask.properties maps each task type to a decimal
        // bit mask, e.g.:
        // mytask=4
        // which will indicate which features are needed on the endpoint
        // in order for the task to run on that endpoint.
        if (!systemTask) {
            int features = endpoint.getFeatures();
            String taskType = task.getType();
            boolean taskfeaturematch = false;
            int testbits = 0;
            try {
                ResourceBundle fm_rb = ResourceBundle.getBundle("featuremask");
                try {
                    // A missing key throws MissingResourceException and is handled by the outer
                    // catch, leaving the task unmatched.
                    testbits = Integer.parseInt(fm_rb.getString(taskType));
                } catch (NumberFormatException nfe) {
                    // unparsable mask leaves testbits at 0, so no feature matches
                }
                // test the features on the endpoint against the features
                // needed for the Task to run on the endpoint.
                taskfeaturematch = ((features & testbits) != 0);
            } catch (MissingResourceException mre) {
                // no mask available: the task is treated as not matching
            }
            // if the taskfeaturematch is false, then we'll throw an event
            // and return from the run() method, so the controller exits.
            if (!taskfeaturematch) {
                Serializable[] data = {task.getName(), endpoint.getName()};
                RBMsg rbm = new RBMsg("tc_002", FRAMEWORK_MESSAGES, data);
                try {
                    ed.notify("0x20005", 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent("0x20005", 0, endpoint,
                        (java.util.Date)(new java.util.Date()), rbm, task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }
                return;
            }
        }

        TLSProperties.instance().initialize();
        
        Serializable[] data = {endpoint.getName(), task.getName()};
        RBMsg rbm = new RBMsg("tc_001", FRAMEWORK_MESSAGES, data);

        // A schedule whose end has already passed never starts. Only non-system tasks report this
        // with an event.
        if (isFinished()) {
            stop(3);
            if (!systemTask) {
                try {
                    ed.notify(EventMessageResource.TASK_ABORTED, 0, endpointID, endpoint.getName(),
                              new java.util.Date(), null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_ABORTED,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }
            }
            return;
        }

        String tid = task.getTaskID();

        StringWriter sw = new StringWriter();
        sw.write("Schedule info for Task " + tid + " " + task.getName() + "\n");
        sts.display(new PrintWriter(sw));
        ts.log(4, 1, sw.toString());

        // set the Task Starting time based on the schedule
        Date currDate = new Date();
        Date startDate = sts.getNextTime(currDate, null);
        // A null next time means no run remains in the schedule.
        if (null == startDate) {
            stop(3);
            if (!systemTask) {
                try {
                    ed.notify(EventMessageResource.TASK_ABORTED, 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_ABORTED,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }
            }

            return;
        }

        // sleep until time to start this task and then wake-up
        Task realTask = null;
        try {
            ts.log(3, 1, "Task " + tid + " will start on " + startDate + ", currentTime = " + new Date());
            sleepUntil(startDate);
        }
        catch (InterruptedException ex) {
            ts.log(2, 1, "Task " + tid + " + was aborted");
            // If stop() from another thread caused the interrupt, status is no longer IDLE or
            // RUNNING, and this call does nothing.
            stop(3);
            if (!systemTask) {
                try {
                    ed.notify(EventMessageResource.TASK_ABORTED, 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_ABORTED,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }

            }
            return;
        }

        // create the proper type of Task object from
        // the class name provided by the Task.
        // then set the other attributes.
        try {
            realTask = TaskFactory.createTaskSubType(task.getUUID(), task.getType());
        }
        catch (DBSyncException de) {
            ts.log(2, 1, "Error creating task sub type " + task.getType());
            TaskTraceService.logThrowable(ts, de);
            if (!systemTask) {
                try {
                    ed.notify(EventMessageResource.TASK_ABORTED, 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_ABORTED,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }

            }
            return;
        }

        // copy over other data of the task...
        realTask.setTaskMgr(taskmgr);
        realTask.setName(task.getName());
        realTask.setDescription(task.getDescription());
        realTask.setTaskParametersID(task.getTaskParametersID());
        realTask.setTaskConstraintsID(task.getTaskConstraintsID());
        try {
            // An exception while copying parameters also skips the constraints copy, since both
            // share this try. The cast of the template to ConstrainedTask is also caught here if
            // it fails.
            if (task.getTaskParametersID().length() > 0)
                realTask.setParameters(task.getParameters());

            if (realTask instanceof ConstrainedTask) {
                ConstrainedTask ct = (ConstrainedTask) realTask;
                ct.setTaskConstraints(((ConstrainedTask) task).getTaskConstraints());
            }
        } catch (Exception e) {
            TaskTraceService.logThrowable(ts, e);
        }
        realTask.setTaskSchedule(task.getTaskSchedule());
        realTask.setEndPointID(task.getEndPointID());
        realTask.setCreator(task.getCreator());
        realTask.setCreationTimestamp(task.getCreationTimestamp());
        // Carries over the template's state, which the constructor set to READY unless stop() ran
        // since.
        realTask.setState(task.getState());
        realTask.setAttributes(task.getAttributes());

        // See if this Task needs to be throttled.
        if (isThrottling) {
            // Sliding-window throttle: history holds the start times of the last numTasks starts.
            // When it is full and the oldest entry is younger than delta, this start waits until
            // oldest + delta. For example, with numTasks=5 and delta=60000, five starts recorded
            // and the oldest at 10:00:00, a start at 10:00:20 waits until 10:01:00. The monitor is
            // held while sleeping, so other controllers reaching this point queue behind it.
            synchronized (history) {
                if (history.size() >= numTasks) {
                    Date oldest = (Date) history.elementAt(0);
                    long min = oldest.getTime() + delta;
                    long time = System.currentTimeMillis();
                    if (time < min) {
                        Date newDate = new Date(min);
                        ts.log(3, 1, "Task " + tid + " needs to be throttled and will start on " + newDate);
                        try {
                            sleepUntil(newDate);
                        } catch (InterruptedException ex) {
                            return;
                        }
                    }
                    history.removeElementAt(0);
                }
                history.addElement(new Date());
            }
        }
        // From here on, getTask(), equals() and stop() refer to the executable instance, not the
        // template passed to the constructor.
        task = realTask;
        Executable executable = (Executable) realTask;

        // set the status and start the execution..
        task.setState(Task.RUNNING);
        status = RUNNING;
        try {
            ts.log(1, 1, "Calling start() on Task " + tid + " " + task.getName());
            if (!systemTask) {
                try {
                    ed.notify(EventMessageResource.TASK_START_SUCCESS, 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_START_SUCCESS,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }

            }
            // A false return skips all executions. The task still gets stop(1) and the 0x20004
            // event below.
            if (executable.start()) {
                // The loop ends when stop() changes status, when the schedule is run-once, or when
                // no next time remains.
                while (RUNNING == status) {
                    task.setState(Task.RUNNING);
                    try {
                        ts.log(1, 1, "Calling execute() on Task " + tid + " " + task.getName());
                        executable.execute();
                    }
                    catch (ExecutionFailedException efe) {
                        ts.log(2, 1, "Error during execution of task " + tid);
                        TaskTraceService.logThrowable(ts, efe);
                        try {
                            ed.notify(EventMessageResource.TASK_EXEC_FAILED, 0, endpointID, endpoint.getName(),
                                  new java.util.Date(System.currentTimeMillis()),
                                  null, null, rbm, task.getTaskID(), null);
                            logEvent(
                        EventMessageResource.TASK_EXEC_FAILED,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                        }
                        catch (IOException e) {
                            ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                            TaskTraceService.logThrowable(ts, e);
                        }
                        stop(3);
                        return;
                    }

                    // with runonce only execute once
                    if (sts.isRunOnce()) {
                        break;
                    }

                    // brief pause before computing the next execution time
                    try {
                        Thread.sleep(1500);
                    }
                    catch (InterruptedException ex) {
                        ts.log(2, 1, "Task " + tid + " was interrupted");
                        return;
                    }
                    currDate = new Date();
                    // Passing startDate lets the schedule compute the next slot relative to the
                    // first start. A null result ends the loop and leads to the normal stop(1).
                    Date execDate = sts.getNextTime(currDate, startDate);
                    if (null == execDate) {
                        break;
                    }
                    // READY marks the wait between executions; the loop head sets RUNNING again
                    // before each execute().
                    task.setState(Task.READY);
                    try {
                        ts.log(3, 1, "Next execute() for Task " + tid + " " + task.getName() + " will occur at " +
                               execDate);
                        sleepUntil(execDate);
                    }
                    catch (InterruptedException ex) {
                        ts.log(2, 1, "Task " + tid + " was interrupted");
                        return;
                    }
                }
            } else {
                try {
                    ed.notify(EventMessageResource.TASK_START_FAILED, 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_START_FAILED,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }

            }
            ts.log(1, 1, "Calling stop() on Task " + tid + " " + task.getName());
            // Runs after normal completion and after a refused start(). It is a no-op if another
            // thread already stopped the controller.
            stop(1);
            if (!systemTask) {
                try {
                    ed.notify(EventMessageResource.TASK_STOP_COMPLETE, 0, endpointID, endpoint.getName(),
                              new java.util.Date(System.currentTimeMillis()),
                              null, null, rbm, task.getTaskID(), null);
                    logEvent(
                        EventMessageResource.TASK_STOP_COMPLETE,
                        0,
                        endpoint,
                        new java.util.Date(),
                        rbm,
                        task);
                }
                catch (IOException e) {
                    ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                    TaskTraceService.logThrowable(ts, e);
                }

            }
        }
        catch (Throwable t) { // catch ExecutionFailedException
            // and all other runtime exceptions.
            ts.log(2, 1, "Runtime exception was caught during execution of task " + tid);
            TaskTraceService.logThrowable(ts, t);
            try {
                ed.notify(EventMessageResource.TASK_EXEC_FAILED, 0, endpointID, endpoint.getName(),
                      new java.util.Date(System.currentTimeMillis()),
                      null, null, rbm, task.getTaskID(), null);
                logEvent(
                    EventMessageResource.TASK_EXEC_FAILED,
                    0,
                    endpoint,
                    new java.util.Date(),
                    rbm,
                    task);
            }
            catch (IOException e) {
                ts.log(3, 1, "IOException during (EventDispatcher) notify(10):");
                TaskTraceService.logThrowable(ts, e);
            }
            return;
        }
        ts.log(3, 1, "Task " + getName() + " normal exit.");
    }

    /** Helper method which allows the thread to sleep until
     * the given Date.
     *
     * @param wakeDate the time to sleep until.
     * @throws InterruptedException if the thread is interrupted while sleeping.
     */
    private void sleepUntil(Date wakeDate) throws InterruptedException {
        Date date = new Date();
        // Loops because Thread.sleep may return early. A wakeDate at or before now returns at once
        // without sleeping.
        while (wakeDate.after(date)) {
            Thread.sleep(wakeDate.getTime() - date.getTime());
            date = new Date();
        }
    }

    /** Traces the details of an event that was sent to the EventDispatcher.
     *
     * @param eventID the ID of the event.
     * @param priority priority of the event.
     * @param endpoint endpoint to log event for.
     * @param eventTime time that event occurred.
     * @param annotation annotation for event.
     * @param task task controller is controlling.
     */
    private void logEvent(String eventID, int priority, EndPoint endpoint, java.util.Date eventTime, RBMsg annotation, Task task) {
            ts.log(3, 1,
                   "Calling (EventDispatcher) notify(10):" +
                   "\n   eventID:       " + eventID +
                   "\n   priority:      " + priority +
                   "\n   endpointID:    " + endpoint.getUUID() +
                   "\n   eventSource:   " + endpoint.getName() +
                   "\n   eventTime:     " + eventTime +
                   "\n   recordID:      " + null +
                   "\n   constraintID:  " + null +
                   "\n   annotation:    " + (annotation != null ? "RB(" + annotation.getFile() + ":" + annotation.getKey() + "):  " + annotation.getDisplayString(Locale.US)
                                             : null) +
                   "\n   taskID:        " + task.getUUID() +
                   "\n   eventRecord:   " + null + "\n");
            // Flushes standard streams so console output appears in order with the trace entry.
            System.out.flush();
            System.err.flush();
    }

}
