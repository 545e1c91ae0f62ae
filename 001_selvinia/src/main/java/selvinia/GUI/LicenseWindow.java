/*
 * Shows the software license agreement in its own frame and keeps the main window out of use until
 * the user decides. The parent-taking constructor disables and hides the parent and builds the
 * widgets. It then fills the version label and a read-only text area with the license clauses,
 * placing the version inside the termination clause. Accepting hides this frame, restores the
 * parent and may record the accepted version in the user preferences node of the view's class.
 * Declining, or closing the window, ends the process. main shows the frame alone through the
 * no-argument constructor, with no parent and no license text.
 */
package selvinia.GUI;

import java.util.prefs.Preferences;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;

import selvinia.SELVINIAApp;
import selvinia.Version;

/**
 * Displays the LicenseWindow which SELVINIA Users are forced to agree with in order to use the
 * software.
 * 
 */
public class LicenseWindow extends javax.swing.JFrame {

    /**
     * The main window, hidden and disabled while the license is shown and restored by the accept
     * handler; it is null when the frame is built by the no-argument constructor.
     */
    JFrame parent;

    /**
     * Constructs the LicenseWindow and disables the MainFrame until the user makes a choice
     * 
     * @param parent The GUI JFrame of the MainFrame
     */
    public LicenseWindow(JFrame parent) {
        this.parent = parent;
        // The parent is disabled and hidden before anything else, so it cannot be used while a
        // decision is pending. initComponents must run before labelVersion or textArea are
        // touched, because those fields are null until it creates them.
        parent.setEnabled(false);
        parent.setVisible(false);
        initComponents();
        // Falls back to "test" when Version reports no version. The same text feeds both the label
        // and the termination clause below.
        String versionText = "test";
        if(Version.getVersion() != null){
            versionText = Version.getVersion().toString();
        }
        labelVersion.setText("EULA for Version: " + versionText);

        // Each clause is held in its own string and joined further down in a fixed order, so
        // editing one clause does not disturb the others.
        String licenseIntro = "PLEASE READ THIS SOFTWARE LICENSE AGREEMENT CAREFULLY BEFORE DOWNLOADING, COPYING OR USING THE SOFTWARE.\n"
                + "BY CLICKING ON THE \"ACCEPT\" BUTTON, DOWNLOADING THE PRODUCT, COPYING THE PRODUCT, OR USING THIS PRODUCT, YOU ARE CONSENTING TO "
                + "BE BOUND BY THIS AGREEMENT. IF YOU DO NOT AGREE TO ALL OF THE TERMS OF THIS AGREEMENT, CLICK THE " + "\"DO NOT ACCEPT\" BUTTON "
                + "AND THE PROCESS WILL TERMINATE.";

        String grantClause = "Single User License Grant: Example Institute (\"EXAMPLE\") grants to Customer (\"Customer\") a revocable, nonexclusive "
                + "and nontransferable license to use the EXAMPLE software (\"Software\") in object code form solely on a single unit owned or leased by Customer.";

        String usageRestrictions = "Customer shall use the Software strictly in accordance with the terms of this agreement and shall not: " +
                "(a) decompile, reverse engineer, disassemble, attempt to derive the source code of, or decrypt the Software; " +
                "(b) make any modification, adaptation, improvement, enhancement, translation or derivative work from the Software; " +
                "(c) violate any applicable laws, rules or regulations in connection with access or use of the Software; " +
                "(d) remove, alter or obscure any proprietary notice (including any notice of copyright or trademark) of EXAMPLE; " +
                "(e) use the Software for any revenue generating endeavor, commercial enterprise, or other purpose for which it is not designed or intended; " +
                "(f) install, use or permit the Software to exist on more than one computer at a time or on any other device or computer; " +
                "(g) distribute the Software to multiple computers or devices; " +
                "(h) make the Software available over a network or other environment permitting access or use by multiple computers, devices or users at the same time; " +
                "(i) use the Software for creating a product, service or software that is, directly or indirectly, competitive with or in any way " +
                "a substitute for any services, product or software offered by EXAMPLE; " +
                "(j) use the Software to send automated queries to any website or to send any unsolicited commercial e-mail; or " +
                "(k) use any proprietary information or interfaces of EXAMPLE or other intellectual property of EXAMPLE in design, development, manufacture, " +
                "licensing or distribution of any applications, accessories or devices for use with Software.";

        String confidentiality = "Customer agrees that aspects of the licensed materials, including the specific design and structure of individual programs, " +
                "constitute trade secrets and/or copyrighted material of EXAMPLE. " +
                "Customer agrees not to disclose, provide, or otherwise make available such trade secrets or copyrighted material in any form to any third party " +
                "without the prior written consent of EXAMPLE. Customer agrees to implement reasonable security measures to protect such trade secrets and copyrighted material. " +
                "Title to Software and documentation shall remain solely with EXAMPLE.";

        String limitedWarranty = "LIMITED WARRANTY. EXAMPLE warrants that for a period of ninety (90) days from the date of shipment from EXAMPLE: "
                + "(i) the media on which the Software is furnished will be free of defects in materials and workmanship under normal use; "
                + "and (ii) the Software substantially conforms to its published specifications. "
                + "Except for the foregoing, the Software is provided AS IS. "
                + "This limited warranty extends only to Customer as the original licensee. "
                + "Customer's exclusive remedy and the entire liability of EXAMPLE under this limited warranty will be, at EXAMPLE’s option, "
                + "repair, replacement, or refund of the Software. "
                + "In no event does EXAMPLE warrant that the Software is error free or that Customer will be able to operate the Software without problems or interruptions.";

        String warrantyExclusions = "This warranty does not apply if the Software (a) has been altered, except by EXAMPLE, "
                + "(b) has not been installed, operated, repaired, or maintained in accordance with instructions supplied by EXAMPLE, "
                + "(c) has been subjected to abnormal physical or electrical stress, misuse, negligence, or accident, or " + "(d) is used in ultrahazardous activities.";

        String disclaimer = "DISCLAIMER. EXCEPT AS SPECIFIED IN THIS WARRANTY, ALL EXPRESS OR IMPLIED CONDITIONS, REPRESENTATIONS, AND WARRANTIES "
                + "INCLUDING, WITHOUT LIMITATION, ANY IMPLIED WARRANTY OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, NONINFRINGEMENT OR ARISING "
                + "FROM A COURSE OF DEALING, USAGE, OR TRADE PRACTICE, ARE HEREBY EXCLUDED TO THE EXTENT ALLOWED BY APPLICABLE LAW.";

        String infringement = "Customer acknowledges and agrees that, in the event of a third party claim that the Software or "
                + "Customer’s possession or use of the Software infringes any third party’s intellectual property rights, "
                + "Customer (and not EXAMPLE) will be responsible for the investigation, defense, settlement and " + "discharge of any such claim of intellectual property infringement. "
                + "Customer will, however, promptly notify EXAMPLE in writing of such a claim.";

        String liability = "IN NO EVENT WILL EXAMPLE BE LIABLE FOR ANY LOST REVENUE, PROFIT, OR DATA, OR FOR SPECIAL, INDIRECT, CONSEQUENTIAL, INCIDENTAL, "
                + "OR PUNITIVE DAMAGES HOWEVER CAUSED AND REGARDLESS OF THE THEORY OF LIABILITY "
                + "ARISING OUT OF THE USE OF OR INABILITY TO USE THE SOFTWARE EVEN IF EXAMPLE HAS "
                + "BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES. In no event shall EXAMPLE’s "
                + "liability to Customer, whether in contract, tort (including negligence), or otherwise, "
                + "exceed the price paid by Customer. The foregoing limitations shall apply " + "even if the above-stated warranty fails of its essential purpose. "
                + "SOME STATES DO NOT ALLOW LIMITATION OR EXCLUSION OF LIABILITY FOR " + "CONSEQUENTIAL OR INCIDENTAL DAMAGES.";

        String betaSoftware = "The above warranty DOES NOT apply to any beta software, any software "
                + "made available for testing or demonstration purposes, any temporary software modules or "
                + "any software for which EXAMPLE does not receive a license fee. All such software products are " + "provided AS IS without any warranty whatsoever.";

        // The termination clause is split around the version so that it reads "This License for
        // version <version> of Software ..."; with no version available the word "test" appears
        // there.
        String versionPrefix = "This License for version ";
        String version = versionText;
        String versionSuffix = " of Software is effective until terminated. Customer may terminate this " + "License at any time by destroying all copies of Software "
                + "including any documentation and notifying EXAMPLE of the intent to " + "terminate License. This License will terminate immediately without notice from "
                + "EXAMPLE if Customer fails to comply with any provision of this License. " + "Upon termination, Customer must destroy all copies of Software and documentation.";

        String exportControl = "Software and documentation, including technical data, is subject to U.S. export " + "control laws, including the U.S. Export Administration Act "
                + "and its associated regulations, and may be subject to export or import " + "regulations in other countries. Customer agrees to comply strictly with all such "
                + "regulations and acknowledges that it has the responsibility to obtain " + "licenses to export, re-export, or import Software.";

        String governingLaw = "This License shall be governed by and construed in accordance with the laws of " + "the State of Example, United States of America, as if performed wholly "
                + "within the state and without giving effect to the principles of conflict " + "of law. If any portion hereof is found to be void or unenforceable, the "
                + "remaining provisions of this License shall remain in full force and effect. " + "This License constitutes the entire License between the parties with respect "
                + "to the use of the Software.";

        // Clauses are joined with a blank line between each, so each one shows as its own
        // paragraph. Reordering the agreement means changing this expression, not the declarations
        // above it.
        textArea.setText(licenseIntro + "\n\n" + grantClause + "\n\n" + usageRestrictions + "\n\n" + confidentiality + "\n\n" + limitedWarranty + "\n\n" + warrantyExclusions
                + "\n\n" + disclaimer + "\n\n" + infringement + "\n\n" + liability + "\n\n" + betaSoftware + "\n\n" + versionPrefix + version + versionSuffix + "\n\n"
                + exportControl + "\n\n" + governingLaw);

        // Word-style wrapping lets long clauses break between words inside the scroll pane, rather
        // than mid-word or off to the right.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
    }

    /**
     * Builds the bare frame without any parent and without setting license text, so the text area
     * stays empty and the label keeps its resource text. main uses this form for a standalone
     * preview.
     */
    public LicenseWindow() {
        parent = null;
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Creates every widget; jScrollPane2 never gets a viewport view, so it stays empty but
        // still takes space in the layout.
        jScrollPane2 = new javax.swing.JScrollPane();
        butAccept = new javax.swing.JButton();
        butDecline = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();
        labelVersion = new javax.swing.JLabel();

        // Closing the window exits the whole application, which has the same effect as declining.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setName("Form"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // Button and label text come from the application framework's resource map for
        // LicenseWindow, reached through the running SELVINIAApp instance's context.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(LicenseWindow.class);
        butAccept.setText(resourceMap.getString("butAccept.text")); // NOI18N
        butAccept.setName("butAccept"); // NOI18N
        butAccept.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butAcceptActionPerformed(evt);
            }
        });

        butDecline.setText(resourceMap.getString("butDecline.text")); // NOI18N
        butDecline.setName("butDecline"); // NOI18N
        butDecline.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                butDeclineActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Read-only, so the displayed agreement cannot be altered in place.
        textArea.setEditable(false);
        textArea.setColumns(20);
        textArea.setRows(5);
        textArea.setName("textArea"); // NOI18N
        jScrollPane1.setViewportView(textArea);

        // This resource text is shown only until the parent-taking constructor replaces it with
        // the version line.
        labelVersion.setText(resourceMap.getString("labelVersion.text")); // NOI18N
        labelVersion.setName("labelVersion"); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the empty scroll pane sits beside a column holding the version label above
        // the license pane. The two buttons share a row with a 135 gap before Accept, at least 144
        // between the buttons and 126 after Decline.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(labelVersion)
                        .addGap(235, 235, 235))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jScrollPane1)
                        .addContainerGap())))
            .addGroup(layout.createSequentialGroup()
                .addGap(135, 135, 135)
                .addComponent(butAccept)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 144, Short.MAX_VALUE)
                .addComponent(butDecline)
                .addGap(126, 126, 126))
        );
        // Vertically, the empty pane is fixed at 261 and the license pane at 246, with a
        // stretchable gap above the baseline-aligned button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(labelVersion)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(butAccept)
                    .addComponent(butDecline)))
        );

        // Sizes the frame to the preferred sizes above; it neither positions nor shows the frame.
        pack();
    }//GEN-END:initComponents

    /**
     * Hides this frame before re-enabling and showing the parent. The preferences node is named
     * after the full class name of the application view. acceptedVersion is written only when
     * Version reports a version, so a run labelled "test" stores nothing.
     */
    private void butAcceptActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butAcceptActionPerformed
        this.setVisible(false);
        parent.setEnabled(true);
        parent.setVisible(true);
        Preferences prefs = Preferences.userRoot().node(SELVINIAApp.getSELVINIAView().getClass().getName());
        String versionText = "test";
        if(Version.getVersion() != null){
            versionText = Version.getVersion().toString();
            prefs.put("acceptedVersion", versionText);
        }
}//GEN-LAST:event_butAcceptActionPerformed

    /**
     * Ends the process with status 0 at once; the parent is never re-enabled.
     */
    private void butDeclineActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_butDeclineActionPerformed
        System.exit(0);
    }//GEN-LAST:event_butDeclineActionPerformed

    /**
     * Opens the license frame by itself for previewing its layout, independent of the main window.
     */
    public static void main(String args[]) {
        java.beans.Beans.setDesignTime(true); // alone, without SELVINIAApp launched: BSAF hands out the application's resources
        try {
            // Switches to Nimbus when it is installed; otherwise the default look and feel stays
            // in place.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged at SEVERE and startup carries on with whatever
            // look and feel is current.
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(LicenseWindow.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // The frame is created and shown on the event dispatch thread, where Swing components must
        // be built.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Uses the no-argument constructor, so the frame appears with an empty text area
                // and no parent to restore.
                new LicenseWindow().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton butAccept;
    private javax.swing.JButton butDecline;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    /**
     * Reads "EULA for Version: " plus the version once the parent-taking constructor has run.
     */
    private javax.swing.JLabel labelVersion;
    /**
     * Holds the concatenated license clauses; it is read-only and wraps at word boundaries.
     */
    private javax.swing.JTextArea textArea;
    // End of variables declaration//GEN-END:variables
}
