/*
 * Checks TunerModel's display for a MIDI pitch. It covers note naming in five notation modes,
 * frequency and cents text, colour, the cents marker position, a changed reference A4, truncation
 * in formatNote, and the drawable ids for each colour and mode. model() builds a TunerModel in the
 * given mode. shown() joins noteName, octaveLabel and sharpMark, so a blank mark appears as a
 * trailing space.
 */
package renviza.tuner;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.kme.mandolintuner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TunerModelTest {

    private static TunerModel model(int mode) {
        TunerModel model = new TunerModel();
        model.setNotationMode(mode);
        return model;
    }

    private static String shown(TunerModel model, double midi) {
        model.updatePitch(midi);
        return model.display.noteName + model.display.octaveLabel + model.display.sharpMark;
    }

    @Test
    public void updatePitchNamesTheNoteInEachNotationMode() {
        // Modes 2–5 name the same kind of pitch differently: 69 becomes a1; 40 and 30 become
        // uppercase E and F1#; 64 becomes Mi4; 71, which is B4, becomes H4; and mode 5 shows just
        // the MIDI number.
        assertEquals("C4#", shown(model(1), 61));
        assertEquals("a1 ", shown(model(2), 69));
        // Lowercase mode shows octave 2 and below in uppercase.
        assertEquals("E ", shown(model(2), 40));
        assertEquals("F1#", shown(model(2), 30));
        assertEquals("Mi4 ", shown(model(3), 64));
        assertEquals("H4 ", shown(model(4), 71));
        assertEquals("69", shown(model(5), 69));
    }

    @Test
    public void updatePitchGivesCentsTextColourAndMarker() {
        TunerModel model = model(1);
        model.updatePitch(69);
        assertEquals("440.00", model.display.frequencyText);
        assertEquals("0", model.display.centsText);
        assertEquals(Color.GREEN, model.display.colorValue);
        assertEquals(340f, model.display.centsMarker.x, 0.001);

        // 69.055 is +5.5 cents. It is shown as +5 and is still green; -22.5 cents at 68.775 turns
        // red.
        model.updatePitch(69.055);
        assertEquals("+5 sharp", model.display.centsText);
        assertEquals(Color.GREEN, model.display.colorValue);

        model.updatePitch(68.775);
        assertEquals("-23 flat", model.display.centsText);
        assertEquals(Color.RED, model.display.colorValue);
        // Both red readings put the marker 100 from the 340 centre: 240 when flat and 440 when
        // sharp.
        assertEquals(240f, model.display.centsMarker.x, 0.001);

        model.updatePitch(69.2345);
        assertEquals("+23 sharp", model.display.centsText);
        assertEquals(Color.RED, model.display.colorValue);
        assertEquals(440f, model.display.centsMarker.x, 0.001);
        assertEquals(970f, model.display.centsMarker.y, 0.001);
    }

    @Test
    public void otherReferenceA4ShiftsNoteAndCents() {
        TunerModel model = model(1);
        // Against a 415 Hz A4, 440 Hz is 12·log2(440/415) ≈ 1.013 semitones up, so it reads A4# at
        // +1 cent.
        model.referenceA4 = 415;
        assertEquals("A4#", shown(model, 69));
        assertEquals("+1 sharp", model.display.centsText);
    }

    @Test
    public void formatNoteTruncatesAndFollowsTheMode() {
        assertEquals("G3 ", model(1).formatNote(55));
        // 61.9 is truncated to 61, C4#, not rounded up to D4.
        assertEquals("C4#", model(1).formatNote(61.9));
        assertEquals("G ", model(2).formatNote(43));
        assertEquals("g ", model(2).formatNote(55));
        assertEquals("76", model(5).formatNote(76));
    }

    @Test
    public void drawablesFollowColourAndMode() {
        TunerModel model = model(1);
        // 70 is A4#, so the note image is the A image, with octave 4 and the sharp image; the
        // colour flag chooses the w_ or g_ set.
        model.updatePitch(70);
        assertEquals(R.drawable.w_big_a, model.getNoteDrawable(false));
        assertEquals(R.drawable.g_big_a, model.getNoteDrawable(true));
        assertEquals(R.drawable.w_4, model.getOctaveDrawable(false));
        assertEquals(R.drawable.g_pound, model.getSharpDrawable(true));

        model = model(5);
        model.updatePitch(69);
        // In MIDI-number mode the note image carries the number, and the octave and sharp slots
        // show no_small.
        assertEquals(R.drawable.w_69, model.getNoteDrawable(false));
        assertEquals(R.drawable.g_69, model.getNoteDrawable(true));
        assertEquals(R.drawable.no_small, model.getOctaveDrawable(true));
        assertEquals(R.drawable.no_small, model.getSharpDrawable(false));
    }
}
