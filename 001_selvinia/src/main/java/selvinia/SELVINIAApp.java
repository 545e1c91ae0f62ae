/*
 * Serves as the application's entry point and main-frame lifecycle. main checks the jar file
 * through a public-key verification call and exits on failure. It then answers a "version"
 * argument, prints diagnostics, sets NOISE_RND_VEC, and hands off to the Swing Application
 * Framework, which calls initialize with the arguments and then startup. startup loads or
 * recreates persisted settings, shows the main view, sets the title and checks the license. It
 * then spawns an external process from a batch file and connects a socket client to it on
 * localhost. Focus changes of the main frame are forwarded to that process as messages.
 */
package selvinia;

import Base.NAVAIDUtil;

import Geom.Vec3;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.net.InetAddress;

import javax.swing.JOptionPane;

import selvinia.License.LicenseVerfier;
import selvinia.SELVINIAConst.SELVINIAConst;
import selvinia.SELVINIAConst.OUNPPMAuthenticationClient;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

import steamieipc.IFaceSSCCallback;
import steamieipc.SteamieSockClient;

/**
 * The main class of the application.
 * @see org.jdesktop.application.SingleFrameApplication
 */
public class SELVINIAApp extends SingleFrameApplication implements WindowFocusListener
{

    //Persistent settings shared across the application
	protected static OUNPPMPersistantSettings persistantSettings = new OUNPPMPersistantSettings();
	/**
	 * Created once at class load and filled from file in startup().
	 */
	public static OUNPPMPersistantSettings getPersistantSettings() {return persistantSettings; }
    /// Holds the STEAMiE Virtual World AftrBurner Instance
    protected Process stmVirtualWorld = null;
    protected boolean licenseHasBeenValidated = false;
    /**
     * Set by initialize when any argument equals SINGLE_THREAD_MODE, and read through
     * getSingleThreadOverride().
     */
    protected static boolean SINGLE_THREAD_OVERRIDE = false;

    public static Vec3 NORMAL_VEC = new Vec3(0, 0, 1);
    /**
     * Starts as a zero vector and is replaced in main before the application is launched.
     */
    public static Vec3 NOISE_RND_VEC= new Vec3(0, 0, 0);






    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup()
    {
        // A failed host-name lookup is only logged, and startup continues.
        try
        {
            System.out.println("Name:" + InetAddress.getLocalHost().getHostName());
            System.out.println(System.getProperty("user.name"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        

        // Points native-library lookup at the current working directory.
        System.setProperty("jna.library.path", ".");
        System.setProperty("java.library.path", ".");
        System.out.println("SELVINIAApp::startup()");
        // When loading fails, the defaults are saved and then read back, so the settings file
        // exists on the next run.
        if(persistantSettings.loadFromFile())
        {
            persistantSettings.toString();
            System.out.println("Loaded Persistant Settings from OUNPPMPersistantSettings file '" + persistantSettings.getIniFilePath() + "'...\n");
        }
        else //File does not exist
        {
            System.out.println("Could not find OUNPPMPersistantSettings file '" + persistantSettings.getIniFilePath() + "'... Recreating...\n");
            persistantSettings.saveToFile();
            persistantSettings.loadFromFile();
        }

            // Must come before the title and main-view calls below, which read the view that
            // show() installs.
            show(new SELVINIAView(this));

        //Set title to include the version string
        System.out.println("Serial Number is: " + SELVINIAConst.getSerialNumber() );

        getApplication().getMainFrame().setTitle("OU Navaids Performance Prediction Model, Version: " +
            Version.getFileVersionInfo() +
            ", UID: " + SELVINIAConst.getSerialNumber());

        ((SELVINIAView)getApplication().getMainView()).onNAVIDViewConstructed();
        
        // The license is checked only after the main view is built. exit() is requested only when
        // validation fails.
        if (!LicenseVerfier.validateLicenseOnThisMachine())
            exit();

        // Spawning comes before connecting so that the server process exists when the client
        // starts retrying.
        showAftrVirtualWorld();

        //Window focus events
        getMainFrame().addWindowFocusListener(this);
    }

    public void showAftrVirtualWorld()
    {
        spawnSTEAMiEVirtualWorld();
        connectToSTEAMiEVirtualWorld();
    }

    /** Spawns the STEAMiE virtual world process. */
    protected void spawnSTEAMiEVirtualWorld(){
        // Runs a quoted batch-file path relative to the working directory. A failure is only
        // printed and leaves stmVirtualWorld null, and the connection attempt still follows.
        try
        {
            Runtime rt = Runtime.getRuntime();
            String s = "\"./RunViznppm.BAT\"";
            stmVirtualWorld = rt.exec(s);

        }
        catch(Exception ex)
        {
            System.out.println("Failed to spawn STEAMiE instance:\n");
            ex.printStackTrace();
        }
        
        System.out.println("STEAMiE Spawned show");
    }

    /**
     * The framework calls this before startup(). The loop stops at the first SINGLE_THREAD_MODE
     * match.
     */
    protected void initialize(String[] args)
    {
        for(int i=0; i<args.length; i++)
        {
            if(args[i].equals("SINGLE_THREAD_MODE"))
            {
                SINGLE_THREAD_OVERRIDE = true;
                break;
            }
        }
    }

    /** Connects the current process to the AftrBurner Virtual World. */
    protected void connectToSTEAMiEVirtualWorld()
    {
        // The main view receives the socket client's callbacks. The connection goes to port 12685
        // on the loopback address, with retries.
        IFaceSSCCallback iface = ((SELVINIAView)getApplication().getMainView());
        SteamieSockClient.connectToSTEAMiEServerWithRetries("127.0.0.1", 12685, iface);
    }

    /**
     * No additional window configuration is done.
     */
    @Override protected void configureWindow(java.awt.Window root) {}

    public static boolean getSingleThreadOverride() { return SINGLE_THREAD_OVERRIDE; }

    /**
     * Marks the license as validated.
     */
    public void setLicenseToValid() { licenseHasBeenValidated = true; }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of SELVINIAApp
     */
    public static SELVINIAApp getApplication(){ return Application.getInstance(SELVINIAApp.class); }

    /**
     * Retrieve the information for the main window for this GUI.
     * @return The main window, or null if there is no application or its main view is not a SELVINIAView.
     */
    public static SELVINIAView getSELVINIAView()
    {
        try
        {
            if(getApplication()==null)
            {
                return null;
            }
            return (SELVINIAView) getApplication().getMainView();
        }
        catch(ClassCastException e)
        {
            // A main view of another type is logged and reported as null instead of throwing.
            System.out.println("SELVINIAApp::getSELVINIAView() FAILED to cast: 'org.jdesktop.application.FrameView cannot be cast to selvinia.SELVINIAView'");
            return null;
        }
    }
    

    /**
     * Main method launching the application.
     */
    public static void main(String[] args)
    {
        //Do not execute if JAR verification fails on this system.
        System.out.println("System Time: " + OUNPPMAuthenticationClient.getTimeNow());


        // Status messages are stored hex-encoded and decoded with NAVAIDUtil before printing.
        System.out.println( NAVAIDUtil.convertHexToString("5665726966696E67204A41522066696C652061757468656E7469636974792E2E2E") );

        // The jar path is relative to the working directory. On failure, the message is shown in a
        // dialog and printed, and the JVM exits with status 0 before launch.
        if( !OUNPPMAuthenticationClient.verifyOUNPPMJarFileWithPublicKey("./dist/SELVINIA.jar") )
        {
            String msg = "2020204641494C454420746F20766572696679204A415220696E746567726974792E2054686520696E7374616C6C6174696F6E206D61792068617665206265656E2074616D706572656420776974682E20446F776E6C6F616420616E64206578747261637420746865206C61746573742076657273696F6E2066726F6D20687474703A2F2F6F756E70706D2E656563732E6F68696F2E6564752F6F756E70706D2F757064617465732F";
            JOptionPane.showMessageDialog(null, NAVAIDUtil.convertHexToString( msg ) );

            System.out.println( NAVAIDUtil.convertHexToString( msg ) );
            System.exit(0);
        }
        
        System.out.println( NAVAIDUtil.convertHexToString("2020205645524946494544204A41522066696C652061757468656E7469636974792E2E2E") );


        // Any first argument containing version, such as --version, prints the file version and
        // exits without starting the GUI.
        if( args.length > 0 && args[0].contains("version") )
        {   System.out.println( Version.getFileVersionInfo() );
            System.exit(0);
        }

        //Display passed command line inputs for debugging purposes
        for(int i=0; i < args.length; i++)
            System.out.println("arg[" + i + "] is '" + args[i] + "'\n");

        System.out.println( "Current Version is "       + Version.getCompileTimeStr() );
        System.out.println( "Corresponding File Version is " + Version.getFileVersionInfo()  );

        // Assigned before launch, so startup and the views see the new vector.
        NOISE_RND_VEC = SELVINIAConst.launchMe();
        System.out.println( "Auth info:\n" + AuthenticationInfo.getAuthInfoStringWithoutUserDescriptions() + "\n" );

        // The framework builds the application instance, calls initialize(args), then startup().
        launch(SELVINIAApp.class, args);
    }

    @Override
    public void windowGainedFocus(WindowEvent e)
    {
        // The message is sent only when the view's ssc client is non-null. Otherwise the focus
        // change is ignored.
        if( ((SELVINIAView)getApplication().getMainView()).ssc != null )
            ((SELVINIAView)getApplication().getMainView()).ssc.sendMessageToSTEAMiE("NetMsgMainGainFocus", new Object[]{});
    }

    @Override
    public void windowLostFocus(WindowEvent e)
    {
        // Mirrors windowGainedFocus, sending the lost-focus message under the same null check.
        if( ((SELVINIAView)getApplication().getMainView()).ssc != null )
            ((SELVINIAView)getApplication().getMainView()).ssc.sendMessageToSTEAMiE("NetMsgMainLostFocus", new Object[]{});
    }
}
