package com.syrerio.xtela.wcm.ui.util;

import com.syrerio.xtela.core.objectmodel.wcm.apache.ApacheManageTaskParameters;
import com.syrerio.xtela.wcm.ui.web.task.ApacheManagementParametersData;

import java.util.List;
import java.util.Vector;

/**
 * Static check of the Apache management parameters page. validate returns a list of message
 * keys, and an empty list means the input passed.
 */
public class ApacheManageTaskParametersValidator {

	/**
	 * The operation must be one of the four the page offers (start or stop the server or its
	 * admin server); anything else, "" included, gives BWCUA9000I.
	 */
	public static List validate(ApacheManageTaskParameters params) {
		Vector errs = new Vector();
		String operation = params.getOperation();
		if (!operation.equals(ApacheManagementParametersData.START)
				&& !operation.equals(ApacheManagementParametersData.STOP)
				&& !operation.equals(ApacheManagementParametersData.START_ADMIN)
				&& !operation.equals(ApacheManagementParametersData.STOP_ADMIN))
			errs.add("BWCUA9000I");
		return errs;
	}
}
