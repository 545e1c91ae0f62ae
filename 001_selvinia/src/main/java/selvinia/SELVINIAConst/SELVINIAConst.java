package selvinia.SELVINIAConst;

import Geom.Vec3;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Constants of this SELVINIA installation.
 */
public class SELVINIAConst
{
	/**
	 * @return this machine's UID: the hardware address of its first network interface that has
	 * one, in hex, else the host name
	 */
	public static String getSerialNumber()
	{
		try
		{
			// The first usable interface is taken in the order the platform enumerates them, so
			// the UID can change when interfaces are added or reordered.
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
			{
				byte[] mac = ni.getHardwareAddress();
				if(mac != null && mac.length > 0 && !ni.isLoopback())
				{
					StringBuilder sb = new StringBuilder();
					for(byte b : mac)
						sb.append(String.format("%02X", b));
					return sb.toString();
				}
			}
			return InetAddress.getLocalHost().getHostName();
		}
		catch(Exception e)
		{
			// Any failure of the lookup yields this fixed UID rather than an exception.
			return "UNKNOWN";
		}
	}

	/**
	 * Called once at launch.
	 * @return the random noise vector the model is perturbed by (zero: no noise)
	 */
	public static Vec3 launchMe()
	{
		// A new vector each call, so a caller may change it without affecting later calls.
		return new Vec3(0, 0, 0);
	}
}
