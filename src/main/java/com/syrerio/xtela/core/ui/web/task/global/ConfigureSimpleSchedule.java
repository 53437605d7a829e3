package com.syrerio.xtela.core.ui.web.task.global;

/**
* 	Configures a schedule using the simple schedule view.
*/
public class ConfigureSimpleSchedule extends ConfigureSchedule {
        
	/**
	 * Same behaviour, using the simple schedule view.
	 */
	public ConfigureSimpleSchedule() {
		super();
		view = "CREATESIMPLESCHEDULEVIEW";
	}

}
