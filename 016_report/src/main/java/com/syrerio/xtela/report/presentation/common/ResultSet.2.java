package com.syrerio.xtela.report.presentation.common;

import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.report.adapter.common.DataHandlerException;
import com.syrerio.xtela.report.adapter.common.DataSourceAdapter;
import com.syrerio.xtela.report.adapter.common.DataSourceException;
import com.syrerio.xtela.report.analysis.DataAnalysis;
import com.syrerio.xtela.report.analysis.DataAnalysisException;
import com.syrerio.xtela.report.analysis.DataAnalysisMBean;
import com.syrerio.xtela.report.common.ReportTraceService;
import com.syrerio.xtela.report.view.View;
import com.syrerio.xtela.report.view.ViewException;
import com.syrerio.xtela.report.view.ViewMBean;

import java.io.IOException;
import java.util.Vector;

public class ResultSet {

	private static TraceService traceService = null;
	static {
		traceService = ReportTraceService.getTraceService("ResultSet");
	}

	/**
	 *	Interfaces with all of the Beans to obtain the result set
	 */
	public String getResultSet(Vector dataSourceNames, Vector parameters) {
		
		traceService.log(3, 1, "entering getResultSet...");

		try {
			Vector resultSets = new Vector();
			// One adapter per data source name, kept in order; every source is read before
			// analysis, so a single failing source aborts the whole result.
			for(int i = 0;i < dataSourceNames.size();i++) {
				resultSets.addElement(new DataSourceAdapter(
					(String) dataSourceNames.elementAt(i),
					parameters).getDocument());
			}
			
			traceService.log(3, 1, "adding dsa result sets to analysis bean");

			DataAnalysisMBean analysis = new DataAnalysis(resultSets);

			traceService.log(3, 1, "creating view bean with analaysis result set");

			// With TABLE_VIEW, the view hands back the analysis document itself, cast to String.
			ViewMBean view = new View(analysis.getDocument(),View.TABLE_VIEW);
	
			traceService.log(3, 1, "returning the result set from VIEW");

			return view.getDocument();

		} catch (DataSourceException dse) {
			dse.printStackTrace();
		} catch (DataHandlerException dhe) {
			dhe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (DataAnalysisException dae) {
			dae.printStackTrace();
		} catch (ViewException ve) {
			ve.printStackTrace();
		}

		// Reached only after one of the caught exceptions; callers get null instead of an
		// exception and must check for it.
		return null;
	}

}
