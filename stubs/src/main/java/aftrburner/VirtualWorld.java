/*
 * STAND-IN for the STEAMiE virtual world (AftrBurner), the host program that RunViznppm.BAT starts
 * on Windows. It does not render anything: it listens on port 12685 of this machine and prints
 * every message it receives. See README, "Stand-ins".
 */
package aftrburner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts SELVINIA's connections and prints each message line.
 */
public class VirtualWorld
{
	public static final int PORT = 12685;

	public static void main(String[] args) throws IOException
	{
		ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
		System.out.println("STEAMiE virtual world stand-in listening on port " + PORT);
		while(true)
		{
			final Socket client = server.accept();
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try(BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream())))
					{
						String line;
						while((line = in.readLine()) != null)
							System.out.println(line);
					}
					catch(IOException e)
					{
						System.out.println("Connection lost: " + e.getMessage());
					}
				}
			}).start();
		}
	}
}
