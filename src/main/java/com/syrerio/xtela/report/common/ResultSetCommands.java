package com.syrerio.xtela.report.common;

import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.AttributeList;

/**
 * Class designed to be a callback hook from the GenericXMLCommandHandler 
 * class. Remember we want to record all column's values so we get how ever
 * many were specified in the query.
 * 
 * New Methods should be named <code>do_</code> + the tag caps.
 * The first argument is the type of parse event, and the second
 * is the node that is associated with the tag. The node tracks
 * attributes and if the end tag is encoded with chars, it will
 * return the values in between the start and end tags.
 * 
 */
public class ResultSetCommands 
{

	private Hashtable cellTable;
	private Vector names, columnNames;
	/**
	 * Stays -1 until a result-set tag has been seen.
	 */
	private long population = -1;
	   
   public ResultSetCommands (Vector columns)
   {
      if (columns == null)
         columns = new Vector(0);
      // The caller's Vector is kept by reference; changes to it after construction affect which
      // columns are recorded.
      names = columns;
   }
   
   public Hashtable getCellValues()
   {
      // Null until the first result-set start tag.
      return cellTable;
   }
   
   public long getPopulation()
   {
      return population;
   }
   
   public Vector getColumnNames()
   {
      // Null until the first column tag is seen.
      return columnNames;
   }
   
   private static String findAttributeFromList (AttributeList list, String name)
   {
      // Returns "" when the attribute is absent; the name match ignores case, and with duplicates
      // the last one wins.
      String rc = "";
      // find the attribute
      for (int i = 0; i < list.getLength(); i++)
         if (name.equalsIgnoreCase(list.getName(i)))
            rc = list.getValue(i);
      return rc;
   }
   
   /**
    * Called from the GenericXMLCommandHandler on the start and end tags.
    * 
    * <code>do_</code> + tag.toUpperCase()
    * 
    */
   public void do_RESULT_SET (int type, NodeState node)
   {
      // create a hash of columnNames
      if (type == GenericXMLCommandHandler.OPEN)
      {
         // Each result-set start tag replaces the table, so values from an earlier result set are
         // discarded.
         cellTable = new Hashtable(names.size());
        
         for (int i=0; i < names.size(); i++)
            cellTable.put(names.elementAt(i), new Vector());
      }

      AttributeList attList = node.getAttributeList();
      String populationString = findAttributeFromList(attList, "population");
      // This runs on both the start and end tags.
      population = new Long(populationString).longValue();
   }
   
   
   public void do_COLUMN (int type, NodeState node)
   {
      if (columnNames == null)
         columnNames = new Vector();
      
      if (type == GenericXMLCommandHandler.CLOSE)
      {
         AttributeList attList = node.getAttributeList();
         String name = findAttributeFromList(attList, "name");
      
         // Names are added at the close tag, so the list follows the order of the end tags.
         columnNames.addElement(name);
      }
   }
	
   
   /**
    * Runs on both events and relies on cellTable, so a cell before any result-set start tag throws
    * NullPointerException.
    */
   public void do_CELL (int type, NodeState node)
   {
         String value = null;
         Vector cells = null;
         
         // get the Cell Element
            AttributeList attList = node.getAttributeList();
            // The name attribute selects the column; cells naming a column not passed to the
            // constructor are ignored.
            String columnHeader = findAttributeFromList(attList, "name");

            // add the table column values
            if ((cells = (Vector)cellTable.get(columnHeader)) != null)
               // only non-empty values are kept
               if ((value = node.getBuffer().trim()).length() > 0)
                  cells.addElement(value);
         
   }	
   

   private static void TRACE(String message)
   {
      System.out.println("TRACE: "+message);
      System.out.flush();
   }


}
