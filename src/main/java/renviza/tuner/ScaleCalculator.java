/*
 * Turns a detected pitch, given as a fractional MIDI number, into tuning readouts for each string
 * of the current group in the shared Instrument state. For each string, updateStringScale compares
 * the pitch with that string's target note in the current tuning. It writes a signed cents text
 * into scaleMessages and a pixel offset into scaleMoveLengths at the same index.
 * updateScalesForPitch runs it for every string of the group, so after one call both arrays hold
 * results for the same pitch.
 */
package renviza.tuner;

import android.util.Log;

import java.util.Locale;

public class ScaleCalculator {

    /**
     * Holds the object read from MainActivity.state at construction; groupIndex, stringsPerGroup
     * and currentTuneModel are read from it on every update, so later changes to that same object
     * are seen here.
     */
    public Instrument instrument;

    public double scaleWidth = 650;
    public double scaleLeft = 50;
    public double scaleHeight = 230;

    public double scaleGap = 100;
    public double scaleMarginX = 20;
    public double scaleMarginY = 20;

    /**
     * Pixels per semitone of offset. With tolerance 1.0, offsets inside the window span 0 to 400
     * pixels and the target note sits at 200.
     */
    public double scalePixelsPerSemitone = 200;
    public double scaleTop = 100;
    public double scaleBottom = 100;
    public double scaleTolerance = 45;

    public double[] stringMarkX = {106.5, 200.5, 200.5};
    public double stringMarkWidth = 162;
    public double stringMarkGap = 8;
    public double stringBaseFrequency = 432;

    public double stringMarkSize = 10;
    public double[] stringMarkXs = {5, 103, 173};

    public double stringMarkY = 5;
    public double stringSpacing = 2.3;
    public double stringPadding = 8;
    public double[] stringOffsets = {110, 203, 203};

    public double needleX = 180;
    public double needleWidth = 80;
    public double needleHeight = 80;
    public double needleGap = 15;

    public double labelOffset = 50;
    public double labelSize = 16;
    public double[] labelXs = {50, 143, 143};

    public double centerX = 590;
    public double centerWidth = 100;
    public double centerGap = 40;
    public double centerSize = 12;

    //実際に表示される各弦のcents-----------------------------
    public String[] scaleMessages;

    public String[][]
            scaleSymbols = { // 方向記号
            {
                    "▶", "▶", "▶",
                    "◀", "◀", "◀",
            },
            {
                    "▶", "▶", "◀", "◀",
            },
            {
                    "▶", "▶", "◀", "◀",
            }
    };

    public String[][]
            scaleSymbolsAlt = { // 方向記号
            {
                    "▷", "▷", "▷",
                    "◁", "◁", "◁",
            },
            {
                    "▷", "▷", "◁", "◁",
            },
            {
                    "▷", "▷", "◁", "◁",
            }
    };

    /**
     * Per-string pixel offsets indexed by string number and sized for six strings, so the group's
     * string count must be at most six.
     */
    public double[] scaleMoveLengths;
    /**
     * Margin in semitones for the out-of-window positions: 0.1 semitone, or 20 pixels, beyond
     * either end of the scale.
     */
    public double scaleStep = 0.1;
    /**
     * Half-width of the window around the target note, in semitones.
     */
    public double tolerance = 1.0;
    public double baseFrequency = 440;

    public ScaleCalculator() {
        instrument = MainActivity.state;
        scaleMoveLengths = new double[6];
        scaleMessages = new String[6];
        // Only the strings of the group selected at construction time are initialised here.
        for (int i = 0; i < instrument.stringsPerGroup[instrument.groupIndex]; i++) {
            scaleMoveLengths[i] = 0; // 初期位置
            scaleMessages[i] = " ";
        }
    }

    /**
     * Recomputes every string of the current group for one pitch; midi is fractional, so 69.25 is
     * a quarter semitone above A4.
     */
    public void updateScalesForPitch(double midi) {
        Log.d("Scale", "pitchToScale midi : " + midi);
        for (int i = 0; i < instrument.stringsPerGroup[instrument.groupIndex]; i++) {
            updateStringScale(midi, i);
        }
    }

    public void updateStringScale(double playedMidi, int stringNum) {
        Log.d("Scale", "checkString stringNum : " + stringNum);
        Instrument.TuneModel currentTune = instrument.currentTuneModel;
        // The pitch for the current tune and string, in MIDI units.
        double centerMidi = currentTune.midiNotes[currentTune.tuneIndex][stringNum];

        // With tolerance 1.0 and a target of 69, the window is 68 to 70.
        double affordableStart = centerMidi - tolerance;
        double affordableEnd = centerMidi + tolerance;

        // The base cancels in the ratio, so any nonzero baseFrequency gives the same cents.
        double playedHz = baseFrequency * Math.pow(2.0, (playedMidi - 69) / 12);
        double centerHz = baseFrequency * Math.pow(2.0, (centerMidi - 69) / 12);
        // Cents difference, equal to 100 × (playedMidi − centerMidi).
        double centsFloat = 1200 * Math.log(playedHz / centerHz) / Math.log(2);
        // Flooring rounds toward negative infinity, so 25.7 cents becomes 25 but −4.3 becomes −5.
        centsFloat = Math.floor(centsFloat);
        // The magnitude is formatted first and the sign added below, so an exact zero stays "0"
        // with no sign.
        scaleMessages[stringNum] = String.format(Locale.US, "%1$.0f", Math.abs(centsFloat));
        if (centsFloat > 0) {
            scaleMessages[stringNum] = "+" + scaleMessages[stringNum];
        } else if (centsFloat < 0) {
            scaleMessages[stringNum] = "-" + scaleMessages[stringNum];
        }

        // Inclusive at both ends, so a pitch exactly one semitone off still counts as inside the
        // window.
        if ((playedMidi >= affordableStart) && (playedMidi <= affordableEnd)) {
            Log.d("Scale", "checkString : 進入刻度尺範圍 ");
            if ((playedMidi >= centerMidi - scaleStep)
                    && (playedMidi < centerMidi + scaleStep)) {
                // 完美範圍
            } else {//誤差範囲またはすぐ外側
            }
            // Offset from the flat end of the window: played 69.25 against target 69 gives (69.25
            // − 68) × 200 = 250.
            scaleMoveLengths[stringNum] = (playedMidi - affordableStart) * scalePixelsPerSemitone;
        } else if (playedMidi < affordableStart) {
            // Below the window the offset is pinned to −0.1 × 200 = −20 pixels, just past the flat
            // end.
            scaleMoveLengths[stringNum] = (0 - scaleStep) * scalePixelsPerSemitone; // flatから出ない
        } else if (playedMidi > affordableEnd) {
            // Above the window the offset is pinned to (2 + 0.1) × 200 = 420 pixels, just past the
            // sharp end.
            scaleMoveLengths[stringNum] = (affordableEnd - affordableStart + scaleStep) * scalePixelsPerSemitone;
        } else {        //normally unused, debug warning only
            // Reached only when playedMidi is NaN, because every comparison above is then false.
            scaleMoveLengths[stringNum] = 0;
            Log.d("Scale", "checkString :  ERROR scaleMoveLength =   " + scaleMoveLengths[stringNum]);
        }
        Log.d("Scale", "checkString :  刻度尺移動距離 -  " + scaleMoveLengths[stringNum]);
    }
}
