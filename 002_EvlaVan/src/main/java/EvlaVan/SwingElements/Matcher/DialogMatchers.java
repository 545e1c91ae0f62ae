/*
 * Builds a matcher that selects a JDialog which is showing and whose title contains the given
 * text; a null title never matches.
 */
package EvlaVan.SwingElements.Matcher;

import javax.swing.JDialog;

import org.assertj.swing.core.GenericTypeMatcher;

public class DialogMatchers {

    public static GenericTypeMatcher<JDialog> containsTitle(final String key) {
        return new GenericTypeMatcher<JDialog>(JDialog.class) {
            @Override
            protected boolean isMatching(JDialog dialog) {
                return dialog.isShowing() && dialog.getTitle() != null &&
                        dialog.getTitle().contains(key);
            }
        };
    }
}
