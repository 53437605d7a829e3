package com.syrerio.report.adapter;

import com.syrerio.report.common.ReportException;
import com.syrerio.report.common.data.CellValue;
import com.syrerio.report.common.data.QueryResults;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads report data from a stream into a QueryResults. The data type must be set first; the one
 * type read is "application/x-XML", the document XMLDataFormatter writes.
 */
public class DataSourceAdapter
{
	public static final String XML = "application/x-XML";

	private InputStream stream;
	private String dataType = null;

	public DataSourceAdapter(InputStream stream)
	{
		this.stream = stream;
	}

	public void setDataType(String dataType)
	{
		this.dataType = dataType;
	}

	/**
	 * Parses the stream: the root id becomes the results id, each column a column of its type
	 * and each cell a CellValue with its timestamp.
	 */
	public QueryResults getQueryResults() throws ReportException
	{
		if (!XML.equals(dataType))
			throw new ReportException("Cannot read report data of type " + dataType);
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream);
		} catch (Exception e) {
			throw new ReportException("Cannot parse the report document: " + e.getMessage());
		}
		QueryResults qrs = new QueryResults();
		qrs.setID(doc.getDocumentElement().getAttribute("id"));
		NodeList columns = doc.getElementsByTagName("column");
		for (int i = 0; i < columns.getLength(); i++) {
			Element column = (Element) columns.item(i);
			String columnID = column.getAttribute("id");
			qrs.makeColumn(columnID, column.getAttribute("type"));
			NodeList cells = column.getElementsByTagName("cell");
			for (int c = 0; c < cells.getLength(); c++) {
				Element cell = (Element) cells.item(c);
				qrs.addCell(columnID, new CellValue(cell.getTextContent(),
						Long.parseLong(cell.getAttribute("timestamp"))));
			}
		}
		return qrs;
	}
}
