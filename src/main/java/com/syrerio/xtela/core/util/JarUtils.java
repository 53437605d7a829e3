package com.syrerio.xtela.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * Utility functions to support features for Jar management.
 */
public class JarUtils {

	/**
	 * Write an entry from an an input stream into a jar stream.
	 *
	 * @param entry Name of the entry in the jar stream.
	 * @param is Input stream which is the byte stream of the file.
	 * @param jos Jar output stream where the file is to be written
	 */
	public static void writeEntry(String entry, InputStream is, JarOutputStream jos) throws IOException {
		
		// Precondition: available() must report the full remaining length, since everything is
		// read in a single call. is is left open.
		int avail = is.available();
		byte[] bytes = new byte[avail];
		is.read(bytes, 0, avail);
		JarEntry je = new JarEntry( entry );
		jos.putNextEntry(je);
		jos.write(bytes,0,avail);
		jos.closeEntry();
	}

	/**
	 * Write a complete jar file.  Each entry name is read from the enumeration;
	 * for entries that are not directories the next element is the file name
	 * (relative to baseDir) holding the entry's content.
	 *
	 * @param baseDir The base directory name.
	 * @param entries Entry names, each non-directory one followed by its file name.
	 * @param os OutputStream where the Jar file is to be written.
	 */
	public static void writeJar(String baseDir, Enumeration entries, OutputStream os) throws IOException {

		byte[] bytes;
		File file;

		/* We need to create the Jar Output Stream */
		if (entries != null && entries.hasMoreElements()) {
			// A null or empty enumeration writes nothing to os, not even an empty jar.
			JarOutputStream jos = new JarOutputStream(os);

			/* Walk the entries */
			while ( entries.hasMoreElements() ) {

				// Example sequence: "META-INF/", then "a/B.class", "classes/a/B.class". A
				// directory name stands alone; a file entry is followed by its source path.
				String entryName = (String)entries.nextElement();
				JarEntry je = new JarEntry( entryName );
				jos.putNextEntry(je);

				/* Directory entries have no file content */
				if (entryName.endsWith("/") == false) {

					/* Get the next important file */
					String fileName = (String)entries.nextElement();
					file = new File(baseDir+File.separator+fileName);
					FileInputStream fis = new FileInputStream(file);
					bytes = new byte[(int) file.length()];
					fis.read(bytes,0,(int) file.length());
					fis.close();

					/* Write out the bytes and close this entry */
					jos.write(bytes,0,bytes.length);
					// Directory entries are not closed here; the next putNextEntry closes them.
					jos.closeEntry();
				}
			}
			// Closing jos also closes os.
			jos.close();
		}
	}

	/**
	 * Extract an entry from an an jar file into an output stream.
	 *
	 * @param jarFile Input jar file
	 * @param je The entry in the jar file.
	 * @param os Output stream to write the file from Jar
	 */
	public static void extractEntry(JarFile jarFile, JarEntry je, OutputStream os) throws IOException {

		int numRead = 0;

		InputStream is = jarFile.getInputStream(je);
		/* Get from the input stream */
		int avail = is.available();
		byte[] bytes = new byte[avail];

		/* Annoyingly, read may not return all the bytes... I must loop *a bit*... */
		while (numRead < avail) {
			// Loops because read may return fewer bytes than asked. The entry stream is closed
			// once written; os is not closed here.
			numRead += is.read(bytes,numRead,(avail-numRead));
		}
		os.write(bytes,0,avail);
		is.close();
	}

	public static void extractJar(String baseDir, JarFile jarFile) throws IOException {

		/* Walk all entries in the jar file and copy them out */
		Enumeration enumeration = jarFile.entries();
		FileOutputStream fos;

		while (enumeration.hasMoreElements()) {
			JarEntry je = (JarEntry)enumeration.nextElement();
			jarFile.getInputStream(je).close();
			if (je.getName().endsWith("/")) {
				// A directory must come before the files inside it in the jar. mkdir creates only
				// one level, and no parent is made for file entries.
				File file = entryFile(baseDir, je.getName());
				file.mkdir();
			}
			else {
				File file = entryFile(baseDir, je.getName());
				fos = new FileOutputStream(file);
				extractEntry(jarFile, je, fos);
				fos.close();
			}
		}
	}

	/* Resolve a jar entry name to a file that lies within baseDir */
	private static File entryFile(String baseDir, String name) throws IOException {
		// Canonical paths resolve ".." and links. Example: baseDir /tmp/out with name ../etc/f
		// gives /tmp/etc/f, which fails the prefix test and is rejected.
		File file = new File(baseDir+File.separator+name);
		String basePath = new File(baseDir+File.separator).getCanonicalPath();
		String path = file.getCanonicalPath();
		// Appending the separator stops a sibling such as /tmp/outside from matching base
		// /tmp/out.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!path.equals(basePath) && !path.startsWith(prefix)) {
			throw new IOException("Jar entry is outside of the target directory: " + name);
		}
		return file;
	}

	/* Run the main class named in the jar manifest */
	public static void executeJar(File file) throws Exception {

		JarFile jf = new JarFile(file);

		/* Get the jar manifest */
		Manifest manifest = jf.getManifest();
		jf.close();
		/* Look for the execution attributes, there are meta */
		/* versions of these definitions in java.util.jar.Attributes*/
		if (null != manifest) {
			Attributes attribs = manifest.getMainAttributes();
			/* Here is the start class */
			String mainClass = attribs.getValue(Attributes.Name.MAIN_CLASS);
			if (null != mainClass) {
				/* We'll run it... Located a main within the jar */
				/* We'll need to build a new classloader. */
				URL jurl = file.toURL();
				// The parent is the system loader, so classes found there take precedence over
				// copies in the jar.
				URLClassLoader ucl = new URLClassLoader(new URL[]{jurl}, ClassLoader.getSystemClassLoader());
				/*  Let's load the class and run main... */
				 Class patchClass = ucl.loadClass(mainClass);
				 // main must be public and take String[]. It runs on the calling thread, and its
				 // exceptions arrive wrapped in InvocationTargetException.
				 Method mainMethod = patchClass.getMethod("main", String[].class);
				 /* No args */
				 mainMethod.invoke(null, new Object[]{new String[0]});
			}
		}
	}
}
