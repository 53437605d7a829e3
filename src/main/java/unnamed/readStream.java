/*
 * Thread that drains an input stream line by line into a Vector, which get_output returns; a
 * caller should join the thread before reading it to see every line, and a read error becomes a
 * final Exception line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class readStream extends Thread 
{
	private BufferedReader stream = null;

	private Vector output = new Vector();
	public Vector get_output()
	{
	  return output;
	}

	public readStream(InputStream inputStream)
	{
	  stream = new BufferedReader(new InputStreamReader( inputStream ));
	}

	public void run()
	{
	  if ( stream == null ) return;
	  try
	  {
	    String sLine;

	    while ( (sLine = stream.readLine()) != null )
	      output.add(sLine);

	    stream.close();
	  }
	  catch (Exception e)
	  {
	        output.add("Exception: " + e.getMessage());
	  }
	}    
}
