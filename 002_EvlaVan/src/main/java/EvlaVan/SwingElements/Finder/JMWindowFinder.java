/*
 * Static entry points that build a JMFrameFinder from a frame name, a frame type or a matcher; the
 * private constructor blocks instances.
 */
package EvlaVan.SwingElements.Finder;

import java.awt.Frame;

import org.assertj.swing.core.GenericTypeMatcher;

public final class JMWindowFinder {
    private JMWindowFinder() {}

    public static JMFrameFinder findFrame(String frameName) {
        return new JMFrameFinder(frameName);
    }
    public static JMFrameFinder findFrame(Class<? extends Frame> frameType) {
        return new JMFrameFinder(frameType);
    }

    public static JMFrameFinder findFrame(GenericTypeMatcher<? extends Frame> matcher) {
        return new JMFrameFinder(matcher);
    }
}
