/*
 * Times one span of code: Start and Stop each record a tick reading, and Duration turns their
 * difference into nanoseconds per iteration using the tick frequency read at construction.
 */
package Siteview.Instrumentation;

import system.ComponentModel.Win32Exception;

public class QueryPerfCounter
	{
		private long frequency;
		private double multiplier = 1000000000.0;
		private long start;
		private long stop;

		public QueryPerfCounter()
		{
			long[] out_ = new long[1];
			boolean success = UnsafeNativemethods.QueryPerformanceFrequency(out_);
			this.frequency = out_[0];
			if (success == false)
			{
				throw new Win32Exception();
			}
		}

		/**
		 * Example: frequency 1,000,000,000, start 1,000, stop 2,501,000 and 1 iteration give
		 * 2,500,000 × 1e9 / 1e9 / 1 = 2,500,000 ns; Stop must follow Start, and both readings are
		 * 0 until first taken.
		 */
		public double Duration(int iterations)
		{
			return (this.stop - this.start) * this.multiplier / this.frequency / iterations;
		}

		public void Start()
		{
			long[] out_ = new long[1];
			UnsafeNativemethods.QueryPerformanceCounter(out_);
			this.start = out_[0];
		}

		public void Stop()
		{
			long[] out_ = new long[1];
			UnsafeNativemethods.QueryPerformanceCounter(out_);
			this.stop = out_[0];
		}

		// Stand-ins for the native performance counter calls: the JVM's nanosecond clock, whose
		// frequency is 1,000,000,000 ticks a second.
		private static class UnsafeNativemethods
		{
			public static boolean QueryPerformanceCounter(long[] lpPerformanceCount)
			{
				lpPerformanceCount[0] = System.nanoTime();
				return true;
			}

			public static boolean QueryPerformanceFrequency(long[] lpFrequency)
			{
				lpFrequency[0] = 1000000000L;
				return true;
			}

		}

	}
