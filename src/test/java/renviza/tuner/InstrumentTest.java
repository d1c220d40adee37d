/*
 * Checks that selectTuneModel fills currentTuneModel from the chosen slot. It also checks that an
 * index equal to the group's tune-mode count falls back to slot 1.
 */
package renviza.tuner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstrumentTest {

    @Test
    public void selectTuneModelCopiesTheChosenSlot() {
        Instrument instrument = new Instrument();
        instrument.selectTuneModel(3);
        Instrument.TuneModel model = instrument.currentTuneModel;
        assertEquals(3, instrument.tuneIndex);
        assertEquals("Mandola", model.groupName);
        assertArrayEquals(new String[]{" ", "Alto-C3 G3 D4 A4", "Tenor-G2 D3 A3 E4", " "}, model.tuningNames);
        // The selected row holds the Alto names as MIDI numbers: C3=48, G3=55, D4=62, A4=69. Row 2
        // holds the Tenor names, each a fifth lower.
        assertArrayEquals(new double[]{48, 55, 62, 69}, model.midiNotes[model.tuneIndex], 0);
        assertArrayEquals(new double[]{43, 50, 57, 64}, model.midiNotes[2], 0);
    }

    @Test
    public void indexPastTheLastSlotFallsBackToSlotOne() {
        Instrument instrument = new Instrument();
        instrument.selectTuneModel(3);
        // The index equals the Mandola group's mode count; the expected result is slot 1, the
        // Mandolin group with G3 D4 A4 E5.
        instrument.selectTuneModel(instrument.tuneModeCounts[instrument.groupIndex]);
        Instrument.TuneModel model = instrument.currentTuneModel;
        assertEquals(1, instrument.tuneIndex);
        assertEquals("Mandolin", model.groupName);
        assertArrayEquals(new double[]{55, 62, 69, 76}, model.midiNotes[model.tuneIndex], 0);
    }
}
