package com.syrerio.xtela.stm.stmp.parser;

import com.ibm.logging.TraceLogger;
import com.syrerio.xtela.availability.module.HttpHeader;
import com.syrerio.xtela.stm.stmp.transaction.STMAbstractTransaction;
import com.syrerio.xtela.stm.stmp.transaction.STMConstraint;
import com.syrerio.xtela.stm.stmp.transaction.STMResponse;
import com.syrerio.xtela.stm.stmp.transaction.STMSubTransaction;
import com.syrerio.xtela.stm.stmp.util.STMLogger;
import com.syrerio.xtela.stm.stmp.util.STMProperties;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Reads what the constraints and the next request need out of a received response: the service
 * time that a QoS enabled web server reports in the page ("qosmReport=\"...?RTT=n&ST=n..."), the
 * URL of the "Refresh" header, and which violation strings the content holds and which
 * affirmation strings it lacks. The searches ignore case unless "caseSensitiveSearch" is set, and
 * ignore white space when "ignoreWhitespaceSearch" is set.
 */
public class ResponseParser {

	private static final String CLASS_NAME = "ResponseParser";

	private TraceLogger trcLogger;

	public ResponseParser(STMAbstractTransaction transaction) {
		trcLogger = STMLogger.getLogger(transaction.getTaskID());
	}

	/**
	 * Fills the service time, the response content and the found strings of the
	 * subtransaction's response from its content and headers.
	 */
	public void parse(STMSubTransaction subTransaction) {
		STMResponse response = subTransaction.getResponse();
		STMConstraint constraint = subTransaction.getConstraint();
		String content = response.getContent();

		if (trcLogger.isLogging) {
			trcLogger.entry(128L, CLASS_NAME, "parse");
			if (STMProperties.getLogContent())
				trcLogger.text(1024L, CLASS_NAME, "parse", "Response content => \n" + content);
		}

		response.setServiceTime(getServiceTime(content));
		response.setResponseContent(new ResponseContent(getRefreshURL(response.getResponseHeaders(), subTransaction.getRequest().getURL())));

		String[] violations = constraint.getViolationStringConstraints();
		for (int i = 0; i < violations.length; i++) {
			if (contains(content, violations[i]))
				response.getViolationStrings().addElement(violations[i]);
		}
		String[] affirmations = constraint.getAffirmationStringConstraints();
		for (int i = 0; i < affirmations.length; i++) {
			if (!contains(content, affirmations[i]))
				response.getAffirmationStrings().addElement(affirmations[i]);
		}

		if (trcLogger.isLogging) {
			trcLogger.text(1024L, CLASS_NAME, "parse", "Service time => " + response.getServiceTime() +
					"; violation strings found => " + response.getViolationStrings() +
					"; affirmation strings missing => " + response.getAffirmationStrings());
			trcLogger.exit(256L, CLASS_NAME, "parse");
		}
	}

	/**
	 * @return the ST value of the page's qosmReport, or -1 when the page has none
	 */
	private long getServiceTime(String content) {
		int index = content.indexOf("qosmReport=\"");
		if (index > -1)
			index = content.indexOf("?RTT=", index);
		if (index > -1)
			index = content.indexOf("&ST=", index);
		if (index == -1)
			return -1;

		int start = index + "&ST=".length();
		int end = start;
		while (end < content.length() && Character.isDigit(content.charAt(end)))
			end++;
		if (end == start)
			return -1;
		return Long.parseLong(content.substring(start, end));
	}

	/**
	 * "Refresh: 5; URL=/next" gives the URL made absolute against the request URL.
	 */
	private String getRefreshURL(Vector headers, URL requestURL) {
		for (Enumeration e = headers.elements(); e.hasMoreElements(); ) {
			HttpHeader header = (HttpHeader) e.nextElement();
			if (!header.getName().equalsIgnoreCase("Refresh"))
				continue;

			String value = header.getValue();
			int index = value.toLowerCase().indexOf("url=");
			if (index == -1)
				return null;
			String refresh = value.substring(index + 4).trim();
			if (refresh.startsWith("\"") || refresh.startsWith("'"))
				refresh = refresh.substring(1, refresh.length() - 1);
			try {
				return new URL(requestURL, refresh).toString();
			} catch (Exception ex) {
				if (trcLogger.isLogging)
					trcLogger.text(16L, CLASS_NAME, "getRefreshURL", "Bad URL in \"Refresh\" header => " + value);
				return null;
			}
		}
		return null;
	}

	private boolean contains(String content, String search) {
		if (!STMProperties.getCaseSensitiveSearch()) {
			content = content.toLowerCase();
			search = search.toLowerCase();
		}
		if (STMProperties.getIgnoreWhitespaceSearch()) {
			content = content.replaceAll("\\s", "");
			search = search.replaceAll("\\s", "");
		}
		return content.indexOf(search) > -1;
	}
}
