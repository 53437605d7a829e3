package com.syrerio.util.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A zip that cannot be read to its end is put back as it was and the update fails; a file that
 * cannot be added to a zip fails the adding.
 */
public class ArchiveUtilitiesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void damagedZipIsKeptAndTheUpdateFails() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(bytes);
		zos.putNextEntry(new ZipEntry("a.txt"));
		zos.write("first".getBytes());
		zos.putNextEntry(new ZipEntry("b.txt"));
		zos.write(new byte[4096]);
		zos.close();
		// cut off in the middle of b.txt
		byte[] damaged = Arrays.copyOf(bytes.toByteArray(), 120);
		File zip = new File(folder.newFolder("archivetest"), "app.zip");
		Files.write(zip.toPath(), damaged);
		File replacement = folder.newFile("new_a.txt");
		try {
			ArchiveUtilities.updateFile(zip.getPath(), "a.txt", replacement.getPath());
			fail("the update of a damaged zip succeeded");
		} catch (IOException expected) {
		} finally {
			// the entries are extracted below the zip's folder name in the working directory
			for (File f : new File("archivetest").listFiles())
				f.delete();
			new File("archivetest").delete();
		}
		assertArrayEquals(damaged, Files.readAllBytes(zip.toPath()));
		assertFalse(new File(zip.getPath() + ".tmp").exists());
	}

	@Test(expected = IOException.class)
	public void missingFileFailsTheAdding() throws Exception {
		ArchiveUtilities.addFileToZip(new ZipOutputStream(new ByteArrayOutputStream()), new File(folder.getRoot(), "missing.txt").getPath());
	}
}
