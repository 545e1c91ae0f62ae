package selvinia;

import selvinia.SELVINIAConst.SELVINIAConst;

/**
 * What identifies this installation: machine, user and system.
 */
public class AuthenticationInfo
{
	/** @return the authentication info, one item a line, without the user's own descriptions */
	public static String getAuthInfoStringWithoutUserDescriptions()
	{
		// Four lines with no trailing newline. A missing property prints as "null".
		return "UID: " + SELVINIAConst.getSerialNumber() + "\n"
			+ "User: " + System.getProperty("user.name") + "\n"
			+ "OS: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")\n"
			+ "Java: " + System.getProperty("java.version");
	}
}
