package selvinia;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

/**
 * Settings kept across runs of the application, in an ini file (key=value) in the working folder.
 */
public class OUNPPMPersistantSettings
{
	protected String iniFilePath = "./OUNPPMPersistantSettings.ini";
	protected Properties settings = new Properties();

	public String getIniFilePath() { return iniFilePath; }

	/** @return false when the ini file is absent or cannot be read */
	public boolean loadFromFile()
	{
		// An absent file throws before clear runs, so the settings already loaded stay as they
		// were.
		try(FileReader r = new FileReader(iniFilePath))
		{
			// Clearing first drops keys that are no longer in the file.
			settings.clear();
			settings.load(r);
			return true;
		}
		catch(IOException e)
		{
			return false;
		}
	}

	public void saveToFile()
	{
		try(FileWriter w = new FileWriter(iniFilePath))
		{
			// store rewrites the whole file, with this comment and a timestamp line as its header.
			settings.store(w, "OUNPPM Persistant Settings");
		}
		catch(IOException e)
		{
			System.out.println("OUNPPMPersistantSettings::saveToFile(): cannot write '" + iniFilePath + "': " + e);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		// The order of the keys is not defined.
		for(String k : settings.stringPropertyNames())
			sb.append(k).append('=').append(settings.getProperty(k)).append('\n');
		return sb.toString();
	}
}
