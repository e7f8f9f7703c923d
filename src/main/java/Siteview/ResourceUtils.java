package Siteview;

import java.io.IOException;
import java.io.InputStream;

import system.Reflection.Assembly;

/**
 * Finds the named .resx resources of an assembly.
 */
public class ResourceUtils
	{
		/**
		 * Returns the reader of the assembly's resource "name.resx", or null when there is none.
		 */
		public static ResxReader GetNamedResourceManager(String name, Assembly assembly)
		{
			// ResxReader reads the whole stream in its constructor, so the stream can be closed
			// once it returns.
			try (InputStream stream = assembly.GetManifestResourceStream(name + ".resx"))
			{
				return stream == null ? null : new ResxReader(stream);
			}
			catch (IOException e)
			{
				// Only closing can throw IOException here; ResxReader wraps its own failures.
				throw new system.Exception(e.toString());
			}
		}
	}
