/*
 * Runs as a background loop that pulls events from the server-access event dispatcher, buffers
 * them in a local list and sends the whole buffer to a task manager looked up by the name taskmgr.
 * Each pass runs while holding this object's monitor, and the thread then sleeps outside it. After
 * a successful pass it sleeps for the normal period. After a RemoteException it sleeps for the
 * failure period and keeps the buffer, so those events are sent again later. The loop ends when
 * stop clears the flag or the sleep is interrupted.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.BufferedEventDispatcher;
import com.syrerio.xtela.core.framework.event.TWXMEvent;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.TaskMgr;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * The logic to control the upload of events data to
 * the server.
 */
public class EventUploadTask implements Runnable {

    private int period; // in ms
    private int failurePeriod; // in ms
    private volatile boolean keepRunning;
    private BufferedEventDispatcher events;
    private ArrayList eventList;
    private TaskMgr taskMgr;

    private static int BUFFER_THRESHOLD = 1024;
    private static int FAILURE_PERIOD = 60000; // 1 minute in ms
    
    public EventUploadTask(EndPoint endpoint, int period, int failurePeriod)
        throws NamingException {
        // Both periods arrive in seconds; for example, a period of 30 becomes 30000 ms for
        // Thread.sleep.
        this.period = period * 1000; // convert from seconds to ms
        this.failurePeriod = failurePeriod * 1000; // convert from seconds to ms
        events =
            (BufferedEventDispatcher) ServerAccessMgr
                .getInstance()
                .getEventDispatcher();

        Context ctx = ServerAccessMgr.getInstance().getContext();
        taskMgr = (TaskMgr) ctx.lookup("taskmgr");

        eventList = new ArrayList(BUFFER_THRESHOLD + 100);
        keepRunning = false;
    }

    /** 
     * stop the thread
     * @param reason is not used
     */
    public void stop(int reason) {
        keepRunning = false;
    }

    /**
     * This is a thread so run() just loops around looking for
     * events and pushing them to the server
     */
    public void run() {
        // The flag is set here, so a stop call only takes effect once run has begun. After that,
        // the loop exits at the end of its current sleep.
        keepRunning = true;
        while (keepRunning) {
            int sleepPeriod = period;
            synchronized (this) {
                try {
                    TWXMEvent eventArray[] = events.getEvents();
                    // The size is checked before adding, so the buffer can grow past the
                    // threshold: with 1000 buffered and 500 fetched it reaches 1500. Once it holds
                    // 1024 or more, newly fetched events are not added.
                    if (eventList.size() < BUFFER_THRESHOLD) {
                        for (int j = 0; j < eventArray.length; ++j)
                            eventList.add(eventArray[j]);
                    }

                    EndpointTS.log(
                        EndpointTS.INFO,
                        EndpointTS.MICRO,
                            new StringBuffer()
                            .append("Currently there are ")
                            .append(eventList.size())
                            .append("buffered events.")
                            .toString());

                    if (eventList.size() > 0) { // we have some events buffered
                        TWXMEvent[] allEvents =
                            new TWXMEvent[eventList.size()];
                        for (int j = 0; j < allEvents.length; ++j)
                            allEvents[j] = (TWXMEvent) eventList.get(j);
                        // If delivery throws, the clear below is skipped, and the same events plus
                        // any newly fetched ones are sent on the next pass.
                        taskMgr.deliverEvents(allEvents);

                        EndpointTS.log(
                            EndpointTS.INFO,
                            EndpointTS.MICRO,
                                new StringBuffer()
                                .append("Successfully sent ")
                                .append(eventList.size())
                                .append(" events.")
                                .toString());

                        // clear all the events
                        eventList.clear();
                        sleepPeriod = period;
                    }
                }
                catch (RemoteException re) {
                    EndpointTS.logThrowable(re);
                    sleepPeriod = failurePeriod;
                }
            }
            try {
                Thread.sleep(sleepPeriod);
            }
            catch (InterruptedException ie) {
                keepRunning = false;
            }
        } // end of while

    } // end of run

}
