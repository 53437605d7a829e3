package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.stm.STMRAbstractTask;
import com.syrerio.xtela.core.objectmodel.stm.StmTaskParameters;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.security.ServletNotRegisteredException;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.ui.util.Validation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class handles the creation of STM Transaction documents.
 * The data for the document comes from a POST of an input form.
 * If everything checks out, the task is created, the
 * document is generated and the document is saved under the STI
 * application directory.
 *
 */
public class CreateTransDocServlet extends HttpServlet {

	/**
	 * A platform-independent utility to specify separators in the path.
	 */
	private static final String sep = System.getProperty("file.separator");
	/**
	 * This field is shared by every request to this servlet instance. It is written and read only
	 * inside the synchronized block of doPost.
	 */
	private String docPath;

	/**
	 * Called by the server (via the <code>service</code> method) to allow
	 * a servlet to handle a POST request.
	 *
	 * @param request an HttpServletRequest object that contains the request
	 * the client has made of the servlet
	 * @param response an HttpServletResponse object that contains the response
	 * the servlet sends to the client
	 * @exception IOException if an input or output error is detected
	 * @exception ServletException if the request for the POST could not be
	 * handled
	 */

	public void doPost (HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		System.out.println ("doPost entered...");
		// This serializes requests on this instance. One request's uniqueness check, task creation
		// and file write therefore cannot interleave with another's, and docPath is not
		// overwritten midway.
		synchronized (this) {
	
			String transName = request.getParameter("TRANSNAME");
			System.out.println ("transName: "+transName);
			// validate the transName and return an error if bad
			if (Validation.isNull(transName)) {
				String errorStr = new String ("You must specify a transaction name");
				doError (response, errorStr);
				return;
			}
			else {
				Validation vObj = new Validation();
				// Uniqueness is checked before anything is persisted, so a rejected name leaves no
				// task behind.
				if (!vObj.isUniqueTaskName(transName)) {
					String errorStr = new String ("The transaction name "+
							transName+" is not unique. Please specify a unique name");
					doError (response, errorStr);
					return;
				}
			}
	
			String initialURL = request.getParameter("INITIALURL");
			System.out.println ("initialURL: "+initialURL);
			// validate the transURL and return an error if bad
			if (Validation.isNull(initialURL)) {
				String errorStr = new String ("The URL field is empty. You must specify a valid initial URL");
				doError (response, errorStr);
				return;
			}
			else {
				try {
					// The URL object is built only to see whether the string parses; its value is
					// not used afterwards.
					URL inURL = new URL (initialURL);
				}
				catch (MalformedURLException e) {
					String errorStr = new String ("The URL is malformed. You must specify a valid initial URL");
					doError (response, errorStr);
					return;
				}
			}
	
			// eliminate <CR> and <TAB> before encoding
			String trans = request.getParameter("TRANSACTION");
			if (trans == null) {
				String errorStr = new String ("The transaction field is missing. You must specify a transaction");
				doError (response, errorStr);
				return;
			}
			trans = trans.replace('\n', ' ').replace('\t', ' ');
	
			//   next, parse the document and URL-encode strings inside URI, HL, and W3C_ENC tags
			trans = fixSpecials ("URI", trans);
			// fixSpecials returns null when an end tag is missing or appears before its begin tag.
			if (trans == null) {
				String errorStr = new String ("Error during processing of special characters = bad index");
				doError (response, errorStr);
				return;
			}
	
			// Each pass runs on the output of the previous one, so text already encoded inside URI
			// tags is scanned again for HL and W3C_ENC tags.
			trans = fixSpecials ("HL", trans);
			if (trans == null) {
	
				String errorStr = new String ("Error during processing of special characters = bad index");
				doError (response, errorStr);
				return;
			}
	
			trans = fixSpecials ("W3C_ENC", trans);
			if (trans == null) {
				String errorStr = new String ("Error during processing of special characters = bad index");
				doError (response, errorStr);
				return;
			}
	
			// create the STM task
			Task taskObj = new STMRAbstractTask();
			// we just want to set the name for now
			taskObj.setName (transName);
			// These fixed values are set before persist. The task is stored already COMPLETED,
			// with schedule and endpoint IDs of "0".
			taskObj.setType ("STMRTASK");
			taskObj.setTaskScheduleID ("0");
			taskObj.setEndPointID ("0");
			taskObj.setState ("COMPLETED");
	
			// persist and sync
			String taskID = null;
			try {
				taskObj.persist();
				taskObj.sync();
	
				// extract the taskID
				taskID = taskObj.getUUID();
				if (taskID == null)
					System.out.println ("TaskID is null");
				else
					System.out.println ("TaskID: "+taskID);
	
				// build the URL for the initial transaction definition
				String xlfsURL = LocalDomain.instance().getServletPath ("FileTransferServlet",true);
				// This mirrors the on-disk layout built below under the STI app directory. For
				// example, taskID "abc" gives <servletPath>/STI/trans/abc/trans.xml.
				String transDefURL =  xlfsURL + "/STI/trans/"+taskID+"/trans.xml";
				System.out.println ("PATH: "+transDefURL);
	
				// set the URL in the STMTaskParameters object and persist the STMTaskParameters
	
				StmTaskParameters stmTaskParms = new StmTaskParameters ();
				// finish setting the STMTaskParameters to empty values so persist succeeds
	
				stmTaskParms.setXmlTransDefUrl(transDefURL);
				stmTaskParms.setName (transName);
				stmTaskParms.setType ("STMTASKPARAMETERS");
				// Name, type and a zero timestamp are filled in so the parameters object can be
				// persisted.
				stmTaskParms.setCreationTimestamp(0L);
				stmTaskParms.persist ();
			}
	
			catch (DBPersistException e) {
				e.printStackTrace();
				String errorStr = new String ("DBPersistException: The task creation failed.");
				doError (response, errorStr);
				return;
			}
			catch (DBNoSuchElementException e) {
				e.printStackTrace();
				String errorStr = new String ("DBNoSuchElementException: The task creation failed.");
				doError (response, errorStr);
				return;
			}
			catch (DBSyncException e) {
				e.printStackTrace();
				String errorStr = new String ("The task creation failed.");
				doError (response, errorStr);
				return;
			}
			catch (ServletNotRegisteredException e) {
				e.printStackTrace();
				String errorStr = new String ("DBSyncException: The task creation failed.");
				doError (response, errorStr);
				return;
			}
	
			// construct the file name = appPath + "/trans" + "/taskID" + "/trans.xml"
			docPath =  LocalDomain.instance().getAppDirString("STI")+sep+
					"trans"+sep+taskID+sep+"trans.xml";
			System.out.println ("docPath: "+docPath);
	
			// create the directory structure
			String dirPath = docPath.substring(0,docPath.indexOf("trans.xml"));
			// Cutting at "trans.xml" keeps the trailing separator. For example,
			// /app/STI/trans/abc/trans.xml becomes /app/STI/trans/abc/.
			File transDirectory = new File (dirPath);
	
			// mkdirs also returns false when the directory already exists. An existing directory
			// for the same taskID therefore stops here, after the task has been persisted.
			if (!transDirectory.mkdirs()) {
				String errorStr = "The file "+docPath+" could not be created.";
				doError (response, errorStr);
				return;
			}
	
			// write the transaction document
			File transFile = new File (docPath);
			// FileWriter uses the platform default encoding. The file is overwritten if it exists.
			FileWriter transWriter = new FileWriter (transFile);
			try {
				transWriter.write(trans,0,trans.length());
				transWriter.flush();
			}
			finally {
				transWriter.close();
			}
	
			response.setContentType("text/html");
			PrintWriter out = response.getWriter();
			out.println("<html><head>");
			out.println("<title>STI Transaction</title></head><body>");
			out.println ("<h3>The transaction document ");
			out.println (docPath);
			out.println (" has been created and saved.</h3></body></html>");
			out.flush();
			out.close();
		} // end synchronized block
	} // end doPost


	/**
	 * Copies input unchanged except for the text between each literal, case-sensitive <keyword>
	 * ... </keyword> pair, which is passed through WSMURLEncoder.encode. Tags with attributes are
	 * not matched. Input without the begin tag is returned as is. Returns null if an end tag is
	 * missing or precedes its begin tag.
	 */
	private String fixSpecials (String keyword, String input) {
		// create line buffer
		StringBuffer lineBuffer = new StringBuffer();
		
		// use input string to create actual keywords with begin and end markers
		String beginKeyword = new String ("<"+ keyword + ">");
		String endKeyword = new String ("</" + keyword + ">");
		
		
		// search for beginKeyword
		int last = 0;
		int start = input.indexOf(beginKeyword);
		
		// iterate through all occurrences of the begin keyword
		while (start > -1) {
			// copy starting string to buffer
			last = start + beginKeyword.length();
			String firstPart = input.substring (0, last);
			
			lineBuffer.append (firstPart);
			
			// now encode string between from last index to end of endKeyword
			int end = input.indexOf (endKeyword);
			// end is searched from the start of the remaining input. Both a missing end tag (-1)
			// and an end tag before the begin tag fall below last.
			if (end < last) {
				// actually, we got an error
				return null;
			}
			
			// encode the string between start and end
			String toEncode = input.substring (last, end);
			String encodedString = WSMURLEncoder.encode(toEncode);
			lineBuffer.append (encodedString);
			lineBuffer.append (endKeyword);
	
			// reset for next pass
			last = end+endKeyword.length();
			// Dropping the processed prefix makes the next indexOf calls start after the last end
			// tag.
			input = input.substring(last);
			start = input.indexOf (beginKeyword);
		} // end while
		
		// add in last part
		lineBuffer.append (input);
		
		return (lineBuffer.toString());
	} // end fixSpecials


	/**
	 * Closes the writer, so callers must return right after calling this.
	 */
	private void doError (HttpServletResponse response, String errorString)
	throws IOException {
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		out.println("<html><head>");

		out.println("<title>STI Transaction</title></head><body>");
		out.println ("<h3>An error occurred during processing. Your document has not been saved.</h3> <b>Error - ");
		out.println (escapeHtml (errorString));
		out.println ("<b></body></html>");
		out.flush();
		out.close();
	}

	// escape request-derived text before writing it into the HTML page
	private static String escapeHtml (String text) {
		// Only <, >, & and the double quote are replaced. A null stays null and prints as "null".
		if (text == null)
			return null;
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
