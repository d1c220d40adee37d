/*
 * Holds a fixed catalogue of stringed-instrument tunings and, on request, copies one entry of it
 * into a TuneModel. The constructor scans the static midiNotes table to count each group's slots
 * and the string count of its rows. selectTuneModel then uses groupIndex, those counts and the
 * parallel tables groupNames and stringTunings to refill currentTuneModel. The three tables share
 * the index order [group][slot], and two of them add a tuning row index. They also hold blank or
 * all-zero entries at the first and last positions of every list. selectTuneModel only reads the
 * tables; it writes tuneIndex and the model.
 */
package renviza.tuner;

import android.util.Log;

/**
 * The static midiNotes table is shared by every instance, while the counts, name tables and
 * TuneModel belong to each instance.
 */
public class Instrument {
    // Instrument groups, their tunings and the MIDI notes of each tuning.
    public Instrument() {
        // allocate arrays
        int numArrays = midiNotes.length;
        // Holds one entry per group in midiNotes, three with the table as given.
        tuneModeCounts = new int[numArrays];
        stringsPerGroup = new int[numArrays];
        for (int i = 0; i < numArrays; i++) {
            // With the table as given this yields 6, 8 and 3 slots for the three groups.
            tuneModeCounts[i] = midiNotes[i].length;
            // The first row of each group's slot 0 sizes every row of that group, so all rows of a
            // group must have this length (6, 4 and 6 here), or the copy loop in selectTuneModel
            // throws ArrayIndexOutOfBoundsException.
            stringsPerGroup[i] = midiNotes[i][0][0].length;
        }
        // Created once and refilled in place by selectTuneModel, so anyone holding this reference
        // sees each new selection.
        currentTuneModel = new TuneModel();
    }

    public int activeIndex;
    /**
     * selectTuneModel never range-checks groupIndex, so it must stay between 0 and 2; the starting
     * value 1 picks the row of groupNames that begins with Mandolin.
     */
    public int groupIndex = 1;                       // instrument Index corresponds with instrument
    public int tuneMode = 0;
    /**
     * One row per group, each with as many entries as stringsPerGroup gives for that group (6, 4
     * and 6); each entry is two numbers joined by a bar, and the third row holds only zeros.
     */
    public String[][] pegPairs = {
            {"12|11", "10|9", "8|7", "6|5", "4|3", "2|1"},
            {"8|7", "6|5", "4|3", "2|1"},
            {"0", "0", "0", "0", "0", "0"}
    };

    public int minPitchHz = 428;
    public int maxPitchHz = 452;
    public int standardPitch = 440;
    public int alternatePitch = 442;
    public int groupCount = 2;
    public int modeCount = 3;
    public int[] tuneModeCounts;
    public int[] stringsPerGroup;

    public float xOffset = 60.0F;
    public float yOffset = 620.0F;
    public int viewWidth = 600;
    public int viewHeight = 170;
    public int textSize = 16;
    public int showLabels = 1;
    public int tuneIndex = 1;
    public int showNotes = 1;
    public int showIndicator = 1;

    /**
     * Each group needs at least tuneModeCounts[g] names, because selectTuneModel takes the name at
     * the chosen slot index.
     */
    public String[][] groupNames = {
            {" ", "Standard", "Spanish", "Philippine", "Andina Colombia", " "},
            {" ", "Mandolin", "Piccolo Mandolin", "Mandola", "Mandocello", "Mandobass", "Octave Mandolin", " "},
            {" ", "FAKE", " "}
    };
    /**
     * For each group and slot this must hold at least as many names as midiNotes has rows, since
     * one row counter indexes both; slot 3 of group 1, for example, has four names and four rows.
     */
    public String[][][] stringTunings = {
            {
                    {" "},
                    {" ", "A D G C F A#", " "},
                    {" ", "standard", " "},
                    {" ", "standard", " "},
                    {" ", "standard", " "},
                    {" "}
            },
            {
                    {" "},
                    {
                            " ",
                            "Std-G3 D4 A4 E5",
                            "G3 D4 A4 D5",
                            "Cross A-A3 E4 A4 E5",
                            "H Bass-A3 D4 A4 E5",
                            "C Sharp-A3 E4 A4 C5#",
                            "A3 D4 A4 D5",
                            "F3 C4 G4 D5",
                            "D3 D4 A4 D5",
                            " "
                    },
                    {" ", "std-C4 G4 D5 A5", " "},
                    {" ", "Alto-C3 G3 D4 A4", "Tenor-G2 D3 A3 E4", " "},
                    {" ", "Std-C2 G2 D3 A3", " "},
                    {" ", "Std-E1 A1 D2 G2", "G1 D2 A2 E3", " " },
                    {" ", "Std G2 D3 A3 E4", "Celtic1 G2 D3 A3 D4", "Celtic2 A2 D3 A3 D4", " "},
                    {" "}
            },
            {
                    {" "},
                    {" ", "FAKE",  " "},
                    {" "}
            }
    };

    /**
     * Indexed [group][slot][tuning][string] and filled with MIDI note numbers, so the row 55, 62,
     * 69, 76 is G3, D4, A4, E5, matching "Std-G3 D4 A4 E5" in stringTunings.
     */
    public static double[][][][] midiNotes = {
            {
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                            {57.0, 62.0, 67.0, 72.0, 77.0, 82.0},
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                            {56.0, 61.0, 66.0, 71.0, 76.0, 81.0},
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                            {54.0, 59.0, 64.0, 69.0, 74.0, 79.0},
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                            {54.0, 59.0, 64.0, 69.0, 74.0, 79.0},
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    }
            },
            {
                    {
                            {0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0},
                            {55.0, 62.0, 69.0, 76.0},
                            {55.0, 62.0, 69.0, 74.0},
                            {57.0, 64.0, 69.0, 76.0},
                            {57.0, 62.0, 69.0, 76.0},
                            {57.0, 64.0, 69.0, 73.0},
                            {57.0, 62.0, 69.0, 74.0},
                            {53.0, 60.0, 67.0, 74.0},
                            {50.0, 62.0, 69.0, 74.0},
                            {0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0},
                            {60.0, 67.0, 74.0, 81.0},
                            {0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0},
                            {48.0, 55.0, 62.0, 69.0},
                            {43.0, 50.0, 57.0, 64.0},
                            {0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0},
                            {36.0, 43.0, 50.0, 57.0},
                            {0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0},
                            {28.0, 33.0, 38.0, 43.0},
                            {31.0, 38.0, 45.0, 52.0},
                            {0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0},
                            {43.0, 50.0, 57.0, 64.0},
                            {43.0, 50.0, 57.0, 62.0},
                            {45.0, 50.0, 57.0, 62.0},
                            {0.0, 0.0, 0.0, 0.0},
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0}
                    }
            },
            {
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0},
                            {40.0, 45.0, 52.0, 57.0, 60.0, 64.0},
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    },
                    {
                            {0.0, 0.0, 0.0, 0.0, 0.0, 0.0}
                    }
            }
    };

    public TuneModel currentTuneModel;

    public void selectTuneModel(int tIndex) {
        // Accepts 0 up to tuneModeCounts[groupIndex]-1, which is 0 to 7 for group 1; 8 or -1 falls
        // back to slot 1, and slot 0 is accepted and yields the name " " with one zero row.
        if ( tIndex < 0 || tIndex >= tuneModeCounts[groupIndex]) {
            Log.d("Instrument", "getTuneModel : tuneIndex > totalTuneModes");
            tIndex = 1;
        }
        // Records the slot actually used, so after a fallback this holds 1 rather than the
        // requested value.
        tuneIndex = tIndex;
        // The model's rows are the slot's tunings; row 0 is padding, so it starts at row 1.
        currentTuneModel.tuneIndex = 1;
        // ready is 0 as an int default until the first call sets it; before then groupName and
        // both arrays are null.
        currentTuneModel.ready = 1;
        currentTuneModel.groupName = groupNames[groupIndex][tIndex];
        // New arrays are made on every call, so references taken from an earlier selection keep
        // the old data. Example with groupIndex 1 and tIndex 3: groupName becomes Mandola, and the
        // four rows are padding, Alto 48 55 62 69, Tenor 43 50 57 64, and padding again.
        currentTuneModel.tuningNames = new String[midiNotes[groupIndex][tIndex].length];
        currentTuneModel.midiNotes =
                new double[midiNotes[groupIndex][tIndex].length][stringsPerGroup[groupIndex]];
        Log.d("Instrument", "groupNames : " + groupNames[groupIndex][tIndex]);
        // Copies value by value, so later edits to the model leave the static table unchanged.
        for (int i = 0; i < midiNotes[groupIndex][tIndex].length; i++) {
            currentTuneModel.tuningNames[i] = stringTunings[groupIndex][tIndex][i];
            for (int j = 0; j < stringsPerGroup[groupIndex]; j++) {
                currentTuneModel.midiNotes[i][j] = midiNotes[groupIndex][tIndex][i][j];
                Log.d("Instrument", "midi : " + midiNotes[groupIndex][tIndex][i][j]);
            }
        }
    }

    /**
     * Non-static inner class, so each instance is tied to an Instrument; it carries one slot's
     * name, its tuning names and a row-by-row copy of its notes, all set by selectTuneModel.
     */
    public class TuneModel {
        public String groupName;
        public String[] tuningNames;
        public double[][] midiNotes;
        public int tuneIndex;
        public int ready;
    }
}
