/*
 * Keeps Metric objects in the order they were added; get casts the stored element back to Metric.
 * toString joins each metric's string form with no separator.
 */
package com.syrerio.xtela.report.ui.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The metrics parsed from one report document, in document order.
 */
public class MetricList implements Serializable
{
	private ArrayList metrics = new ArrayList();

	public MetricList()
	{
	}

	public void addMetric(Metric metric)
	{
		metrics.add(metric);
	}

	public Metric get(int index)
	{
		// An index outside 0 to size() - 1 throws IndexOutOfBoundsException from the ArrayList.
		return (Metric) metrics.get(index);
	}

	public int size()
	{
		return metrics.size();
	}

	public boolean isEmpty()
	{
		return metrics.isEmpty();
	}

	public String toString()
	{
		StringBuffer strBuff = new StringBuffer();
		for(int i = 0; i < metrics.size(); i++)
		{
			strBuff.append(metrics.get(i));
		}
		return strBuff.toString();
	}
}
