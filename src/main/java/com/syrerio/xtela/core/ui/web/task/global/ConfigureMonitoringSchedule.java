/*
 * Same schedule task as ConfigureSchedule, shown through the monitoring view.
 */
package com.syrerio.xtela.core.ui.web.task.global;

public class ConfigureMonitoringSchedule extends ConfigureSchedule {
    public ConfigureMonitoringSchedule() {
        super();
		view = "CREATEMONITORINGSCHEDULEVIEW";
    }
}
