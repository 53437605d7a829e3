package com.syrerio.report.wcm.historical.util;

import com.syrerio.report.adapter.DataSourceAdapter;
import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.QueryResults;
import com.syrerio.report.common.formatter.XMLDataFormatter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Runs a report transform: an XSL stylesheet <code>&lt;xformName&gt;.xsl</code> next to this
 * class (apacheXform, iisXform, systemXform, websphereXform) over the XML document of the
 * results kept under "qrs". The stylesheets copy every column and add, for each of their
 * metrics, one-cell columns stats-avg-&lt;metric&gt;, stats-min-&lt;metric&gt; and
 * stats-max-&lt;metric&gt; for the statistics asked for ("AVG", "MIN", "MAX"), taken over the
 * numeric cells of the metric.
 */
public class XformUtility
{
	public static QueryResults performXform(ArrayList statList, Hashtable data, String xformName)
	throws ReportException
	{
		URL xsl = XformUtility.class.getResource(xformName + ".xsl");
		if (xsl == null)
			throw new ReportException("No report transform " + xformName);

		XMLDataFormatter formatter = new XMLDataFormatter();
		((QueryResults) data.get("qrs")).accept(formatter);

		StringBuffer stats = new StringBuffer(" ");
		for (int i = 0; i < statList.size(); i++)
			stats.append(statList.get(i)).append(" ");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer(
					new StreamSource(xsl.toExternalForm()));
			transformer.setParameter("stats", stats.toString());
			transformer.transform(new StreamSource(new StringReader(formatter.getDocument())),
					new StreamResult(out));
		} catch (TransformerException e) {
			throw new ReportException("Report transform " + xformName + " failed: " + e.getMessage());
		}

		DataSourceAdapter dsa = new DataSourceAdapter(new ByteArrayInputStream(out.toByteArray()));
		dsa.setDataType(DataSourceAdapter.XML);
		return dsa.getQueryResults();
	}
}
