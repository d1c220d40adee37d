/*
 * Converts a fractional MIDI pitch into what the tuner screen shows for it: a note name in one of
 * five notations, an octave label, the frequency, a signed cents deviation, and the position and
 * colour of a cents marker. setNotationMode chooses the name and octave tables and the image row.
 * updatePitch then rounds the pitch to the nearest semitone and fills the shared display object,
 * whose indices the three get…Drawable methods use to pick resources from parallel image tables.
 * formatNote builds a one-line label for any MIDI value from the same tables without touching
 * display. Modes 1 to 4 use letter, lowercase, solfège and German names, and mode 5 shows raw MIDI
 * numbers.
 */
package renviza.tuner;

import android.graphics.Color;

import com.kme.mandolintuner.R;

import java.util.Locale;

import ui.ViewRect;

public class TunerModel {

    /**
     * Current notation, 1 to 5, written by setNotationMode; 5 selects raw MIDI numbers.
     */
    public int notationMode;

    /**
     * Indexed by pitch class (MIDI mod 12); "#" marks the five black keys, and every other entry
     * is a single space.
     */
    public String sharpSigns[] = {" ", "#", " ", "#", " ", " ", "#", " ", "#", " ", "#", " "};
    /**
     * Active name and octave tables, swapped in by setNotationMode. Until it runs with a mode from
     * 1 to 4 they hold only nulls, which formatNote and updatePitch read outside MIDI mode.
     */
    public String currentNoteNames[] = new String[12];
    public String currentOctaveNames[] = new String[7];

    /**
     * Reference for note naming and cents in updatePitch; the displayed frequency uses a fixed 440
     * Hz instead.
     */
    public double referenceA4 = 440.0;
    /**
     * Last pitch passed to updatePitch.
     */
    public double midiNote;
    /**
     * midiNote re-expressed against referenceA4; it equals midiNote when referenceA4 is 440.
     */
    public double exactMidi;

    /**
     * Each name table repeats the natural letter at a sharp's index, so the name plus sharpSigns
     * at that index spells the sharp; index 1 gives "C" + "#".
     */
    public String noteNamesUpper[] = {"C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "B"};
    public String noteNamesLower[] = {"c", "c", "d", "d", "e", "f", "f", "g", "g", "a", "a", "b"};
    public String solfegeNames[] = {"Do", "Do", "Re", "Re", "Mi", "Fa", "Fa", "So", "So", "La", "La", "Si"};
    /**
     * German naming puts H at pitch class 11, while A# is still A plus "#".
     */
    public String germanNames[] = {"C", "C", "D", "D", "E", "F", "F", "G", "G", "A", "A", "H"};

    /**
     * Outer index is display.systemIndex (notation mode minus 1), so rows 0 to 3 belong to modes 1
     * to 4, except that mode 2 takes row 0 for octave 2 and below. Inner index is the pitch class.
     */
    public final int[][] whiteNoteImages = {
            {
                    R.drawable.w_big_c,
                    R.drawable.w_big_c,
                    R.drawable.w_big_d,
                    R.drawable.w_big_d,
                    R.drawable.w_big_e,
                    R.drawable.w_big_f,
                    R.drawable.w_big_f,
                    R.drawable.w_big_g,
                    R.drawable.w_big_g,
                    R.drawable.w_big_a,
                    R.drawable.w_big_a,
                    R.drawable.w_big_b
            },
            {
                    R.drawable.w_small_c,
                    R.drawable.w_small_c,
                    R.drawable.w_small_d,
                    R.drawable.w_small_d,
                    R.drawable.w_small_e,
                    R.drawable.w_small_f,
                    R.drawable.w_small_f,
                    R.drawable.w_small_g,
                    R.drawable.w_small_g,
                    R.drawable.w_small_a,
                    R.drawable.w_small_a,
                    R.drawable.w_small_b
            },
            {
                    R.drawable.w_do,
                    R.drawable.w_do,
                    R.drawable.w_re,
                    R.drawable.w_re,
                    R.drawable.w_mi,
                    R.drawable.w_fa,
                    R.drawable.w_fa,
                    R.drawable.w_so,
                    R.drawable.w_so,
                    R.drawable.w_la,
                    R.drawable.w_la,
                    R.drawable.w_si
            },
            {
                    R.drawable.w_big_c,
                    R.drawable.w_big_c,
                    R.drawable.w_big_d,
                    R.drawable.w_big_d,
                    R.drawable.w_big_e,
                    R.drawable.w_big_f,
                    R.drawable.w_big_f,
                    R.drawable.w_big_g,
                    R.drawable.w_big_g,
                    R.drawable.w_big_a,
                    R.drawable.w_big_a,
                    R.drawable.w_big_h
            }
    };

    /**
     * Same layout as whiteNoteImages; getNoteDrawable picks this table when isGreen is true.
     */
    public final int[][] greenNoteImages = {
            {
                    R.drawable.g_big_c,
                    R.drawable.g_big_c,
                    R.drawable.g_big_d,
                    R.drawable.g_big_d,
                    R.drawable.g_big_e,
                    R.drawable.g_big_f,
                    R.drawable.g_big_f,
                    R.drawable.g_big_g,
                    R.drawable.g_big_g,
                    R.drawable.g_big_a,
                    R.drawable.g_big_a,
                    R.drawable.g_big_b
            },
            {
                    R.drawable.g_small_c,
                    R.drawable.g_small_c,
                    R.drawable.g_small_d,
                    R.drawable.g_small_d,
                    R.drawable.g_small_e,
                    R.drawable.g_small_f,
                    R.drawable.g_small_f,
                    R.drawable.g_small_g,
                    R.drawable.g_small_g,
                    R.drawable.g_small_a,
                    R.drawable.g_small_a,
                    R.drawable.g_small_b
            },
            {
                    R.drawable.g_do,
                    R.drawable.g_do,
                    R.drawable.g_re,
                    R.drawable.g_re,
                    R.drawable.g_mi,
                    R.drawable.g_fa,
                    R.drawable.g_fa,
                    R.drawable.g_so,
                    R.drawable.g_so,
                    R.drawable.g_la,
                    R.drawable.g_la,
                    R.drawable.g_si
            },
            {
                    R.drawable.g_big_c,
                    R.drawable.g_big_c,
                    R.drawable.g_big_d,
                    R.drawable.g_big_d,
                    R.drawable.g_big_e,
                    R.drawable.g_big_f,
                    R.drawable.g_big_f,
                    R.drawable.g_big_g,
                    R.drawable.g_big_g,
                    R.drawable.g_big_a,
                    R.drawable.g_big_a,
                    R.drawable.g_big_h
            }
    };

    /**
     * Octave labels by octaveIndex, which is MIDI / 12 − 1, so index 0 covers MIDI 12 to 23 and
     * index 6 covers 84 to 95; octave 0 gets no number.
     */
    public String octaveNames[] = {"", "1", "2", "3", "4", "5", "6"};
    /**
     * In lowercase mode octaves 0 and 1 get "2" and "1", octaves 2 and 3 get none, and higher
     * octaves count up from 1 again. formatNote, updatePitch and getNoteDrawable switch octave 2
     * and below to uppercase letters.
     */
    public String[] altOctaveNumbers = {"2", "1", "", "", "1", "2", "3"};  //小文字モード

    /**
     * Octave label images by systemIndex, then octaveIndex. Row 1 mirrors altOctaveNumbers, the
     * other rows mirror octaveNames, and no_small stands where the label is empty.
     */
    public final int[][] whiteOctaveImages = {
            {
                    R.drawable.no_small,
                    R.drawable.w_1,
                    R.drawable.w_2,
                    R.drawable.w_3,
                    R.drawable.w_4,
                    R.drawable.w_5,
                    R.drawable.w_6
            },
            {
                    R.drawable.w_2,
                    R.drawable.w_1,
                    R.drawable.no_small,
                    R.drawable.no_small,
                    R.drawable.w_1,
                    R.drawable.w_2,
                    R.drawable.w_3
            },
            {
                    R.drawable.no_small,
                    R.drawable.w_1,
                    R.drawable.w_2,
                    R.drawable.w_3,
                    R.drawable.w_4,
                    R.drawable.w_5,
                    R.drawable.w_6
            },
            {
                    R.drawable.no_small,
                    R.drawable.w_1,
                    R.drawable.w_2,
                    R.drawable.w_3,
                    R.drawable.w_4,
                    R.drawable.w_5,
                    R.drawable.w_6
            }
    };

    /**
     * Green counterpart of whiteOctaveImages, with the same layout.
     */
    public final int[][] greenOctaveImages = {
            {
                    R.drawable.no_small,
                    R.drawable.g_1,
                    R.drawable.g_2,
                    R.drawable.g_3,
                    R.drawable.g_4,
                    R.drawable.g_5,
                    R.drawable.g_6
            },
            {
                    R.drawable.g_2,
                    R.drawable.g_1,
                    R.drawable.no_small,
                    R.drawable.no_small,
                    R.drawable.g_1,
                    R.drawable.g_2,
                    R.drawable.g_3
            },
            {
                    R.drawable.no_small,
                    R.drawable.g_1,
                    R.drawable.g_2,
                    R.drawable.g_3,
                    R.drawable.g_4,
                    R.drawable.g_5,
                    R.drawable.g_6
            },
            {
                    R.drawable.no_small,
                    R.drawable.g_1,
                    R.drawable.g_2,
                    R.drawable.g_3,
                    R.drawable.g_4,
                    R.drawable.g_5,
                    R.drawable.g_6
            }
    };

    /**
     * Sharp images by pitch class; the pound image sits at the same five indices as "#" in
     * sharpSigns.
     */
    public final int whiteSharpImages[] = {  //符頭の後ろに小さく表示する分音記号
            R.drawable.no_small,
            R.drawable.w_pound,
            R.drawable.no_small,
            R.drawable.w_pound,
            R.drawable.no_small,
            R.drawable.no_small,
            R.drawable.w_pound,
            R.drawable.no_small,
            R.drawable.w_pound,
            R.drawable.no_small,
            R.drawable.w_pound,
            R.drawable.no_small
    };

    /**
     * Green counterpart of whiteSharpImages, indexed the same way.
     */
    public final int greenSharpImages[] = {
            R.drawable.no_small,
            R.drawable.g_pound,
            R.drawable.no_small,
            R.drawable.g_pound,
            R.drawable.no_small,
            R.drawable.no_small,
            R.drawable.g_pound,
            R.drawable.no_small,
            R.drawable.g_pound,
            R.drawable.no_small,
            R.drawable.g_pound,
            R.drawable.no_small
    };

    //Viewに表示する矩形（頂点座標x,y、サイズx,y）左上を原点とする
    public ViewRect centerRect = new ViewRect(485.0f, 810.0f, 120, 120, 0);
    public ViewRect leftRect = new ViewRect(295.0f, 810.0f, 160, 60, 12);
    public ViewRect leftLowerRect = new ViewRect(295.0f, 870.0f, 160, 60, 12);
    public ViewRect leftBigRect = new ViewRect(105.0f, 810.0f, 130, 130, 0);
    public ViewRect smallLeftRect = new ViewRect(235.0f, 810.0f, 60, 60, 0);
    public ViewRect smallLowerRect = new ViewRect(235.0f, 870.0f, 60, 60, 0);

    //以下はキャンバスでの描画時必要な定数
    public float noteLeftMargin = 30;
    public float noteTopMargin = 30;
    public float noteYOffset = 790;
    /**
     * Left offset of the cents scale: the marker x is noteWidth plus a whole number of
     * centsSpacing steps.
     */
    public float noteWidth = 90;

    //pitchScale
    public float scaleBottom = 970;
    /**
     * updatePitch copies markerHeight into the marker's sizeX and markerWidth into its sizeY.
     */
    public float markerHeight = 40, markerWidth = 25;

    //CentsScale
    public float centsSpacing = 50;


    /**
     * The MIDI label matches the numbering used throughout: with octaveIndex = MIDI / 12 − 1, MIDI
     * 36 is C in octave 2 and MIDI 69 is A in octave 4.
     */
    public String[] tuningSystemNames = {
            "CDEFGAB(440Hz=A4)",
            "cdefgab(65.4Hz=C/440Hz=a1)",
            "DoReMiFaSoLaSi(440Hz=La4)",
            "CDEFGAH(440Hz=A4)",
            "MIDI C2=36 A4=69"
    };

    /**
     * Lowest MIDI number with an image; updatePitch subtracts it to get midiImageIndex.
     */
    public final double minMidiOffset = 25; // MIDI画像配列の先頭の番号
    /**
     * 71 images for MIDI 25 to 95 in order, so MIDI 69 maps to index 44.
     */
    public final int[] whiteMidiImages = {
            R.drawable.w_25,
            R.drawable.w_26,
            R.drawable.w_27,
            R.drawable.w_28,
            R.drawable.w_29,
            R.drawable.w_30,
            R.drawable.w_31,
            R.drawable.w_32,
            R.drawable.w_33,
            R.drawable.w_34,
            R.drawable.w_35,
            R.drawable.w_36,
            R.drawable.w_37,
            R.drawable.w_38,
            R.drawable.w_39,
            R.drawable.w_40,
            R.drawable.w_41,
            R.drawable.w_42,
            R.drawable.w_43,
            R.drawable.w_44,
            R.drawable.w_45,
            R.drawable.w_46,
            R.drawable.w_47,
            R.drawable.w_48,
            R.drawable.w_49,
            R.drawable.w_50,
            R.drawable.w_51,
            R.drawable.w_52,
            R.drawable.w_53,
            R.drawable.w_54,
            R.drawable.w_55,
            R.drawable.w_56,
            R.drawable.w_57,
            R.drawable.w_58,
            R.drawable.w_59,
            R.drawable.w_60,
            R.drawable.w_61,
            R.drawable.w_62,
            R.drawable.w_63,
            R.drawable.w_64,
            R.drawable.w_65,
            R.drawable.w_66,
            R.drawable.w_67,
            R.drawable.w_68,
            R.drawable.w_69,
            R.drawable.w_70,
            R.drawable.w_71,
            R.drawable.w_72,
            R.drawable.w_73,
            R.drawable.w_74,
            R.drawable.w_75,
            R.drawable.w_76,
            R.drawable.w_77,
            R.drawable.w_78,
            R.drawable.w_79,
            R.drawable.w_80,
            R.drawable.w_81,
            R.drawable.w_82,
            R.drawable.w_83,
            R.drawable.w_84,
            R.drawable.w_85,
            R.drawable.w_86,
            R.drawable.w_87,
            R.drawable.w_88,
            R.drawable.w_89,
            R.drawable.w_90,
            R.drawable.w_91,
            R.drawable.w_92,
            R.drawable.w_93,
            R.drawable.w_94,
            R.drawable.w_95
    };

    /**
     * Green counterpart of whiteMidiImages, indexed the same way.
     */
    public final int[] greenMidiImages = {
            R.drawable.g_25,
            R.drawable.g_26,
            R.drawable.g_27,
            R.drawable.g_28,
            R.drawable.g_29,
            R.drawable.g_30,
            R.drawable.g_31,
            R.drawable.g_32,
            R.drawable.g_33,
            R.drawable.g_34,
            R.drawable.g_35,
            R.drawable.g_36,
            R.drawable.g_37,
            R.drawable.g_38,
            R.drawable.g_39,
            R.drawable.g_40,
            R.drawable.g_41,
            R.drawable.g_42,
            R.drawable.g_43,
            R.drawable.g_44,
            R.drawable.g_45,
            R.drawable.g_46,
            R.drawable.g_47,
            R.drawable.g_48,
            R.drawable.g_49,
            R.drawable.g_50,
            R.drawable.g_51,
            R.drawable.g_52,
            R.drawable.g_53,
            R.drawable.g_54,
            R.drawable.g_55,
            R.drawable.g_56,
            R.drawable.g_57,
            R.drawable.g_58,
            R.drawable.g_59,
            R.drawable.g_60,
            R.drawable.g_61,
            R.drawable.g_62,
            R.drawable.g_63,
            R.drawable.g_64,
            R.drawable.g_65,
            R.drawable.g_66,
            R.drawable.g_67,
            R.drawable.g_68,
            R.drawable.g_69,
            R.drawable.g_70,
            R.drawable.g_71,
            R.drawable.g_72,
            R.drawable.g_73,
            R.drawable.g_74,
            R.drawable.g_75,
            R.drawable.g_76,
            R.drawable.g_77,
            R.drawable.g_78,
            R.drawable.g_79,
            R.drawable.g_80,
            R.drawable.g_81,
            R.drawable.g_82,
            R.drawable.g_83,
            R.drawable.g_84,
            R.drawable.g_85,
            R.drawable.g_86,
            R.drawable.g_87,
            R.drawable.g_88,
            R.drawable.g_89,
            R.drawable.g_90,
            R.drawable.g_91,
            R.drawable.g_92,
            R.drawable.g_93,
            R.drawable.g_94,
            R.drawable.g_95
    };
    /**
     * Written by updatePitch and setNotationMode and read by the get…Drawable methods. Its
     * centsMarker rectangle is created once here, and updatePitch changes that rectangle's fields
     * in place.
     */
    public NoteDisplay display = new NoteDisplay(
            " ",
            " ",
            " ",
            " ",
            " ",
            0,
            new ViewRect(0, 0, 0, 0, 0),
            0,
            0,
            0,
            0
    );

    /**
     * midiImageIndex is only valid for a pitch in MIDI 25 to 95. A pitch outside that range throws
     * ArrayIndexOutOfBoundsException in MIDI mode.
     */
    public int getNoteDrawable(boolean isGreen) {
        // In MIDI mode only midiImageIndex is used; noteIndex and systemIndex are ignored.
        if (notationMode == 5) { // MIDI
            if (isGreen) return greenMidiImages[display.midiImageIndex];
            else return whiteMidiImages[display.midiImageIndex];
        } else {
            // Lowercase mode shows octave 2 and below in uppercase, as the text does.
            int row = ((notationMode == 2) && (display.octaveIndex <= 2)) ? 0 : display.systemIndex;
            if (isGreen)
                return greenNoteImages[row][display.noteIndex];
            else return whiteNoteImages[row][display.noteIndex];
        }
    }

    /**
     * Uses systemIndex without the low-octave switch, so in lowercase mode row 1 supplies the
     * altOctaveNumbers digits even for octave 2 and below. MIDI 24 gives w_1 beside an uppercase C
     * image, matching formatNote's "C1".
     */
    public int getOctaveDrawable(boolean isGreen) {
        if (notationMode == 5) { // MIDI
            return R.drawable.no_small;
        } else {
            if (isGreen)
                return greenOctaveImages[display.systemIndex][display.octaveIndex];
            else return whiteOctaveImages[display.systemIndex][display.octaveIndex];
        }
    }

    /**
     * Outside MIDI mode the sharp image depends only on the pitch class, not on the octave or
     * notation.
     */
    public int getSharpDrawable(boolean isGreen) {
        if (notationMode == 5) { // MIDI
            return R.drawable.no_small;
        } else {
            if (isGreen)
                return greenSharpImages[display.noteIndex];
            else return whiteSharpImages[display.noteIndex];
        }
    }

    /**
     * Any mode other than 1 to 4 keeps the previous name tables. Mode 5 sets systemIndex to 4, but
     * every getter returns before indexing by systemIndex in MIDI mode.
     */
    public void setNotationMode(int mode) {
        if (mode == 1) {
            currentNoteNames = noteNamesUpper;
            currentOctaveNames = octaveNames;
        } else if (mode == 2) {
            currentNoteNames = noteNamesLower;
            currentOctaveNames = altOctaveNumbers;
        } else if (mode == 3) {
            currentNoteNames = solfegeNames;
            currentOctaveNames = octaveNames;
        } else if (mode == 4) {
            currentNoteNames = germanNames;
            currentOctaveNames = octaveNames;
        }
        notationMode = mode;
        // The image tables have rows 0 to 3, so systemIndex is a valid row only for modes 1 to 4.
        display.systemIndex = mode - 1;
    }

    /**
     * Unlike updatePitch, this truncates rather than rounds, so 69.7 formats as "A4" in mode 1,
     * not "A4#".
     */
    public String formatNote(double midiValue) {
        int midi = (int) midiValue;
        int noteIndex = midi % 12;
        // Valid for MIDI 12 to 95; lower values give −1 and MIDI 96 or above gives 7, both outside
        // the octave tables.
        int octaveIndex = (midi / 12) - 1;
        String result;
        // MIDI mode returns the bare number and reads none of the tables.
        if (notationMode == 5) {// MIDI_MODE
            return String.valueOf(midi);
        }
        // Label without an octave number: in mode 2, MIDI 48 is octave 3 with an empty label and
        // gives "c", while MIDI 36 (octave 2) gives "C".
        if (currentOctaveNames[octaveIndex].equals("")) {
            if ((notationMode == 2) && (octaveIndex <= 2)) {
                //小文字モードでもオクターブ2以下は大文字で表示
                result = noteNamesUpper[noteIndex] + sharpSigns[noteIndex];
            } else {
                result = currentNoteNames[noteIndex] + sharpSigns[noteIndex];
            }
        } else {
            //八音名のついたモードのとき
            if ((notationMode == 2) && (octaveIndex <= 2)) {
                //小文字でもオクターブ2以下は大文字に
                result = noteNamesUpper[noteIndex] +
                        currentOctaveNames[octaveIndex] + sharpSigns[noteIndex];
            } else {
                // The octave number goes between the name and the sharp: MIDI 61 gives "C4#" in
                // mode 1 and "c1#" in mode 2.
                result = currentNoteNames[noteIndex] +
                        currentOctaveNames[octaveIndex] + sharpSigns[noteIndex];
            }
        }

        return result;
    }

    /**
     * Fills display from one fractional MIDI pitch: frequency text, rounded note and its indices,
     * cents text, marker position and colour.
     */
    public void updatePitch(double midiFloat) {
        midiNote = midiFloat;
        // Always based on 440 Hz, independent of referenceA4; 69.0 gives "440.00".
        double frequency = 440 * Math.pow(2.0, (midiNote - 69) / 12);
        display.frequencyText = String.format(Locale.US, "%1$.2f", frequency);

        // Converts back to MIDI against referenceA4. With referenceA4 at 442 the result is about
        // 0.0785 lower than midiNote, so naming and cents follow the reference.
        exactMidi = 69 + Math.log(frequency / referenceA4) / Math.log(2) * 12;
        // Math.round takes halves upward, so 69.5 becomes 70, and that note's cents come out as
        // −50.
        double quantizedMidi = Math.round(exactMidi);  //四捨五入
        // Frequency of the nearest note at referenceA4, which the cents are measured from.
        double quantizedFrequency = referenceA4 * Math.pow(2.0, (quantizedMidi - 69) / 12);

        // quantizedMidi is already a whole number, so the cast loses nothing.
        int midi = (int) quantizedMidi;
        int noteIndex = midi % 12;
        int octaveIndex = (midi / 12) - 1;
        display.noteIndex = noteIndex;
        display.octaveIndex = octaveIndex;
        display.midiImageIndex = (int) (quantizedMidi - minMidiOffset);
        if (notationMode == 5) {// MIDI_MODE
            display.noteName = String.valueOf(midi);
            display.sharpMark = "";
            display.octaveLabel = "";
        } else {
            if ((notationMode == 2) && (octaveIndex <= 2)) {
                //小文字でもオクターブ2以下は大文字に
                display.noteName = noteNamesUpper[noteIndex];
            } else {
                display.noteName = currentNoteNames[noteIndex];
            }
            display.sharpMark = sharpSigns[noteIndex];
            // In mode 2 this keeps the altOctaveNumbers label even where the name above was
            // switched to uppercase, so MIDI 24 shows C with label "1".
            display.octaveLabel = currentOctaveNames[octaveIndex];
        }

        // Cents against the rounded note: midiFloat 69.237 at reference 440 gives 23.7, floored to
        // 23 and shown as "+23 sharp".
        double centsFloat = 1200 * Math.log(frequency / quantizedFrequency) / Math.log(2);
        // Because of the floor, −0.3 becomes −1 while +0.3 becomes 0; after rounding to the
        // nearest note the result lies from −50 to +49.
        centsFloat = Math.floor(centsFloat);
        // An exact zero keeps the bare "0" with neither sign nor word.
        display.centsText = String.format(Locale.US, "%1$.0f", Math.abs(centsFloat));
        if (centsFloat > 0) {
            display.centsText = "+" + display.centsText + " sharp";
        } else if (centsFloat < 0) {
            display.centsText = "-" + display.centsText + " flat";
        }

        // The cast truncates toward zero, so floored cents from −9 to +9 give 0, and −10 or +10
        // give 1; this counts whole tens of cents away from the target.
        int centsInt = Math.abs((int) (centsFloat / 10));

        // Green band: the marker is centred at 90 + 5 × 50 = 340.
        if (centsInt == 0) {//インデックス0 目盛り間が-10から+10centsに完全内包
            display.centsMarker.x = noteWidth + (5 * centsSpacing);
            display.colorValue = Color.GREEN;
        } else if ((centsInt >= 1) && (centsInt <= 5)) { // 10cents以上60cents未満
            // Flat moves the marker left and sharp moves it right, one 50-unit step per 10 cents:
            // +23 cents gives 90 + 7 × 50 = 440, and −50 gives 90 + 0 × 50 = 90.
            if (centsFloat < 0) {
                display.centsMarker.x = noteWidth + ((5 - centsInt) * centsSpacing);  // flat
            } else {
                display.centsMarker.x = noteWidth + ((5 + centsInt) * centsSpacing);  // sharp
            }
            display.colorValue = Color.RED;
        } else {//外に出た場合 60cents以上
            display.centsMarker.x = noteWidth + (5 * centsSpacing);
            display.colorValue = Color.WHITE;
        }
        // The marker's vertical position and size are the same for every reading.
        display.centsMarker.y = scaleBottom;
        display.centsMarker.sizeX = (int) markerHeight;
        display.centsMarker.sizeY = (int) markerWidth;
    }


    /**
     * Non-static inner class, so each instance belongs to a TunerModel; the getters read only the
     * instance held in display.
     */
    public class NoteDisplay {

        public String noteName;
        public String sharpMark;
        public String octaveLabel;
        public String frequencyText;
        public String centsText;
        /**
         * An android.graphics.Color value, set by updatePitch to GREEN, RED or WHITE.
         */
        public int colorValue;
        public ViewRect centsMarker;
        /**
         * noteIndex is the pitch class 0 to 11 and octaveIndex is MIDI / 12 − 1, both from the
         * rounded pitch; systemIndex is notation mode minus 1.
         */
        public int noteIndex;
        public int octaveIndex;
        public int systemIndex;
        /**
         * Index into the MIDI image arrays: rounded MIDI minus 25.
         */
        public int midiImageIndex;

        /**
         * Stores each argument as given; centsMarker keeps a reference to the rectangle passed in,
         * so later changes to that object show here.
         */
        public NoteDisplay(String name, String sharp, String octave,
                           String frequency, String cents, int centsColor, ViewRect centsMarker,
                           int noteIndex, int octaveIndex, int systemIndex, int midiImageIndex) {
            this.noteName = name;
            this.sharpMark = sharp;
            this.octaveLabel = octave;
            this.frequencyText = frequency;
            this.centsText = cents;
            this.colorValue = centsColor;
            this.centsMarker = centsMarker;
            this.noteIndex = noteIndex;
            this.octaveIndex = octaveIndex;
            this.systemIndex = systemIndex;
            this.midiImageIndex = midiImageIndex;
        }
    }
}
