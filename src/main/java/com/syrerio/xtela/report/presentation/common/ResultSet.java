/*
 * Builds a report string in three stages. Each data source named in dsalist is queried with the
 * shared filterList, the collected documents feed a DataAnalysis, and its output is rendered
 * through a View of type TABLE_VIEW. Logging goes through one class-wide trace service set up in
 * the static block. Checked failures from any stage are printed and swallowed, so callers see null
 * instead of an exception.
 */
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
    //TraceService definition
    private static TraceService traceService = null;

    static {
        traceService = ReportTraceService.getTraceService("ResultSet");
    }

    public ResultSet() {
    }

    /**
     * An empty dsalist still runs the analysis, on an empty vector.
     */
    public String getResultSet(Vector dsalist, Vector filterList) {
        traceService.log(3, 1, "entering getResultSet...");
        String results = null;
        try {
            Vector dsaResults = new Vector();
            for (int i = 0; i < dsalist.size(); i++) {
                // The cast means each dsalist element must be a String; any other type throws
                // ClassCastException, which no catch here handles.
                DataSourceAdapter dsa = new DataSourceAdapter((String)dsalist.elementAt(i), filterList);
                Object dsaResult = dsa.getDocument();
                dsaResults.addElement(dsaResult);
            }
            traceService.log(3, 1, "adding dsa result sets to analysis bean");
            DataAnalysisMBean da = new DataAnalysis(dsaResults);
            traceService.log(3, 1, "creating view bean with analaysis result set");
            // With TABLE_VIEW, View returns the analysis document cast to String.
            ViewMBean view = new View(da.getDocument(), View.TABLE_VIEW);
            traceService.log(3, 1, "returning the result set from VIEW");
            return (view.getDocument());
        }
        catch (DataSourceException dse) {
            dse.printStackTrace();
        }
        catch (DataHandlerException dhe) {
            dhe.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        catch (DataAnalysisException dae) {
            dae.printStackTrace();
        }
        catch (ViewException ve) {
            ve.printStackTrace();
        }
        // Reached only after a caught exception; results is still null here.
        return (results);
    }
}
