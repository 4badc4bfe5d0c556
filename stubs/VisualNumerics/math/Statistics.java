// Stand-in for the VisualNumerics.math library, which no registry serves: only the member
// that normalT calls, with the math handed on to commons-math3.
package VisualNumerics.math;

import org.apache.commons.math3.distribution.TDistribution;

public class Statistics {
    /** The Student t cumulative probability P(T <= t) with df degrees of freedom. */
    public static double tCdf(double t, double df) {
        return new TDistribution(df).cumulativeProbability(t);
    }
}
