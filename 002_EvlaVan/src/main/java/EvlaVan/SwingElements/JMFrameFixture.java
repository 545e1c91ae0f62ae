/*
 * Frame fixture that hands out a JMComboBoxFixture for each named combo box, so tests reached
 * through JMFrameFinder get the click-then-select behaviour.
 */
package EvlaVan.SwingElements;

import java.awt.Frame;

import javax.swing.JComboBox;

import org.assertj.swing.annotation.RunsInEDT;
import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.FrameFixture;

public class JMFrameFixture extends FrameFixture {
    public JMFrameFixture(Frame target) {
        super(target);
    }

    public JMFrameFixture(Robot robot, Frame target) {
        super(robot, target);
    }

    public JMFrameFixture(Robot robot, String name) {
        super(robot, name);
    }

    public JMFrameFixture(String name) {
        super(name);
    }

    @RunsInEDT
    @Override
    public JMComboBoxFixture comboBox(String name) {
        // Looks the combo box up by component name, limited to type JComboBox, inside this frame.
        return new JMComboBoxFixture(robot(), findByName(name, JComboBox.class));
    }
}
