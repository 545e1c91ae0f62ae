/*
 * Base class for Swing UI tests. Setup cleans up the old robot, creates a new one, sets a 25 ms
 * delay between events, then calls the subclass's prepare(). Teardown cleans the robot up again.
 */
package EvlaVan.TestFramework;

import EvlaVan.SwingElements.JMFrameFixture;

import org.assertj.swing.edt.FailOnThreadViolationRepaintManager;
import org.assertj.swing.junit.testcase.AssertJSwingJUnitTestCase;
import org.junit.AfterClass;
import org.junit.BeforeClass;

public abstract class SwingJUnitTestCase extends AssertJSwingJUnitTestCase {
    private boolean setupDone = false;

    protected JMFrameFixture windowFrame;

    protected abstract void prepare();

    @BeforeClass
    public static void initSetup() {
        // Removes the repaint manager that fails tests on Swing calls made off the event thread,
        // so such calls no longer fail the test.
        FailOnThreadViolationRepaintManager.uninstall();
    }

    @AfterClass
    public static void finalTeardown() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSetUp() {
        if (setupDone) {
            return;
        }
        robot().cleanUp();
        setUpRobot();
        setDefaultDelayBetweenEvents();

        prepare();
    }

    @Override
    public void onTearDown() {
        robot().cleanUp();
        setupDone = false;
    }

    protected void setDefaultDelayBetweenEvents() {
        robot().settings().delayBetweenEvents(25);
    }
}
