/*
 * Static helpers to copy a file or a directory tree, delete a tree, and test whether a path exists
 * or holds an entry with a given name prefix. copyFileTree walks directories recursively and hands
 * each plain file to copyFile, while deleteFile recurses on itself; both join child paths with the
 * shared separator and report failures through TMTPlog traces and a false return.
 */
package unnamed;

import com.ibm.log.Level;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class fileUtil
{
	/**
	 * Platform path separator, for example "/" on Unix or "\" on Windows, placed between a parent
	 * path and each child name.
	 */
	private static String slash = System.getProperty("file.separator");

	public static boolean copyFile(String source, String target)
	{
		try
		{
			// Data moves in chunks of at most 1024 bytes, and each read's byte count becomes the
			// length of the matching write, so a short final read writes only the bytes it read.
			byte[] buffer = new byte[1024];
			FileInputStream sourceStream = new FileInputStream(source);
			// The nested try blocks close the target before the source, and the source is still
			// closed if opening the target throws.
			try
			{
				FileOutputStream targetStream = new FileOutputStream(target);
				try
				{
					while (sourceStream.available() > 0)
						targetStream.write(buffer, 0, sourceStream.read(buffer));
				}
				finally
				{
					targetStream.close();
				}
			}
			finally
			{
				sourceStream.close();
			}
		}
		catch (FileNotFoundException e1)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MID, new fileUtil(), "copyFile",
					"Exception: " + e1.getMessage());

			return false;
		}
		catch (IOException e2)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MID, new fileUtil(), "copyFile",
					"Exception: " + e2.getMessage());

			return false;
		}
		return true;
	}

	public static boolean copyFileTree(String source, String target)
	{
		File src = new File(source);
		File dest = new File(target);

		// A directory source needs a directory target: a missing target is made with mkdir, which
		// creates only the last level, and an existing plain file at the target ends the copy with
		// false.
		if (src.isDirectory() == true)
		{
			if (!dest.exists())
			{
				dest.mkdir();
			}
			else if (!dest.isDirectory())
			{
				TMTPlog.writeTrace(
						Level.INFO,
						new fileUtil(),
						"copyFileTree",
						"src was directory but destination was not");

				return false;
			}

			String[] files = src.list();
			for (int i = 0; i < files.length; i++)
			{
				// For example, source /a, target /b and entry x give /a/x and /b/x; a subdirectory
				// recurses, and that call makes its own target directory.
				String srcTemp = source + slash + files[i].toString();
				String destTemp = target + slash + files[i].toString();

				File file1 = new File(srcTemp);
				File file2 = new File(srcTemp);

				if (file1.isDirectory() == true)
				{
					file2.mkdirs();
					copyFileTree(srcTemp, destTemp);
				}
				else
				{
					copyFile(srcTemp, destTemp);
				}
			}
		}
		else
		{
			copyFile(source, target);
		}

		return true;
	}

	public static boolean deleteFile(String fileToDelete)
	{
		// delete all files and subdirectories under parameter fileToDelete then
		// remove the
		// parameter passed if it is an empty directory.
		// ie. fileToDelete == /a/b/c
		// then all files and subdirs under c are removed and then c.
		// a/b remains.

		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new fileUtil(), "deleteFile");
		TMTPlog.writeTrace(Level.INFO, new fileUtil(), "deleteFile", "parameter fileToSack : " + fileToDelete);

		try
		{

			File f = new File(fileToDelete);

			File currentFile = null;
			File fileToSack = null;

			if (f.isDirectory())
			{
				String fileList[] = f.list();
				for (int i = 0; i < fileList.length; i++)
				{
					// fileToDelete/fileList[i]

					String fileToCompound = fileToDelete + slash + fileList[i].toString();
					TMTPlog.writeTrace(Level.INFO, new fileUtil(), "deleteFile", "fileToDelete = " + fileToCompound);

					currentFile = new File(fileToCompound);

					// Subdirectories are emptied by recursion first, since File.delete removes a
					// directory only when it is empty; a plain file that fails to delete stops the
					// walk with false.
					if (currentFile.isDirectory())
					{
						deleteFile(fileToCompound);
					}
					else
					{
						if (currentFile.delete() == false)
						{
							TMTPlog.writeTraceExit(
									Level.DEBUG_MID,
									new fileUtil(),
									"deleteFile",
									"Unable to remove " + fileToCompound + "\n");
							return false;
						}
					}
				}
			}

			// Runs for a plain file and for a directory that has just been emptied; a path that
			// does not exist also fails here and yields false.
			fileToSack = new File(fileToDelete);

			if (fileToSack.delete() == false)
			{
				TMTPlog.writeTraceExit(
						Level.DEBUG_MID,
						new fileUtil(),
						"deleteFile",
						"Unable to remove " + fileToDelete + "\n");
				return false;
			}
		}
		catch (Exception e)
		{
			TMTPlog.writeTraceExit(Level.INFO,
					new fileUtil(), "deleteFile",
					"Exeption while trying to delete file " + fileToDelete + "\n: " + e.getMessage());
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, new fileUtil(), "deleteFile");
		return true;
	}

	/*
	 
	Checks to see if any file/directory name in path starts with the pattern parameter.
	parameters
		path: 		this can be a directory path or the full path to the file.
		pattern:  	this is the pattern we are looking for
	*/
	public static boolean fileExistsThatStartsWith(String path, String pattern)
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new fileUtil(), "fileExistsThatStartsWith");
	
		TMTPlog.writeTrace(
		Level.INFO,
				new fileUtil(),
				"fileExistsThatStartsWith",
		"pattern : " + pattern + " in path " + path);

		try
		{
			File thisFile = new File(path);

			String fileList[] = null;
			if (thisFile.isDirectory())
			{
				TMTPlog.writeTraceExit(Level.INFO, new fileUtil(), "fileExistsThatStartsWith", path + " is a directory.");

				fileList = thisFile.list();
	
				TMTPlog.writeTraceExit(Level.INFO, new fileUtil(), "fileExistsThatStartsWith", "got the list of files in " + path);
	
				// Only entry names are compared, not full paths, and the first match returns true;
				// e.g. pattern lib with entry libfoo.so in /opt/x matches.
				for (int i=0; i<fileList.length; i++)
				{
					if (fileList[i].startsWith(pattern) == true)
					{
						TMTPlog.writeTraceExit(Level.INFO, new fileUtil(), "fileExistsThatStartsWith", "File " + fileList[i] + " found that fits pattern: " + pattern);
					    return true;
					}
				}
			} // END if (thisFile.isDirectory()) 
			else
			{
				TMTPlog.writeTraceExit(Level.INFO, new fileUtil(), "fileExistsThatStartsWith", path + " is a regular file.");
	
				// For a path that is not a directory the pattern is ignored, and the answer is
				// just whether the path exists.
				if (thisFile.exists() == true)
				{
					TMTPlog.writeTraceExit(Level.INFO, new fileUtil(), "fileExistsThatStartsWith", path + " exists on this machine.");
				    return true;
				}
			} // END else (thisFile.isDirectory()) 
		}	
		catch (Exception e)
		{
			TMTPlog.writeTraceExit(Level.INFO,
					new fileUtil(),
					"fileExistsThatStartsWith",
					"Exeption while trying to check existence of file pattern "
							+ pattern + "\n: " + e.getMessage());
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, new fileUtil(), "fileExistsThatStartsWith");
		return false;

	}

}
