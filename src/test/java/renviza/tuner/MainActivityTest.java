/*
 * Drives MainActivity under Robolectric with a ShadowAudioRecord source in place of the
 * microphone. A 446 Hz sine must give A4 at +23 cents, shown in red with the mandolin strings; a
 * missing permission must give only a request; silence must give an empty note. The listener
 * thread posts show() through runOnUiThread, so the main looper has to be idled before the views
 * change. Pausing joins that thread, so no post can arrive after pause returns.
 */
package renviza.tuner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.kme.mandolintuner.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** A sine of the given frequency, played into the microphone stand-in. */
    private static ShadowAudioRecord.AudioRecordSource sine(double frequency) {
        return new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter persists across reads, so the wave keeps its phase from one
            // buffer to the next.
            long sample;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, sample++) {
                    // An amplitude of 8000 gives a mean square of 32,000,000, far above
                    // MainActivity.SILENCE (900), and stays inside the short range.
                    data[offset + i] = (short) (8000 * Math.sin(
                            2 * Math.PI * frequency * sample / MainActivity.SAMPLE_RATE));
                }
                // Each call fills the whole request, so listen() needs one read per buffer.
                return size;
            }
        };
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int image(MainActivity activity, int id) {
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from, so
        // images can be compared with R.drawable ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String imageName(MainActivity activity, int id) {
        // The name form is only used for the diagnostic printout.
        return activity.getResources().getResourceEntryName(image(activity, id));
    }

    @After
    public void clearSource() {
        // Sources are static shadow state, so clearing keeps one test's source out of the next.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void playedToneShowsNote() throws InterruptedException {
        // With the permission granted, onResume builds the recorder and starts the listener
        // instead of requesting permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(sine(446));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Polls for up to 5 s (500 × 10 ms). Each idle runs the show() calls posted so far.
        for (int i = 0; i < 500 && text(activity, R.id.note_text).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Pause first, so the listener is joined before the final idle drains any show() already
        // posted; after that the display stays fixed while it is read.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        TextView cents = activity.findViewById(R.id.cents_text);
        System.out.println("note " + text(activity, R.id.note_text) + "\nimages "
                + imageName(activity, R.id.note_image) + " " + imageName(activity, R.id.octave_image)
                + " " + imageName(activity, R.id.sharp_image) + "\nfrequency "
                + text(activity, R.id.frequency_text) + "\ncents " + cents.getText() + " (colour #"
                + Integer.toHexString(cents.getCurrentTextColor()) + ")\nstrings\n"
                + text(activity, R.id.strings_text));

        assertEquals("A4 ", text(activity, R.id.note_text));
        // 446 Hz gives MIDI 69 + 12·log2(446/440) ≈ 69.2345, which is +23 cents from A4. That is
        // outside the range shown green, so the text is red.
        assertEquals("+23 sharp", text(activity, R.id.cents_text));
        assertEquals(Color.RED, cents.getCurrentTextColor());
        assertEquals("446.00 Hz", text(activity, R.id.frequency_text));
        // Cents against each default-tuning string: G3 is 14 semitones below (+1423), D4 is 7
        // below (+723), A4 matches (+23), E5 is 7 above (-677). The doubled space comes from the
        // note's blank sharp mark plus the separator.
        assertEquals("G3  +1423\nD4  +723\nA4  +23\nE5  -677", text(activity, R.id.strings_text));
        assertEquals(R.drawable.w_big_a, image(activity, R.id.note_image));
        assertEquals(R.drawable.w_4, image(activity, R.id.octave_image));
        // A natural note gets the no_small image in the sharp slot.
        assertEquals(R.drawable.no_small, image(activity, R.id.sharp_image));
    }

    @Test
    public void withoutPermissionAsksAndShowsNothing() {
        // No permission is granted here, so onResume should request it and return before reading
        // this source.
        ShadowAudioRecord.setSource(sine(446));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the last permission request, which shows onResume asked for
        // RECORD_AUDIO.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        assertEquals("", text(activity, R.id.note_text));
    }

    @Test
    public void silenceShowsNothing() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The listener thread reads this counter, so it is atomic.
        AtomicInteger samples = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                samples.addAndGet(size);
                return size;
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        while (samples.get() < 3 * MainActivity.BUFFER_SIZE) Thread.sleep(10);
        controller.pause();
        // Runs anything that was posted; the note must still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(controller.get(), R.id.note_text));
    }
}
