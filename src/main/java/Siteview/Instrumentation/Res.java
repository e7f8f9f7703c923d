/*
 * Gives access to the "Default" resource strings: the reader is loaded once, from the assembly
 * that first calls get_Default, cached in a static field and reused for every later call.
 */
package Siteview.Instrumentation;

import Siteview.ResourceUtils;
import Siteview.ResxReader;

import system.Reflection.Assembly;
import system.Resources.MissingManifestResourceException;

class Res
	{
		private static ResxReader m_defaultResources;

		private Res()
		{
		}

		/**
		 * Returns the resource id itself when no reader is available or the lookup throws
		 * MissingManifestResourceException.
		 */
		public static String GetExceptionString(String strResourceId)
		{
			String str = strResourceId;
			ResxReader defaultResources = Res.get_Default();
			if (defaultResources!=null)
			{
				try
				{
					str = defaultResources.GetString(strResourceId);
				}
				catch (MissingManifestResourceException e)
				{
					// Fall back to the resource id itself.
				}
			}
			return str;
		}

		public static ResxReader get_Default()
		{
			if (Res.m_defaultResources == null)
			{
				Assembly callingAssembly = Assembly.GetCallingAssembly();
				Res.m_defaultResources = ResourceUtils.GetNamedResourceManager("Default", callingAssembly);
			}
			return Res.m_defaultResources;
		}

	}
