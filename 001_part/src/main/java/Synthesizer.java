import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class Synthesizer extends Applet implements ActionListener {

	// graphical output of sum of sines on Frame
	int nx0 = 10; // x-position of graphics window in Frame
	int nx = 1000; // size in x-direction
	int ny0Osc = 10; // y-position for oscillation window in Frame
	int nyOsc = 100; // size in y-direction for oscillation window in Frame

	double a1, a2, a3, a4, a5, a6, a7, a8, a9; // amplitudes of sines
	double f1, f2, f3, f4, f5, f6, f7, f8, f9; // frequencies of sines
	double p1, p2, p3, p4, p5, p6, p7, p8, p9; // phases of sines in radians

	/**
	 * One entry per pixel column. It holds raw sums first, then pixel rows once scaled.
	 */
	double[] oscillation = new double[nx]; // array for values of summed sines

	/**
	 * Also the divisor for audio samples. It is never below 1e-10 after a plot.
	 */
	double amplitude; // largest absolute value of the summed sines

	double zweiPi = 2 * Math.PI; // 2 pi
	/**
	 * Counted in cycles of f1. It changes only the display, not the audio.
	 */
	double nCycles = 5; // number of displayed cycles

	// For GUI
	Label titleLabel;
	Label nCyclesLabel;
	TextField nCyclesField;

	Label functionLabel;
	Label a1Label;
	TextField a1Field;
	Label f1Label;
	TextField f1Field;
	Label p1Label;
	TextField p1Field;

	Label a2Label;
	TextField a2Field;
	Label f2Label;
	TextField f2Field;
	Label p2Label;
	TextField p2Field;

	Label a3Label;
	TextField a3Field;
	Label f3Label;
	TextField f3Field;
	Label p3Label;
	TextField p3Field;

	Label a4Label;
	TextField a4Field;
	Label f4Label;
	TextField f4Field;
	Label p4Label;
	TextField p4Field;

	Label a5Label;
	TextField a5Field;
	Label f5Label;
	TextField f5Field;
	Label p5Label;
	TextField p5Field;

	Label a6Label;
	TextField a6Field;
	Label f6Label;
	TextField f6Field;
	Label p6Label;
	TextField p6Field;

	Label a7Label;
	TextField a7Field;
	Label f7Label;
	TextField f7Field;
	Label p7Label;
	TextField p7Field;

	Label a8Label;
	TextField a8Field;
	Label f8Label;
	TextField f8Field;
	Label p8Label;
	TextField p8Field;

	Label a9Label;
	TextField a9Field;
	Label f9Label;
	TextField f9Field;
	Label p9Label;
	TextField p9Field;

	Button sinButton;
	Button triButton;
	Button sawButton;
	Button squaButton;
	Button harmButton;
	Button infoButton;

	Label speakerLabel;
	Button speakerButton;
	/**
	 * True while a speaker thread should keep writing audio. It is read by that thread and written
	 * by the event handler.
	 */
	volatile boolean speakerFlag;
	// the thread of the last switch-on, waited for before the next one starts
	Thread speakerThread;

	// used at the bottom of the Frame
	Label statusLabel;

	// GUI for oscillation display
	BufferedImage BuffImage1 = new BufferedImage(nx, nyOsc,
			BufferedImage.TYPE_INT_RGB);
	// allocates a Buffered image
	Graphics g1 = BuffImage1.createGraphics(); // to get graphics context for
												// BuffImage

	// audio output
	float sampleRate = 44100; // 44.1kHz , Hz or frames per second
	/**
	 * 16 bits signed at 44100 Hz mono gives 2 bytes per sample. tempBuffer is sized from this.
	 */
	int sampleSizeInBits = 16; // Bits per frame
	int channels = 1; // mono
	boolean signed = true;
	boolean bigEndian = false;
	AudioFormat audioFormat;
	SourceDataLine sourceDataLine;

	// buffer for playback of 0.1 seconds of audio
	int sampleNumber = 4410; // 0.1 seconds at 44.1 kHz;
								// 1 sample = 2 bytes
	byte[] tempBuffer = new byte[2 * sampleNumber];

	// main program allows running the Applet from applet-frame
	public static void main(String[] args) {
		// init is called directly because no applet host does it here. start is called after the
		// frame is shown.
		Synthesizer myApplet = new Synthesizer();
		Frame myFrame = new Frame("Synthesizer  -- by Alex Example");
		myApplet.init();
		myFrame.add(myApplet, "Center");
		// 20 pixels wider than the 1000-pixel plot plus its 10-pixel left offset.
		myFrame.setSize(1020, 520);
		myFrame.setVisible(true);

		// ends the program when the frame is closed
		myFrame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				System.exit(0);
			}
		});

		myApplet.start();
	}

	// init for the applet = constructor for the program
	@Override
	public void init() {

		// With no layout manager, every component is placed by the explicit setBounds below.
		setLayout(null);

		// Starts text rows 5 pixels below the plot: 10 + 100 + 5 = 115.
		int yText = ny0Osc + nyOsc + 5;
		int xText = nx0;

		titleLabel = new Label("Synthesizer (sum of sines)");
		titleLabel.setBounds(xText, yText, 200, 20);
		add(titleLabel);

		// Right-aligns the cycles controls: 10 + 1000 - 300 = 710. The label runs 220 pixels wide
		// and the field sits at 930, ending at 1000.
		xText = nx0 + nx - 300;
		nCyclesLabel = new Label("number of cycles (f1) in display: ");
		nCyclesLabel.setBounds(xText, yText, 220, 20);
		xText = xText + 220;
		add(nCyclesLabel);

		nCyclesField = new TextField("" + nCycles);
		nCyclesField.setBounds(xText, yText, 70, 20);
		add(nCyclesField);
		nCyclesField.addActionListener(this);

		yText = yText + 30;
		xText = nx0;
		functionLabel = new Label(
				"y(t) = a1*sin(2*pi*f1*t+p1) + a2*sin(2*pi*f2*t+p2) + a3*sin(2*pi*f3*t+p3) + ...");
		functionLabel.setBounds(xText, yText, nx, 20);
		add(functionLabel);

		yText = yText + 30;

		// first textfield for: a1
		a1Label = new Label("a1 = ");
		a1Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a1Label);

		// Defaults give a pure 440 Hz tone: only a1 is nonzero, with all phases 0.
		a1 = 1;
		a1Field = new TextField("" + a1);
		a1Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a1Field);
		a1Field.addActionListener(this);

		// first textfield for: f1
		f1Label = new Label("f1 (Hz) : ");
		f1Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f1Label);

		f1 = 440;
		f1Field = new TextField("" + f1);
		f1Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f1Field);
		f1Field.addActionListener(this);

		// first textfield for: p1
		p1Label = new Label("p1 (rad) : ");
		p1Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p1Label);

		p1 = 0;
		p1Field = new TextField("" + p1);
		p1Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p1Field);
		p1Field.addActionListener(this);
		// end of first block of TextFields

		//
		// second block of TextFields for: a2,f2,p2
		//
		yText = yText + 30;
		xText = nx0;

		// second textfield for: a2
		a2Label = new Label("a2 = ");
		a2Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a2Label);

		a2 = 0;
		a2Field = new TextField("" + a2);
		a2Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a2Field);
		a2Field.addActionListener(this);

		// second textfield for: f2
		f2Label = new Label("f2 (Hz) : ");
		f2Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f2Label);

		// Must follow the assignment of f1. The default overtones are harmonics, 880 to 3960 Hz.
		f2 = 2 * f1;
		f2Field = new TextField("" + f2);
		f2Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f2Field);
		f2Field.addActionListener(this);

		// second textfield for: p2
		p2Label = new Label("p2 (rad) : ");
		p2Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p2Label);

		p2 = 0;
		p2Field = new TextField("" + p2);
		p2Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p2Field);
		p2Field.addActionListener(this);
		// end of second block of TextFields

		//
		// third block of TextFields for: a3,f3,p3
		//
		yText = yText + 30;
		xText = nx0;

		// third textfield for: a3
		a3Label = new Label("a3 = ");
		a3Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a3Label);

		a3 = 0;
		a3Field = new TextField("" + a3);
		a3Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a3Field);
		a3Field.addActionListener(this);

		// third textfield for: f3
		f3Label = new Label("f3 (Hz) : ");
		f3Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f3Label);

		f3 = 3 * f1;
		f3Field = new TextField("" + f3);
		f3Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f3Field);
		f3Field.addActionListener(this);

		// third textfield for: p3
		p3Label = new Label("p3 (rad) : ");
		p3Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p3Label);

		p3 = 0;
		p3Field = new TextField("" + p3);
		p3Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p3Field);
		p3Field.addActionListener(this);
		// end of third block of TextFields

		//
		// 4th block of TextFields for: a4,f4,p4
		//
		yText = yText + 30;
		xText = nx0;

		// 4th textfield for: a4
		a4Label = new Label("a4 = ");
		a4Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a4Label);

		a4 = 0;
		a4Field = new TextField("" + a4);
		a4Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a4Field);
		a4Field.addActionListener(this);

		// 4th textfield for: f4
		f4Label = new Label("f4 (Hz) : ");
		f4Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f4Label);

		f4 = 4 * f1;
		f4Field = new TextField("" + f4);
		f4Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f4Field);
		f4Field.addActionListener(this);

		// 4th textfield for: p4
		p4Label = new Label("p4 (rad) : ");
		p4Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p4Label);

		p4 = 0;
		p4Field = new TextField("" + p4);
		p4Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p4Field);
		p4Field.addActionListener(this);
		// end of 4th block of TextFields

		//
		// 5th block of TextFields for: a5,f5,p5
		//
		yText = yText + 30;
		xText = nx0;

		// 5th textfield for: a5
		a5Label = new Label("a5 = ");
		a5Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a5Label);

		a5 = 0;
		a5Field = new TextField("" + a5);
		a5Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a5Field);
		a5Field.addActionListener(this);

		// 5th textfield for: f5
		f5Label = new Label("f5 (Hz) : ");
		f5Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f5Label);

		f5 = 5 * f1;
		f5Field = new TextField("" + f5);
		f5Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f5Field);
		f5Field.addActionListener(this);

		// 5th textfield for: p5
		p5Label = new Label("p5 (rad) : ");
		p5Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p5Label);

		p5 = 0;
		p5Field = new TextField("" + p5);
		p5Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p5Field);
		p5Field.addActionListener(this);
		// end of 5th block of TextFields

		//
		// 6th block of TextFields for: a6,f6,p6
		//
		yText = yText + 30;
		xText = nx0;

		// 6th textfield for: a6
		a6Label = new Label("a6 = ");
		a6Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a6Label);

		a6 = 0;
		a6Field = new TextField("" + a6);
		a6Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a6Field);
		a6Field.addActionListener(this);

		// 6th textfield for: f6
		f6Label = new Label("f6 (Hz) : ");
		f6Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f6Label);

		f6 = 6 * f1;
		f6Field = new TextField("" + f6);
		f6Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f6Field);
		f6Field.addActionListener(this);

		// 6th textfield for: p6
		p6Label = new Label("p6 (rad) : ");
		p6Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p6Label);

		p6 = 0;
		p6Field = new TextField("" + p6);
		p6Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p6Field);
		p6Field.addActionListener(this);
		// end of 6th block of TextFields

		//
		// 7th block of TextFields for: a7,f7,p7
		//
		yText = yText + 30;
		xText = nx0;

		// 7th textfield for: a7
		a7Label = new Label("a7 = ");
		a7Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a7Label);

		a7 = 0;
		a7Field = new TextField("" + a7);
		a7Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a7Field);
		a7Field.addActionListener(this);

		// 7th textfield for: f7
		f7Label = new Label("f7 (Hz) : ");
		f7Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f7Label);

		f7 = 7 * f1;
		f7Field = new TextField("" + f7);
		f7Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f7Field);
		f7Field.addActionListener(this);

		// 7th textfield for: p7
		p7Label = new Label("p7 (rad) : ");
		p7Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p7Label);

		p7 = 0;
		p7Field = new TextField("" + p7);
		p7Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p7Field);
		p7Field.addActionListener(this);
		// end of 7th block of TextFields

		//
		// 8th block of TextFields for: a8,f8,p8
		//
		yText = yText + 30;
		xText = nx0;

		// 8th textfield for: a8
		a8Label = new Label("a8 = ");
		a8Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a8Label);

		a8 = 0;
		a8Field = new TextField("" + a8);
		a8Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a8Field);
		a8Field.addActionListener(this);

		// 8th textfield for: f8
		f8Label = new Label("f8 (Hz) : ");
		f8Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f8Label);

		f8 = 8 * f1;
		f8Field = new TextField("" + f8);
		f8Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f8Field);
		f8Field.addActionListener(this);

		// 8th textfield for: p8
		p8Label = new Label("p8 (rad) : ");
		p8Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p8Label);

		p8 = 0;
		p8Field = new TextField("" + p8);
		p8Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p8Field);
		p8Field.addActionListener(this);
		// end of 8th block of TextFields

		//
		// 9th block of TextFields for: a9,f9,p9
		//
		yText = yText + 30;
		xText = nx0;

		// 9th textfield for: a9
		a9Label = new Label("a9 = ");
		a9Label.setBounds(xText, yText, 40, 20);
		xText = xText + 40;
		add(a9Label);

		a9 = 0;
		a9Field = new TextField("" + a9);
		a9Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(a9Field);
		a9Field.addActionListener(this);

		// 9th textfield for: f9
		f9Label = new Label("f9 (Hz) : ");
		f9Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(f9Label);

		f9 = 9 * f1;
		f9Field = new TextField("" + f9);
		f9Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(f9Field);
		f9Field.addActionListener(this);

		// 9th textfield for: p9
		p9Label = new Label("p9 (rad) : ");
		p9Label.setBounds(xText, yText, 70, 20);
		xText = xText + 70;
		add(p9Label);

		p9 = 0;
		p9Field = new TextField("" + p9);
		p9Field.setBounds(xText, yText, 100, 20);
		xText = xText + 100 + 10;
		add(p9Field);
		p9Field.addActionListener(this);
		// end of 9th block of TextFields

		//
		// block of buttons
		//
		yText = yText + 30;
		xText = nx0;

		sinButton = new Button("sin");
		sinButton.setBounds(xText, yText, 30, 20);
		add(sinButton);
		sinButton.addActionListener(this);
		xText = xText + 40;

		triButton = new Button("tri");
		triButton.setBounds(xText, yText, 30, 20);
		add(triButton);
		triButton.addActionListener(this);
		xText = xText + 40;

		sawButton = new Button("saw");
		sawButton.setBounds(xText, yText, 35, 20);
		add(sawButton);
		sawButton.addActionListener(this);
		xText = xText + 45;

		squaButton = new Button("squa");
		squaButton.setBounds(xText, yText, 40, 20);
		add(squaButton);
		squaButton.addActionListener(this);
		xText = xText + 50;

		harmButton = new Button("harm");
		harmButton.setBounds(xText, yText, 45, 20);
		add(harmButton);
		harmButton.addActionListener(this);
		xText = xText + 55;

		infoButton = new Button("info");
		infoButton.setBounds(xText, yText, 40, 20);
		add(infoButton);
		infoButton.addActionListener(this);
		xText = xText + 50;
		// end of block of Buttons

		// 
		// speaker on/off button
		//
		yText = yText + 30;
		xText = nx0;

		speakerLabel = new Label("Speaker");
		speakerLabel.setBounds(xText, yText, 60, 20);
		xText = xText + 60;
		add(speakerLabel);

		// The speaker starts off. No audio thread runs until the first click.
		speakerFlag = false;
		speakerButton = new Button("on");
		speakerButton.setBounds(xText, yText, 30, 20);
		add(speakerButton);
		speakerButton.addActionListener(this);
		xText = xText + 160;
		// end of speaker block

		statusLabel = new Label("Status: speaker is off, synthesis running");
		statusLabel.setBounds(xText, yText, 400, 20);
		xText = xText + 400;
		add(statusLabel);

		// Plotting first sets amplitude before any speaker thread can divide by it.
		plotOscillation(); // plot with the initial values

		// Prepare for sound output
		try {
			// sample rate (frames/second), size of sample (bit/frame), 1
			// channel, signed
			audioFormat = new AudioFormat(sampleRate, sampleSizeInBits,
					channels, signed, bigEndian);

			DataLine.Info dataLineInfo = new DataLine.Info(
					SourceDataLine.class, audioFormat);

			sourceDataLine = (SourceDataLine) AudioSystem.getLine(dataLineInfo);
			// The line must be opened with the format before start. Any failure here ends the
			// program, since all audio depends on this line.
			sourceDataLine.open(audioFormat);
			sourceDataLine.start();

		} // end try
		catch (Exception e) {
			System.out.println(e);
			System.exit(0);
		}
	} // end of init

	// Called by the host when it unloads the applet: the speaker thread ends at its next check of
	// speakerFlag, and the line is released.
	@Override
	public void destroy() {
		speakerFlag = false;
		sourceDataLine.close();
	}

	// paint is called automatically when needed
	@Override
	public void paint(Graphics g) {
		// Draws the plot image at (nx0, ny0Osc), the same origin used to place the text rows.
		g.drawImage(BuffImage1, nx0, ny0Osc, null); // zero position is upper
													// left corner of
													// buffImage1
	}

	@Override
	public void actionPerformed(ActionEvent evt) {

		// Runs on every event, before the event is identified. It drops audio queued with the old
		// values so a change is heard without waiting through already-buffered sound.
		sourceDataLine.flush(); // discards the sound still queued in the line

		// parse first textfield for: a1
		if (evt.getSource() == a1Field) {
			try {
				a1 = Double.parseDouble(a1Field.getText());
				// Writes the parsed value back so the field shows Java's double text, for example
				// "2" becomes "2.0". On a format error the previous value is restored instead.
				a1Field.setText("" + a1);
				statusLabel.setText("Status: a1 changed to " + a1);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a1 had incorrect number format");
				a1Field.setText("" + a1);
			}
		}

		// parse first textfield for: f1
		if (evt.getSource() == f1Field) {
			try {
				f1 = Double.parseDouble(f1Field.getText());
				// Values below 1 Hz are raised to 1. The plot divides by f1, and the info text
				// promises f1 >= 1.
				if (f1 < 1) {
					f1 = 1;
				}
				f1Field.setText("" + f1);
				statusLabel.setText("Status: f1 changed to " + f1 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f1 had incorrect number format");
				f1Field.setText("" + f1);
			}
		}

		// parse first textfield for: p1
		if (evt.getSource() == p1Field) {
			try {
				p1 = Double.parseDouble(p1Field.getText());
				p1Field.setText("" + p1);
				statusLabel.setText("Status: p1 changed to " + p1 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p1 had incorrect number format");
				p1Field.setText("" + p1);
			}
		}

		// parse second textfield for: a2
		if (evt.getSource() == a2Field) {
			try {
				a2 = Double.parseDouble(a2Field.getText());
				a2Field.setText("" + a2);
				statusLabel.setText("Status: a2 changed to " + a2);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a2 had incorrect number format");
				a2Field.setText("" + a2);
			}
		}

		// parse second textfield for: f2
		if (evt.getSource() == f2Field) {
			try {
				f2 = Double.parseDouble(f2Field.getText());
				// f2 is raised to f1 if lower, compared with f1 at the time f2 is entered. A later
				// change of f1 does not re-check the overtones. The same rule applies to f3
				// through f9.
				if (f2 < f1)
					f2 = f1;
				f2Field.setText("" + f2);
				statusLabel.setText("Status: f2 changed to " + f2 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f2 had incorrect number format");
				f2Field.setText("" + f2);
			}
		}

		// parse second textfield for: p2
		if (evt.getSource() == p2Field) {
			try {
				p2 = Double.parseDouble(p2Field.getText());
				p2Field.setText("" + p2);
				statusLabel.setText("Status: p2 changed to " + p2 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p2 had incorrect number format");
				p2Field.setText("" + p2);
			}
		}

		// parse third textfield for: a3
		if (evt.getSource() == a3Field) {
			try {
				a3 = Double.parseDouble(a3Field.getText());
				a3Field.setText("" + a3);
				statusLabel.setText("Status: a3 changed to " + a3);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a3 had incorrect number format");
				a3Field.setText("" + a3);
			}
		}

		// parse third textfield for: f3
		if (evt.getSource() == f3Field) {
			try {
				f3 = Double.parseDouble(f3Field.getText());
				if (f3 < f1)
					f3 = f1;
				f3Field.setText("" + f3);
				statusLabel.setText("Status: f3 changed to " + f3 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f3 had incorrect number format");
				f3Field.setText("" + f3);
			}
		}

		// parse third textfield for: p3
		if (evt.getSource() == p3Field) {
			try {
				p3 = Double.parseDouble(p3Field.getText());
				p3Field.setText("" + p3);
				statusLabel.setText("Status: p3 changed to " + p3 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p3 had incorrect number format");
				p3Field.setText("" + p3);
			}
		}

		// parse 4th textfield for: a4
		if (evt.getSource() == a4Field) {
			try {
				a4 = Double.parseDouble(a4Field.getText());
				a4Field.setText("" + a4);
				statusLabel.setText("Status: a4 changed to " + a4);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a4 had incorrect number format");
				a4Field.setText("" + a4);
			}
		}

		// parse 4th textfield for: f4
		if (evt.getSource() == f4Field) {
			try {
				f4 = Double.parseDouble(f4Field.getText());
				if (f4 < f1)
					f4 = f1;
				f4Field.setText("" + f4);
				statusLabel.setText("Status: f4 changed to " + f4 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f4 had incorrect number format");
				f4Field.setText("" + f4);
			}
		}

		// parse 4th textfield for: p4
		if (evt.getSource() == p4Field) {
			try {
				p4 = Double.parseDouble(p4Field.getText());
				p4Field.setText("" + p4);
				statusLabel.setText("Status: p4 changed to " + p4 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p4 had incorrect number format");
				p4Field.setText("" + p4);
			}
		}

		// parse 5th textfield for: a5
		if (evt.getSource() == a5Field) {
			try {
				a5 = Double.parseDouble(a5Field.getText());
				a5Field.setText("" + a5);
				statusLabel.setText("Status: a5 changed to " + a5);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a5 had incorrect number format");
				a5Field.setText("" + a5);
			}
		}

		// parse 5th textfield for: f5
		if (evt.getSource() == f5Field) {
			try {
				f5 = Double.parseDouble(f5Field.getText());
				if (f5 < f1)
					f5 = f1;
				f5Field.setText("" + f5);
				statusLabel.setText("Status: f5 changed to " + f5 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f5 had incorrect number format");
				f5Field.setText("" + f5);
			}
		}

		// parse 5th textfield for: p5
		if (evt.getSource() == p5Field) {
			try {
				p5 = Double.parseDouble(p5Field.getText());
				p5Field.setText("" + p5);
				statusLabel.setText("Status: p5 changed to " + p5 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p5 had incorrect number format");
				p5Field.setText("" + p5);
			}
		}

		// parse 6th textfield for: a6
		if (evt.getSource() == a6Field) {
			try {
				a6 = Double.parseDouble(a6Field.getText());
				a6Field.setText("" + a6);
				statusLabel.setText("Status: a6 changed to " + a6);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a6 had incorrect number format");
				a6Field.setText("" + a6);
			}
		}

		// parse 6th textfield for: f6
		if (evt.getSource() == f6Field) {
			try {
				f6 = Double.parseDouble(f6Field.getText());
				if (f6 < f1)
					f6 = f1;
				f6Field.setText("" + f6);
				statusLabel.setText("Status: f6 changed to " + f6 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f6 had incorrect number format");
				f6Field.setText("" + f6);
			}
		}

		// parse 6th textfield for: p6
		if (evt.getSource() == p6Field) {
			try {
				p6 = Double.parseDouble(p6Field.getText());
				p6Field.setText("" + p6);
				statusLabel.setText("Status: p6 changed to " + p6 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p6 had incorrect number format");
				p6Field.setText("" + p6);
			}
		}

		// parse 7th textfield for: a7
		if (evt.getSource() == a7Field) {
			try {
				a7 = Double.parseDouble(a7Field.getText());
				a7Field.setText("" + a7);
				statusLabel.setText("Status: a7 changed to " + a7);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a7 had incorrect number format");
				a7Field.setText("" + a7);
			}
		}

		// parse 7th textfield for: f7
		if (evt.getSource() == f7Field) {
			try {
				f7 = Double.parseDouble(f7Field.getText());
				if (f7 < f1)
					f7 = f1;
				f7Field.setText("" + f7);
				statusLabel.setText("Status: f7 changed to " + f7 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f7 had incorrect number format");
				f7Field.setText("" + f7);
			}
		}

		// parse 7th textfield for: p7
		if (evt.getSource() == p7Field) {
			try {
				p7 = Double.parseDouble(p7Field.getText());
				p7Field.setText("" + p7);
				statusLabel.setText("Status: p7 changed to " + p7 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p7 had incorrect number format");
				p7Field.setText("" + p7);
			}
		}

		// parse 8th textfield for: a8
		if (evt.getSource() == a8Field) {
			try {
				a8 = Double.parseDouble(a8Field.getText());
				a8Field.setText("" + a8);
				statusLabel.setText("Status: a8 changed to " + a8);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a8 had incorrect number format");
				a8Field.setText("" + a8);
			}
		}

		// parse 8th textfield for: f8
		if (evt.getSource() == f8Field) {
			try {
				f8 = Double.parseDouble(f8Field.getText());
				if (f8 < f1)
					f8 = f1;
				f8Field.setText("" + f8);
				statusLabel.setText("Status: f8 changed to " + f8 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f8 had incorrect number format");
				f8Field.setText("" + f8);
			}
		}

		// parse 8th textfield for: p8
		if (evt.getSource() == p8Field) {
			try {
				p8 = Double.parseDouble(p8Field.getText());
				p8Field.setText("" + p8);
				statusLabel.setText("Status: p8 changed to " + p8 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p8 had incorrect number format");
				p8Field.setText("" + p8);
			}
		}

		// parse 9th textfield for: a9
		if (evt.getSource() == a9Field) {
			try {
				a9 = Double.parseDouble(a9Field.getText());
				a9Field.setText("" + a9);
				statusLabel.setText("Status: a9 changed to " + a9);
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: a9 had incorrect number format");
				a9Field.setText("" + a9);
			}
		}

		// parse 9th textfield for: f9
		if (evt.getSource() == f9Field) {
			try {
				f9 = Double.parseDouble(f9Field.getText());
				if (f9 < f1)
					f9 = f1;
				f9Field.setText("" + f9);
				statusLabel.setText("Status: f9 changed to " + f9 + " Hz");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: f9 had incorrect number format");
				f9Field.setText("" + f9);
			}
		}

		// parse 9th textfield for: p9
		if (evt.getSource() == p9Field) {
			try {
				p9 = Double.parseDouble(p9Field.getText());
				p9Field.setText("" + p9);
				statusLabel.setText("Status: p9 changed to " + p9 + " rad");
			} catch (NumberFormatException e) {
				statusLabel.setText("Status: p9 had incorrect number format");
				p9Field.setText("" + p9);
			}
		}

		// parse textfield for: nCycles
		if (evt.getSource() == nCyclesField) {
			try {
				nCycles = Double.parseDouble(nCyclesField.getText());
				// At least one f1 cycle is always displayed. nCycles affects only the plot, not
				// the audio.
				if (nCycles < 1) {
					nCycles = 1;
				}
				nCyclesField.setText("" + nCycles);
				statusLabel.setText("Status: nCycles changed to " + nCycles);
			} catch (NumberFormatException e) {
				statusLabel
						.setText("Status: nCycles had incorrect number format");
				nCyclesField.setText("" + nCycles);
			}
		}

		if (evt.getSource() == sinButton) {
			try {
				sinus();
				statusLabel.setText("Status: sinusoidal wave");
			} catch (Exception e) {
				statusLabel.setText("Status: ERROR");
				System.exit(0);
			}
		}

		if (evt.getSource() == triButton) {
			try {
				triangle();
				statusLabel.setText("Status: triangle-wave");
			} catch (Exception e) {
				statusLabel.setText("Status: ERROR");
				System.exit(0);
			}
		}

		if (evt.getSource() == sawButton) {
			try {
				sawtooth();
				statusLabel.setText("Status: sawtooth-wave");
			} catch (Exception e) {
				statusLabel.setText("Status: ERROR");
				System.exit(0);
			}
		}

		if (evt.getSource() == squaButton) {
			try {
				square();
				statusLabel.setText("Status: square-wave");
			} catch (Exception e) {
				statusLabel.setText("Status: ERROR");
				System.exit(0);
			}
		}

		if (evt.getSource() == harmButton) {
			try {
				harmonics();
				statusLabel.setText("Status: overtones harmonics of fundamental tone");
			} catch (Exception e) {
				statusLabel.setText("Status: ERROR");
				System.exit(0);
			}
		}

		if (evt.getSource() == infoButton) {
			try {
				showInfo();
			} catch (Exception e) {
				statusLabel.setText("Status: ERROR");
				System.exit(0);
			}
		}

		// for speaker on/off button
		if (evt.getSource() == speakerButton) {
			// Toggles state. The button label always names the action the next click performs.
			if (speakerFlag) { // speaker on, switch to off
				try {
					speakerFlag = false;
					speakerButton.setLabel("on");
					statusLabel.setText("Status: speaker is off");
				} catch (Exception e) {
					statusLabel.setText("Status: ERROR");
					System.exit(0);
				}
			} else { // speaker off, switch on
				try {
					// The thread of the last switch-on may still be writing or sleeping. It ends at
					// its next check of speakerFlag, which is still false here, so that only one
					// thread fills tempBuffer and writes to the line.
					if (speakerThread != null)
						speakerThread.join();
					speakerFlag = true;
					speakerButton.setLabel("off");
					statusLabel.setText("Status: speaker is on");
					// Each switch-on starts a fresh thread. The thread exits on its own once
					// speakerFlag is false at the top of its loop.
					speakerThread = new Thread(new SpeakerThread());
					speakerThread.start();
				} catch (Exception e) {
					statusLabel.setText("Status: ERROR");
					System.exit(0);
				}
			}
		}

		// Every event re-plots, which also recomputes amplitude, the divisor used by the audio
		// thread.
		plotOscillation(); // repaints the data with new values
		repaint();
	} // end of actionPerformed method

	private void showInfo() {
		String newline = System.getProperty("line.separator");
		Frame infoFrame = new Frame("informations");
		infoFrame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				// Disposes only this window, unlike the main frame, which exits the program.
				we.getWindow().dispose();
			}
		});
		infoFrame.setVisible(true);
		// 35 rows by 100 columns. pack() sizes the frame to fit the area.
		TextArea textArea = new TextArea(35, 100);
		textArea.setEditable(false);
		textArea.append("Synthesizer" + newline);
		textArea.append(" " + newline);
		textArea.append("calculates a sum of nine sine-waves." + newline);
		textArea.append(" " + newline);
		textArea.append("top window: sum of sines (scaled to fit in window)"
				+ newline);
		textArea.append("   number of displayed cycles may be changed" + newline);
		textArea.append(" " + newline);
		textArea.append("f1: frequency of fundamental tone (>= 1 Hertz)"
				+ newline);
		textArea.append("f2-f9: frequencies of overtones (>= f1)" + newline);
		textArea.append("a1-a9: amplitudes of sines" + newline);
		textArea.append("p1-p9: zero-phases of sines (radians)" + newline);
		textArea.append("    type <enter> or <return> after entering a new number!"
				+ newline);
		textArea.append(" " + newline);
		textArea.append("sin-button: sinusoidal wave (pure tone)" + newline);
		textArea.append("tri-button: triangle-wave" + newline);
		textArea.append("saw-button: sawtooth-wave" + newline);
		textArea.append("squa-buttons: square-wave" + newline);
		textArea.append("harm-button: overtones are harmonics of fundamental tone"
				+ newline);
		textArea.append(" " + newline);
		textArea.append("speaker on/off-button: switches speaker on/off"
				+ newline);
		textArea.append("     volume is adjusted as usual via the operating system or speaker-controls"
				+ newline);
		textArea.append(" " + newline);
		textArea.append("status-line: displays messages to the user" + newline);
		textArea.append(" " + newline);
		textArea.append(" " + newline);
		textArea.append("known problems:" + newline);
		textArea.append("aliasing in graphical display is avoided with a little randomness. "
				+ newline);
		textArea.append("negative amplitudes are not excluded." + newline);
		textArea.append(" " + newline);
		textArea.append("copyright: Alex Example, June 2011" + newline);
		textArea.append("Synthesizer may be used free of charge for educational and other non-commercial purposes." + newline);
		textArea.append("Use at your own risk, any liability is excluded." + newline);
		textArea.append(" " + newline);
		infoFrame.add(textArea, "Center");
		infoFrame.pack();
	}

	/**
	 * Sets overtone k to k * f1 and shows the new values. With f1 = 440, f2 through f9 become 880,
	 * 1320, ..., 3960 Hz.
	 */
	private void harmonics() {
		// sets the overtones to integer multiples of f1
		f2 = 2 * f1;
		f3 = 3 * f1;
		f4 = 4 * f1;
		f5 = 5 * f1;
		f6 = 6 * f1;
		f7 = 7 * f1;
		f8 = 8 * f1;
		f9 = 9 * f1;
		displayValuesInTextFields();
	}

	/**
	 * Pure tone: only a1 is nonzero. harmonics() resets the frequencies and also refreshes all
	 * text fields.
	 */
	private void sinus() {
		a1 = 1;
		a2 = 0;
		a3 = 0;
		a4 = 0;
		a5 = 0;
		a6 = 0;
		a7 = 0;
		a8 = 0;
		a9 = 0;
		p1 = 0;
		p2 = 0;
		p3 = 0;
		p4 = 0;
		p5 = 0;
		p6 = 0;
		p7 = 0;
		p8 = 0;
		p9 = 0;
		harmonics();
	}

	/**
	 * Triangle series: odd multiples 3f1 to 17f1 with amplitudes 1/n². Every second term has phase
	 * pi, which flips its sign. With f1 = 440, f2 = 1320 and a2 = 1/9.
	 */
	private void triangle() {
		a1 = 1;
		a2 = 1.0 / 9.0;
		a3 = 1.0 / 25.0;
		a4 = 1.0 / 49.0;
		a5 = 1.0 / 81.0;
		a6 = 1.0 / 121.0;
		a7 = 1.0 / 169.0;
		a8 = 1.0 / 225.0;
		a9 = 1.0 / 289.0;
		f2 = 3 * f1;
		f3 = 5 * f1;
		f4 = 7 * f1;
		f5 = 9 * f1;
		f6 = 11 * f1;
		f7 = 13 * f1;
		f8 = 15 * f1;
		f9 = 17 * f1;
		p1 = 0;
		p2 = Math.PI;
		p3 = 0;
		p4 = Math.PI;
		p5 = 0;
		p6 = Math.PI;
		p7 = 0;
		p8 = Math.PI;
		p9 = 0;
		displayValuesInTextFields();
	}

	/**
	 * Sawtooth series: all multiples 2f1 to 9f1 via harmonics(), with amplitudes 1/n. Even
	 * multiples get phase pi, so signs alternate.
	 */
	private void sawtooth() {
		a1 = 1;
		a2 = 1.0 / 2.0;
		a3 = 1.0 / 3.0;
		a4 = 1.0 / 4.0;
		a5 = 1.0 / 5.0;
		a6 = 1.0 / 6.0;
		a7 = 1.0 / 7.0;
		a8 = 1.0 / 8.0;
		a9 = 1.0 / 9.0;
		p1 = 0;
		p2 = Math.PI;
		p3 = 0;
		p4 = Math.PI;
		p5 = 0;
		p6 = Math.PI;
		p7 = 0;
		p8 = Math.PI;
		p9 = 0;
		harmonics();
	}

	/**
	 * Square series: odd multiples 3f1 to 17f1 with amplitudes 1/n, all in phase.
	 */
	private void square() {
		a1 = 1;
		a2 = 1.0 / 3.0;
		a3 = 1.0 / 5.0;
		a4 = 1.0 / 7.0;
		a5 = 1.0 / 9.0;
		a6 = 1.0 / 11.0;
		a7 = 1.0 / 13.0;
		a8 = 1.0 / 15.0;
		a9 = 1.0 / 17.0;
		f2 = 3 * f1;
		f3 = 5 * f1;
		f4 = 7 * f1;
		f5 = 9 * f1;
		f6 = 11 * f1;
		f7 = 13 * f1;
		f8 = 15 * f1;
		f9 = 17 * f1;
		p1 = 0;
		p2 = 0;
		p3 = 0;
		p4 = 0;
		p5 = 0;
		p6 = 0;
		p7 = 0;
		p8 = 0;
		p9 = 0;
		displayValuesInTextFields();
	}

	/**
	 * Pushes all 27 current values into their fields. Presets call this because they change the
	 * fields directly rather than through input events.
	 */
	private void displayValuesInTextFields() {
		a1Field.setText("" + a1);
		a2Field.setText("" + a2);
		a3Field.setText("" + a3);
		a4Field.setText("" + a4);
		a5Field.setText("" + a5);
		a6Field.setText("" + a6);
		a7Field.setText("" + a7);
		a8Field.setText("" + a8);
		a9Field.setText("" + a9);
		f1Field.setText("" + f1);
		f2Field.setText("" + f2);
		f3Field.setText("" + f3);
		f4Field.setText("" + f4);
		f5Field.setText("" + f5);
		f6Field.setText("" + f6);
		f7Field.setText("" + f7);
		f8Field.setText("" + f8);
		f9Field.setText("" + f9);
		p1Field.setText("" + p1);
		p2Field.setText("" + p2);
		p3Field.setText("" + p3);
		p4Field.setText("" + p4);
		p5Field.setText("" + p5);
		p6Field.setText("" + p6);
		p7Field.setText("" + p7);
		p8Field.setText("" + p8);
		p9Field.setText("" + p9);
	}

	@Override
	public String getAppletInfo() {
		return "Title:Synthesizer   \nAuthor: Alex Example  \n"
				+ "Displays and generates a mixture of pure tones. \nJune 1st, 2011 ";
	}

	/**
	 * Fills oscillation with the sum of sines at each pixel column, scales it to pixel rows, and
	 * redraws BuffImage1. It also sets amplitude, which the speaker thread uses as its divisor.
	 */
	private void plotOscillation() {
		// put values for oscillation value Array
		for (int i = 0; i < nx; i++) {
			// Each pixel column is sampled at a random offset of up to half a pixel either side.
			// This keeps high overtones from folding into a steady false pattern on only 1000
			// columns. For example, i = 200 samples somewhere in [199.5, 200.5).
			double j = Math.random() - 0.5 + i;
			// Phase in cycles is j * nCycles / nx. With nCycles = 5 and nx = 1000, one f1 cycle
			// spans 200 pixels. f1 >= 1 is enforced on input, so this divisor is never zero.
			oscillation[i] = a1 * Math.sin(zweiPi * j * nCycles / nx + p1);
			// Overtones are scaled by fk / f1, so the display is in units of f1 cycles whatever f1
			// is. With f2 = 880 and f1 = 440, f2 completes 10 cycles across the window.
			oscillation[i] = oscillation[i]
					+ a2
					* Math.sin(zweiPi * j * nCycles * f2 / f1 / nx + p2);
			oscillation[i] = oscillation[i]
					+ a3
					* Math.sin(zweiPi * j * nCycles * f3 / f1 / nx + p3);
			oscillation[i] = oscillation[i]
					+ a4
					* Math.sin(zweiPi * j * nCycles * f4 / f1 / nx + p4);
			oscillation[i] = oscillation[i]
					+ a5
					* Math.sin(zweiPi * j * nCycles * f5 / f1 / nx + p5);
			oscillation[i] = oscillation[i]
					+ a6
					* Math.sin(zweiPi * j * nCycles * f6 / f1 / nx + p6);
			oscillation[i] = oscillation[i]
					+ a7
					* Math.sin(zweiPi * j * nCycles * f7 / f1 / nx + p7);
			oscillation[i] = oscillation[i]
					+ a8
					* Math.sin(zweiPi * j * nCycles * f8 / f1 / nx + p8);
			oscillation[i] = oscillation[i]
					+ a9
					* Math.sin(zweiPi * j * nCycles * f9 / f1 / nx + p9);
		}

		// find amplitude
		amplitude = 0;
		// min never rises above 0 and max never falls below 0. The peak found below is therefore
		// the largest absolute value, not the half-range.
		double max = 0;
		double min = 0;
		for (int i = 0; i < nx; i++) {
			if (oscillation[i] < min)
				min = oscillation[i];
			if (oscillation[i] > max)
				max = oscillation[i];
		}
		if (max > amplitude)
			amplitude = max;
		if (Math.abs(min) > amplitude)
			amplitude = Math.abs(min);
		// The floor keeps the division in the speaker thread finite when all amplitudes are zero
		// and the sum is flat.
		if (amplitude < 0.0000000001)
			amplitude = 0.0000000001;
		// scale
		if (max != min) {
			// Maps min to y = nyOsc - 2 and max to y = 2, leaving a 2-pixel margin. With nyOsc =
			// 100, min lands on row 98 and max on row 2. min and max start at 0, so max == min
			// only when every value is 0. Scaling is then skipped and the line is drawn on row 0.
			for (int i = 0; i < nx; i++) {
				oscillation[i] = nyOsc
						- Math.round(((oscillation[i] - min) / (max - min))
								* (nyOsc - 4) + 2);
			}
		}

		// Clear the BuffImage
		g1.setColor(Color.white);
		// Clears the whole image so nothing from the previous curve remains.
		g1.fillRect(0, 0, nx, nyOsc);

		// plot the Oscillation value array
		g1.setColor(Color.red);
		// nx - 1 segments join each column to the next. The last index read is nx - 1.
		for (int i = 0; i < (nx - 1); i++) {
			// The values are already rounded pixel rows, so the cast drops only the ".0".
			g1.drawLine(i, (int) oscillation[i], i + 1, (int) oscillation[i + 1]);
		}
		repaint();
	}

	// task to play oscillation continuously as long as the speaker flag is
	// true
	class SpeakerThread extends Thread {
		double t;
		double dt;
		double temp;

		@Override
		public void run() {

			// t starts at 0 for each new thread and then runs on across buffers, so phases stay
			// continuous from one buffer to the next.
			dt = (1.0 / sampleRate);
			t = 0;
			try {
				// The flag is checked only between buffers. Switching off takes effect after the
				// current 0.1-second buffer is written. Parameter changes are read on every
				// sample, so they take effect mid-buffer.
				while (speakerFlag) {
					for (int i = 0; i < sampleNumber; i++) { // fill buffer 1
						temp = a1 * Math.sin(zweiPi * f1 * t + p1);
						temp = temp + a2 * Math.sin(zweiPi * f2 * t + p2);
						temp = temp + a3 * Math.sin(zweiPi * f3 * t + p3);
						temp = temp + a4 * Math.sin(zweiPi * f4 * t + p4);
						temp = temp + a5 * Math.sin(zweiPi * f5 * t + p5);
						temp = temp + a6 * Math.sin(zweiPi * f6 * t + p6);
						temp = temp + a7 * Math.sin(zweiPi * f7 * t + p7);
						temp = temp + a8 * Math.sin(zweiPi * f8 * t + p8);
						temp = temp + a9 * Math.sin(zweiPi * f9 * t + p9);
						// The audio uses the same amplitude as the plot. If a sample exceeds it,
						// the divisor grows, so |temp / amplitude| never exceeds 1 and the sample
						// stays inside [-32767, 32767] without wrapping. plotOscillation resets
						// amplitude on every GUI event, so the growth lasts only until then.
						if (Math.abs(temp) > amplitude) {
							amplitude = Math.abs(temp);
						}
						// scale the temp value such that it fits to the signed
						// integer range
						temp = (temp / amplitude) * 32767.00;
						// put into 2 records in a byte buffer according to
						// little endian, always 16 bits per sample [-32768, 32767]
						int sample = (int) temp;
						// Low byte first, matching bigEndian = false in the AudioFormat. The casts
						// keep the lowest 8 bits: sample -2 (0xFFFE) gives bytes 0xFE, 0xFF, and
						// 16383 gives 0xFF, 0x3F.
						tempBuffer[2 * i] = (byte) sample; // low byte
						tempBuffer[2 * i + 1] = (byte) (sample >> 8); // high byte

						// next time point
						t += dt;
					}
					// write blocks until the line has accepted all 8820 bytes (4410 samples of 2
					// bytes, 0.1 s at 44100 Hz). This paces the loop to the playback rate.
					sourceDataLine.write(tempBuffer, 0, tempBuffer.length);
					// A short pause after each buffer. It is shorter than the 100 ms just queued.
					sleep(30);
				}// repeat as long as the speaker is on
			}
			catch (Exception e) {
				System.out.println(e);
				System.exit(0);
			}

		}// end of run method

	}// end of speaker task

}// end of applet class
