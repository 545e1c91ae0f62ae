/*
 * STAND-IN for the maker's STEAMiE IPC client library (steamieipc), written from its callers in
 * SELVINIA. See README, "Stand-ins".
 */
package steamieipc;

/**
 * Receives the STEAMiE client once it has connected to the STEAMiE virtual world.
 */
public interface IFaceSSCCallback
{
	/**
	 * Called once the client is connected.
	 * @param ssc the connected client, ready to send messages
	 */
	void onSSCConnected(SteamieSockClient ssc);
}
