/*
 * Steps the ground elevation of one VOR scatterer group instance through offsets from start to
 * stop by increment, relative to a baseline elevation that sync records. sync saves the current
 * elevation as original and moves the instance to original + start. Each nextIteration adds
 * increment until the elevation reaches original + stop, then wraps back to original + start and
 * returns true to mark the end of a cycle. unsync restores the saved elevation. Both constructors
 * cast the instance to ScattererGroupInstanceVOR, so any other SGI type throws ClassCastException.
 */
package selvinia.Iterators.scattererIterators;

import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

import selvinia.DataStructures.NPPM;
import selvinia.DataStructures.Scatterers.SGI;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceILS;
import selvinia.DataStructures.Scatterers.ScattererGroupInstanceVOR;

/**
 * An iterator to iterate over the ground elevation of a VOR scatterer group instance.
 */
public class IteratorSGIGroundElevation extends IteratorStartStopIncSGI {
    /**
     * Stays null when the string constructor's super call leaves sgi null.
     */
    ScattererGroupInstanceVOR sgiVOR;

    public IteratorSGIGroundElevation(float min, float max, float inc, SGI sgi) {
        super(min, max, inc, sgi);

        this.sgiVOR = (ScattererGroupInstanceVOR) sgi;
    }

    public IteratorSGIGroundElevation(String s, ArrayList<ScattererGroupInstanceILS> sg, NPPM nppm) {
        super(s, sg, nppm);
        if (this.sgi != null) {
            this.sgiVOR = (ScattererGroupInstanceVOR) this.sgi;
            // Registers this iterator with the instance, together with nppm.
            this.sgiVOR.setGroundElevationIterator(this, nppm);
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean nextIteration() {
        // An empty range or zero increment never changes the elevation and reports the cycle done
        // on every call.
        if (start == stop || increment == 0) {
            return true;
        } else {
            // Example: original 100, start -10, stop 10, increment 5; sync sets 90, then calls
            // give 95, 100, 105 and 110, each returning false; the next call sees 110 ≥ 110,
            // resets to 90 and returns true.
            if (sgiVOR.getGroundElevation() >= original + stop) {
                sgiVOR.setGroundElevation(original + start);
                return true;
            } else {
                sgiVOR.setGroundElevation(sgiVOR.getGroundElevation() + increment);
                return false;
            }
        }
    }

    /** {@inheritDoc}
     *
     * Saves a copy of the current ground elevation and sets the iterator back to start. 
     */
    @Override
    public void sync() {
        // Must be called before nextIteration, since original is the baseline for every offset.
        this.original = sgiVOR.getGroundElevation();
        sgiVOR.setGroundElevation(original + start);
    }

    /** {@inheritDoc} */
    @Override
    public void unsync() {
        sgiVOR.setGroundElevation(this.original);
    }

    /** {@inheritDoc} */
    @Override
    public JLabel getLabel() {
        JLabel label = new JLabel();
        int row = this.getScattererRow();
        label.setText("Ground Elevation iterator for scatterer in row " + row);

        return label;
    }

    /** {@inheritDoc} */
    @Override
    public JCheckBox getCheckbox() {
        return new JCheckBox();
    }

    /** {@inheritDoc} */
    @Override
    public Object getCurrentValue() {
        return sgiVOR.getGroundElevation();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDefault() {
        double epsilon = 1e-5;
        // Within 1e-5 of the synced baseline counts as the default, which absorbs float rounding
        // from repeated additions.
        if (Math.abs(sgiVOR.getGroundElevation() - original) < epsilon) {
            return true;
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasDefault() {
        double epsilon = 1e-5;
        // the steps are offsets from the original elevation
        for (double current = start; current <= stop + epsilon; current += increment) {
            if (Math.abs(current) < epsilon) {
                return true;
            }
            // With a zero or negative increment the loop would not move toward stop, so only start
            // is tested.
            if (increment <= 0) {
                break; // a single step, at start
            }
        }
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public String toStringForTable() {
        int row = this.getScattererRow();
        // Adds the superclass's table text after the row prefix.
        return "Iterator Ground Elevation, for scatterer in row " + row + super.toStringForTable();
    }
}
