package Siteview.Instrumentation;

/**
 * Switch whose levels all report false.
 */
public class TraceSwitch
	{
		public TraceSwitch(String displayName, String description)
		{
		}

		public boolean get_TraceWarning()
		{
			return false;
		}

		public boolean get_TraceError()
		{
			return false;
		}

		public boolean get_TraceVerbose()
		{
			return false;
		}

		public boolean get_TraceInfo()
		{
			return false;
		}

	}
