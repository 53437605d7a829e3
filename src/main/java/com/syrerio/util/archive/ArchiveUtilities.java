/*
 * Lists, extracts and rewrites zip archives on disk with java.util.zip streams, each opened
 * through getZipInputStream. Extraction goes through writeFileToDisk, and each path built from an
 * entry name is checked by checkEntryPath, which throws when its canonical form leaves the base
 * directory. updateFile rebuilds an archive by extracting every entry beside the zip, swapping one
 * file in and recompressing, and replaceStringInFileInsideZip drives it after editing an extracted
 * copy. Lookups match entry names by substring through getContents. All methods are static and
 * share only the separator and buffer-size fields.
 */
package com.syrerio.util.archive;

import com.ibm.log.Level;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import unnamed.AssciiFileUtil;
import unnamed.TMTPlog;
import unnamed.fileUtil;

public class ArchiveUtilities {
	/**
	 * Platform separator used to join directory names and entry names into disk paths.
	 */
	static String FS = System.getProperty("file.separator");
	/**
	 * Read size for extraction and for copying files back into a zip; addFileToZip uses its own
	 * 1024-byte buffer instead.
	 */
	static final int BUFFER = 2048;

	/**
	 * Returns entry names in stream order. Any exception is printed rather than thrown, so a
	 * missing or corrupt zip gives an empty or partial Vector.
	 */
	public static Vector getContents(String zipFile) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"getContents");
		Vector v = new Vector();
		ZipInputStream in = null;
		try {
			zipFile = new File(zipFile).getAbsolutePath();
			in = getZipInputStream(zipFile);
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				v.add(entry.getName());
			}
			in.close();
		} catch (Exception e) {
			TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"getContents","Exception: " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Covers the path where the loop throws before the earlier close; closing a
			// ZipInputStream twice does nothing more.
			if (in != null) try { in.close(); } catch (IOException e) {}
		}
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"getContents");
		return v;
	}
	
	
	/**
	 * The zip is renamed to ".tmp" so the original name can be rewritten while the old content is
	 * read. Entries are extracted under the name of the zip's parent directory, which is resolved
	 * against the working directory. On an error the old zip is put back and the error thrown.
	 */
	public static void updateFile(String zipName, String filename, String newFile) throws IOException {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"updateFile","zipName = " + zipName +", filename = " + filename + ", newFile = " + newFile);
		ZipOutputStream zos = null;
		ZipInputStream in = null;
		try {
			//  Rename the old zip so we can extract and compress to the same directory
			File zipF = new File(zipName);
			File renamedZip = new File(zipName + ".tmp");
			// The rename must come before the FileOutputStream below, because opening that stream
			// on zipName would truncate the old archive.
			zipF.renameTo(renamedZip);
			FileOutputStream fos = new FileOutputStream(zipName);
			zos = new ZipOutputStream(fos);
			in = getZipInputStream(zipName + ".tmp");
			ZipEntry entry;
			// Only the parent's bare name is used. For example, /data/pkg/app.zip with entry
			// conf/a.xml is extracted to pkg/conf/a.xml under the working directory.
			File rootDir = zipF.getParentFile();
			while ((entry = in.getNextEntry()) != null) {
				if (!entry.isDirectory()) {  //  add the file to disk if not dir
					writeFileToDisk(in, entry,rootDir.getName());	
				} else {
					File dir = new File(rootDir.getName() + FS + entry.getName());
					checkEntryPath(new File(rootDir.getName() + FS), dir);
					dir.mkdirs();
				}
				
				// Moving newFile over the extracted copy means the recompression below reads the
				// new content under the old entry name.
				if (entry.getName().equals(filename)) {
					File updatedFile = new File(newFile);
					File fileToUpdate = new File(rootDir.getName() + FS + entry.getName());
					updatedFile.renameTo(fileToUpdate);
				}
				String pathOfFileToAdd = rootDir.getName() + FS + entry.getName();
				// The new entry carries only the name, so other metadata of the old entry is not
				// copied.
				zos.putNextEntry(new ZipEntry(entry.getName()));
				if (!entry.isDirectory()) {
					copyFileToZip(zos, pathOfFileToAdd);
				}
				zos.closeEntry();
			}
			zos.close();
			in.close();
			// The .tmp zip still lists every entry, so its listing drives deletion of the
			// extracted copies before the .tmp file itself is removed.
			Vector contentsOfOldZip = getContents(renamedZip.getPath());
			for (int i=0;i < contentsOfOldZip.size();i++) {
				fileUtil.deleteFile(rootDir.getName() + FS + contentsOfOldZip.elementAt(i).toString());
			}
			renamedZip.delete();
		} catch (Exception e) {
		    e.printStackTrace();
		    // The output is closed first so the partly written zip is not held open when it is
		    // deleted.
		    if (zos != null) try { zos.close(); } catch (IOException e2) {}
		    if (new File(zipName + ".tmp").exists()) {
		    	new File(zipName).delete();
		    	new File(zipName + ".tmp").renameTo(new File(zipName));
		    }
		    // This is a precise rethrow: the try block throws only IOException or unchecked
		    // exceptions, so rethrowing the Exception variable fits the declared clause.
		    throw e;
		} finally {
			if (zos != null) try { zos.close(); } catch (IOException e) {}
			if (in != null) try { in.close(); } catch (IOException e) {}
		}

		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"updateFile");
	}
	
	/**
	 * A path naming a file adds its parent's whole tree. A missing path is only traced, and
	 * nothing is added. A file that cannot be added ends it with the error.
	 */
	public static void addDirectoryTreeToZip(ZipOutputStream zos,String dirname) throws IOException {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"addDirectoryTreeToZip");
		File rootDir = new File(dirname);
		
		if (rootDir.exists()){
			if (rootDir.isDirectory()){
				File[] dirs = rootDir.listFiles();		 
		 
				// Recurses depth-first. Each file's entry name is its path as built from dirname,
				// so the archive keeps that prefix.
				for (int i=0; i < dirs.length; i++){
					if (dirs[i].isDirectory()){
						addDirectoryTreeToZip(zos,dirs[i].getPath());			
					}else if (dirs[i].isFile()){
						addFileToZip(zos, dirs[i].getPath());
					}
				}
		 
			}else{
				addDirectoryTreeToZip(zos,rootDir.getParent());
			}
		}else{
		    TMTPlog.writeTrace(Level.DEBUG_MAX, new ArchiveUtilities(),"addDirectoryTreeToZip","Directory " + dirname + " does not exist." );
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"addDirectoryTreeToZip");  
	}
	
	public static void addFileToZip(ZipOutputStream zos, String filename) throws IOException {
		TMTPlog.writeTraceEntry(Level.DEBUG_MAX, new ArchiveUtilities(),"addFileToZip");
		BufferedInputStream bis = null;
		try {
			FileInputStream fis = new FileInputStream(filename);		
			bis = new BufferedInputStream(fis);
		   
			// The entry name is filename exactly as passed. For example, "logs/a.txt" stays
			// "logs/a.txt" and an absolute path stays absolute.
			ZipEntry entry = new ZipEntry(filename);		
			zos.putNextEntry(entry);
		   
		    int byteCount = 0;
		    byte[] data = new byte[1024];    
		    // The entry is not closed here. The next putNextEntry on zos closes it.
		    while ((byteCount = bis.read(data, 0, 1024)) > -1)
		    	zos.write(data, 0, byteCount);								
		 } catch (IOException e){
			 TMTPlog.writeTrace(Level.DEBUG_MAX, new ArchiveUtilities(),"addFileToZip", "Exception adding file to zip: " + e.getMessage()); 
			 throw e;
		 } finally {
			 if (bis != null) try { bis.close(); } catch (IOException e) {}
		 }
		 TMTPlog.writeTraceExit(Level.DEBUG_MAX, new ArchiveUtilities(),"addFileToZip");  
	}
	
	public static void extractFile(String zipFile, String fileToExtract, String outputDir) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"extractFile");
		ZipInputStream in = null;
		try {
			in = getZipInputStream(zipFile);
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				// Exact name match. The loop does not stop, so a repeated name is written again
				// and the last copy wins.
				if (entry.getName().equals(fileToExtract)) {
					File file = new File(outputDir + FS + entry.getName());
					// The check comes before mkdirs, so a name with ".." cannot create directories
					// outside outputDir.
					checkEntryPath(new File(outputDir + FS), file);
					File rootDir = new File(file.getParent());
					rootDir.mkdirs();	
					writeFileToDisk(in,entry,outputDir);					
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) try { in.close(); } catch (IOException e) {}
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"extractFile");	
	}
	
	public static void extractFileContainingString(String zipFile, String fileToExtract, String outputDir) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"extractFileContainingString");
		Vector zipContents = getContents(zipFile);
		for (int i=0;i<zipContents.size();i++) {
			String content = zipContents.elementAt(i).toString();
			// Substring match. For example, "a.xml" matches both "conf/a.xml" and "data.xml", and
			// each match reopens the zip in extractFile.
			if (content.indexOf(fileToExtract) != -1)
				extractFile(zipFile,zipContents.elementAt(i).toString(),outputDir);
			}
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"extractFileContainingString");	
	}
	
	public static void extract(String zipFile, String outputDir) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"extract");
		ZipInputStream in = null;
		try {
			in = getZipInputStream(zipFile);
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					writeFileToDisk(in,entry,outputDir);
				} else {
					// Directory entries are created relative to the working directory and checked
					// against ".". File entries go under outputDir, where writeFileToDisk makes
					// their parents itself.
					File dir = new File(entry.getName());
					checkEntryPath(new File("."), dir);
					if (dir.mkdirs())
					 TMTPlog.writeTrace(Level.DEBUG_MAX, new ArchiveUtilities(),"extract", "Directory " + entry.getName() + "created");
					else 
						TMTPlog.writeTrace(Level.DEBUG_MAX, new ArchiveUtilities(),"extract", "Error creating directory");		
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) try { in.close(); } catch (IOException e) {}
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"extract");	
	}
	
	private static String getRealtivePathFileName(String zipFile,String filename) throws FileNotFoundException {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"getRealtivePathFileName");
		Vector zipContents = getContents(zipFile);
		for (int i=0;i<zipContents.size();i++) {
			String content = zipContents.elementAt(i).toString();
			// Returns the first listed entry containing filename. For example, for [data.xml,
			// conf/a.xml] and "a.xml", it returns data.xml. An unreadable zip lists nothing, so it
			// also ends in FileNotFoundException.
			if (content.indexOf(filename) != -1) {
				TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"getRealtivePathFileName");
				return zipContents.elementAt(i).toString();
			}	
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"getRealtivePathFileName","Exception: File: " + filename + " not found in zip: " + zipFile);
		throw new FileNotFoundException("File: " + filename + " not found in zip: " + zipFile);
	}
	
	public static boolean fileInArchive(String zipFile,String filename) {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"fileInArchive");
		try {
			getRealtivePathFileName(zipFile,filename);
			TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"fileInArchive",filename + " was found in " + zipFile);
			TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"fileInArchive");
			return true;
		} catch (Exception fne) {
			TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"fileInArchive", filename + " was NOT found in " + zipFile);
			TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"fileInArchive");
			return false;
		}
	}
	
	public static void replaceStringInFileInsideZip(String zipFile,String stringToReplace, String replaceWith,String filename) throws IOException {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"replaceStringInFileInsideZip");
		// Throws before anything is extracted when no entry contains filename.
		String fullFile = getRealtivePathFileName(zipFile, filename);
		File zipFileObj = new File(zipFile);
		// This is the same bare parent name that updateFile extracts under, so the edited file
		// sits where updateFile expects it.
		String outputDir = zipFileObj.getParentFile().getName();
		extractFile(zipFile,fullFile,outputDir);
		Vector zipContents = getContents(zipFile);
		for (int i=0;i<zipContents.size();i++) {
			String content = zipContents.elementAt(i).toString();
			// Each matching entry is edited in place, moved to "new_" + filename in the working
			// directory, and then swapped back into the zip by updateFile.
			if (content.indexOf(filename) != -1) {
				String fileToExtract = zipContents.elementAt(i).toString();
				AssciiFileUtil.replaceStringInFile(outputDir + FS + fileToExtract, stringToReplace, replaceWith);
				File oldFile = new File(outputDir + FS + fileToExtract);
				oldFile.renameTo(new File("new_" + filename));
				// File.delete removes a directory only when it is empty, so this takes effect only
				// if the moved file was its last child.
				oldFile.getParentFile().delete();
				updateFile(zipFile,fileToExtract,"new_" + filename);
			}
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"replaceStringInFileInsideZip");
	}
	
	
	private static void writeFileToDisk(ZipInputStream in,ZipEntry entry, String rootdir) throws FileNotFoundException,IOException {
	
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"writeFileToDisk");	
		int count;
		byte[] data = new byte[BUFFER];
		File file = new File(rootdir + FS + entry.getName());
		// Validated before any parent directory is created.
		checkEntryPath(new File(rootdir + FS), file);
		if (! file.getParentFile().exists()) {
		    file.getParentFile().mkdirs();	
		}
		FileOutputStream fos = new FileOutputStream(rootdir + FS + entry.getName());
		TMTPlog.writeTrace(Level.DEBUG_MID, new ArchiveUtilities(),"writeFileToDisk", "writing file: " + rootdir + FS + entry.getName());
		BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
		try {
			// ZipInputStream.read returns -1 at the end of the current entry, not of the archive,
			// so exactly one entry is copied.
			while ((count = in.read(data, 0, BUFFER)) != -1) {
			dest.write(data, 0, count);
			}
			dest.flush();
		} finally {
			dest.close();
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"writeFileToDisk");	
	}
	
	private static void checkEntryPath(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		// The trailing separator stops base "/out" from accepting "/out2/x".
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// Canonicalising resolves ".." and links, so "out/../etc/x" is rejected. The added
		// separator lets a target equal to the base pass: "/out" becomes "/out/".
		String targetPath = target.getCanonicalPath() + File.separator;
		if (!targetPath.startsWith(basePath)) {
			throw new IOException("Entry is outside of the target directory: " + target.getPath());
		}
	}
	
	private static void copyFileToZip(ZipOutputStream zos, String filename) throws IOException {
		FileInputStream fis = new FileInputStream(filename);
		try {
			byte[] data = new byte[BUFFER];
			int byteCount;
			// Copies the whole file into the entry the caller has already opened. The caller also
			// closes that entry.
			while ((byteCount = fis.read(data, 0, BUFFER)) > -1)
				zos.write(data, 0, byteCount);
		} finally {
			fis.close();
		}
	}
	
	/**
	 * The caller owns the returned stream and must close it. A missing file fails here with
	 * FileNotFoundException.
	 */
	public static ZipInputStream getZipInputStream (String f) throws FileNotFoundException {
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, new ArchiveUtilities(),"getZipInputStream");	
		FileInputStream fis = new FileInputStream(f);
		ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fis));
		TMTPlog.writeTraceExit(Level.DEBUG_MID, new ArchiveUtilities(),"getZipInputStream");
		return zin;
	}
	 
}
