package RVLS;

public class graphUtilities {
    /** Returns value rounded to decimals places, as text. */
    public static String format(double value,int decimals) {
        return Utility.format(value,decimals);
    }

    /**
     * Returns about n round labels from low to high as {step, first label, last label}. The step
     * is 1, 2 or 5 times a power of ten.
     */
    public static double[] intlabels(double low,double high,int n) {
        double raw=(high-low)/n;
        double step=Math.pow(10,Math.floor(Math.log10(raw)));
        if (step<raw) {
            step*=(2*step>=raw) ? 2 : (5*step>=raw) ? 5 : 10;
        }
        return new double[] {step,Math.ceil(low/step)*step,Math.floor(high/step)*step};
    }
}
