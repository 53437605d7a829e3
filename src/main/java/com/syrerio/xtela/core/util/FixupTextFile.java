/*
 * Rewrites a text file so every line ends with the platform line separator, by reading lines and
 * writing each back followed by newLine. When the source and target names are equal it writes to a
 * sibling named with a _temp suffix, then deletes the original and renames the copy into its
 * place.
 */
package com.syrerio.xtela.core.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**	Contains routines for manipulating ASCII text files.
 */
public class FixupTextFile { 

	public static void localizeEndLines( String origFname, String newFname ) throws IOException {
		File fOld = new File( origFname );
		BufferedReader br = new BufferedReader(new FileReader(fOld));
		String line;
		boolean clobberOrigFile = false;
		String tempNewFname;
		if (origFname.equals(newFname)) {
			clobberOrigFile = true;
			tempNewFname = origFname + "_temp";
		} else {
			clobberOrigFile = false;
			tempNewFname = newFname;
		}
		File fNew = new File( tempNewFname );
		BufferedWriter bw = new BufferedWriter(new FileWriter(fNew));
		
		// Read until things are null...
		for ( line=br.readLine(); line != null; line=br.readLine() ) {
			bw.write(line);
			bw.newLine();
		}
		bw.close();
		br.close();

		// If either step fails an IOException is thrown, and the _temp copy may remain on disk.
		if (clobberOrigFile) {
			boolean res = fOld.delete();
			if (!res) {
				throw new IOException("Couldn't delete orig " + fOld.getPath());
			}
			res = fNew.renameTo(fOld);
			if (!res) {
				throw new IOException("Couldn't rename " + fNew.getPath() + " to " + fOld.getPath() );
			}
		}
	}

	public static void main(String[] args) {
		try {
			localizeEndLines(args[0], args[1]);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
