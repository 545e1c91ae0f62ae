/*
 * Builds AssertJ Swing matchers that pick a JButton by its label text, either by substring or by
 * exact match.
 */
package EvlaVan.SwingElements.Matcher;

import javax.swing.JButton;

import org.assertj.swing.core.GenericTypeMatcher;

public class ButtonMatchers {

    public static GenericTypeMatcher<JButton> containsText(final String key) {
        return new GenericTypeMatcher<JButton>(JButton.class) {
            @Override
            protected boolean isMatching(JButton component) {
                // Only buttons that are visible or showing count, and a null label never matches.
                return (component.isVisible() || component.isShowing()) && component.getText() != null && component.getText().contains(key);
            }
        };
    }

    public static GenericTypeMatcher<JButton> button(final String text) {
        return new GenericTypeMatcher<JButton>(JButton.class) {
            @Override
            protected boolean isMatching(JButton component) {
                // The exact match ignores visibility, unlike containsText.
                return component.getText() != null && component.getText().equals(text);
            }
        };
    }
}
