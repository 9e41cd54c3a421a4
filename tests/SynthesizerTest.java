/*
 * JUnit tests build a fresh Synthesizer before each test, call init(), and then act as its user by
 * setting field text and sending ActionEvents straight to actionPerformed, with no window needed.
 * Results are read back from public fields, the status label, reflection on the a, f and p fields
 * of the nine partials, and the red pixels of BuffImage1 where the curve is drawn. Speaker tests
 * swap sourceDataLine for a proxy that records the written bytes and the threads writing them, so
 * samples and stopping can be checked.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntToDoubleFunction;

import javax.sound.sampled.SourceDataLine;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives the module's own Synthesizer as main joins it: init(), then its components through
 * actionPerformed. Both modules run these tests; surefire selects the speaker stand-in of stubs/
 * and names in extremesStart how the module's plot starts its extremes (0, or -1 and +1).
 */
public class SynthesizerTest {

	Synthesizer app;
	/** The threads that wrote to the line put in by recordLine. */
	Set<Thread> writers = ConcurrentHashMap.newKeySet();

	@Before
	public void startProgram() {
		// Each test gets its own instance, so values typed in one test never reach another.
		app = new Synthesizer();
		app.init();
	}

	@Test
	public void startShowsDefaultsAndPlotsFiveCyclesOfTheFundamental() throws Exception {
		// Defaults: only the first partial sounds, frequencies are harmonics k·440, and all phases
		// are zero.
		for (int k = 1; k <= 9; k++) {
			assertEquals(k == 1 ? 1.0 : 0.0, value("a" + k), 0);
			assertEquals(440.0 * k, value("f" + k), 0);
			assertEquals(0.0, value("p" + k), 0);
		}
		assertFieldsShowValues();
		assertEquals("5.0", app.nCyclesField.getText());
		assertEquals("Status: speaker is off, synthesis running", app.statusLabel.getText());
		// One cycle spans 200 columns here, so the pure sine peaks a quarter in, at 50, and
		// bottoms out at three quarters, at 150.
		assertCurve(50, 150);
	}

	@Test
	public void typedValueIsTakenShownAndPlotted() {
		type(app.a2Field, "1");
		assertEquals(1.0, app.a2, 0);
		assertEquals("1.0", app.a2Field.getText());
		assertEquals("Status: a2 changed to 1.0", app.statusLabel.getText());
		// sin(x) + sin(2x) peaks before a quarter cycle of f1, where the plain sine peaked.
		assertTrue(topRow(50) > 10);
	}

	@Test
	public void cyclesChangeHowManyPeriodsThePlotShows() {
		type(app.nCyclesField, "10");
		assertEquals("Status: nCycles changed to 10.0", app.statusLabel.getText());
		// Ten cycles halve the period to 100 columns, moving the peak to 25 and the trough to 75.
		assertCurve(25, 75);
	}

	@Test
	public void valuesBelowTheirFloorsAreRaised() {
		type(app.f1Field, "0.5");
		assertEquals("1.0", app.f1Field.getText());
		assertEquals("Status: f1 changed to 1.0 Hz", app.statusLabel.getText());
		type(app.f1Field, "100");
		// The floor of f3 follows f1: once f1 is 100, typing 50 gives 100.
		type(app.f3Field, "50");
		assertEquals(100.0, app.f3, 0);
		assertEquals("100.0", app.f3Field.getText());
		type(app.nCyclesField, "0.2");
		assertEquals("1.0", app.nCyclesField.getText());
		// One cycle now fills 1000 columns, with the peak at 250 and the trough at 750.
		assertCurve(250, 750);
	}

	@Test
	public void badNumbersAreRefusedAndThePreviousValueShown() {
		// A valid value first, so the refused text can be seen to keep 0.5 rather than the
		// default.
		type(app.p1Field, "0.5");
		type(app.p1Field, "half");
		assertEquals(0.5, app.p1, 0);
		assertEquals("0.5", app.p1Field.getText());
		assertEquals("Status: p1 had incorrect number format", app.statusLabel.getText());
		type(app.nCyclesField, "many");
		assertEquals(5.0, app.nCycles, 0);
		assertEquals("5.0", app.nCyclesField.getText());
		assertEquals("Status: nCycles had incorrect number format", app.statusLabel.getText());
	}

	@Test
	public void presetsSetTheirSeriesAndShowThemInAllFields() throws Exception {
		// With f1 at 100, each preset frequency is an exact multiple of 100.
		type(app.f1Field, "100");
		IntToDoubleFunction odd = k -> 2 * k - 1;
		IntToDoubleFunction oddSquared = k -> 1.0 / ((2 * k - 1) * (2 * k - 1));
		IntToDoubleFunction alternating = k -> k % 2 == 0 ? Math.PI : 0;
		// Presets are applied in a chain, each starting from the previous state. For triangle at k
		// = 2 this expects amplitude 1/9, frequency 300 and phase π.
		assertPreset(app.triButton, "Status: triangle-wave", oddSquared, odd, alternating);
		// harm changes only the frequencies.
		assertPreset(app.harmButton, "Status: overtones harmonics of fundamental tone", oddSquared, k -> k,
				alternating);
		assertPreset(app.sawButton, "Status: sawtooth-wave", k -> 1.0 / k, k -> k, alternating);
		// Square must reset the π phases left by sawtooth; at k = 3 it expects amplitude 1/3,
		// frequency 300.
		assertPreset(app.squaButton, "Status: square-wave", k -> 1.0 / odd.applyAsDouble(k), odd, k -> 0);
		assertPreset(app.sinButton, "Status: sinusoidal wave", k -> k == 1 ? 1 : 0, k -> k, k -> 0);
	}

	@Test
	public void infoOpensTheHelpWindowAndClosingDisposesItAlone() {
		// The applet sits in a shown frame, as main would place it.
		Frame host = new Frame("Synthesizer  -- by Alex Example");
		host.add(app, "Center");
		host.setVisible(true);
		click(app.infoButton);
		Frame info = null;
		// Frames from earlier tests stay listed after disposal, so only a displayable one titled
		// informations counts.
		for (Frame frame : Frame.getFrames()) {
			if (frame.getTitle().equals("informations") && frame.isDisplayable()) {
				info = frame;
			}
		}
		assertNotNull(info);
		String help = ((TextArea) info.getComponent(0)).getText();
		assertTrue(help.contains("calculates a sum of nine sine-waves."));
		// Closing must dispose only the help window and leave the host frame open.
		info.dispatchEvent(new WindowEvent(info, WindowEvent.WINDOW_CLOSING));
		assertFalse(info.isDisplayable());
		assertTrue(host.isDisplayable());
		// Disposed so later searches of Frame.getFrames skip it.
		host.dispose();
	}

	@Test
	public void speakerPlaysTheScaledSumUntilSwitchedOff() throws Exception {
		// The sum becomes 2 sin(2π·440t + 1).
		type(app.a1Field, "2");
		type(app.p1Field, "1");
		// The recording line goes in before the click, so the speaker thread writes into it.
		ByteArrayOutputStream played = recordLine();
		click(app.speakerButton);
		assertEquals("off", app.speakerButton.getLabel());
		assertEquals("Status: speaker is on", app.statusLabel.getText());
		// The second buffer of 4410 samples is read: the first is built while the click's re-plot
		// resets amplitude.
		for (int wait = 0; played.size() < 2 * 4510 && wait < 500; wait++) {
			// Polls up to 500 × 10 ms until the bytes of sample 4509 have arrived.
			Thread.sleep(10);
		}
		byte[] bytes = played.toByteArray();
		for (int n = 4410; n < 4510; n++) {
			// Little-endian signed 16-bit: the low byte is masked to unsigned and the high byte
			// keeps its sign, so 0xFF then 0x7F gives 32767.
			int sample = (bytes[2 * n] & 0xFF) | (bytes[2 * n + 1] << 8);
			// The sum 2 sin(...) is divided by its amplitude 2 and scaled to 32767.
			assertEquals(32767 * Math.sin(2 * Math.PI * 440 * n / 44100 + 1), sample, 8);
		}
		click(app.speakerButton);
		assertEquals("on", app.speakerButton.getLabel());
		assertEquals("Status: speaker is off", app.statusLabel.getText());
		// The first pause lets a write already under way finish; no growth in the next 300 ms
		// shows writing stopped.
		Thread.sleep(200);
		int size = played.size();
		Thread.sleep(300);
		assertEquals(size, played.size());
	}

	@Test
	public void switchingOnRightAfterOffLeavesOneThreadPlaying() throws Exception {
		recordLine();
		click(app.speakerButton);
		Thread.sleep(100);
		// Off then at once on again, to test that the old thread does not keep writing beside the
		// new one.
		click(app.speakerButton);
		click(app.speakerButton);
		Thread.sleep(100);
		// Threads counted only after things settle, so a single writer in the next 200 ms means
		// one thread plays.
		writers.clear();
		Thread.sleep(200);
		assertEquals(1, writers.size());
		// Switched off so no thread keeps running into later tests.
		click(app.speakerButton);
	}

	@Test
	public void quietAndSilentSumsAreScaledFromTheStartingExtremes() {
		// The amplitude is the larger of the sum's peak and this start: a1 = 0.5 gives 0.5 with
		// start 0 and 1 with start 1.
		double start = Double.parseDouble(System.getProperty("extremesStart"));
		type(app.a1Field, "0.5");
		assertEquals(Math.max(0.5, start), app.amplitude, 1e-3);
		// Scaled to its own peak the curve reaches the top row 2; against ±1 the half-height sine
		// peaks at row 26.
		assertEquals(start == 0 ? 2 : 26, topRow(50));
		type(app.a1Field, "0");
		// The floor keeps the speaker's divisor above zero for a silent sum.
		assertEquals(start == 0 ? 1e-10 : 1, app.amplitude, 0);
		// Every 100th column is checked for the flat line's row.
		for (int x = 0; x < app.nx; x += 100) {
			assertEquals(start == 0 ? 0 : 50, topRow(x));
		}
	}

	void click(Component source) {
		// The event runs on the test thread, so the change is done when click returns.
		app.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ""));
	}

	void type(TextField field, String text) {
		// Text then an event, as pressing Enter in the field would do.
		field.setText(text);
		click(field);
	}

	double value(String name) throws Exception {
		// Reads a partial's double field, such as a3, by its name.
		return Synthesizer.class.getDeclaredField(name).getDouble(app);
	}

	void assertFieldsShowValues() throws Exception {
		for (String kind : new String[] { "a", "f", "p" }) {
			for (int k = 1; k <= 9; k++) {
				Object field = Synthesizer.class.getDeclaredField(kind + k + "Field").get(app);
				// The text must match Double.toString of the value, such as 1.0.
				assertEquals("" + value(kind + k), ((TextField) field).getText());
			}
		}
	}

	void assertPreset(Button button, String status, IntToDoubleFunction amplitude, IntToDoubleFunction multiple,
			IntToDoubleFunction phase) throws Exception {
		click(button);
		assertEquals(status, app.statusLabel.getText());
		for (int k = 1; k <= 9; k++) {
			assertEquals(amplitude.applyAsDouble(k), value("a" + k), 0);
			// Multiples are scaled by 100 because the preset test sets f1 to 100.
			assertEquals(multiple.applyAsDouble(k) * 100, value("f" + k), 0);
			assertEquals(phase.applyAsDouble(k), value("p" + k), 0);
		}
		assertFieldsShowValues();
	}

	/** The pure sine reaches the plot's top row at peakColumn and its bottom row at troughColumn. */
	void assertCurve(int peakColumn, int troughColumn) {
		assertEquals(2, topRow(peakColumn));
		// Stays -1 if the column has no red pixel.
		int bottom = -1;
		for (int y = 0; y < app.nyOsc; y++) {
			// Opaque red; the last match in the column is the lowest point of the curve.
			if (app.BuffImage1.getRGB(troughColumn, y) == 0xFFFF0000) {
				bottom = y;
			}
		}
		assertEquals(app.nyOsc - 2, bottom);
	}

	int topRow(int x) {
		for (int y = 0; y < app.nyOsc; y++) {
			// The first red pixel from the top, or -1 if the column has none.
			if (app.BuffImage1.getRGB(x, y) == 0xFFFF0000) {
				return y;
			}
		}
		return -1;
	}

	/** Puts a line that keeps what the speaker thread writes in place of the opened one. */
	ByteArrayOutputStream recordLine() {
		// The opened line is closed before being replaced.
		app.sourceDataLine.close();
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		app.sourceDataLine = (SourceDataLine) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { SourceDataLine.class }, (proxy, method, args) -> {
					// Only write is recorded, reporting every byte as written.
					if (method.getName().equals("write")) {
						writers.add(Thread.currentThread());
						played.write((byte[]) args[0], (int) args[1], (int) args[2]);
						return args[2];
					}
					return null;
				});
		return played;
	}
}
