/*
 * Combo-box fixture whose item selection clicks the box before choosing an item by its text.
 */
package EvlaVan.SwingElements;

import javax.swing.JComboBox;

import org.assertj.swing.core.Robot;
import org.assertj.swing.fixture.JComboBoxFixture;

public class JMComboBoxFixture extends JComboBoxFixture {
    public JMComboBoxFixture(Robot robot, JComboBox target) {
        super(robot, target);
    }

    public JMComboBoxFixture(Robot robot, String comboBoxName) {
        super(robot, comboBoxName);
    }

    @Override
    public JComboBoxFixture selectItem(String text) {
        // The box gets a user click first, then the driver picks the item.
        driver().click(target());
        driver().selectItem(target(), text);
        return this;
    }
}
