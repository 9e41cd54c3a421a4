/*
 * Adds up to nine sine waves, each with its own amplitude, frequency and phase, draws a few cycles
 * of the sum into an off-screen image, and can also play the same sum through the sound card. init
 * lays out the labels and text fields, draws the first plot and opens a 16-bit mono output line at
 * 44100 samples per second; it has to run before start or any event, because actionPerformed and
 * the speaker thread both use that line. Every field edit and button press goes through
 * actionPerformed, which parses or presets the parameters, then replots and repaints. The
 * parameter fields and amplitude are shared between the event thread and a SpeakerThread, which
 * reads them again for each sample while speakerFlag stays true; destroy clears that flag and
 * closes the line.
 */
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

/**
 * Acts as its own ActionListener, so every text field and button reports to actionPerformed, which
 * tells them apart by comparing the event source.
 */
public class Synthesizer extends Applet implements ActionListener
{
/**
 * Left edge of the plot, both in the applet (paint draws the image there) and as the left margin
 * of every row of controls.
 */
int nx0  = 10;
/**
 * Plot width in pixels; it also sets the length of oscillation, the width of BuffImage1 and the x
 * position of the cycles field, so changing it moves all three.
 */
int nx   = 1000;
/**
 * Top edge of the plot; controls start 5 pixels below ny0Osc + nyOsc, which is y = 115.
 */
int ny0Osc = 10;
/**
 * Plot height in pixels; plotOscillation maps the curve into rows 2 to nyOsc - 2.
 */
int nyOsc  = 100;

/**
 * Amplitudes of the nine sines; there is no lower bound, and only their ratio to the running
 * amplitude sets the loudness.
 */
double a1,a2,a3,a4,a5,a6,a7,a8,a9;
/**
 * Frequencies in Hz; f1 is the fundamental and is at least 1.0 after an edit, and the plot draws
 * f2 to f9 relative to f1.
 */
double f1,f2,f3,f4,f5,f6,f7,f8,f9;
/**
 * Zero-phase of each sine in radians, added inside the sine in both the plot and the audio loop.
 */
double p1,p2,p3,p4,p5,p6,p7,p8,p9;
/**
 * Holds the summed wave for one display pass; plotOscillation then overwrites each entry with its
 * pixel row.
 */
double[] oscillation = new double[nx];
/**
 * Largest absolute value of the sum found so far; plotOscillation resets it from the display
 * samples, and the speaker thread only raises it, so audio samples divided by it never exceed plus
 * or minus one.
 */
double amplitude;
double zweiPi = 2.0*Math.PI;
/**
 * Number of periods of f1 drawn across the nx pixels; edits are clamped to at least 1.
 */
double nCycles  = 5;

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
 * Written by the event thread and read by the speaker thread's loop; volatile makes the new value
 * visible to that loop without locking.
 */
volatile boolean speakerFlag;
// the thread of the last switch-on, waited for before the next one starts
Thread speakerThread;

Label statusLabel;

/**
 * Off-screen picture of the wave, redrawn by plotOscillation and copied to the screen by paint.
 */
BufferedImage BuffImage1 = new BufferedImage(nx,nyOsc, BufferedImage.TYPE_INT_RGB);
Graphics g1 = BuffImage1.createGraphics();

float sampleRate = 44100.0F; // samples per second
int   sampleSizeInBits = 16; // bits per sample
int   channels = 1;         // channels (1= mono, 2 = stereo)
boolean signed = true;       // signed
boolean bigEndian = false;   // big endian
AudioFormat audioFormat;
SourceDataLine sourceDataLine;
/**
 * Samples per write: 4410 samples at 44100 per second are 0.1 s of sound, and tempBuffer holds 2
 * bytes each, 8820 bytes.
 */
int sampleNumber = 4410;
byte[] tempBuffer = new byte[2*sampleNumber];

/**
 * Runs the applet standalone: init builds the controls before the applet goes into the frame, and
 * 1020 pixels is the plot width plus a 10-pixel margin on each side.
 */
public static void main(String[] argv)
{
  Synthesizer myApplet = new Synthesizer();
  Frame myFrame = new Frame("Synthesizer  -- by Alex Example");
  myApplet.init();
  myFrame.add(myApplet,"Center");
  myFrame.setSize(1020,520);
  myFrame.setVisible(true);
  myFrame.addWindowListener(new WindowAdapter()
  {
    public void windowClosing(WindowEvent we)
    {
      // Closing the window ends the whole process, so the speaker thread and the open line go with
      // it.
      System.exit(0);
    }
  });
  myApplet.start();
}
public void init()
{
  // With no layout manager every component keeps the exact bounds given below, so the positions
  // are computed by hand from xText and yText.
  setLayout(null);

  int yText = ny0Osc + nyOsc + 5;
  int xText = nx0;
  titleLabel = new Label("Synthesizer (sum of sines)");
  titleLabel.setBounds(xText,yText,200,20);
  add(titleLabel);

  // Right-aligns the cycles control: x = 10 + 1000 - 300 = 710, the label is 220 wide, and the
  // field starts at 930 and ends at 1000, the right edge of the plot.
  xText = nx0+nx-300;
  nCyclesLabel = new Label("number of cycles (f1) in display: ");
  nCyclesLabel.setBounds(xText,yText,220,20);
  xText+=220;
  add(nCyclesLabel);
  nCyclesField = new TextField(""+nCycles);
  nCyclesField.setBounds(xText,yText,70,20);
  add(nCyclesField);
  // Pressing Enter in a TextField fires the action event; typing alone changes nothing until then.
  nCyclesField.addActionListener(this);

  // Each row of controls sits 30 pixels below the previous one.
  yText+=30;
  xText = nx0;
  functionLabel = new Label("y(t) = a1*sin(2*pi*f1*t+p1) + a2*sin(2*pi*f2*t+p2) + a3*sin(2*pi*f3*t+p3) + ...");
  functionLabel.setBounds(xText,yText,nx,20);
  add(functionLabel);

  yText+=30;
  // Each parameter row is a 40-wide label, 100-wide field, 10 gap, then 70 + 100 + 10 for
  // frequency and the same for phase, so a row ends at x = 510.
  a1Label = new Label("a1 = ");
  a1Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a1Label);
  // Starts as a pure tone: a1 = 1 and every other amplitude 0.
  a1 = 1.0;
  a1Field = new TextField(""+a1);
  a1Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a1Field);
  a1Field.addActionListener(this);
  
  f1Label = new Label("f1 (Hz) : ");
  f1Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f1Label);
  f1 = 440.0;
  f1Field = new TextField(""+f1);
  f1Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f1Field);
  f1Field.addActionListener(this);

  p1Label = new Label("p1 (rad) : ");
  p1Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p1Label);
  p1 = 0.0;
  p1Field = new TextField(""+p1);
  p1Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p1Field);
  p1Field.addActionListener(this);

  yText+=30;
  xText = nx0;
  a2Label = new Label("a2 = ");
  a2Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a2Label);
  a2 = 0.0;
  a2Field = new TextField(""+a2);
  a2Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a2Field);
  a2Field.addActionListener(this);
  
  f2Label = new Label("f2 (Hz) : ");
  f2Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f2Label);
  // Default overtones are integer multiples of f1 (880, 1320, … 3960 Hz for f1 = 440), the same
  // values harmonics() sets.
  f2 = 2.0*f1;
  f2Field = new TextField(""+f2);
  f2Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f2Field);
  f2Field.addActionListener(this);

  p2Label = new Label("p2 (rad) : ");
  p2Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p2Label);
  p2 = 0.0;
  p2Field = new TextField(""+p2);
  p2Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p2Field);
  p2Field.addActionListener(this);
  
  yText+=30;
  xText = nx0;
  a3Label = new Label("a3 = ");
  a3Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a3Label);
  a3 = 0.0;
  a3Field = new TextField(""+a3);
  a3Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a3Field);
  a3Field.addActionListener(this);
  
  f3Label = new Label("f3 (Hz) : ");
  f3Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f3Label);
  f3 = 3.0*f1;
  f3Field = new TextField(""+f3);
  f3Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f3Field);
  f3Field.addActionListener(this);

  p3Label = new Label("p3 (rad) : ");
  p3Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p3Label);
  p3 = 0.0;
  p3Field = new TextField(""+p3);
  p3Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p3Field);
  p3Field.addActionListener(this);
  
  yText+=30;
  xText = nx0;
  a4Label = new Label("a4 = ");
  a4Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a4Label);
  a4 = 0.0;
  a4Field = new TextField(""+a4);
  a4Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a4Field);
  a4Field.addActionListener(this);
  
  f4Label = new Label("f4 (Hz) : ");
  f4Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f4Label);
  f4 = 4.0*f1;
  f4Field = new TextField(""+f4);
  f4Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f4Field);
  f4Field.addActionListener(this);

  p4Label = new Label("p4 (rad) : ");
  p4Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p4Label);
  p4 = 0.0;
  p4Field = new TextField(""+p4);
  p4Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p4Field);
  p4Field.addActionListener(this);
  
  yText+=30;
  xText = nx0;
  a5Label = new Label("a5 = ");
  a5Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a5Label);
  a5 = 0.0;
  a5Field = new TextField(""+a5);
  a5Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a5Field);
  a5Field.addActionListener(this);
  
  f5Label = new Label("f5 (Hz) : ");
  f5Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f5Label);
  f5 = 5.0*f1;
  f5Field = new TextField(""+f5);
  f5Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f5Field);
  f5Field.addActionListener(this);

  p5Label = new Label("p5 (rad) : ");
  p5Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p5Label);
  p5 = 0.0;
  p5Field = new TextField(""+p5);
  p5Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p5Field);
  p5Field.addActionListener(this);
  
  yText+=30;
  xText = nx0;
  a6Label = new Label("a6 = ");
  a6Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a6Label);
  a6 = 0.0;
  a6Field = new TextField(""+a6);
  a6Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a6Field);
  a6Field.addActionListener(this);

  f6Label = new Label("f6 (Hz) : ");
  f6Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f6Label);
  f6 = 6.0*f1;
  f6Field = new TextField(""+f6);
  f6Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f6Field);
  f6Field.addActionListener(this);

  p6Label = new Label("p6 (rad) : ");
  p6Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p6Label);
  p6 = 0.0;
  p6Field = new TextField(""+p6);
  p6Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p6Field);
  p6Field.addActionListener(this);

  yText+=30;
  xText = nx0;
  a7Label = new Label("a7 = ");
  a7Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a7Label);
  a7 = 0.0;
  a7Field = new TextField(""+a7);
  a7Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a7Field);
  a7Field.addActionListener(this);
  
  f7Label = new Label("f7 (Hz) : ");
  f7Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f7Label);
  f7 = 7.0*f1;
  f7Field = new TextField(""+f7);
  f7Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f7Field);
  f7Field.addActionListener(this);

  p7Label = new Label("p7 (rad) : ");
  p7Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p7Label);
  p7 = 0.0;
  p7Field = new TextField(""+p7);
  p7Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p7Field);
  p7Field.addActionListener(this);
  
  yText+=30;
  xText = nx0;
  a8Label = new Label("a8 = ");
  a8Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a8Label);
  a8 = 0.0;
  a8Field = new TextField(""+a8);
  a8Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a8Field);
  a8Field.addActionListener(this);
  
  f8Label = new Label("f8 (Hz) : ");
  f8Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f8Label);
  f8 = 8.0*f1;
  f8Field = new TextField(""+f8);
  f8Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f8Field);
  f8Field.addActionListener(this);

  p8Label = new Label("p8 (rad) : ");
  p8Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p8Label);
  p8 = 0.0;
  p8Field = new TextField(""+p8);
  p8Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p8Field);
  p8Field.addActionListener(this);

  yText+=30;
  xText = nx0;
  a9Label = new Label("a9 = ");
  a9Label.setBounds(xText,yText,40,20);
  xText+=40;
  add(a9Label);
  a9 = 0.0;
  a9Field = new TextField(""+a9);
  a9Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(a9Field);
  a9Field.addActionListener(this);
  
  f9Label = new Label("f9 (Hz) : ");
  f9Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(f9Label);
  f9 = 9.0*f1;
  f9Field = new TextField(""+f9);
  f9Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(f9Field);
  f9Field.addActionListener(this);

  p9Label = new Label("p9 (rad) : ");
  p9Label.setBounds(xText,yText,70,20);
  xText+=70;
  add(p9Label);
  p9 = 0.0;
  p9Field = new TextField(""+p9);
  p9Field.setBounds(xText,yText,100,20);
  xText=xText+100+10;
  add(p9Field);
  p9Field.addActionListener(this);
  
  // Preset buttons get widths fitted to their labels, each followed by a 10-pixel gap.
  yText+=30;
  xText = nx0;
  sinButton = new Button("sin");
  sinButton.setBounds(xText,yText,30,20);
  add(sinButton);
  sinButton.addActionListener(this);
  xText+=40;
  
  triButton = new Button("tri");
  triButton.setBounds(xText,yText,30,20);
  add(triButton);
  triButton.addActionListener(this);
  xText+=40;
  
  sawButton = new Button("saw");
  sawButton.setBounds(xText,yText,35,20);
  add(sawButton);
  sawButton.addActionListener(this);
  xText+=45;
  
  squaButton = new Button("squa");
  squaButton.setBounds(xText,yText,40,20);
  add(squaButton);
  squaButton.addActionListener(this);
  xText+=50;
   
  harmButton = new Button("harm");
  harmButton.setBounds(xText,yText,45,20);
  add(harmButton);
  harmButton.addActionListener(this);
  xText+=55;
  
  infoButton = new Button("info");
  infoButton.setBounds(xText,yText,40,20);
  add(infoButton);
  infoButton.addActionListener(this);
  xText+=50;


  yText+=30;
  xText = nx0;
  speakerLabel = new Label("Speaker");
  speakerLabel.setBounds(xText,yText,60,20);
  xText+=60;
  add(speakerLabel);
  // No sound plays until the speaker button is pressed, even though the audio line is started
  // below.
  speakerFlag = false;
  speakerButton = new Button("on");
  speakerButton.setBounds(xText,yText,30,20);
  add(speakerButton);
  speakerButton.addActionListener(this);
  xText+=160;

  statusLabel = new Label("Status: speaker is off, synthesis running");
  statusLabel.setBounds(xText,yText,400,20);
  xText+=400;
  add(statusLabel);

  // Draws the first curve from the defaults set above; this needs every a, f and p field assigned
  // and uses no audio.
  plotOscillation();
  
  try
  {
    // 16-bit signed little-endian mono; SpeakerThread packs its bytes in this exact order, so
    // changing the format here also means changing that packing.
    audioFormat = new AudioFormat(sampleRate, sampleSizeInBits, channels, signed, bigEndian);
    DataLine.Info dataLineInfo =new DataLine.Info(SourceDataLine.class,audioFormat);
    sourceDataLine = (SourceDataLine) AudioSystem.getLine(dataLineInfo);
    sourceDataLine.open(audioFormat);
    // The line is started once and stays running; silence between speaker sessions simply means
    // nothing is written.
    sourceDataLine.start();      // activate output channel
  } catch (Exception e)
  {
    System.out.println(e);
    // Exits when no output line can be opened, because actionPerformed calls flush on the line for
    // every event.
    System.exit(0);
  }
  
}//end init

// The host calls destroy when it unloads the applet: the speaker thread ends at its next check of
// speakerFlag, and the line is released.
public void destroy()
{
  speakerFlag = false;
  sourceDataLine.close();
}//end destroy

public void paint(Graphics g)
{
  // Only copies the finished image; all drawing happens earlier in plotOscillation, so paint stays
  // cheap.
  g.drawImage(BuffImage1,nx0,ny0Osc,null);
}//end paint

public void actionPerformed(ActionEvent evt)
{
  // Drops sound already queued but not yet played, so the effect of any edit is heard without
  // waiting out the old buffer; it runs for every event, button presses included.
  sourceDataLine.flush();
  // Each field branch follows one pattern: parse, write the parsed value back so the field shows
  // its normalized form (for example "2" becomes "2.0"), and report it; on bad input the field is
  // reset to the previous value, which stays unchanged.
  if (evt.getSource() == a1Field)  //amplitude
  {
    try
    { a1 = Double.parseDouble(a1Field.getText());
      a1Field.setText(""+a1);
      statusLabel.setText("Status: a1 changed to "+a1);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a1 had incorrect number format");
      a1Field.setText(""+a1);
    }
  }//end a1Field
  if (evt.getSource() == f1Field)  //frequency
  {
    try
    { f1 = Double.parseDouble(f1Field.getText());
      // A floor of 1 Hz keeps f1 above zero, which plotOscillation needs because it divides every
      // overtone frequency by f1; entering 0 gives 1.0.
      if(f1< 1.0) f1 = 1.0;
      f1Field.setText(""+f1);
      statusLabel.setText("Status: f1 changed to "+f1+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f1 had incorrect number format");
      f1Field.setText(""+f1);
    }
  }//end f1Field
  if (evt.getSource() == p1Field)  //phase
  {
    try
    { p1 = Double.parseDouble(p1Field.getText());
      p1Field.setText(""+p1);
      statusLabel.setText("Status: p1 changed to "+p1+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p1 had incorrect number format");
      p1Field.setText(""+p1);
    }
  }//end p1Field

  if (evt.getSource() == a2Field)  //amplitude
  {
    try
    { a2 = Double.parseDouble(a2Field.getText());
      a2Field.setText(""+a2);
      statusLabel.setText("Status: a2 changed to "+a2);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a2 had incorrect number format");
      a2Field.setText(""+a2);
    }
  }//end a2Field
  if (evt.getSource() == f2Field)  // frequency
  {
    try
    { f2 = Double.parseDouble(f2Field.getText());
      // Overtones are lifted to the current f1 when they are typed lower: with f1 = 440, entering
      // 200 gives 440; the check is done only at the moment this field is edited.
      if(f2< f1) f2 = f1;
      f2Field.setText(""+f2);
      statusLabel.setText("Status: f2 changed to "+f2+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f2 had incorrect number format");
      f2Field.setText(""+f2);
    }
  }//end f2Field
  if (evt.getSource() == p2Field)  //phase
  {
    try
    { p2 = Double.parseDouble(p2Field.getText());
      p2Field.setText(""+p2);
      statusLabel.setText("Status: p2 changed to "+p2+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p2 had incorrect number format");
      p2Field.setText(""+p2);
    }
  }//end p2Field

  if (evt.getSource() == a3Field)  //amplitude
  {
    try
    { a3 = Double.parseDouble(a3Field.getText());
      a3Field.setText(""+a3);
      statusLabel.setText("Status: a3 changed to "+a3);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a3 had incorrect number format");
      a3Field.setText(""+a3);
    }
  }//end a3Field
  if (evt.getSource() == f3Field)  //frequency
  {
    try
    { f3 = Double.parseDouble(f3Field.getText());
      if(f3< f1) f3 = f1;
      f3Field.setText(""+f3);
      statusLabel.setText("Status: f3 changed to "+f3+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f3 had incorrect number format");
      f3Field.setText(""+f3);
    }
  }//end f3Field
  if (evt.getSource() == p3Field)  //phase
  {
    try
    { p3 = Double.parseDouble(p3Field.getText());
      p3Field.setText(""+p3);
      statusLabel.setText("Status: p3 changed to "+p3+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p3 had incorrect number format");
      p3Field.setText(""+p3);
    }
  }//end p3Field

  if (evt.getSource() == a4Field)  //amplitude
  {
    try
    { a4 = Double.parseDouble(a4Field.getText());
      a4Field.setText(""+a4);
      statusLabel.setText("Status: a4 changed to "+a4);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a4 had incorrect number format");
      a4Field.setText(""+a4);
    }
  }//end a4Field
  if (evt.getSource() == f4Field)  //frequency
  {
    try
    { f4 = Double.parseDouble(f4Field.getText());
      if(f4< f1) f4 = f1;
      f4Field.setText(""+f4);
      statusLabel.setText("Status: f4 changed to "+f4+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f4 had incorrect number format");
      f4Field.setText(""+f4);
    }
  }//end f4Field
  if (evt.getSource() == p4Field)  //phase
  {
    try
    { p4 = Double.parseDouble(p4Field.getText());
      p4Field.setText(""+p4);
      statusLabel.setText("Status: p4 changed to "+p4+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p4 had incorrect number format");
      p4Field.setText(""+p4);
    }
  }//end p4Field

  if (evt.getSource() == a5Field)  //amplitude
  {
    try
    { a5 = Double.parseDouble(a5Field.getText());
      a5Field.setText(""+a5);
      statusLabel.setText("Status: a5 changed to "+a5);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a5 had incorrect number format");
      a5Field.setText(""+a5);
    }
  }//end a5Field
  if (evt.getSource() == f5Field)  //frequency
  {
    try
    { f5 = Double.parseDouble(f5Field.getText());
      if(f5< f1) f5 = f1;
      f5Field.setText(""+f5);
      statusLabel.setText("Status: f5 changed to "+f5+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f5 had incorrect number format");
      f5Field.setText(""+f5);
    }
  }//end f5Field
  if (evt.getSource() == p5Field)  //phase
  {
    try
    { p5 = Double.parseDouble(p5Field.getText());
      p5Field.setText(""+p5);
      statusLabel.setText("Status: p5 changed to "+p5+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p5 had incorrect number format");
      p5Field.setText(""+p5);
    }
  }//end p5Field

  if (evt.getSource() == a6Field)  //amplitude
  {
    try
    { a6 = Double.parseDouble(a6Field.getText());
      a6Field.setText(""+a6);
      statusLabel.setText("Status: a6 changed to "+a6);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a6 had incorrect number format");
      a6Field.setText(""+a6);
    }
  }//end a6Field
  if (evt.getSource() == f6Field)  //frequency
  {
    try
    { f6 = Double.parseDouble(f6Field.getText());
      if(f6< f1) f6 = f1;
      f6Field.setText(""+f6);
      statusLabel.setText("Status: f6 changed to "+f6+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f6 had incorrect number format");
      f6Field.setText(""+f6);
    }
  }//end f6Field
  if (evt.getSource() == p6Field)  //phase
  {
    try
    { p6 = Double.parseDouble(p6Field.getText());
      p6Field.setText(""+p6);
      statusLabel.setText("Status: p6 changed to "+p6+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p6 had incorrect number format");
      p6Field.setText(""+p6);
    }
  }//end p6Field

  if (evt.getSource() == a7Field)  //amplitude
  {
    try
    { a7 = Double.parseDouble(a7Field.getText());
      a7Field.setText(""+a7);
      statusLabel.setText("Status: a7 changed to "+a7);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a7 had incorrect number format");
      a7Field.setText(""+a7);
    }
  }//end a7Field
  if (evt.getSource() == f7Field)  //frequency
  {
    try
    { f7 = Double.parseDouble(f7Field.getText());
      if(f7< f1) f7 = f1;
      f7Field.setText(""+f7);
      statusLabel.setText("Status: f7 changed to "+f7+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f7 had incorrect number format");
      f7Field.setText(""+f7);
    }
  }//end f7Field
  if (evt.getSource() == p7Field)  //phase
  {
    try
    { p7 = Double.parseDouble(p7Field.getText());
      p7Field.setText(""+p7);
      statusLabel.setText("Status: p7 changed to "+p7+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p7 had incorrect number format");
      p7Field.setText(""+p7);
    }
  }//end p7Field

  if (evt.getSource() == a8Field)  //amplitude
  {
    try
    { a8 = Double.parseDouble(a8Field.getText());
      a8Field.setText(""+a8);
      statusLabel.setText("Status: a8 changed to "+a8);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a8 had incorrect number format");
      a8Field.setText(""+a8);
    }
  }//end a8Field
  if (evt.getSource() == f8Field)  //frequency
  {
    try
    { f8 = Double.parseDouble(f8Field.getText());
      if(f8< f1) f8 = f1;
      f8Field.setText(""+f8);
      statusLabel.setText("Status: f8 changed to "+f8+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f8 had incorrect number format");
      f8Field.setText(""+f8);
    }
  }//end f8Field
  if (evt.getSource() == p8Field)  //phase
  {
    try
    { p8 = Double.parseDouble(p8Field.getText());
      p8Field.setText(""+p8);
      statusLabel.setText("Status: p8 changed to "+p8+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p8 had incorrect number format");
      p8Field.setText(""+p8);
    }
  }//end p8Field

  if (evt.getSource() == a9Field)  //amplitude
  {
    try
    { a9 = Double.parseDouble(a9Field.getText());
      a9Field.setText(""+a9);
      statusLabel.setText("Status: a9 changed to "+a9);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: a9 had incorrect number format");
      a9Field.setText(""+a9);
    }
  }//end a9Field
  if (evt.getSource() == f9Field)  //frequency
  {
    try
    { f9 = Double.parseDouble(f9Field.getText());
      if(f9< f1) f9 = f1;
      f9Field.setText(""+f9);
      statusLabel.setText("Status: f9 changed to "+f9+" Hz");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: f9 had incorrect number format");
      f9Field.setText(""+f9);
    }
  }//end f9Field
  if (evt.getSource() == p9Field)  //phase
  {
    try
    { p9 = Double.parseDouble(p9Field.getText());
      p9Field.setText(""+p9);
      statusLabel.setText("Status: p9 changed to "+p9+" rad");
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: p9 had incorrect number format");
      p9Field.setText(""+p9);
    }
  }//end p9Field
  if (evt.getSource() == nCyclesField)  //number of displayed cycles
  {
    try
    { nCycles = Double.parseDouble(nCyclesField.getText());
      // At least one full fundamental period is drawn; entering 0.5 gives 1.0.
      if(nCycles<1.0) nCycles = 1.0;
      nCyclesField.setText(""+nCycles);
      statusLabel.setText("Status: nCycles changed to "+nCycles);
    } catch (NumberFormatException e)
    { statusLabel.setText("Status: nCycles had incorrect number format");
      nCyclesField.setText(""+nCycles);
    }
  }//end nCyclesField
  // Preset buttons rewrite the parameter fields and their text fields; any exception from them is
  // reported and ends the program.
  if (evt.getSource() == sinButton)
  {
    try
    { sinus();
      statusLabel.setText("Status: sinusoidal wave");
    } catch (Exception e){statusLabel.setText("Status: ERROR"); System.exit(0);}
  }//end sinButton
  if (evt.getSource() == triButton)
  {
    try
    { triangle();
      statusLabel.setText("Status: triangle-wave");
    } catch (Exception e){statusLabel.setText("Status: ERROR"); System.exit(0);}
  }//end triButton
  if (evt.getSource() == sawButton)
  {
    try
    { sawtooth();
      statusLabel.setText("Status: sawtooth-wave");
    } catch (Exception e){statusLabel.setText("Status: ERROR"); System.exit(0);}
  }//end sawButton
  if (evt.getSource() == squaButton)
  {
    try
    { square();
      statusLabel.setText("Status: square-wave");
    } catch (Exception e){statusLabel.setText("Status: ERROR"); System.exit(0);}
  }//end squaButton
  if (evt.getSource() == harmButton)
  {
    try
    { harmonics();
      statusLabel.setText("Status: overtones harmonics of fundamental tone");
    } catch (Exception e){statusLabel.setText("Status: ERROR"); System.exit(0);}
  }// end harmButton
  // The info window opens alongside the applet and changes no parameters, but the replot at the
  // end still runs.
  if (evt.getSource() == infoButton)  // infoButton
  {
    try
    { showInfo();
    } catch (Exception e){statusLabel.setText("Status: ERROR"); System.exit(0);}
  }// end infoButton

  if (evt.getSource() == speakerButton)
  {
    // Switching off only clears the flag; the running thread stops on its own after finishing its
    // current write and sleep.
    if(speakerFlag)
    {
      try
      {
        speakerFlag = false;
        speakerButton.setLabel("on");
        statusLabel.setText("Status: speaker is off");
      }catch (Exception e)
       {statusLabel.setText("Status: ERROR");
        System.exit(0);
       }
    }
     else
     {
       try
       {
         // The thread of the last switch-on may still be writing or sleeping. It ends at its next
         // check of speakerFlag, which is still false here, so only one thread fills tempBuffer.
         if(speakerThread != null) speakerThread.join();
         // The flag must be set before the thread starts, otherwise its while loop would see false
         // and return at once.
         speakerFlag = true;
         speakerButton.setLabel("off");
         statusLabel.setText("Status: speaker is on");
         // SpeakerThread is wrapped as a Runnable in a plain Thread, and that Thread object is the
         // one kept and joined later.
         speakerThread = new Thread(new SpeakerThread());
         speakerThread.start();
       }catch (Exception e)
        {statusLabel.setText("Status: ERROR");
         System.exit(0);
        }
     }

  }//end speakerButton

  // Every event, including speaker on/off and info, redraws the curve with the current values and
  // requests a repaint.
  plotOscillation();
  repaint();
}//end actionPerformed

/**
 * Opens a separate, non-editable help window; closing it disposes only that frame, not the applet.
 */
private void showInfo()
{
String newline = System.getProperty("line.separator");
Frame infoFrame = new Frame("informations");
infoFrame.addWindowListener(new WindowAdapter()
{public void windowClosing(WindowEvent we)
{we.getWindow().dispose();
}});
// The frame is shown before its text area is added; pack then sizes it to the 35-row, 100-column
// area.
infoFrame.setVisible(true);

TextArea textArea = new TextArea(35,100);
textArea.setEditable(false);
textArea.append("Synthesizer"+newline);
textArea.append(" "+newline);
textArea.append("calculates a sum of nine sine-waves."+newline);
textArea.append(" "+newline);
textArea.append("top window: sum of sines (scaled to fit in window)"+newline);
textArea.append("   number of displayed cycles may be changed"+newline);
textArea.append(" "+newline);
textArea.append("f1: frequency of fundamental tone (>= 1 Hertz)"+newline);
textArea.append("f2-f9: frequencies of overtones (>= f1)"+newline);
textArea.append("a1-a9: amplitudes of sines"+newline);
textArea.append("p1-p9: zero-phases of sines (radians)"+newline);
textArea.append("    type <enter> or <return> after entering a new number!"+newline);
textArea.append(" "+newline);
textArea.append("sin-button: sinusoidal wave (pure tone)"+newline);
textArea.append("tri-button: triangle-wave"+newline);
textArea.append("saw-button: sawtooth-wave"+newline);
textArea.append("squa-buttons: square-wave"+newline);
textArea.append("harm-button: overtones are made harmonics of fundamental tone"+newline);
textArea.append(" "+newline);
textArea.append("speaker on/off-button: switches speaker on/off"+newline);
textArea.append("     volume is adjusted as usual via the operating system or speaker-controls"+newline);
textArea.append(" "+newline);
textArea.append("status-line: displays messages to the user"+newline);
textArea.append(" "+newline);
textArea.append(" "+newline);
textArea.append("known problems:"+newline);
textArea.append("aliasing in graphical display is avoided with a little randomness. "+newline);
textArea.append("negative amplitudes are not excluded."+newline);
textArea.append(" "+newline);
textArea.append("copyright: Alex Example, June 2011"+newline);
textArea.append("Synthesizer may be used free of charge for educational and other non-commercial purposes."+newline);
textArea.append("Use at your own risk, any liability is excluded."+newline);
textArea.append(" "+newline);

infoFrame.add(textArea,"Center");
infoFrame.pack();
}//end showInfo

/**
 * Sets overtone n to n times f1 (for f1 = 440, f2 = 880 up to f9 = 3960) and leaves amplitudes and
 * phases as they are, then shows all values.
 */
private void harmonics()
{
  f2 = 2.0*f1;
  f3 = 3.0*f1;
  f4 = 4.0*f1;
  f5 = 5.0*f1;
  f6 = 6.0*f1;
  f7 = 7.0*f1;
  f8 = 8.0*f1;
  f9 = 9.0*f1;
  displayValuesInTextFields();
  
}//end harmonics

/**
 * Keeps only the fundamental at amplitude 1 with all phases zero, then resets the overtone
 * frequencies through harmonics().
 */
private void sinus()
{
  a1 = 1.0; a2 = 0.0; a3 = 0.0; a4 = 0.0; a5 = 0.0; a6 = 0.0; a7 = 0.0; a8 = 0.0; a9 = 0.0;
  p1 = 0.0; p2 = 0.0; p3 = 0.0; p4 = 0.0; p5 = 0.0; p6 = 0.0; p7 = 0.0; p8 = 0.0; p9 = 0.0;
  harmonics();
}//end sinus

/**
 * Uses odd harmonics 1, 3, 5 … 17 with amplitudes 1/n² and phase π on every second term, which
 * flips its sign; for f1 = 100 this gives f2 = 300 with a2 = 1/9, about 0.111, and f9 = 1700 with
 * a9 = 1/289.
 */
private void triangle()
{
  a1 = 1.0; a2 = 1.0/9.0; a3 = 1.0/25.0; a4 = 1.0/49.0; a5 = 1.0/81.0;
  a6 = 1.0/121.0; a7 = 1.0/169.0; a8 = 1.0/225.0; a9 = 1.0/289.0;
  f2 = 3.0*f1; f3 = 5.0*f1; f4 = 7.0*f1; f5 = 9.0*f1; f6 = 11.0*f1;
  f7 = 13.0*f1; f8 = 15.0*f1; f9 = 17.0*f1;
  p1 = 0.0; p2 = Math.PI; p3 = 0.0; p4 = Math.PI; p5 = 0.0;
  p6 = Math.PI; p7 = 0.0; p8 = Math.PI; p9 = 0.0;
  displayValuesInTextFields();
}//end triangle

/**
 * Uses all harmonics 1 to 9 with amplitude 1/n and phase π on the even ones; harmonics() then sets
 * the frequencies to n times f1 and refreshes the fields.
 */
private void sawtooth()
{
  a1 = 1.0; a2 = 1.0/2.0; a3 = 1.0/3.0; a4 = 1.0/4.0; a5 = 1.0/5.0;
  a6 = 1.0/6.0; a7 = 1.0/7.0; a8 = 1.0/8.0; a9 = 1.0/9.0;
  p1 = 0.0; p2 = Math.PI; p3 = 0.0; p4 = Math.PI; p5 = 0.0;
  p6 = Math.PI; p7 = 0.0; p8 = Math.PI; p9 = 0.0;
  harmonics();
}//end sawtooth

/**
 * Uses odd harmonics 1, 3 … 17 with amplitude 1/n and zero phase; for f1 = 100 the terms are 100
 * Hz at 1, 300 Hz at 1/3, and so on up to 1700 Hz at 1/17.
 */
private void square()
{
  a1 = 1.0; a2 = 1.0/3.0; a3 = 1.0/5.0; a4 = 1.0/7.0; a5 = 1.0/9.0;
  a6 = 1.0/11.0; a7 = 1.0/13.0; a8 = 1.0/15.0; a9 = 1.0/17.0;
  f2 = 3.0*f1; f3 = 5.0*f1; f4 = 7.0*f1; f5 = 9.0*f1; f6 = 11.0*f1;
  f7 = 13.0*f1; f8 = 15.0*f1; f9 = 17.0*f1;
  p1 = 0.0; p2 = 0.0; p3 = 0.0; p4 = 0.0; p5 = 0.0;
  p6 = 0.0; p7 = 0.0; p8 = 0.0; p9 = 0.0;
  displayValuesInTextFields();
}//end square

/**
 * Copies all 27 parameter values into their text fields so the screen matches what the presets
 * wrote; nCyclesField is not touched.
 */
private void displayValuesInTextFields()
{
  a1Field.setText(""+a1); a2Field.setText(""+a2); a3Field.setText(""+a3); a4Field.setText(""+a4); a5Field.setText(""+a5);
  a6Field.setText(""+a6); a7Field.setText(""+a7); a8Field.setText(""+a8); a9Field.setText(""+a9);
  f1Field.setText(""+f1); f2Field.setText(""+f2); f3Field.setText(""+f3); f4Field.setText(""+f4); f5Field.setText(""+f5);
  f6Field.setText(""+f6); f7Field.setText(""+f7); f8Field.setText(""+f8); f9Field.setText(""+f9);
  p1Field.setText(""+p1); p2Field.setText(""+p2); p3Field.setText(""+p3); p4Field.setText(""+p4); p5Field.setText(""+p5);
  p6Field.setText(""+p6); p7Field.setText(""+p7); p8Field.setText(""+p8); p9Field.setText(""+p9);

}//end displayValuesInTextFields

public String getAppletInfo()
{
  return("Title:Synthesizer   \nAuthor: "
        +"Alex Example  \nDisplays and generates a mixture of pure tones. \n"
        +"June 1st, 2011 "
        );
}//end getAppletInfo

/**
 * Draws the wave with x measured in periods of f1: the sine argument 2π·j·nCycles/nx gives exactly
 * nCycles periods over nx pixels, and each overtone scales that by fn/f1; with nCycles = 5 and nx
 * = 1000 one f1 period spans 200 pixels, and an f2 of 880 Hz against 440 Hz spans 100.
 */
private void plotOscillation()
{
  for(int i=0;i<nx;i++)
  { double j = Math.random()-0.5+i; // small random offset avoids aliasing in the display
    // Absolute frequencies do not appear here, only ratios to f1, so the picture depends on the
    // shape of the wave and not on its pitch.
    oscillation[i]= a1*Math.sin(zweiPi*j*nCycles/nx+p1);
    oscillation[i]= oscillation[i]+a2*Math.sin(zweiPi*j*nCycles*f2/f1/nx+p2);
    oscillation[i]= oscillation[i]+a3*Math.sin(zweiPi*j*nCycles*f3/f1/nx+p3);
    oscillation[i]= oscillation[i]+a4*Math.sin(zweiPi*j*nCycles*f4/f1/nx+p4);
    oscillation[i]= oscillation[i]+a5*Math.sin(zweiPi*j*nCycles*f5/f1/nx+p5);
    oscillation[i]= oscillation[i]+a6*Math.sin(zweiPi*j*nCycles*f6/f1/nx+p6);
    oscillation[i]= oscillation[i]+a7*Math.sin(zweiPi*j*nCycles*f7/f1/nx+p7);
    oscillation[i]= oscillation[i]+a8*Math.sin(zweiPi*j*nCycles*f8/f1/nx+p8);
    oscillation[i]= oscillation[i]+a9*Math.sin(zweiPi*j*nCycles*f9/f1/nx+p9);
  }
  // Both extremes start at ±1, so the scale never shrinks below the range -1 to 1 and amplitude
  // ends up at least 1; a sum peaking at 2.5 gives amplitude 2.5.
  amplitude = 0.0;
  double max = 1.0;
  double min= -1.0;
  for(int i=0;i<nx;i++) {if(oscillation[i]<min) min=oscillation[i];
                         if(oscillation[i]>max) max=oscillation[i];}
  if(max>amplitude) amplitude=max;
  if(Math.abs(min)>amplitude) amplitude=Math.abs(min);
  if(amplitude < 1e-10) amplitude = 1e-10;
  // Maps min to row nyOsc - 2 = 98 and max to row 2, so the curve fills the image with a 2-pixel
  // margin; with min = -1 and max = 1, a value of 0.5 lands on row 100 - round(0.75·96 + 2) = 26.
  if(max!=min){
    for(int i=0;i<nx;i++)
    { oscillation[i]= nyOsc-Math.round((oscillation[i]-min)/(max-min)*(nyOsc-4)+2.0);
      
    }
  }

  // Clears the image to white and joins each pixel column to the next with a red line, giving nx -
  // 1 segments.
  g1.setColor(Color.white);
  g1.fillRect(0,0,nx,nyOsc);
  g1.setColor(Color.red);
  for(int i=0;i<nx-1;i++) g1.drawLine(i,(int)oscillation[i],i+1,(int) oscillation[i+1]);
  // Asks AWT to call paint again so the new image reaches the screen.
  repaint();
}//end plotOscillation

/**
 * Inner class, so its loop reads the outer parameter fields, amplitude, tempBuffer and
 * sourceDataLine directly; a change made in the GUI is picked up from the next sample it computes.
 */
class SpeakerThread extends Thread
{
  double t;
  double dt;
  double temp;
 public void run()
  { dt = 1.0/sampleRate;
    t = 0;
    try
    {while(speakerFlag)
     { for(int i=0; i < sampleNumber; i++)
      {
        // Unlike the plot, the audio uses absolute frequencies in Hz and a real time t.
        temp = a1*Math.sin(zweiPi*f1*t+p1);
        temp += a2*Math.sin(zweiPi*f2*t+p2);
        temp += a3*Math.sin(zweiPi*f3*t+p3);
        temp += a4*Math.sin(zweiPi*f4*t+p4);
        temp += a5*Math.sin(zweiPi*f5*t+p5);
        temp += a6*Math.sin(zweiPi*f6*t+p6);
        temp += a7*Math.sin(zweiPi*f7*t+p7);
        temp += a8*Math.sin(zweiPi*f8*t+p8);
        temp += a9*Math.sin(zweiPi*f9*t+p9);
        // Raises the scale whenever the sum exceeds it, so temp/amplitude stays within ±1 and the
        // sample within ±32767; two full-amplitude sines in phase peak near 2, which makes
        // amplitude 2.
        if(Math.abs(temp)>amplitude) amplitude = Math.abs(temp);
        // Because plotOscillation resets amplitude from the display samples after each event, the
        // loudness can jump after an edit until this line raises the scale again.
        temp = temp/amplitude*32767;
        // 16-bit signed little-endian sample
        int sample = (int) temp;
        // Low byte first, then high byte, to match the little-endian format set in init: the
        // sample 1000 (hex 03E8) becomes the bytes E8 then 03.
        tempBuffer[2*i]=(byte) sample;
        tempBuffer[2*i+1]=(byte)(sample >> 8);
        t += dt;
       }
      // Writes the whole buffer; SourceDataLine.write blocks until all 8820 bytes are accepted,
      // which holds the loop to the playback rate.
      sourceDataLine.write(tempBuffer,0,tempBuffer.length);
      // Pauses 30 ms after each 100 ms buffer; speakerFlag is only checked between buffers, so
      // stopping can take up to one full write plus this pause.
      sleep(30);
    }//endwhile
   }catch (Exception e)
    { System.out.println(e);
      System.exit(0);
    }
  }//end run
}//end class SpeakerThread

}//end class
