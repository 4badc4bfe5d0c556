// Stand-in for the VisualNumerics.math library, which no registry serves: only the member
// that normalTdist calls, with the math handed on to commons-math3.
package VisualNumerics.math;

import org.apache.commons.math3.special.Gamma;

public class Sfun {
    /**
     * The gamma function for x > 0. It goes through logGamma, since Gamma.gamma overflows near
     * 150 while this stays finite up to about 171.6, as the t density needs for df up to 340.
     */
    public static double gamma(double x) {
        return Math.exp(Gamma.logGamma(x));
    }
}
