package selvinia;

import java.io.InputStream;
import java.util.Properties;

/**
 * The version of this build and the time it was compiled, as the build wrote them into
 * resources/version.properties.
 */
public class Version
{
	private static final Properties props = new Properties();

	static
	{
		// A missing resource makes the stream null and load throws; the properties then stay
		// empty.
		try(InputStream in = Version.class.getResourceAsStream("resources/version.properties"))
		{
			props.load(in);
		}
		catch(Exception e)
		{
			System.out.println("Version: cannot read resources/version.properties: " + e);
		}
	}

	/** @return the version of this build, or null when it is unknown */
	public static String getVersion()
	{
		// Null also when the resource could not be read.
		return props.getProperty("version");
	}

	/** @return the version shown to the user (title bar, --version) */
	public static String getFileVersionInfo()
	{
		return getVersion();
	}

	/** @return the time this build was compiled */
	public static String getCompileTimeStr()
	{
		return props.getProperty("build.time");
	}
}
