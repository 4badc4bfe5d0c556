/*
 * Interactive t-distribution display: the user types the degrees of freedom and a critical t
 * value, then picks a one- or two-tailed test. The applet shades the matching tail area on a
 * normalTdist canvas and prints that area beneath it. jbInit builds a null-layout form and wires
 * each field and checkbox to a handler. Every handler reads the shared fields cutoff and df, sends
 * new cutoffs to the canvas through setShadedArea and recomputes the label from Statistics.tCdf.
 * The same class runs in a browser or, through main, inside a Frame, where getParameter falls back
 * to system properties.
 */
package brinovan;

import RVLS.Utility;
import RVLS.message;

import VisualNumerics.math.Statistics;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;

public class normalT extends Applet {
    private boolean isStandalone = false;
    private TextField textField2 = new TextField();
    private Label label5 = new Label();
    private Label label6 = new Label();
    private TextField textField3 = new TextField();
    normalTdist normalTdist1;
    private Label label1 = new Label();
    private TextField textField1 = new TextField();
    private Label label2 = new Label();
    private TextField textField4 = new TextField();
    private CheckboxGroup checkboxGroup1 = new CheckboxGroup();
    private Checkbox checkbox1 = new Checkbox();
    private Checkbox checkbox2 = new Checkbox();

    /**Get a parameter value*/
    public String getParameter(String key, String def) {
        // A standalone run has no applet context, so parameters come from system properties;
        // otherwise the page parameter is used, or def when it is absent.
        return isStandalone ? System.getProperty(key, def) :
            (getParameter(key) != null ? getParameter(key) : def);
    }
    /**Initialize the applet*/
    public void init() {
        try {
            // Any exception during layout is printed and swallowed, which leaves a partly built
            // panel rather than a failed init.
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**Component initialization*/
    private void jbInit() throws Exception {
        this.setBackground(Color.white);
        this.setSize(400, 400);
        this.setFont(new Font("Dialog", Font.PLAIN, 12));
        // With no layout manager, each component is placed only by its setBounds call below, sized
        // for the 400 by 400 panel.
        this.setLayout(null);
        label6.setForeground(Color.blue);
        label6.setText("");
        label6.setAlignment(Label.CENTER);
        label6.setBounds(new Rectangle(0, 370, 400, 20));
        label1.setAlignment(Label.CENTER);
        label1.setText("df:");
        label1.setBounds(new Rectangle(70, 300, 30, 20));
        textField1.setText("5");
        textField1.setBounds(new Rectangle(100, 300, 80, 20));
        textField1.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(FocusEvent e) {
                textField1_focusGained(e);
            }
            public void focusLost(FocusEvent e) {
                textField1_focusLost(e);
            }
        });
        textField1.addTextListener(new java.awt.event.TextListener() {
            public void textValueChanged(TextEvent e) {
                textField1_textValueChanged(e);
            }
        });
        label2.setAlignment(Label.CENTER);
        label2.setText("t:");
        label2.setBounds(new Rectangle(210, 300, 20, 20));
        textField4.setText("2.0");
        textField4.setBounds(new Rectangle(230, 300, 80, 20));
        textField4.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(FocusEvent e) {
                textField4_focusGained(e);
            }
            public void focusLost(FocusEvent e) {
                textField4_focusLost(e);
            }
        });
        textField4.addTextListener(new java.awt.event.TextListener() {
            public void textValueChanged(TextEvent e) {
                textField4_textValueChanged(e);
            }
        });
        checkbox1.setCheckboxGroup(checkboxGroup1);
        checkbox1.setLabel("One-tailed test");
        checkbox1.setBounds(new Rectangle(70, 330, 130, 20));
        checkbox1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkbox1_itemStateChanged(e);
            }
        });
        checkbox2.setCheckboxGroup(checkboxGroup1);
        checkbox2.setLabel("Two-tailed test");
        checkbox2.setBounds(new Rectangle(200, 330, 130, 20));
        checkbox2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                checkbox2_itemStateChanged(e);
            }
        });
        // Two-tailed starts selected, which matches the symmetric shading and the two-tailed label
        // set at the end of this method.
        checkbox2.setState(true);
        this.add(textField3, null);
        this.add(label5, null);
        this.add(label6, null);
        // The canvas fills the top 380 by 280 pixels, above the df and t fields.
        normalTdist1 = new normalTdist();
        normalTdist1.setBounds(10,10,380,280);
        this.add(normalTdist1);
        this.add(label1, null);
        this.add(textField1, null);
        this.add(label2, null);
        this.add(textField4, null);
        this.add(checkbox1, null);
        this.add(checkbox2, null);
        // This must come before setMeanDf, because setTitle resets the heading without the df
        // suffix, and setMeanDf then appends it to give "t distribution with df = 5".
        normalTdist1.setTitle("t distribution");
        normalTdist1.setYmax(0.42);
        // setMeanDf runs paramChange while autoSetLimits is still true, which snaps the limits to
        // mean ± 4 sd. The setLimits call below replaces them with -8..8. Turning autoSetLimits
        // off afterwards stops later setDf calls from resetting the limits and keeps step at its
        // default of 1, so a tick falls on every integer.
        normalTdist1.setMeanDf(0.0,5.0,false);
        normalTdist1.setLimits(-8.0,8.0,16,true);
        normalTdist1.autoSetLimits=false;
        normalTdist1.setShade(true);
        normalTdist1.setShadeBetween(false);
        // With shadeBetween false, cutoffs -2 and 2 shade both tails |t| >= 2, which is the
        // two-tailed picture.
        normalTdist1.setShadedArea(-2.0,2.0);
        // This is the starting label for df 5 and t 2: 2*(1 - tCdf(2, 5)), about 0.1019, shown to
        // 4 decimals.
        label6.setText("Shaded area: "+Utility.format(2.0*(1.0-Statistics.tCdf(2.0,5.0)),4));
    }
    /**Run the applet standalone in a window*/
    public static void main(String[] args) {
        normalT applet = new normalT();
        // This must be set before init so that getParameter reads system properties.
        applet.isStandalone = true;
        Frame frame = new Frame("t distribution");
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.add(applet);
        applet.init();
        applet.start();
        // It is set before pack, so the frame sizes itself to the 400 by 400 panel.
        applet.setPreferredSize(new Dimension(400, 400));
        frame.pack();
        frame.setVisible(true);
    }
    /**Get Applet information*/
    public String getAppletInfo() {
        return "Applet Information";
    }
    /**Get parameter info*/
    public String[][] getParameterInfo() {
        return null;
    }

    /**
     * Shared by all handlers: the last critical value that parsed and the last df that was
     * accepted. Their starting values must match the initial texts "2.0" and "5" and the shading
     * set up in jbInit.
     */
    double cutoff=2.0;
    int df=5;

    /**
     * This runs on every keystroke. A value above 340 opens a dialog. A value below 2 is ignored
     * without a message, so the partial entry 1 on the way to 12 neither changes the plot nor
     * complains. Text that is not an integer opens a dialog unless the field is empty.
     */
    void textField1_textValueChanged(TextEvent e) {
      try {
          int newDf=Integer.valueOf(textField1.getText());
          if (newDf>340) {
              message m = new message("Please enter an integer less than 340 for the degree of"+
                  " freedom of the t distribution.");
              m.show();
          } else {
              if (newDf<2) {
              } else {
                  // Only an accepted df is kept, so the t field and the tail choice use the
                  // plotted one.
                  df=newDf;
                  normalTdist1.setDf(df);
                  if (checkbox1.getState()) {
                      // One-tailed: with shadeBetween false, the canvas shades x <= low or x >=
                      // up. A huge negative low therefore leaves only the right tail x >= cutoff,
                      // and a negative cutoff shades only the left tail x <= cutoff. By symmetry,
                      // both give the area 1 - tCdf(|cutoff|, df), about 0.0510 for t 2 and df 5.
                      if (cutoff>=0) {
                          normalTdist1.setShadedArea(-99999.9,cutoff);
                      } else {
                          normalTdist1.setShadedArea(cutoff,99999.9);
                      }
                      label6.setText("Shaded area: "+Utility.format(1.0-Statistics.tCdf(Math.abs(cutoff),df),4));
                  } else {
                      // Two-tailed: this shades |x| >= |cutoff| and doubles the one-tail area, so
                      // t -2 and t 2 give the same picture.
                      normalTdist1.setShadedArea(-1.0*Math.abs(cutoff),Math.abs(cutoff));
                      label6.setText("Shaded area: "+
                          Utility.format(2.0*(1.0-Statistics.tCdf(Math.abs(cutoff),df)),4));
                  }
              }
          }
      } catch (Exception ee) {
      if (!textField1.getText().trim().equals("")) {
          message m = new message("Please enter an integer >=2 for the degree of"+
              " freedom of the t distribution.");
          m.show();
      }
      }
    }

    /**
     * This parses the critical value on every keystroke and redraws with the same tail rules as
     * the df handler, using the df that handler last accepted.
     */
    void textField4_textValueChanged(TextEvent e) {
      try {
          cutoff = Double.valueOf(textField4.getText().trim());
          if (checkbox1.getState()) {
              if (cutoff>=0) {
                  normalTdist1.setShadedArea(-99999.9,cutoff);
              } else {
                  normalTdist1.setShadedArea(cutoff,99999.9);
              }
              label6.setText("Shaded area: "+Utility.format(1.0-Statistics.tCdf(Math.abs(cutoff),df),4));
          } else {
              normalTdist1.setShadedArea(-1.0*Math.abs(cutoff),Math.abs(cutoff));
              label6.setText("Shaded area: "+Utility.format(2.0*(1.0-Statistics.tCdf(Math.abs(cutoff),df)),4));
          }
      } catch (Exception ee) {
          // If parsing throws, cutoff keeps its last good value. Empty text or a start of a
          // negative or decimal number such as "-" or "-0." stays quiet so the user can keep
          // typing; other unparsable text opens a dialog.
          if (!textField4.getText().trim().equals("") && !textField4.getText().trim().equals("-") &&
          !textField4.getText().trim().equals(".") && !textField4.getText().trim().equals("0.") &&
          !textField4.getText().trim().equals("-.") && !textField4.getText().trim().equals("-0.") &&
          !textField4.getText().trim().equals("") && !textField4.getText().trim().equals("-") &&
          !textField4.getText().trim().equals(".") && !textField4.getText().trim().equals("0.") &&
          !textField4.getText().trim().equals("-.") && !textField4.getText().trim().equals("-0.")) {
          message m = new message("Please enter a numerical value for the critical value.");
          m.show();
      }
      }
    }

    /**
     * This acts only when the box becomes selected, since the two boxes share a group and the
     * other box's handler draws the opposite choice.
     */
    void checkbox1_itemStateChanged(ItemEvent e) {
        if (checkbox1.getState()) {
            if (cutoff>=0) {
                normalTdist1.setShadedArea(-99999.9,cutoff);
            } else {
                normalTdist1.setShadedArea(cutoff,99999.9);
            }
            label6.setText("Shaded area: "+Utility.format(1.0-Statistics.tCdf(Math.abs(cutoff),df),4));
        }
    }

    void checkbox2_itemStateChanged(ItemEvent e) {
        // This applies the same symmetric |x| >= |cutoff| shading and doubled area as the
        // two-tailed branches of the field handlers.
        if (checkbox2.getState()) {
            normalTdist1.setShadedArea(-1.0*Math.abs(cutoff),Math.abs(cutoff));
            label6.setText("Shaded area: "+
                Utility.format(2.0*(1.0-Statistics.tCdf(Math.abs(cutoff),df)),4));
        }
    }

    void textField1_focusGained(FocusEvent e) {
        // Selecting all text on focus lets a new value replace the old one by typing, and losing
        // focus clears the selection.
        textField1.selectAll();
    }

    void textField1_focusLost(FocusEvent e) {
        textField1.select(0,0);
    }

    void textField4_focusGained(FocusEvent e) {
        textField4.selectAll();
    }

    void textField4_focusLost(FocusEvent e) {
        textField4.select(0,0);
    }

}
