package unnamed;

import com.ibm.log.Level;

import java.io.File;

/**
 * UnixStartupLink.java - Create startup links on Unix systems.
 */
public class UnixStartupLink
{//begin public class UnixStartupLink
	private static final String slash=System.getProperty("file.separator");
	private static final String rcpath=slash+"etc"+slash+"init.d"+slash;
/**
 Startup script directories for the supported Linux layouts:
 SuSE uses /etc/init.d/rc2.d, Turbo uses /etc/rc.d/rc2.d,
 Redhat uses /etc/rc2.d. The rc3.d and rc5.d directories are
 derived by replacing the runlevel digit.
 */
	
	private static final String suseStructure=slash+"etc"+slash+"init.d"+slash+"rc2.d";
	
	private static final String redhatStructure=slash+"etc"+slash+"rc2.d";
	private static final String turboStructure=slash+"etc"+slash+"rc.d"+slash+"rc2.d";
	
	/**
	 * Method execute
	 *
	 * @param objNameToLink Name we're going to give the link.
	 * @param fileToLinkTo The file the link will point to in the init.d directory
	 *
	 */
	public static void execute(String objNameToLink,String fileToLinkTo) throws Exception
	{//begin execute
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,new UnixStartupLink(),"execute");
		TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Creating link from "+objNameToLink+" to "+fileToLinkTo);
		try
		{//begin try
			// korn shell link creation
			if(!fileDirExists("/bin/ksh"))
			{
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Korn Shell not available on this machine. Creating a link to bash.");
				// When /bin/ksh is missing it is made a symbolic link to /bin/bash before any
				// startup link is created.
				createLink(new String[]{"ln","-s","/bin/bash","/bin/ksh"});
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Created a link from ksh to bash.");
			}
			
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Creating skeleton link commands.");
				//Create the skeleton link command. The last array member will be filled in as we go.
			String[] linkCommand={"/bin/ln","-s",rcpath+fileToLinkTo," "};
			TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Initial linkCommand = "+linkCommand[0]+linkCommand[1]+linkCommand[2]);
			TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Are we on a SuSE Linux machine?");
			TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","SuSE structure to check for: "+suseStructure);
			// Layouts are probed in a fixed order: SuSE, then Turbo; Redhat is the fallback and
			// its directory is not checked here. cleanupLinks probes in the same order so it finds
			// the same links.
			boolean bSuSE=fileDirExists(suseStructure);
			TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","SuSE structure found = "+bSuSE);
			if(bSuSE)
			{
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Build link command for a SuSE Linux machine.");
				//fill in array member 3 now
				linkCommand[3]=suseStructure+slash+objNameToLink;
			}else{
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Are we on a Turbo Linux machine?");
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Turbo structure to check for: "+turboStructure);
				boolean bTurbo=fileDirExists(turboStructure);
				TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Turbo structure found = "+bTurbo);
				if(bTurbo)
				{
					//fill in array member 3 now
					TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Build link command for a Turbo Linux machine.");
					linkCommand[3]=turboStructure+slash+objNameToLink;
				}
				else
				{
					//fill in array member 3 now
					TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"execute","Build link command for a Redhat Linux machine.");
					linkCommand[3]=redhatStructure+slash+objNameToLink;
				}
			}
			// One link per runlevel 2, 3 and 5, each pointing at /etc/init.d/fileToLinkTo.
			createLink(linkCommand);
			//replace the 2 with a 3
			linkCommand[3]=linkCommand[3].replaceFirst("rc2\\.d","rc3.d");
			createLink(linkCommand);
			//replace the 3 with a 5
			linkCommand[3]=linkCommand[3].replaceFirst("rc3\\.d","rc5.d");
			createLink(linkCommand);
		}//end try
		catch(Exception e)
		{//begin catch
			TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"execute","Class UnixStartupLink, Exception in class execute"+e);
			TMTPlog.writeTraceExit(Level.DEBUG_MID,new UnixStartupLink(),"execute");
			// Callers get a plain Exception carrying only the original message; links made before
			// the failure stay in place.
			throw new Exception(e.getMessage());
		}//end catch
		TMTPlog.writeTraceExit(Level.DEBUG_MID,new UnixStartupLink(),"execute");
	}//end execute
	
	/**
	 * Method cleanupLinks
	 *
	 * @param objNameToLink The name that is to be given to the link
	 *
	 */
	public static void cleanupLinks(String objNameToLink) throws Exception
	{//begin cleanupLinks
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Class UnixStartupLink, Entering method cleanupLinks");
		String objToDelete=null;
		try
		{//begin try
			// If no layout directory exists, objToDelete stays null and the deletes below end in
			// the catch. Failures here are traced and not rethrown.
			if(fileDirExists(suseStructure))
			{
				TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Removing SuSE Linux Link");
				objToDelete=suseStructure+slash+objNameToLink;
			}
			else if(fileDirExists(turboStructure))
			{
				TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Removing Turbo Linux Link");
				objToDelete=turboStructure+slash+objNameToLink;
			}
			else if(fileDirExists(redhatStructure))
			{
				TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Removing Redhat Linux Link");
				objToDelete=redhatStructure+slash+objNameToLink;
			}
			TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Link to delete: "+objToDelete);
			fileUtil.deleteFile(objToDelete);
			//replace the two with a three
			objToDelete=objToDelete.replaceFirst("rc2\\.d","rc3.d");
			TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Link to delete: "+objToDelete);
			fileUtil.deleteFile(objToDelete);
			//replace the three with a 5
			objToDelete=objToDelete.replaceFirst("rc3\\.d","rc5.d");
			TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Link to delete: "+objToDelete);
			fileUtil.deleteFile(objToDelete);
		}//end try
		catch(Exception e)
		{//begin catch
			TMTPlog.writeTrace(Level.DEBUG_MID,new UnixStartupLink(),"cleanupLinks","Class UnixStartupLink, Problem when attempting to cleanup links");
		}//end catch
		TMTPlog.writeTrace(Level.DEBUG_MID,"Class UnixStartupLink, Exiting method cleanupLinks");
	}//end cleanupLinks
	
	/**
	 * Method createLink
	 *
	 * @param command The link command to be issued
	 *
	 */
	public static void createLink(String[] command)
	{//begin createLink
		TMTPlog.writeTraceEntry(Level.DEBUG_MID,new UnixStartupLink(),"createLink");
			try
		    {
		    	// Only this trace reads four elements, so a shorter command array is still run.
		    	TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"createLink","Final linkCommand to create the link= "+command[0]+command[1]+command[2]+command[3]);
		    }
		    catch(Exception e){}
			TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"createLink","Creating link.");
		    ExecCmd cmd=new ExecCmd(command,command);
		    ExecCmd.printVectorWithHeading(cmd.getStdout(),"stdout");
		    ExecCmd.printVectorWithHeading(cmd.getStderr(),"stderr");
		TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"createLink","Link created.");
		TMTPlog.writeTraceExit(Level.DEBUG_MID,new UnixStartupLink(),"createLink");
	}//end createLink

	/**
	 * File.exists is true for files and directories and follows symbolic links, so a dangling link
	 * reports false.
	 */
	public static boolean fileDirExists(String pathStr)
	{
		File f=new File(pathStr);
		TMTPlog.writeTrace(Level.INFO,new UnixStartupLink(),"createLink",pathStr+"exists? = "+f.exists());
		return f.exists();
	}

}
