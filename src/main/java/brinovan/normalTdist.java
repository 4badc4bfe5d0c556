/*
 * Canvas that plots a Student t density curve with optional shading, a title, an x axis with tick
 * labels and an optional y axis. Setters store parameters and call repaint when autoRepaint is on.
 * paramChange also resets the x limits to mean ± 4 sd when autoSetLimits is on. update paints into
 * an offscreen image. paint recomputes the plot size and the pixel scale factors from the current
 * canvas size, draws the axes and then calls drawDist, which traces the curve column by column
 * using those scales, so drawDist relies on state that paint sets first.
 */
package brinovan;

import RVLS.graphUtilities;

import VisualNumerics.math.Sfun;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

public class normalTdist extends Canvas {
    protected double mean;

    public normalTdist() {
        // This starts with a standard normal setup: limits -4..4, 9 ticks (8 intervals), cutoffs
        // -4 and 4 with shading between them, and a blue fill.
        initialize(9,-4.0,4.0,0.0,1.0,-4.0,4.0,true,"Normal Distribution",Color.blue);
    }

    // function to set the degrees of freedom
	public void setDf(double _df) {
		df=_df;
		// title2 is rebuilt from the base title, so repeated calls never stack suffixes, and df is
		// truncated to an int for display.
		title2=title+" with df = "+(int)df;
		paramChange();
	}

    // function to set the mean
    public void setMean(double mean) {
        this.mean=mean;
        paramChange();
    }

    // function to set the df and the mean
    public void setMeanDf(double mean,double df,boolean autoRepaint) {
        this.autoRepaint=autoRepaint;
		this.mean=mean;
		this.df=df;
		title2=title+" with df = "+(int)df;
		paramChange();
	}

    // function to specify shading
    public void setShade(boolean shade) {
        this.shade=shade;
        if (autoRepaint) {
            repaint();
        }
    }

    public boolean isShade() {
        return shade;
    }

    // function to specify if shaded area between cutoffs
    public void setShadeBetween(boolean _between) {
        shadeBetween=_between;
        if (autoRepaint) {
            repaint();
        }
    }

    public boolean isShadeBetween() {
        return shadeBetween;
    }

    // function to specify if y axis should be drawn
    public void setYaxis(boolean yaxis) {
        this.yaxis=yaxis;
        if (autoRepaint) {
            repaint();
        }
    }

    public boolean isYaxis() {
        return yaxis;
    }

    // function to set the title
    public void setTitle(String title) {
        this.title=title;
        title2=title;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to set the upper limit
    public void setUpLimit(double upLimit) {
        this.upLimit=upLimit;
        // range must stay equal to upLimit - lowLimit, because paint derives the x scale from it.
        range=upLimit-lowLimit;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to set the lower limit
    public void setLowLimit(double lowLimit) {
        this.lowLimit=lowLimit;
        range=upLimit-lowLimit;
        // firstTick follows the lower limit so that tick labels start at it.
        firstTick=lowLimit;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to set the upper cutoff
    public void setUpCutoff(double upCutoff) {
        this.upCutoff=upCutoff;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to get the upCutoff
    public double getUpCutoff() {
        return upCutoff;
    }

    // function to set the lower cutoff
    public void setLowCutoff(double lowCutoff) {
        this.lowCutoff=lowCutoff;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to get the lowCutoff
    public double getLowCutoff() {
        return lowCutoff;
    }

    // function to set the fill color
    public void setFillColor(Color fillColor) {
        // Unlike most setters, this does not repaint, so the colour appears on the next paint.
        this.fillColor=fillColor;
    }

    // function to get the fill color
    public Color getFillColor() {
        return fillColor;
    }

    // function to set the limits
    public void setLimits(double lowLimit,double upLimit,int numTicks,boolean autoRepaint) {
        // Here numTicks is the number of intervals, whereas initialize takes a tick count and
        // subtracts one. paint derives step from numTicks only when autoSetLimits is on.
        this.autoRepaint=autoRepaint;
        this.lowLimit=lowLimit;
        this.upLimit=upLimit;
        range=upLimit-lowLimit;
        this.numTicks=numTicks;
        firstTick=lowLimit;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to set shaded area and repaint
    public void setShadedArea(double lowCutoff,double upCutoff) {
        this.lowCutoff=lowCutoff;
        this.upCutoff=upCutoff;
        // This also turns shading on, so callers need not call setShade.
        shade=true;
        if (autoRepaint) {
            repaint();
        }
    }

    // function to set autoRepaint
    public void setAutoRepaint(boolean autoRepaint) {
        this.autoRepaint=autoRepaint;
    }

    public boolean isAutoRepaint() {
        return autoRepaint;
    }

    public void initialize(int _numTicks,double _LL,double _UL,double _mean,double _sd,
        double _LC,double _UC,boolean _between,String _title,Color _fillColor) {
        ndx=0;
        yaxis=false;
        shade=false;
        title=_title;
        title2=_title;
        fillColor=_fillColor;
        ndec = 0;
        // This stores the number of intervals, so 9 ticks give 8.
        numTicks = _numTicks-1;
        pinc = 1;
        sd=_sd;
        mean=_mean;
        lowLimit=_LL;
        firstTick=_LL;
        upLimit=_UL;
        lowCutoff=_LC;
        upCutoff=_UC;
        shadeBetween=_between;
        range=_UL-_LL;
        // paint recomputes w from the canvas width, so this value is replaced on the first paint.
        w-=70;
        // This is the normal peak height 1/(sqrt(2π) sd), about 0.3989 for sd 1, and it serves as
        // Ymax unless setYmax was called.
        MultConst=1/(Math.sqrt(2 * Math.PI)*sd);
        Ymax=MultConst;
        font = new Font("TimesRoman",Font.PLAIN,10);
    }

    public void paint(Graphics g) {
        Dimension dim = getSize();
        g.setColor(getBackground());
        g.fillRect(0,0,dim.width,dim.height);
        g.setColor(g.getColor());
        int y=0;
        //get the size of the canvas
        w=getSize().width-70;
        h=getSize().height-BOTTOM;
        hh = h + HADJ;
        //reset Ymax unless it was set explicitly
        if (!setYmax) {
            Ymax = MultConst;
        }
        // These convert between data units and pixels. With range 16 and w 310, sp2x is about
        // 0.0516 units per pixel; with Ymax 0.42 and h 225, sy2p is about 535.7 pixels per density
        // unit.
        sp2x = range/w;
        sx2p = 1/sp2x;
        sp2y = Ymax/h;
        sy2p = 1/sp2y;
        //set the drawing color and font
        g.setColor(Color.black);
        g.setFont(font);
        //draw x axis line
        g.drawLine(XOFFSET,hh,XOFFSET+w,hh);
        FontMetrics met = g.getFontMetrics(font);
        int fh = met.getAscent();
        if (autoSetLimits) {
            step = (upLimit-lowLimit)/numTicks;
        }
        // draw the title centered above the plot
        double c = firstTick-step;
        int adj = (w-met.stringWidth(title2))/2;
        g.drawString(title2,XOFFSET+adj, fh+5);
        //add y axis if specified
        if (yaxis) {
            double[] r = graphUtilities.intlabels(0,Ymax,5);
            // Ticks are placed at the interval intlabels returns, stopping once a tick would come
            // within 5 px of the top. The vertical axis line is then drawn from the axis up to the
            // last tick.
            for (double yy=0.0; yy<=Ymax+r[0]; yy+=r[0]) {
                int yt = (int)Math.round(hh-(sy2p*yy));
                if (yt<=5) break;
                y = yt;
                g.drawLine(XOFFSET-6, y,XOFFSET-3,y);
                String num = graphUtilities.format(yy,2);
                int x = XOFFSET-met.stringWidth(num)-8;
                g.drawString(num,x,y+fh/2);
            }
            g.drawLine(XOFFSET-2,y,XOFFSET-2,hh);
        }
        // This picks the decimals for tick labels: none for whole-number steps, one for fractional
        // steps or a non-integer sd, and two for steps under 0.05.
        if (autoSetLimits) {
            if (step>=1.0) ndx = 0;
            if (step<1.0) ndx = 1;
            if (Math.floor(sd)!=sd) ndx = 1;
            if (step<.05) ndx = 2;
        }
        double tickAdj=sx2p*(firstTick-lowLimit);
        String num=graphUtilities.format(upLimit,ndx);
        float SL=met.stringWidth(num);
        // From here on, w is the tick spacing in pixels and shadows the plot-width field for the
        // rest of paint.
        double w=step*sx2p;
        // Only every r-th tick is labelled, so labels do not overlap; r is the width of the
        // upper-limit label over the tick spacing less 2. For example, a 30 px label with ticks
        // 19.375 px apart gives r = ceil(30/17.375) = 2.
        int r=(int)Math.ceil(SL/(w-2));
        for (int i=0; i<=numTicks; i++) {
            c =c + step;
            if (i%r==0) {
                int x = (int)Math.rint(XOFFSET+sx2p*i*step+tickAdj);
                num = graphUtilities.format(c,ndx);
                g.drawLine(x,hh,x,hh+4);
                SL=met.stringWidth(num);
                adj = (int)Math.rint(SL/2);
                g.drawString(num,x-adj,hh+fh+6);
            }
        }
        drawDist(g);
    }

    public void update(Graphics g) {
        Dimension dim = getSize();
        // The whole frame is drawn offscreen and copied in one drawImage, so the canvas is not
        // cleared to the background between frames as the default update would do.
        Image osi = createImage(dim.width,dim.height);
        Graphics osg = osi.getGraphics();
        osg.setColor(getBackground());
        osg.fillRect(0,0,dim.width,dim.height);
        osg.setColor(g.getColor());
        paint(osg);
        g.drawImage(osi,0,0,this);
    }

    public void paramChange() {
        if (autoSetLimits) {
            // With sd 1 and mean 0, this gives the limits -4..4.
            lowLimit=mean-(4.0 * sd);
            firstTick=lowLimit;
            upLimit=mean+(4.0 * sd);
            range=upLimit-lowLimit;
        }
        if (autoRepaint) {
            repaint();
        }
    }

    public void drawDist(Graphics g) {
        int h1 = hh - 1;
        g.setColor(Color.blue);
        // The curve covers only mean ± 5 t standard deviations, where one standard deviation is
        // sqrt(df/(df-2)). For df 5 that is ±6.45, which on a -8..8 axis 310 px wide starts at
        // pixel 30. The max call keeps the start at 0 or more.
        lastX=(int)Math.rint((mean-5.0*Math.sqrt(df/(df-2))-lowLimit)/sp2x);
        lastX=Math.max(0,lastX);
        // The Beta value depends only on df, so it is computed once per draw and passed into each
        // density call.
        double b=Beta((0.5)*df,(0.5));
        double density=getDensity2((lastX*sp2x)+lowLimit,b);
        lastY=(int)Math.round(hh-(sy2p*density));
        for (int i=lastX; i<w; i+=pinc) {
            double x = (sp2x * i) + lowLimit;
            if (x>mean+5.0*Math.sqrt(df/(df-2))) break;
            density=getDensity2(x,b);

            // At the peak for df 5, about 0.3796, the curve point sits at row 260 - 535.7*0.3796,
            // about 57.
            int y=(int)Math.round(hh-(sy2p*density));
            g.drawLine(XOFFSET+lastX,lastY,XOFFSET+i,y);
            lastX=i;
            lastY=y;
            // Each shaded column is a vertical line from just above the axis up to the curve. With
            // shadeBetween the region is lowCutoff..upCutoff; otherwise it is the two tails
            // outside that range, which is how normalT shades one or both tails.
            if (shade) {
                if (shadeBetween) {
                    if (x>=lowCutoff && x<=upCutoff) {
                        g.setColor(fillColor);
                        g.drawLine(XOFFSET+lastX,h1,XOFFSET+lastX,y);
                    }
                } else {
                    if (x<=lowCutoff || x>=upCutoff) {
                        g.setColor(fillColor);
                        g.drawLine(XOFFSET+lastX,h1,XOFFSET+lastX,y);
                    }
                }
            }
        }
    }

    public double getDensity1(double x) {
        // This is the normal density at x, using mean, sd and MultConst.
        double z=(x-mean)/sd;
        return MultConst*Math.exp(-z*z/2);
    }

    public double getDensity2(double x,double b) {
        double z=(x-mean);
        // This is the Student t density (1 + z²/df)^(-(df+1)/2) / (sqrt(df) B(df/2, 1/2)), centred
        // at mean; sd is not used here. For df 5, B(2.5, 0.5) is about 1.178, so the peak at z 0
        // is about 0.3796, below the 0.42 Ymax that normalT sets.
        return Math.pow(1+(z*z)/df,-.5*(df+1))/(Math.sqrt(df)*b);
    }

    public double Beta(double a,double b) {
        // This computes B(a, b) = Γ(a)Γ(b)/Γ(a+b).
        return Sfun.gamma(a)*Sfun.gamma(b)/Sfun.gamma(a+b);
    }

    public void setYmax(double ymax) {
        Ymax = ymax;
        // The flag stops paint from resetting Ymax to MultConst, so a fixed axis height lasts
        // through later repaints.
        setYmax = true;
    }

    protected double sd=1.0;    //std dev
    protected double lowLimit;
    protected double firstTick;
    protected double upLimit;
    protected double lowCutoff;
    protected double upCutoff;
    protected double df=5.0;
    protected boolean shade;
    protected boolean shadeBetween;
    protected boolean yaxis;
    protected boolean autoRepaint=true;
    /**
     * When true, paramChange resets the limits to mean ± 4 sd, and paint derives step and the
     * label decimals.
     */
    public boolean autoSetLimits=true;
    public boolean setYmax=false;
    protected Color fillColor;
    /**
     * These are pixel margins: BOTTOM is the space reserved below the plot, HADJ moves the axis
     * down from h, and XOFFSET is the left inset of the axis.
     */
    protected final int BOTTOM=55;
    protected final int HADJ=35;
    protected final int XOFFSET=35;
    protected double MultConst;
    protected double Ymax;
    protected double range;
    /**
     * This is the plot width in pixels, set in each paint.
     */
    protected int w;
    protected int h;
    /**
     * This is the pixel step of the curve loop.
     */
    protected int pinc;
    /**
     * These hold the previous curve point in pixels, with x measured from XOFFSET.
     */
    protected int lastX;
    protected int lastY;
    protected int numTicks;
    protected int ndec;
    protected int hh;
    protected int ndx;
    protected Font font;
    protected String title;
    protected String title2;
    protected double sx2p;
    protected double sp2x;
    protected double sp2y;
    protected double sy2p;
    /**
     * This is the tick spacing in data units; it stays at 1 unless autoSetLimits lets paint
     * recompute it.
     */
    protected double step=1;
}
