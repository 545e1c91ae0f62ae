/*
 * STAND-IN for the maker's STEAMiE IPC client library (steamieipc), written from its callers in
 * SELVINIA. See README, "Stand-ins".
 */
package steamieipc;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * A client connected to the STEAMiE virtual world. Each message goes out as one text line: the
 * message name, then its arguments, separated by spaces.
 */
public class SteamieSockClient
{
	/** How often a connection is tried before giving up. */
	public static final int NUM_RETRIES = 5;
	/** The pause between two tries (ms). */
	public static final long RETRY_DELAY_MS = 1000;

	protected Socket socket;
	protected PrintWriter out;

	protected SteamieSockClient(Socket socket) throws IOException
	{
		this.socket = socket;
		this.out = new PrintWriter(socket.getOutputStream(), true);
	}

	/**
	 * Tries, in the background, to connect to the STEAMiE server at host:port up to NUM_RETRIES
	 * times; on success hands the connected client to the callback.
	 */
	public static void connectToSTEAMiEServerWithRetries(final String host, final int port, final IFaceSSCCallback callback)
	{
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				for(int i = 1; i <= NUM_RETRIES; i++)
				{
					try
					{
						callback.onSSCConnected(new SteamieSockClient(new Socket(host, port)));
						System.out.println("Connected to STEAMiE at " + host + ":" + port);
						return;
					}
					catch(IOException e)
					{
						System.out.println("STEAMiE connection try " + i + " of " + NUM_RETRIES + " failed: " + e.getMessage());
					}
					try { Thread.sleep(RETRY_DELAY_MS); } catch(InterruptedException e) { return; }
				}
				System.out.println("Could not connect to STEAMiE at " + host + ":" + port);
			}
		}, "SteamieSockClient-connect");
		t.setDaemon(true);
		t.start();
	}

	/** Sends the message with its arguments as one line. */
	public synchronized void sendMessageToSTEAMiE(String msgName, Object[] args)
	{
		StringBuilder sb = new StringBuilder(msgName);
		for(Object a : args)
			sb.append(' ').append(a);
		out.println(sb);
	}
}
