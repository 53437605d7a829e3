package com.syrerio.xtela.report.common;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.helpers.ParserFactory;

/**
 * Reads a result-set document from a file: its population, its column names and the cell values
 * of the columns given to the constructor. The elements are handed to
 * <code>ResultSetCommands</code> through a <code>GenericXMLCommandHandler</code>.
 */
public class XMLDocumentParser
{
   private static final String PARSER_CLASS = "org.apache.xerces.parsers.SAXParser";

   private ResultSetCommands commands;

   public XMLDocumentParser(Vector columnNames)
   {
      commands = new ResultSetCommands(columnNames);
   }

   /**
    * Parses the document in the file; a failure is printed, and what was read before it is kept.
    */
   public void parseResultSet(String fileName)
   {
      try
      {
         Parser parser = ParserFactory.makeParser(PARSER_CLASS);
         parser.setDocumentHandler(new GenericXMLCommandHandler(commands));
         InputStream in = new FileInputStream(fileName);
         try
         {
            parser.parse(new InputSource(in));
         }
         finally
         {
            in.close();
         }
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }
   }

   /**
    * Column name to the Vector of its cell values, in document order.
    */
   public Hashtable getCDATA()
   {
      return commands.getCellValues();
   }

   public long getPopulation()
   {
      return commands.getPopulation();
   }

   public Vector getColumnNames()
   {
      return commands.getColumnNames();
   }
}
