/*
 * Holds one metric's id, name and population as strings, together with two growable lists of
 * timestamp strings and value strings, and renders all of them as text. The lists can be reached
 * directly through their getters, read by index through the At methods, appended to one item at a
 * time, or replaced whole. Nothing keeps the two lists the same length.
 */
package com.syrerio.xtela.report.ui.util;

import java.io.Serializable;
import java.util.ArrayList;

public class Metric implements Serializable
{
	//metric attributes
	private String id = new String("id");
	private String name = new String("name");
	private String population = new String("population");
	
	private ArrayList timestamps = new ArrayList();
	private ArrayList values = new ArrayList();
	private ArrayList errors = new ArrayList();
	
	//constructor
	public Metric()
	{
	}
	
	//getters and setters
	public String getID()
	{
		return id;
	}
	
	public void setID(String id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getPopulation()
	{
		return population;
	}
	
	public void setPopulation(String population)
	{
		this.population = population;
	}
	
	//accessors to access a list and treat it as an array
	public ArrayList getTimestamps()
	{
		return timestamps;
	}
	
	/**
	 * The list is untyped, so the cast throws ClassCastException if a list passed to setTimestamps
	 * holds a non-String at this index. An index outside 0 to size minus one throws
	 * IndexOutOfBoundsException.
	 */
	public String getTimestampAt(int index)
	{
		return (String) timestamps.get(index);
	}
	
	public void addTimestamp(String timestamp)
	{
		timestamps.add(timestamp);
	}
	
	/**
	 * The given list becomes the stored list itself. Later changes the caller makes to it show up
	 * in this metric.
	 */
	public void setTimestamps(ArrayList timestamps)
	{
		this.timestamps = timestamps;
	}
	
	public ArrayList getValues()
	{
		return values;
	}

	public String getValueAt(int index)
	{
		return (String) values.get(index);
	}

	public void addValue(String value)
	{
		values.add(value);
	}

	public void setValues(ArrayList values)
	{
		this.values = values;
	}

	
	public String toString()
	{
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("ID: " + id + "\n");
		strBuff.append("Name: " + name + "\n");
		strBuff.append("Population: " + population + "\n");
		
		strBuff.append("TimeStamps: ");
		// Each item is followed by one space, so timestamps t1 and t2 print as "TimeStamps: t1 t2
		// ". An empty list leaves just the label.
		for(int i = 0; i < timestamps.size(); i++)
		{
			strBuff.append(timestamps.get(i) + " ");
		}
		
		strBuff.append("\nValues: ");
		for(int i = 0; i < values.size(); i++)
		{
			strBuff.append(values.get(i)+ " ");
		}
		
		strBuff.append("\n");
		
		return strBuff.toString();
	}
	
}
