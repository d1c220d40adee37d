package renviza.tuner;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Process;
import android.widget.ImageView;
import android.widget.TextView;

import com.kme.mandolintuner.R;

import app.thread.PriorityRunnable;

/**
 * Starts the tuner: listens to the microphone, estimates the pitch of each buffer and shows the
 * note, its cents and the cents of each string of the current tuning.
 */
public class MainActivity extends Activity {
    /**
     * Static: replaced on every onCreate; tests assign it before building a ScaleCalculator.
     */
    public static Instrument state;

    public static final int SAMPLE_RATE = 44100;
    // Lags searched: the periods of MIDI 95 (about 1975 Hz) down to MIDI 25 (about 35 Hz), the
    // range that TunerModel's image and octave tables can index.
    static final int MIN_LAG = (int) Math.ceil(SAMPLE_RATE / midiToFrequency(95));
    /**
     * At 44100 Hz: MIN_LAG = 23, MAX_LAG = floor(44100 / 34.65) = 1272.
     */
    static final int MAX_LAG = (int) Math.floor(SAMPLE_RATE / midiToFrequency(25));
    /**
     * Must exceed MAX_LAG + 1; the window is then 4096 - 1272 - 1 = 2823 samples.
     */
    static final int BUFFER_SIZE = 4096;
    // Mean square of a buffer below which it counts as silence (an RMS of 30 in 16-bit units).
    static final double SILENCE = 900;

    public TunerModel tuner;
    public ScaleCalculator scales;
    private AudioRecord recorder;
    private Thread listener;
    /**
     * Volatile so the listener thread sees onPause clear it.
     */
    private volatile boolean listening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        state = new Instrument();
        state.selectTuneModel(state.tuneIndex);
        tuner = new TunerModel();
        tuner.setNotationMode(1);
        scales = new ScaleCalculator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // Bytes, 2 per sample: room for one full buffer, never below the platform minimum.
        int size = Math.max(BUFFER_SIZE * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        recorder.startRecording();
        listening = true;
        listener = new Thread(new PriorityRunnable(this::listen, Process.THREAD_PRIORITY_DEFAULT));
        listener.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when onResume stopped to ask for permission.
        if (recorder == null) return;
        // The listener must finish its last read before the recorder is stopped and released.
        listening = false;
        try {
            listener.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    private void listen() {
        short[] buffer = new short[BUFFER_SIZE];
        while (listening) {
            int read = 0;
            while (listening && read < buffer.length) {
                int n = recorder.read(buffer, read, buffer.length - read);
                // A negative count is an error code; the thread ends until the next onResume.
                if (n < 0) return;
                read += n;
            }
            double frequency = estimateFrequency(buffer);
            if (frequency > 0) {
                // 446 Hz gives 69 + 12 * log2(446 / 440) = 69.2345.
                double midi = 69 + 12 * Math.log(frequency / 440) / Math.log(2);
                runOnUiThread(() -> show(midi));
            }
        }
    }

    static double midiToFrequency(double midi) {
        return 440 * Math.pow(2.0, (midi - 69) / 12);
    }

    /**
     * Autocorrelation pitch estimate with parabolic refinement of the chosen lag; 0 when the
     * buffer is silent or has no period in the searched range. Each lag's correlation is
     * normalized by the energy of the two windows, so the peaks don't lean with the phase.
     */
    static double estimateFrequency(short[] x) {
        // Keeps i + lag inside the buffer for lags up to MAX_LAG + 1, which the refinement reads.
        int window = x.length - MAX_LAG - 1;
        double[] r = new double[MAX_LAG + 2];
        for (int lag = 0; lag < r.length; lag++) {
            double sum = 0;
            double energy = 0;
            for (int i = 0; i < window; i++) {
                // In double: two full-scale squares overflow an int.
                double a = x[i];
                double b = x[i + lag];
                sum += a * b;
                energy += a * a + b * b;
            }
            // At lag 0 this is the mean square; passing it keeps energy above zero at every lag.
            if (lag == 0 && energy / 2 / window < SILENCE) return 0;
            // Within [-1, 1], since |2ab| <= a² + b²; exactly 1 at lag 0.
            r[lag] = 2 * sum / energy;
        }
        // Skip the lobe around lag 0: search starts where the correlation first goes negative.
        int start = 1;
        while (start <= MAX_LAG && r[start] > 0) start++;
        // Keeps best - 1 at lag 22 or above for the refinement.
        start = Math.max(start, MIN_LAG);
        double max = 0;
        for (int lag = start; lag <= MAX_LAG; lag++) max = Math.max(max, r[lag]);
        if (max <= 0) return 0;
        // The first lag near the highest peak, climbed to its own peak, is the period; later
        // peaks at its multiples would give octaves below.
        int best = start;
        while (r[best] < 0.9 * max) best++;
        while (best < MAX_LAG && r[best + 1] > r[best]) best++;
        double shift = 0;
        double denominator = r[best - 1] - 2 * r[best] + r[best + 1];
        // Parabola vertex through the three correlations, only when it bends down: 0.8, 1.0, 0.9
        // give a shift of 0.167.
        if (r[best - 1] <= r[best] && denominator < 0) {
            shift = 0.5 * (r[best - 1] - r[best + 1]) / denominator;
        }
        return SAMPLE_RATE / (best + shift);
    }

    private void show(double midi) {
        tuner.updatePitch(midi);
        scales.updateScalesForPitch(midi);
        TunerModel.NoteDisplay display = tuner.display;
        boolean green = display.colorValue == Color.GREEN;
        ((TextView) findViewById(R.id.note_text)).setText(
                display.noteName + display.octaveLabel + display.sharpMark);
        ((ImageView) findViewById(R.id.note_image)).setImageResource(tuner.getNoteDrawable(green));
        ((ImageView) findViewById(R.id.octave_image)).setImageResource(tuner.getOctaveDrawable(green));
        ((ImageView) findViewById(R.id.sharp_image)).setImageResource(tuner.getSharpDrawable(green));
        ((TextView) findViewById(R.id.frequency_text)).setText(display.frequencyText + " Hz");
        TextView cents = findViewById(R.id.cents_text);
        cents.setText(display.centsText);
        cents.setTextColor(display.colorValue);
        Instrument.TuneModel model = state.currentTuneModel;
        StringBuilder strings = new StringBuilder();
        for (int j = 0; j < state.stringsPerGroup[state.groupIndex]; j++) {
            strings.append(tuner.formatNote(model.midiNotes[model.tuneIndex][j]))
                    .append(' ').append(scales.scaleMessages[j]).append('\n');
        }
        ((TextView) findViewById(R.id.strings_text)).setText(strings.toString().trim());
    }
}
