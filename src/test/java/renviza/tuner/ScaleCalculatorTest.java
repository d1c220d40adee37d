/*
 * Checks the cents message and offset that ScaleCalculator gives for each string of a selected
 * tuning. calculatorFor replaces the shared static MainActivity.state before the calculator is
 * built, so each test gets the tuning it selects.
 */
package renviza.tuner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScaleCalculatorTest {

    private static ScaleCalculator calculatorFor(int tuneIndex) {
        MainActivity.state = new Instrument();
        MainActivity.state.selectTuneModel(tuneIndex);
        return new ScaleCalculator();
    }

    @Test
    public void mandolinStringsGetCentsAndOffsets() {
        ScaleCalculator calculator = calculatorFor(1);
        calculator.updateScalesForPitch(69.2345);
        // Slots 4 and 5 stay null because the tuning has four strings.
        assertArrayEquals(new String[]{"+1423", "+723", "+23", "-677", null, null}, calculator.scaleMessages);
        // G3 and D4 lie below the played note: pinned past the sharp edge; E5 past the flat edge.
        assertArrayEquals(new double[]{420, 420, 246.9, -20, 0, 0}, calculator.scaleMoveLengths, 0.001);
    }

    @Test
    public void mandocelloStringsGetCentsAndOffsets() {
        ScaleCalculator calculator = calculatorFor(4);
        // 42.905 is 9.5 cents flat of the second string, 43. The message shows -10, and the offset
        // is 200 − 19 = 181.
        calculator.updateScalesForPitch(42.905);
        assertArrayEquals(new String[]{"+690", "-10", "-710", "-1410", null, null}, calculator.scaleMessages);
        assertEquals(181, calculator.scaleMoveLengths[1], 0.001);
        calculator.updateScalesForPitch(43);
        // An exact match shows 0 with no sign, and the offset sits at the centre, 200.
        assertEquals("0", calculator.scaleMessages[1]);
        assertEquals(200, calculator.scaleMoveLengths[1], 0.001);
    }
}
