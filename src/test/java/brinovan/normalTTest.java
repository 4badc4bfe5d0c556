/*
 * Tests normalT as a user would: private widgets are reached by reflection, typing and box clicks
 * are replayed as text and item events, and results are read from the area label, from message
 * windows and from pixels the canvas paints off screen. Every window is disposed after each test
 * so a leftover message cannot count in the next.
 */
package brinovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import RVLS.message;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

public class normalTTest {
    private normalT applet = new normalT();

    @After
    public void closeWindows() {
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    private Object field(String name) throws Exception {
        Field f = normalT.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(applet);
    }

    /** Types text into a field as the user would, which fires the field's text listener. */
    private void type(String name,String text) throws Exception {
        TextField field = (TextField)field(name);
        field.setText(text);
        // dispatchEvent runs the field's listeners on this thread before returning.
        field.dispatchEvent(new TextEvent(field,TextEvent.TEXT_VALUE_CHANGED));
    }

    private void choose(String name) throws Exception {
        Checkbox box = (Checkbox)field(name);
        box.setState(true);
        // Checkbox.setState does not fire an item event, so the selection is announced by hand.
        box.dispatchEvent(new ItemEvent(box,ItemEvent.ITEM_STATE_CHANGED,box,ItemEvent.SELECTED));
    }

    private String area() throws Exception {
        return ((Label)field("label6")).getText();
    }

    private boolean messageShown() {
        for (Window w : Window.getWindows()) {
            if (w instanceof message && w.isShowing()) {
                // Disposing here consumes the message, so a later call is true only if another one
                // appeared.
                w.dispose();
                return true;
            }
        }
        return false;
    }

    private BufferedImage picture() {
        BufferedImage image = new BufferedImage(380,280,BufferedImage.TYPE_INT_RGB);
        applet.normalTdist1.paint(image.getGraphics());
        return image;
    }

    /** Whether the canvas fills the column at t just above the x axis. */
    private boolean shaded(double t) {
        // Maps -8..8 onto 310 px from x = 35: t = 3 gives 35 + round(213.125) = 248, t = 0 gives
        // 190; row 258 lies just above the axis.
        int x = 35+(int)Math.round((t+8.0)*310/16.0);
        return picture().getRGB(x,258)==Color.blue.getRGB();
    }

    @Test
    public void startShowsTheTwoTailedAreaForDf5() throws Exception {
        // getParameter is expected to fall back to system properties, as checked at the end of
        // this test.
        System.setProperty("key","value");
        normalT.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            for (Component c : f.getComponents()) {
                // Keeps the normalT shown by main in place of the field's unstarted one.
                if (c instanceof normalT && f.isShowing()) {
                    applet = (normalT)c;
                }
            }
        }
        assertTrue(applet.isShowing());
        assertEquals(400,applet.getWidth());
        assertEquals(400,applet.getHeight());
        assertEquals("t distribution with df = 5",applet.normalTdist1.title2);
        // df 5, cutoff 2, both tails: 2 × (1 − P(T ≤ 2)) ≈ 0.1019.
        assertEquals("Shaded area: 0.1019",area());
        assertEquals("5",((TextField)field("textField1")).getText());
        assertEquals("2.0",((TextField)field("textField4")).getText());
        assertTrue(((Checkbox)field("checkbox2")).getState());
        assertTrue(shaded(-3.0) && shaded(3.0));
        assertFalse(shaded(0.0));
        assertEquals("value",applet.getParameter("key","def"));
        assertEquals("def",applet.getParameter("other","def"));
    }

    @Test
    public void dfRedrawsTheCurveOrComplains() throws Exception {
        applet.init();
        type("textField1","10");
        assertEquals("t distribution with df = 10",applet.normalTdist1.title2);
        assertEquals("Shaded area: 0.0734",area());
        // 340 is still accepted, and the area nears the normal value for ±2.
        type("textField1","340");
        assertEquals("Shaded area: 0.0463",area());
        // The peak of about 0.399 stands 214 px above the axis at y = 260.
        BufferedImage image = picture();
        int top = 0;
        // Walks down the column at t = 0 to the first blue pixel, the top of the peak.
        while (image.getRGB(190,top)!=Color.blue.getRGB()) {
            top++;
        }
        assertEquals(46,top,2);
        assertFalse(messageShown());
        // 400 is refused with a message, as is non-numeric text below.
        type("textField1","400");
        assertTrue(messageShown());
        type("textField1","abc");
        assertTrue(messageShown());
        // Neither the empty text nor 1 brings up a message, and neither replaces the plotted df of
        // 340.
        type("textField1","");
        type("textField1","1");
        assertFalse(messageShown());
        assertEquals("t distribution with df = 340",applet.normalTdist1.title2);
        assertEquals("Shaded area: 0.0463",area());
        // A later t still uses the plotted df, not the rejected 1.
        type("textField4","2.0");
        assertEquals("Shaded area: 0.0463",area());
    }

    @Test
    public void criticalValueUpdatesTheAreaOrComplains() throws Exception {
        applet.init();
        type("textField4","1.5");
        assertEquals("Shaded area: 0.1939",area());
        type("textField4","x");
        assertTrue(messageShown());
        // Text that can still grow into a number while typing is not treated as an error.
        for (String partial : new String[] {"-",".","-0."}) {
            type("textField4",partial);
            assertFalse(partial,messageShown());
        }
    }

    @Test
    public void oneTailedShadesTheTailOnTheCutoffsSide() throws Exception {
        applet.init();
        // One-tailed halves the area, 0.1019 / 2, and shades only the tail beyond +2.
        choose("checkbox1");
        assertEquals("Shaded area: 0.0510",area());
        assertTrue(shaded(3.0));
        assertFalse(shaded(-3.0));
        // By symmetry a cutoff of -2 keeps the area but moves the shading to the left tail.
        type("textField4","-2.0");
        assertEquals("Shaded area: 0.0510",area());
        assertTrue(shaded(-3.0));
        assertFalse(shaded(3.0));
        choose("checkbox2");
        assertEquals("Shaded area: 0.1019",area());
        assertTrue(shaded(-3.0) && shaded(3.0));
    }

    @Test
    public void focusSelectsTheFieldsText() throws Exception {
        applet.init();
        TextField df = (TextField)field("textField1");
        // Calls the field's first focus listener directly instead of moving real focus.
        FocusListener listener = df.getFocusListeners()[0];
        listener.focusGained(new FocusEvent(df,FocusEvent.FOCUS_GAINED));
        assertEquals("5",df.getSelectedText());
        listener.focusLost(new FocusEvent(df,FocusEvent.FOCUS_LOST));
        assertEquals("",df.getSelectedText());
    }
}
