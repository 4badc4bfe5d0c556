/*
 * Checks the text and pixels normalTdist paints and the step rule of graphUtilities.intlabels; the
 * paint helper records each drawString in order while still drawing into the image.
 */
package brinovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import RVLS.graphUtilities;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.DebugGraphics;

import org.junit.Test;

public class normalTdistTest {
    private BufferedImage image = new BufferedImage(380,280,BufferedImage.TYPE_INT_RGB);

    /** Paints the canvas into image and returns the strings it drew, in order. */
    private List<String> paint(normalTdist canvas) {
        List<String> drawn = new ArrayList<>();
        // DebugGraphics passes each call on to the wrapped Graphics, so only drawString needs
        // overriding to capture text.
        canvas.paint(new DebugGraphics(image.getGraphics()) {
            public void drawString(String s,int x,int y) {
                drawn.add(s);
                super.drawString(s,x,y);
            }
        });
        return drawn;
    }

    @Test
    public void normalTLabelsTheXAxisFromMinus8To8() {
        normalT applet = new normalT();
        applet.init();
        List<String> labels = paint(applet.normalTdist1);
        assertEquals(Arrays.asList("t distribution with df = 5","-8","-7","-6","-5","-4","-3","-2","-1",
            "0","1","2","3","4","5","6","7","8"),labels);
    }

    @Test
    public void publicCallsDrawTheYAxisShadeBetweenAndMoveTheCurve() {
        normalTdist canvas = new normalTdist();
        canvas.setBounds(0,0,380,280);
        canvas.setBackground(Color.white);
        canvas.setYaxis(true);
        canvas.setShade(true);
        canvas.setShadeBetween(true);
        List<String> labels = paint(canvas);
        // Default title, then y labels from intlabels with step 0.1.
        assertEquals(Arrays.asList("Normal Distribution","0.00","0.10","0.20","0.30","0.40"),
            labels.subList(0,6));
        // Between the default cutoffs -4..4, the column under the peak is filled to the axis.
        assertEquals(Color.blue.getRGB(),image.getRGB(190,258));
        // Moving the mean to 2 shifts the x labels to run -2..6; index 6 is the first x label
        // after the title and five y labels.
        canvas.setMean(2.0);
        labels = paint(canvas);
        assertEquals("-2",labels.get(6));
        assertEquals("6",labels.get(labels.size()-1));
    }

    @Test
    public void intlabelsStepsAreOneTwoOrFiveTimesAPowerOfTen() {
        // 0.42 / 5 = 0.084: the power of ten below is 0.01, twice and five times it fall short, so
        // step 0.1; labels 0 up to floor(4.2) × 0.1 = 0.4.
        assertArrayEquals(new double[] {0.1,0.0,0.4},graphUtilities.intlabels(0,0.42,5),1e-12);
        assertArrayEquals(new double[] {2.0,0.0,8.0},graphUtilities.intlabels(0,8,5),1e-12);
        // 20 / 5 = 4 rounds up from 1 to 5; ceil(-0.6) × 5 gives 0.
        assertArrayEquals(new double[] {5.0,0.0,15.0},graphUtilities.intlabels(-3,17,5),1e-12);
        assertArrayEquals(new double[] {1.0,-4.0,4.0},graphUtilities.intlabels(-4,4,8),1e-12);
    }
}
