package Siteview.Instrumentation;

/**
 * Timer whose Duration is always 0.0.
 */
public class QueryPerfCounter
	{


		public void Start()
		{

		}

		public void Stop()
		{

		}

		public double Duration(int iterations)
		{
			return 0.0;
		}
	}
