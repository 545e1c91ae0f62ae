/*
 * Fills one JTable cell during a robot-driven UI test. The value is the text between its first and
 * last double quote; the cell is clicked to start editing, and a text editor's contents are
 * replaced and committed with Enter. If the editor does not appear within one second, the cell is
 * double-clicked and the entry is retried once with the editor fetched again. Non-text editors get
 * the value through the fixture's enterValue.
 */
package TestUtilities;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

import org.assertj.swing.core.Robot;
import org.assertj.swing.exception.WaitTimedOutError;
import org.assertj.swing.fixture.JTableCellFixture;
import org.assertj.swing.fixture.JTextComponentFixture;
import org.assertj.swing.timing.Condition;
import org.assertj.swing.timing.Pause;
import org.assertj.swing.timing.Timeout;

public class TableHelpers
{
    public static void TableHelper(Robot robot, JTableCellFixture c, String value)
    {
        //Enter data and cancel edit if no data is specified
        int start = value.indexOf('\"') + 1;
        // With no quote at all, stop is -1, so the cell is only clicked and left unedited.
        int stop = value.lastIndexOf('\"');
        if (stop == -1)
        {
            c.click();
            return;
        }
        // For the argument "3.5" in quotes, start is 1 and stop is 4, giving 3.5. Two adjacent
        // quotes give an empty string, which clears the cell.
        value = value.substring(start, stop);

        //Perform entry
        c.click();
        robot.waitForIdle();

        final Component editor = c.editor();
        if (editor instanceof JTextComponent == true)
        {   //Starts edit...
            try
            {
                // Waits up to 1000 ms for the editor to become visible. A timeout throws
                // WaitTimedOutError, which sends control to the double-click retry below.
                Pause.pause(
                        new Condition("wait for editor to be showing outer")
                        {
                            public boolean test()
                            {
                                return editor.isShowing();
                            }
                        },
                        Timeout.timeout(1000));
                JTextComponentFixture t = new JTextComponentFixture(robot, (JTextComponent) editor);
                // Selecting and deleting first makes the typed text replace the old cell text
                // instead of adding to it. Enter commits the edit.
                t.selectAll();
                t.deleteText();
                t.enterText(value).pressAndReleaseKeys(KeyEvent.VK_ENTER);
            }
            catch (WaitTimedOutError e) //Fails once in a while
            {
                //Not sure why FEST can't catch the edit the first time...
                c.doubleClick();
                robot.waitForIdle();
                // The editor is read again after the double click, so the retry uses whatever
                // component the cell now edits with.
                final Component editor2 = c.editor();
                // A second timeout here is not caught and propagates to the caller.
                Pause.pause(
                        new Condition("wait for editor to be showing inner")
                        {
                            public boolean test()
                            {
                                return editor2.isShowing();
                            }
                        },
                        Timeout.timeout(1000));
                // If the retried editor is not a text component, nothing is entered.
                if (editor2 instanceof JTextComponent == true)
                {   //Starts edit...
                    JTextComponentFixture t = new JTextComponentFixture(robot, (JTextComponent) editor2);
                    t.selectAll();
                    t.deleteText();
                    t.enterText(value).pressAndReleaseKeys(KeyEvent.VK_ENTER);
                }
            }
        }
        else
        {
            c.enterValue(value);
        }
    }
}
