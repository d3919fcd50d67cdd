package render;

/**
 * A waveform as points across the trail box, both coordinates 0..1 with y growing downwards.
 */
public class TrailData {
	final float[] x;
	final float[] y;

	public TrailData(byte[] waveform) {
		int n = waveform.length;
		x = new float[n];
		y = new float[n];
		for (int i = 0; i < n; i++) {
			// For example, 5 samples give x = 0, .25, .5, .75, 1. A single sample sits at 0.5, and
			// an empty waveform gives empty arrays.
			x[i] = n > 1 ? (float) i / (n - 1) : 0.5f;
			// Visualizer waveforms are unsigned 8-bit samples centred on 128.
			y[i] = 1.0f - (waveform[i] & 0xFF) / 255.0f;
		}
	}
}
