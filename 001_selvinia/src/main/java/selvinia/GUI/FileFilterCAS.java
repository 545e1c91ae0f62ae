package selvinia.GUI;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Folders and CAS files (*.cas): an iteration's analysed points, one  pointN=  line each.
 */
public class FileFilterCAS extends FileFilter
{
	@Override
	public boolean accept(File f)
	{
		// The test is case-insensitive. Folders are accepted so the chooser can be navigated.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".cas");
	}

	@Override
	public String getDescription()
	{
		return "CAS files (*.cas)";
	}
}
