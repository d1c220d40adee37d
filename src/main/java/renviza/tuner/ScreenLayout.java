/*
 * Holds fixed numbers for drawing the tuner screen. These are sizes for markers, sliders and
 * ticks, pitch bounds, rectangles for dials and buttons, and three 18-row tables for a column of
 * buttons, labels and pitch boxes. Every value comes from a field initializer, so declaration
 * order matters wherever one initializer reads another field.
 */
package renviza.tuner;

import ui.ViewRect;

public class ScreenLayout {

    public int markerRadius = 25;
    public int sliderLength = 300;
    public int lineWidth = 2;
    public int knobSize = 16;
    public int borderWidth = 2;
    public int tickSize = 16;
    public int tickSpacing = 1;
    public int tickCount = 4;

    public double lowPitch = 60;
    /**
     * Same value as Instrument.standardPitch, but the two are separate fields, so changing one
     * leaves the other as it was.
     */
    public double referencePitch = 440;
    public double highPitch = 500;
    public double lowStringPitch = 55;
    public double tempoLimit = 120;
    public double sharpLimit = 33;

    public double centerPitch = 450;
    public double leftPitchWidth = 184;
    public double leftPitchHeight = 29;
    public double rightPitchWidth = 72;
    public double rightPitchHeight = 33;
    public double centerWidth = 560;
    public double flatWidth = 184;
    public double flatHeight = 29;
    public double flatOffset = 72;

    /**
     * Stores a position, a size and a corner radius exactly as given, with no checks. As a
     * non-static inner class it needs an enclosing ScreenLayout, which the instrument field
     * supplies.
     */
    public class Hotspot {
        public int x;
        public int y;
        public int width;
        public int height;
        public int cornerRadius;

        public Hotspot(int x, int y, int width, int height, int r) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.cornerRadius = r;
        }
    }

    public ViewRect mainDial = new ViewRect(60F, 880F, 600, 120, 0);
    public ViewRect centerDial = new ViewRect(454F, 674F, 170, 170, 0);
    public ViewRect leftTopButton = new ViewRect(389F, 158F, 50, 50, 0);
    public ViewRect leftBottomButton = new ViewRect(389F, 219F, 50, 50, 0);
    public ViewRect rightTopButton = new ViewRect(642F, 158F, 50, 50, 0);
    public ViewRect rightBottomButton = new ViewRect(642F, 219F, 50, 50, 0);
    public ViewRect pegButton = new ViewRect(575F, 87F, 35, 53, 0);
    public ViewRect playButton = new ViewRect(637F, 487F, 60, 60, 0);
    public ViewRect stopButton = new ViewRect(637F, 564F, 60, 60, 0);
    public ViewRect leftArrow = new ViewRect(449F, 356F, 50, 50, 0);
    public ViewRect rightArrow = new ViewRect(564F, 356F, 50, 50, 0);
    public ViewRect lever = new ViewRect(516F, 344F, 29, 72, 0);
    public ViewRect keyboardPanel = new ViewRect(538F, 440F, 120, 42, 15);

    public int defaultTempo = 60;
    public int initialGroup = 2;
    public int initialMode = 4;
    public int initialString = 4;
    /**
     * Built from the four fields just above, read at initialization, giving x=60, y=2, width=4,
     * height=4 and corner radius 0. Those fields must stay declared before this line, because Java
     * rejects a forward reference here, and changing them later does not update the hotspot.
     */
    public Hotspot instrument = new Hotspot(defaultTempo, initialGroup, initialMode, initialString, 0);

    /**
     * Row i lines up with row i of labelLayouts and pitchLayouts; every row here starts with 110
     * and ends with 30 and 30, and the label rows start at 143, three past 110 plus 30.
     */
    public double[][] buttonLayouts = {
            {110, 69, 30, 30},
            {110, 124, 30, 30},
            {110, 157, 30, 30},
            {110, 210, 30, 30},
            {110, 241, 30, 30},
            {110, 273, 30, 30},
            {110, 304, 30, 30},
            {110, 336, 30, 30},
            {110, 389, 30, 30},
            {110, 437, 30, 30},
            {110, 474, 30, 30},
            {110, 505, 30, 30},
            {110, 536, 30, 30},
            {110, 576, 30, 30},
            {110, 622, 30, 30},
            {110, 656, 30, 30},
            {110, 699, 30, 30},
            {110, 772, 30, 30}
    };

    public double[][] labelLayouts = {
            {143, 75, 72, 19},
            {143, 133, 75, 19},
            {143, 162, 72, 19},
            {143, 214, 129, 19},
            {143, 247, 82, 19},
            {143, 279, 119, 19},
            {143, 310, 103, 17},
            {143, 342, 121, 36},
            {143, 395, 124, 19},
            {143, 442, 120, 36},
            {143, 480, 122, 19},
            {143, 510, 138, 19},
            {143, 541, 122, 36},
            {143, 581, 100, 19},
            {143, 628, 73, 19},
            {143, 662, 84, 19},
            {143, 705, 120, 18.54},
            {143, 777,  142, 19}
    };

    /**
     * The second values match labelLayouts row for row, and each row's second plus fourth gives
     * the next row's second (75+58=133, 133+29=162, on through 662+43=705), so changing one fourth
     * value shifts every row below out of line; the last row starts at 777 after a gap.
     */
    public double[][] pitchLayouts = {
            {110, 75, 140, 58},
            {110, 133, 140, 29},
            {110, 162, 140, 52},
            {110, 214, 140, 33},
            {110, 247, 140, 32},
            {110, 279, 140, 31},
            {110, 310, 140, 32},
            {110, 342, 140, 53},
            {110, 395, 140, 47},
            {110, 442, 140, 38},
            {110, 480, 140, 30},
            {110, 510, 140, 31},
            {110, 541, 140, 40},
            {110, 581, 140, 47},
            {110, 628, 140, 34},
            {110, 662, 140, 43},
            {110, 705, 140, 40},
            {110, 777, 140, 30}
    };

    /**
     * Has eighteen entries, like tickWidths and each layout table, so one index can run over all
     * five together.
     */
    public float[] tickPositions = {25, 40, 45, 60, 66, 72, 76, 83, 80, 92, 108, 112, 116, 120, 156, 168, 172, 200};
    public float[] tickWidths = {45, 59, 59, 65, 75, 75, 107, 85, 107, 111, 119, 119, 119, 156, 176, 199, 176, 300};
}
