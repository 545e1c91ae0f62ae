package selvinia.SELVINIAConst;

import java.io.InputStream;
import java.security.CodeSigner;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that this installation is authentic, against the product's public key.
 * The public key (resource OUNPPMPublicKey.der beside this class) is issued with the product; it
 * is not part of the source, so a build without it verifies nothing.
 */
public class OUNPPMAuthenticationClient
{
	/** @return the system time, as printed at start */
	public static String getTimeNow()
	{
		// Each call formats the current time in the default time zone.
		return new Date().toString();
	}

	/** @return the product's public key, or null when this build holds none */
	public static PublicKey getPublicKey()
	{
		// Read from beside this class, so the key ships inside the same jar it is used to check.
		try(InputStream in = OUNPPMAuthenticationClient.class.getResourceAsStream("OUNPPMPublicKey.der"))
		{
			if(in == null)
				return null;
			// The file must hold a DER-encoded X.509 SubjectPublicKeyInfo of an RSA key.
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(in.readAllBytes()));
		}
		catch(Exception e)
		{
			// A malformed key is reported and treated like a missing one, so verification fails
			// rather than throws.
			System.out.println("OUNPPMAuthenticationClient::getPublicKey(): " + e);
			return null;
		}
	}

	/**
	 * Verifies that every entry of the jar is signed by the product's key and unaltered.
	 * @return false when there is no public key, the jar cannot be read, or any entry fails
	 */
	public static boolean verifyOUNPPMJarFileWithPublicKey(String jarPath)
	{
		PublicKey key = getPublicKey();
		if(key == null)
			return false;
		// The second argument turns on signature checking, without which getCodeSigners would
		// return null for every entry.
		try(JarFile jar = new JarFile(jarPath, true))
		{
			byte[] buf = new byte[8192];
			Enumeration<JarEntry> entries = jar.entries();
			while(entries.hasMoreElements())
			{
				JarEntry e = entries.nextElement();
				// The signature files live under META-INF and are not themselves signed entries,
				// so they are skipped.
				if(e.isDirectory() || e.getName().startsWith("META-INF/"))
					continue;
				// Signers are known only once the entry has been read to its end.
				try(InputStream in = jar.getInputStream(e)) //reading the entry checks its digest
				{
					while(in.read(buf) != -1);
				}
				if(!isSignedBy(e.getCodeSigners(), key))
					return false;
			}
			// A jar with no entries outside META-INF passes.
			return true;
		}
		catch(Exception e)
		{
			System.out.println("OUNPPMAuthenticationClient::verifyOUNPPMJarFileWithPublicKey(): " + e);
			return false;
		}
	}

	/**
	 * Matches the key against every certificate in each signer's path, so the product key may sign
	 * directly or issue the signer's certificate.
	 */
	private static boolean isSignedBy(CodeSigner[] signers, PublicKey key)
	{
		// Null means the entry was not signed.
		if(signers == null)
			return false;
		for(CodeSigner s : signers)
			for(Certificate c : s.getSignerCertPath().getCertificates())
				if(c.getPublicKey().equals(key))
					return true;
		return false;
	}
}
