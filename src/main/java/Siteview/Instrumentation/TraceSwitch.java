package Siteview.Instrumentation;

/**
 * Switch whose level is read, when asked, from the system property named by its display name: 0 Off,
 * 1 Error, 2 Warning, 3 Info, 4 Verbose; absent or not a number is Off.
 */
public class TraceSwitch
	{
		private String m_DisplayName;

		public TraceSwitch(String displayName, String description)
		{
			this.m_DisplayName = displayName;
		}

		private int get_Level()
		{
			try
			{
				return Integer.parseInt(System.getProperty(this.m_DisplayName));
			}
			catch (NumberFormatException e)
			{
				return 0;
			}
		}

		public boolean get_TraceWarning()
		{
			return this.get_Level() >= 2;
		}

		public boolean get_TraceError()
		{
			return this.get_Level() >= 1;
		}

		public boolean get_TraceVerbose()
		{
			return this.get_Level() >= 4;
		}

		public boolean get_TraceInfo()
		{
			return this.get_Level() >= 3;
		}

	}
