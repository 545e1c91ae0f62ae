package selvinia.License;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

import selvinia.SELVINIAConst.OUNPPMAuthenticationClient;
import selvinia.SELVINIAConst.SELVINIAConst;

/**
 * Checks the licence of this machine: the licence file holds the product's signature (Base64,
 * SHA256withRSA) over this machine's serial number.
 */
public class LicenseVerfier
{
	/**
	 * The path is relative to the working folder.
	 */
	public static final String LICENSE_FILE = "./OUNPPM.lic";

	/** @return true only when the licence file is signed for this machine by the product's key */
	public static boolean validateLicenseOnThisMachine()
	{
		PublicKey key = OUNPPMAuthenticationClient.getPublicKey();
		// A missing key or missing file returns false before any check is tried.
		if(key == null || !Files.exists(Paths.get(LICENSE_FILE)))
		{
			System.out.println("LicenseVerfier: no valid licence for this machine (" + SELVINIAConst.getSerialNumber() + ")");
			return false;
		}
		try
		{
			Signature sig = Signature.getInstance("SHA256withRSA");
			sig.initVerify(key);
			// The serial number is verified as UTF-8 bytes; these must be the bytes that were
			// signed.
			sig.update(SELVINIAConst.getSerialNumber().getBytes("UTF-8"));
			// The file's text is trimmed so a trailing newline does not break the Base64 decoding.
			// Text that is not valid Base64 throws, lands in the catch and returns false.
			return sig.verify(Base64.getDecoder().decode(new String(Files.readAllBytes(Paths.get(LICENSE_FILE)), "UTF-8").trim()));
		}
		catch(Exception e)
		{
			System.out.println("LicenseVerfier: " + e);
			return false;
		}
	}
}
