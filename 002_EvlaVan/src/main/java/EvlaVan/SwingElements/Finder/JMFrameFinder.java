/*
 * Locates a top-level Frame through the AssertJ Swing window-finder template, by name, by type or
 * by matcher. It wraps the found frame in the project's JMFrameFixture, so later lookups on that
 * frame return the project's own fixtures.
 */
package EvlaVan.SwingElements.Finder;

import EvlaVan.SwingElements.JMFrameFixture;

import java.awt.Component;
import java.awt.Frame;

import org.assertj.swing.core.GenericTypeMatcher;
import org.assertj.swing.core.Robot;
import org.assertj.swing.finder.WindowFinderTemplate;

public class JMFrameFinder extends WindowFinderTemplate<Frame> {
    protected JMFrameFinder(String frameName) {
        super(frameName, Frame.class);
    }

    protected JMFrameFinder(GenericTypeMatcher<? extends Frame> matcher) {
        super(matcher);
    }

    protected JMFrameFinder(Class<? extends Frame> frameType) {
        super(frameType);
    }

    @Override
    public JMFrameFinder withTimeout(long timeout) {
        // Returning this keeps the chain typed as JMFrameFinder, so a later using() still yields a
        // JMFrameFixture.
        super.withTimeout(timeout);
        return this;
    }

    @Override
    public JMFrameFixture using(Robot robot) {
        return new JMFrameFixture(robot, findComponentWith(robot));
    }

    @Override
    protected Frame cast(Component c) {
        return (Frame) c;
    }
}
