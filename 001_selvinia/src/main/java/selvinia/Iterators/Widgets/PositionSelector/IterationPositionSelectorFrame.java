/*
 * Lets a user mark a rectangular region on an image panel and enter x and y increments, then
 * passes the region bounds and increments to a PositionSetter2D through setMMIXY. The constructor
 * builds the components, gives each increment field its own NAVAIDInputVerifier seeded with 50 ft,
 * and registers the frame as its own component listener so that resizes reach the image panel.
 * Select Region only sets a flag on the image panel. Save Selection later reads the verifiers'
 * last valid values and the panel's region min/max list. main runs the frame on its own with a
 * null parent.
 */
package selvinia.Iterators.Widgets.PositionSelector;

import GUI.NAVAIDInputVerifier;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;

import selvinia.DataStructures.Scatterers.ScattererSelectorFrame.IFacePullFromImageCallbacks;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImage;
import selvinia.GUI.PullFromImage.Panels.PanelPullFromImageIterationRegion;
import selvinia.Iterators.PositionSetter2D;

/**
 * A Form that allows a user to select the region and x and y increments over which the position iterators will iterate.
 */
public class IterationPositionSelectorFrame extends JFrame implements IFacePullFromImageCallbacks, ComponentListener {

    /**
     * May be null, as when main launches the frame; saving then skips the handoff.
     */
    PositionSetter2D parent;

    /**
     * <p>Constructor for IterationPositionSelectorFrame.</p>
     *
     * @param parent a {@link selvinia.Iterators.PositionSetter2D} object.
     */
    public IterationPositionSelectorFrame(PositionSetter2D parent) {
        this.parent = parent;
        // Must run first: the text fields only exist after initComponents, so installing the
        // verifiers earlier would throw a NullPointerException.
        initComponents();
        // Each field gets its own verifier, seeded below with 50 ft and restored into the field,
        // so saving before any edit yields an increment of 50 on both axes instead of the
        // resource-map text.
        this.textFieldXInc.setInputVerifier(new NAVAIDInputVerifier(this.textFieldXInc));
        this.textFieldYInc.setInputVerifier(new NAVAIDInputVerifier(this.textFieldYInc));
        ((NAVAIDInputVerifier) this.textFieldXInc.getInputVerifier()).setLastValidValue(50d);
        ((NAVAIDInputVerifier) this.textFieldXInc.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier) this.textFieldXInc.getInputVerifier()).restoreInputToLastValidValue();
        ((NAVAIDInputVerifier) this.textFieldYInc.getInputVerifier()).setLastValidValue(50d);
        ((NAVAIDInputVerifier) this.textFieldYInc.getInputVerifier()).setLastValidUnit("ft");
        ((NAVAIDInputVerifier) this.textFieldYInc.getInputVerifier()).restoreInputToLastValidValue();
        
        // Of the four listener methods, only componentResized does any work.
        this.addComponentListener(this);
    }

    private void initComponents() {

        textFieldXInc = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        textFieldYInc = new javax.swing.JTextField();
        buttonSelectRegion = new javax.swing.JButton();
        buttonSaveSelection = new javax.swing.JButton();
        // The panel receives this frame as its IFacePullFromImageCallbacks, whose two callbacks
        // are empty here.
        this.panelPullFromImage = new PanelPullFromImageIterationRegion(this);

        // Closing disposes this frame only; nothing in this class calls System.exit.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setName("Form"); // NOI18N
        // The zero size is only a start value, because pack at the end of this method sets the
        // real size from the layout.
        setSize(new java.awt.Dimension(0, 0));

        // Component texts come from the BSAF resource map of this class and are looked up by the
        // keys below; this needs an Application instance, which main covers by switching on design
        // time.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(selvinia.SELVINIAApp.class).getContext().getResourceMap(IterationPositionSelectorFrame.class);
        textFieldXInc.setText(resourceMap.getString("textFieldXInc.text")); // NOI18N
        textFieldXInc.setName("textFieldXInc"); // NOI18N

        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText(resourceMap.getString("jLabel2.text")); // NOI18N
        jLabel2.setName("jLabel2"); // NOI18N

        textFieldYInc.setText(resourceMap.getString("textFieldYInc.text")); // NOI18N
        textFieldYInc.setName("textFieldYInc"); // NOI18N

        buttonSelectRegion.setText(resourceMap.getString("buttonSelectRegion.text")); // NOI18N
        buttonSelectRegion.setName("buttonSelectRegion"); // NOI18N
        buttonSelectRegion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSelectRegionActionPerformed(evt);
            }
        });

        buttonSaveSelection.setText(resourceMap.getString("buttonSaveSelection.text")); // NOI18N
        buttonSaveSelection.setName("buttonSaveSelection"); // NOI18N
        buttonSaveSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buttonSaveSelectionActionPerformed(evt);
            }
        });

        panelPullFromImage.setBorder(BorderFactory.createEtchedBorder());
        panelPullFromImage.setName("panelPullFromImage"); // NOI18N
        // With a zero preferred size the image panel adds almost nothing to the packed size, but
        // the layout's Short.MAX_VALUE lets it take all extra space when the window grows.
        panelPullFromImage.setPreferredSize(new java.awt.Dimension(0, 0));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the control row and the image panel share the full width; the row keeps
        // fixed gaps and pushes its slack to the trailing edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jLabel1)
                .addGap(4, 4, 4)
                .addComponent(textFieldXInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4)
                .addComponent(jLabel2)
                .addGap(4, 4, 4)
                .addComponent(textFieldYInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(6, 6, 6)
                .addComponent(buttonSelectRegion)
                .addGap(6, 6, 6)
                .addComponent(buttonSaveSelection)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(panelPullFromImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, the image panel sits on top and takes the extra height, with the control row
        // below it; the 4 and 1 pixel gaps line the labels up with the text fields.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelPullFromImage, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jLabel1))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(textFieldXInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(jLabel2))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(textFieldYInc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(buttonSelectRegion)
                    .addComponent(buttonSaveSelection)))
        );

        // pack sizes the frame from preferred sizes, which replaces the 0 by 0 size set earlier.
        pack();
    }

    private void buttonSelectRegionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSelectRegionActionPerformed
        // Only arms region selection on the image panel and returns at once; the region itself is
        // marked inside that panel, and nothing is saved until Save Selection.
        this.panelPullFromImage.getImagePanel().SELECT_ITERATION_REGION = true;
    }//GEN-LAST:event_buttonSelectRegionActionPerformed

    private void buttonSaveSelectionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buttonSaveSelectionActionPerformed
        // get the x and y increments of the iterator from the input boxes
        Double xinc = ((NAVAIDInputVerifier) this.textFieldXInc.getInputVerifier()).getLastValidValue();
        // Reads each verifier's last valid value rather than parsing the field text, so the
        // numbers passed on are the verified ones.
        Double yinc = ((NAVAIDInputVerifier) this.textFieldYInc.getInputVerifier()).getLastValidValue();

        // get the minimum/maximum x/y positions of the iteration selection region
        ArrayList<Double> minMax = this.panelPullFromImage.getImagePanel().getRegionMinMax();
        // The list is read as xmin, xmax, ymin, ymax in that order; with fewer than four entries
        // get throws IndexOutOfBoundsException.
        Double xmin = minMax.get(0);
        Double xmax = minMax.get(1);
        Double ymin = minMax.get(2);
        Double ymax = minMax.get(3);
        if (parent != null) // alone (main), there is no iterator to hand the region to
            parent.setMMIXY(xmin, xmax, xinc, ymin, ymax, yinc);
    }//GEN-LAST:event_buttonSaveSelectionActionPerformed

    
    /**
     * <p>main.</p>
     *
     * @param args an array of {@link java.lang.String} objects.
     */
    public static void main(String args[]) {
        java.beans.Beans.setDesignTime(true); // alone, without SELVINIAApp launched: BSAF hands out the application's resources
        try {
            // Nimbus is chosen only if it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure to set the look and feel is logged, and the frame is still shown.
            java.util.logging.Logger.getLogger(IterationPositionSelectorFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(IterationPositionSelectorFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(IterationPositionSelectorFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(IterationPositionSelectorFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The frame is built and shown on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // A null parent means Save Selection reads the values but hands them nowhere.
                new IterationPositionSelectorFrame(null).setVisible(true);
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public void selectUncompleteCallback() {
    }

    /** {@inheritDoc} */
    @Override
    public void selectCompleteCallback() {
    }

    /** {@inheritDoc} */
    @Override
    public void componentResized(ComponentEvent ce) {
        // Passes each frame resize on to the image panel so that it can adjust to the new size.
        this.panelPullFromImage.getImagePanel().resizeCallback(ce);
    }

    /** {@inheritDoc} */
    @Override
    public void componentMoved(ComponentEvent ce) {
    }

    /** {@inheritDoc} */
    @Override
    public void componentShown(ComponentEvent ce) {
    }

    /** {@inheritDoc} */
    @Override
    public void componentHidden(ComponentEvent ce) {
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton buttonSaveSelection;
    private javax.swing.JButton buttonSelectRegion;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    /**
     * Declared as PanelPullFromImage but holds the PanelPullFromImageIterationRegion created in
     * initComponents.
     */
    private PanelPullFromImage panelPullFromImage;
    private javax.swing.JTextField textFieldXInc;
    private javax.swing.JTextField textFieldYInc;
    // End of variables declaration//GEN-END:variables
}
