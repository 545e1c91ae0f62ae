package TortaTec;

import java.util.ArrayList;

/**
 * Chebyshev type I recursive low- or high-pass filter, designed as in S. W. Smith, "The Scientist
 * and Engineer's Guide to Digital Signal Processing", ch. 20: the samples are taken as evenly
 * spaced, the cutoff is a fraction of the sample rate (0 to 0.5), the pass band ripple is in percent
 * (0 gives a Butterworth filter) and the number of poles is even (up to 20).
 */
public class Chebyshev
{
	/**
	 * Filters yIn into yOut (as long as yIn); the x values stay the caller's
	 */
	public void filter(ArrayList<Double> xIn, ArrayList<Double> yIn, ArrayList<Double> xOut, ArrayList<Double> yOut,
		double cutoff, boolean highPass, double ripplePercent, int poles)
	{
		// Two leading zero slots let the recurrences read i - 1 and i - 2 from i = 2; 23 slots
		// hold up to 20 poles.
		double[] a = new double[23], b = new double[23];
		a[2] = 1;
		b[2] = 1;
		// Each pass multiplies in one two pole stage: 6 poles give 3 stages, and an odd count
		// rounds down.
		for(int p = 1; p <= poles / 2; p++)
		{
			double[] s = stage(cutoff, highPass, ripplePercent, poles, p);
			// Copies, so every index of this pass reads the previous stage's polynomial rather
			// than values already updated.
			double[] ta = a.clone(), tb = b.clone();
			for(int i = 2; i < 23; i++)
			{
				a[i] = s[0] * ta[i] + s[1] * ta[i - 1] + s[2] * ta[i - 2];
				b[i] = tb[i] - s[3] * tb[i - 1] - s[4] * tb[i - 2];
			}
		}
		// Clearing b[2] makes b[0] 0 after the shift, so there is no feedback term at delay 0.
		b[2] = 0;
		for(int i = 0; i < 21; i++)
		{
			a[i] = a[i + 2];
			b[i] = -b[i + 2];
		}
		//unit gain at 0 (low-pass) or at half the sample rate (high-pass)
		double sa = 0, sb = 0;
		for(int i = 0; i < 21; i++)
		{
			// The alternating sign evaluates the response at half the sample rate.
			double sign = highPass && i % 2 == 1 ? -1 : 1;
			sa += a[i] * sign;
			sb += b[i] * sign;
		}
		// Gain = sum of a over (1 - sum of b); the taps are divided by it so that frequency passes
		// at unit gain.
		double gain = sa / (1 - sb);
		for(int n = 0; n < yIn.size(); n++)
		{
			double y = 0;
			// k <= n starts the output as if earlier inputs and outputs were 0.
			for(int k = 0; k <= poles && k <= n; k++)
				y += a[k] / gain * yIn.get(n - k) + (k > 0 ? b[k] * yOut.get(n - k) : 0);
			yOut.set(n, y);
		}
	}

	/**
	 * the coefficients {a0, a1, a2, b1, b2} of the p-th two pole stage
	 */
	protected static double[] stage(double cutoff, boolean highPass, double ripplePercent, int poles, int p)
	{
		// Pole angle, spaced pi/poles apart on the left half circle.
		double angle = Math.PI / (poles * 2) + (p - 1) * Math.PI / poles;
		double rp = -Math.cos(angle), ip = Math.sin(angle);
		if(ripplePercent != 0)
		{
			// Ripple in percent, warped onto an ellipse; 0 leaves the Butterworth circle.
			double es = Math.sqrt(Math.pow(100 / (100 - ripplePercent), 2) - 1);
			double vx = Math.log(1 / es + Math.sqrt(1 / (es * es) + 1)) / poles;
			double kx = Math.cosh(Math.log(1 / es + Math.sqrt(1 / (es * es) - 1)) / poles);
			rp *= Math.sinh(vx) / kx;
			ip *= Math.cosh(vx) / kx;
		}
		double t = 2 * Math.tan(0.5), w = 2 * Math.PI * Math.abs(cutoff), m = rp * rp + ip * ip; //samples taken with falling x give a negative cutoff
		double d = 4 - 4 * rp * t + m * t * t;
		double x0 = t * t / d, x1 = 2 * t * t / d, x2 = t * t / d;
		double y1 = (8 - 2 * m * t * t) / d, y2 = (-4 - 4 * rp * t - m * t * t) / d;
		// Maps the prototype's 1 rad cutoff onto w: low-pass to low-pass, or low-pass to
		// high-pass.
		double k = highPass ? -Math.cos(w / 2 + 0.5) / Math.cos(w / 2 - 0.5) : Math.sin(0.5 - w / 2) / Math.sin(0.5 + w / 2);
		d = 1 + y1 * k - y2 * k * k;
		double a1 = (-2 * x0 * k + x1 + x1 * k * k - 2 * x2 * k) / d, b1 = (2 * k + y1 + y1 * k * k - 2 * y2 * k) / d;
		// High-pass negates a1 and b1.
		return new double[]{(x0 - x1 * k + x2 * k * k) / d, highPass ? -a1 : a1, (x0 * k * k - x1 * k + x2) / d, highPass ? -b1 : b1,
			(-k * k - y1 * k + y2) / d};
	}
}
