package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * UpdatePropertyFile on property files in a scratch old and new directory.
 */
public class UpdatePropertyFileTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("updateproperty").toFile();
	}

	private File write(String name, String text) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		return f;
	}

	/** No temp file beside a missing inbound file: the outbound file stays as it was. */
	@Test
	public void tempFileNotCreatedLeavesOutbound() throws Exception {
		File out = write("new.properties", "a=1\n");
		UpdatePropertyFile.updatePropertyFile(new File(dir, "missing/old.properties").getPath(), out.getPath());
		assertEquals("a=1\n", new String(Files.readAllBytes(out.toPath())));
	}

	/** An outbound file that cannot be opened is neither made nor replaced, and no temp file stays. */
	@Test
	public void outboundNotOpenedIsLeftAlone() throws Exception {
		File in = write("old.properties", "a=2\n");
		File out = new File(dir, "new.properties");
		UpdatePropertyFile.updatePropertyFile(in.getPath(), out.getPath());
		assertFalse(out.exists());
		assertFalse(new File(in.getPath() + ".temp").exists());
	}

	/** An old directory on another file system (tmpfs here): the outbound file is still replaced. */
	@Test
	public void oldDirectoryOnAnotherFileSystem() throws Exception {
		File shm = new File("/dev/shm");
		Assume.assumeTrue(shm.canWrite() && !Files.getFileStore(shm.toPath()).equals(Files.getFileStore(dir.toPath())));
		File old = Files.createTempDirectory(shm.toPath(), "updateproperty").toFile();
		File in = new File(old, "old.properties");
		Files.write(in.toPath(), "a=2\n".getBytes("ISO-8859-1"));
		File out = write("new.properties", "a=1\nb=3\n");
		UpdatePropertyFile.updatePropertyFile(in.getPath(), out.getPath());
		in.delete();
		old.delete();
		assertEquals("a=2\nb=3\n", new String(Files.readAllBytes(out.toPath())));
	}

	/** Inbound values with backslashes and characters outside ASCII load back as they were. */
	@Test
	public void valuesLoadBackUnchanged() throws Exception {
		File in = write("old.properties", "path=C\\:\\\\lcf\\\\lcf_env.cmd\nname=caf\\u00e9\n");
		File out = write("new.properties", "# defaults\npath=\nname=\n");
		UpdatePropertyFile.updatePropertyFile(in.getPath(), out.getPath());
		Properties p = new Properties();
		try (FileInputStream s = new FileInputStream(out)) {
			p.load(s);
		}
		assertEquals("C:\\lcf\\lcf_env.cmd", p.getProperty("path"));
		assertEquals("caf\u00e9", p.getProperty("name"));
	}
}
