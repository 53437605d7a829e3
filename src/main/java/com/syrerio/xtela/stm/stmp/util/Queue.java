package com.syrerio.xtela.stm.stmp.util;

import com.ibm.logging.TraceLogger;

import java.util.Vector;

/**
 * Performs synchronous queueing of object for use by a concurrent thread in a producer/consumer model.
 *
 */
public class Queue {
	
	private static final String CLASS_NAME = "Queue";
	private TraceLogger trcLogger;
	private Vector queue;
	
	public Queue(TraceLogger tracelogger) {
		trcLogger = tracelogger;
		queue = new Vector();
		if (trcLogger.isLogging)
			trcLogger.entry(128L, CLASS_NAME, "constructor"); 
	}
	/**
	 * Synchronizes caller of this method to add the Object to the queue.
	 * Also notifies other threads that the queue has elements.
	 */
	public synchronized void enqueue(Object object) {
		if (trcLogger.isLogging)
			trcLogger.text(1024L, CLASS_NAME, "enqueue", "Adding event to queue"); 
		// notify wakes a single waiting consumer, which matches one added element.
		queue.addElement(object);
		notify();
	}
	/**
	 * Synchronizes caller of this method to return an Object from the queue. If no Object is obtainable,
	 * the thread blocks.
	 */
	public synchronized Object dequeue() {
		Object event = null;
		if (queue.isEmpty()) {
			if (trcLogger.isLogging)
				trcLogger.text(1024L, CLASS_NAME, "dequeue", "No event to remove from queue; blocking"); 
			try {
				// Waits once rather than in a loop. A wakeup with nothing queued, as unblock
				// causes, makes this return null, so callers must accept null.
				wait();
			} catch (Exception e){
				if (trcLogger.isLogging) {
				trcLogger.text(512L, CLASS_NAME, "dequeue", "Failed to wait... Ignore"); 
				trcLogger.exception(512L, CLASS_NAME, "dequeue", e); 
				}
			}
		}
		if (trcLogger.isLogging)
			trcLogger.text(1024L, CLASS_NAME, "dequeue", "Removing event from queue");
		if (!queue.isEmpty()) {
			event = queue.elementAt(0);
			queue.removeElementAt(0);		 
		} else if (trcLogger.isLogging)
			trcLogger.text(512L, CLASS_NAME, "dequeue", "Synchronization error... queue should contain an event");
		return event;
	}
	
	public synchronized void pushElement(Object object) {
		if (trcLogger.isLogging)
			trcLogger.text(1024L, CLASS_NAME, "pushElement", "Inserting element at the start of queue");
		// Inserted at the head, so this element is dequeued before anything already queued.
		queue.insertElementAt(object, 0);
		notify();
	}
	public boolean isEmpty() {
		return queue.isEmpty();
	}
	
	public synchronized void unblock() {
		// Only notify when empty, so the woken consumer gets null. If events remain, the consumer
		// will dequeue them without blocking.
		if (!queue.isEmpty()) { 
			if (trcLogger.isLogging)
				trcLogger.text(1024L, CLASS_NAME, "notify", "Attempted to notify callers (i.e. Event Handler) to unblock but queue is not empty!!!");
			return;
		}
		notify();
	}
}
