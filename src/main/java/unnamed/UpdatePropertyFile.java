package unnamed;

import com.ibm.log.Level;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PushbackReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Updates property files in place with the values loaded
 * from the matching property files of another directory.
 * 
 */

public class UpdatePropertyFile {

	/**
	 * MAX_SIZE is both the read chunk size and the pushback capacity. A pushed-back tail is at
	 * most MAX_SIZE - 1 chars, so it always fits.
	 */
	private static final int MAX_SIZE = 1024;
	/**
	 * All parsing state is static and shared, so two calls must never run at the same time.
	 */
	private static char[] buf = new char[MAX_SIZE];
	private static int newlineIndex;
	private static int equalsIndex;
	private static int chunkLength;
	private static int offset;
	private static int left;
	private static PushbackReader pbr;
	private static boolean bDebug = false;


	static {
		equalsIndex = -1;
	}

	/**
	 * For each name in oldDirectory, the file is rewritten only if a file of that name also exists
	 * in newDirectory. Values from the old file replace those in the new one. If oldDirectory is
	 * not a directory, nothing is done.
	 */
	public static void updatePropertyFileDirectory( String oldDirectory, String newDirectory )
			
	{

		TMTPlog.writeTraceEntry( Level.DEBUG_MID,new UpdatePropertyFile(),"updatePropertyFileDirectory" );
		TMTPlog.writeTrace( Level.DEBUG_MAX,"in updatePropertyFileDirectory" );
		TMTPlog.writeTrace( Level.INFO,"Old directory: " + oldDirectory + " New directory: " + newDirectory );
		File initialFile = new File( oldDirectory );	
		String inbound, outbound;
		String fileSeperator = System.getProperty( "file.separator" );		
		File outTest = null;
		
		// If the old directory is a directory
		
		if ( initialFile.isDirectory() ) {
			
			// Get the list of files in the directory	
			
			String propertyFilenames[] = initialFile.list();
			
			for ( int index = 0; index < propertyFilenames.length; index++ ) {
				TMTPlog.writeTrace(Level.DEBUG_MAX, "Inside loop");
				TMTPlog.writeTrace(Level.DEBUG_MAX, "File is: "+ propertyFilenames[index] );
				
				// Check if the file exists in the new directory
				outTest = new File( newDirectory + fileSeperator + propertyFilenames[index]);
			  
				inbound = oldDirectory + fileSeperator + propertyFilenames[index];
				
				outbound = newDirectory + fileSeperator + propertyFilenames[index];
				
				TMTPlog.writeTrace(Level.DEBUG_MAX, "Old file is: "+ inbound );
				
				TMTPlog.writeTrace(Level.DEBUG_MAX, "New file is: "+ outbound );
				
						if ( outTest.exists() ) {
							updatePropertyFile(inbound, outbound);
							}
							
					}
			}
		TMTPlog.writeTraceExit( Level.DEBUG_MID,new UpdatePropertyFile(),"updatePropertyFileDirectory" );		
		}
	
	/**
	 * Rewrites outboundPath in place, taking values from inboundPath. Comment lines and blank
	 * lines are kept. A key=value line takes the inbound value when inbound has the same key, and
	 * is otherwise kept. A non-comment line with no '=', or with '=' first, is dropped. Load
	 * failures are only printed: a missing inbound file leaves the table empty and every line is
	 * kept. When the temp file cannot be created, or the outbound file cannot be opened or read,
	 * the error is printed and the outbound file is left as it was.
	 */
	public static void updatePropertyFile( String inboundPath, String outboundPath ) {
		
		
		TMTPlog.writeTraceEntry( Level.DEBUG_MID,new UpdatePropertyFile(),"updatePropertyFile" );
		int in_idx = -1;
		String buffer = null;
		String value = null;
		String outString = null;
		
		// The temp file sits beside the inbound file, e.g. "old/a.properties.temp", and is later
		// renamed over the outbound file.
		String tempFile = inboundPath + ".temp";
		
		Properties inboundProperties = new Properties();
		Properties outboundProperties = new Properties();
		
		File infile = null;
		File outfile = null;
		
		OutputStreamWriter output = null;
		
		String inbound = inboundPath;
		String outbound = outboundPath;
		
					 
		if (bDebug) {
			TMTPlog.writeTrace(Level.DEBUG_MAX, "Inbound Resource:   " + inbound );
			TMTPlog.writeTrace(Level.DEBUG_MAX, "Outbound Resource:  " + outbound );
			}

		// Load the properties file
		
		try {			
			infile = new File(inbound);
			FileInputStream inboundStream = new FileInputStream(infile);
			inboundProperties.load(inboundStream);
			inboundStream.close();
		}
		catch (FileNotFoundException e) {
			System.err.println("FileNotFoundException:  " + inbound);
		} catch (IOException e) {
			System.err.println("IOException:  " + inbound);
		}
	

		try {
			// Closed at once: an open outbound file cannot be deleted and replaced on Windows.
			FileInputStream outboundStream = new FileInputStream(outbound);
			outboundProperties.load(outboundStream);
			outboundStream.close();
		}
		catch (FileNotFoundException e) {
			System.err.println("FileNotFoundException:  " + outbound);
		} catch (IOException e) {
			System.err.println("IOException:  " + outbound);
		}
		
		Hashtable hashtable = null; 			
		hashtable = new Hashtable();			
		Enumeration keys = inboundProperties.propertyNames();
						
		String key;                  // current key
		                
		while ( keys.hasMoreElements() ) {

			key = (String) keys.nextElement();
			// Add list of properties to Hashtable
			try{
				hashtable.put( key,inboundProperties.getProperty(key) );
			}
			catch(MissingResourceException mre) {
				System.err.println("Missing resource:  " + inbound + ",  key:  " + key);
			}
		}

		try{
			// Open temp file for output
			output = new OutputStreamWriter(new FileOutputStream(tempFile ), StandardCharsets.ISO_8859_1);
		}
		catch (FileNotFoundException e){
			System.err.println("FileNotFoundException:  " + e.getMessage());
			e.printStackTrace();
			return;
		}
		
		String c = "\n";
		
		// Open outbound properties file for input; Create pushback reader		 
		
		try{
		// The pushback size must stay at least MAX_SIZE - 1 so that unread() never overflows.
		pbr = new PushbackReader(new InputStreamReader(new FileInputStream (outboundPath), StandardCharsets.ISO_8859_1),MAX_SIZE);
		}
		catch (FileNotFoundException e){
			System.err.println("FileNotFoundException:  " + e.getMessage());
			e.printStackTrace();
			try { output.close(); } catch (IOException e2) {}
			new File(tempFile).delete();
			return;
		}
		
		
		// Each pass reads up to 1024 chars and treats the text before the first "\n" as one line.
		// It pushes the rest back so the next read starts at the following line. For example,
		// "a=1\nb=2\n" gives newlineIndex 3, offset 4 and left 4: the line is "a=1" and "b=2\n" is
		// pushed back. A last line without "\n" is still written with one.
		for (;;) {
			
			try{
				chunkLength = pbr.read(buf, 0, MAX_SIZE);
			}
			catch (IOException e){
				System.err.println("IOException:  " + e.getMessage());
				e.printStackTrace();
				// The temp file holds only part of the outbound file: drop it.
				try { output.close(); pbr.close(); } catch (IOException e2) {}
				new File(tempFile).delete();
				return;
			}
				 
			// If end of file, break out
			if (chunkLength == -1)
				break;
	
			// Create a string from the characters read into buf
			String chunk = new String(buf, 0, chunkLength);
								
			newlineIndex = -1;	
			buffer = "";
				
			// Find index of first newline
			newlineIndex = chunk.indexOf(c);
			if (bDebug) {
				TMTPlog.writeTrace(Level.DEBUG_MAX, "length:  " + chunkLength );
				TMTPlog.writeTrace(Level.DEBUG_MAX, "index:   " + newlineIndex );
			}			
			
        	
			if (newlineIndex == -1){
				buffer = chunk;
				
				 }
			    else {
				// offset (length of buffer) is equal to the index of the first newline
			    // plus the length of the newline character(s)
				
				offset = newlineIndex + c.length();
				// left counts the chars after the newline, which are to be read again.
				left = chunkLength - newlineIndex - c.length();
				
				try{
				// Push back remaining portion of buffer (after string)
					pbr.unread(buf, offset, left);
				}
				catch (IOException e){
					System.err.println("IOException:  " + e.getMessage());
					e.printStackTrace();
				}
				// Substring of chunk, starting at the beginning and ending at the index
				// of the first newline, trimmed
				buffer = new String(buf,0,newlineIndex).trim();
			
				if (bDebug) {
					TMTPlog.writeTrace(Level.DEBUG_MAX, "offset:  " + offset );
					TMTPlog.writeTrace(Level.DEBUG_MAX, "left:    " + left );
					TMTPlog.writeTrace(Level.DEBUG_MAX, "String:  " + buffer );
				}
			}
					
			// If the first character is not the comment character and the string
			// length is greater than 0
		if ((buffer.length() > 0) && ( buffer.charAt(0) != '#')) {
					

			// Search for the equal sign; if not found, or if the equal sign is
			// the first character, drop the line; otherwise write the line, using
			// the value from the hashtable when there is one
				
			if ( ( equalsIndex = buffer.indexOf('=')) > 0 ) {
							
				outString = null;	
				
				// Get the substring from the beginning to an index
				// before the equal sign

				key = buffer.substring(0, equalsIndex);

				// Get the property for this substring set before
				
				try{
				// The key is the raw text before '='. "a = 1" yields "a ", which never matches the
				// Properties key "a", so that line is kept unchanged.
				value = (String)hashtable.get(key);

				if ( value != null )
				{
					// escaped as Properties.store writes it; the value ends with the line separator
					output.write( key + "=" + new EndpointFilesAction().makeProperty(value) );
				}
				else
					{
					output.write( buffer + "\n" );
					}
				}
				catch (IOException e){
					System.err.println("IOException:  " + e.getMessage());
					e.printStackTrace();
				}
			}
					
			}
		else
			try{
				output.write( buffer +"\n" );
			}
			catch (IOException e){
				System.err.println("IOException:  " + e.getMessage());
				e.printStackTrace();
			}
		 
	}
		
		try{
			output.close();
			pbr.close();
		}
		catch (IOException e){
			System.err.println("IOException:  " + e.getMessage());
			e.printStackTrace();
		}
		
		try {
			File file1 = new File( outboundPath );
			File file2 = new File( tempFile );
			// The outbound file is deleted first because File.renameTo may not replace an existing
			// file on some platforms. The move also copies across file systems.
			file1.delete();
			Files.move(file2.toPath(), file1.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (IOException e){
			System.err.println("IOException:  " + e.getMessage());
			e.printStackTrace();
		}
		catch (NullPointerException e){
			System.err.println("NullPointerException:  " + e.getMessage());
			e.printStackTrace();
		}
		catch (SecurityException e){
			System.err.println("SecurityException:  " + e.getMessage());
			e.printStackTrace();
		}		
	TMTPlog.writeTraceExit( Level.DEBUG_MID,new UpdatePropertyFile(),"updatePropertyFile" );
}
}
