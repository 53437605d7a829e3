/*
 * Prints each received module event to standard output: its class and its source's class, then the
 * message for debug events, or the detail message and any stack trace for exception events. Any
 * other event gets a fixed note.
 */
package com.syrerio.xtela.availability.module.util;

import com.syrerio.xtela.availability.module.event.DebugMessageEvent;
import com.syrerio.xtela.availability.module.event.ExceptionEvent;
import com.syrerio.xtela.availability.module.event.ModuleEvent;
import com.syrerio.xtela.availability.module.event.ModuleEventListener;

public class ConsoleDumpingModuleEventListener implements ModuleEventListener {

    public ConsoleDumpingModuleEventListener() {
        super();
    }
    
    public void receiveModuleEvent(ModuleEvent event) {
        
        Object source = event.getSource();
        System.out.println("\nReceived Module Event of type: " + event.getClass().getName());
        System.out.println("From source of type: " + source.getClass().getName());
        
        // The two event classes both extend ModuleEvent and not each other, so the order of these
        // checks does not change the output.
        if(event instanceof DebugMessageEvent) {
            
            String debugMessage = ((DebugMessageEvent)event).getDebugMessage();
            System.out.println("Message=" + debugMessage);
            
        } else if(event instanceof ExceptionEvent) {
            
            String message = ((ExceptionEvent)event).getDetailMessage();
            Throwable t = ((ExceptionEvent)event).getException();
            
            System.out.println("Message=" + message);
            // The exception field defaults to null when setException has not been called on the
            // event, so only print a stack trace when one is present.
            if(t != null) {
                // The trace goes to System.out rather than the default System.err, keeping it in
                // the same stream as the lines above.
                t.printStackTrace(System.out);
            }
            
        } else {
            
            System.out.println("Uninterested in event.");
            
        }
        
        // Together with the newline that opens the header, this blank line separates one event's
        // output from the next.
        System.out.print("\n");
        
    }

}
