package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files ending in "." + the given extension
 * (case ignored).
 */
public class InstallFileFilter extends FileFilter
{
	private String extension;
	private String description;

	public InstallFileFilter(String extension, String description)
	{
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription()
	{
		return description;
	}
}
