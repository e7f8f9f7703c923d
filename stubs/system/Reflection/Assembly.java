// Stand-in for the .NET type System.Reflection.Assembly: an assembly is a Java package on the class path.
package system.Reflection;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import system.Type;

public class Assembly
{
	private final String m_Path;
	private final ClassLoader m_Loader;

	private Assembly(String name, ClassLoader loader)
	{
		this.m_Path = name.replace('.', '/');
		this.m_Loader = loader;
	}

	/**
	 * Takes a package name and throws system.Exception when the package has no classes, whereas
	 * .NET's Load takes an assembly name and throws FileNotFoundException.
	 */
	public static Assembly Load(String assemblyString)
	{
		Assembly assembly = new Assembly(assemblyString, Thread.currentThread().getContextClassLoader());
		if (assembly.GetTypes().length == 0)
		{
			throw new system.Exception("Could not load assembly '" + assemblyString + "'.");
		}
		return assembly;
	}

	public static Assembly GetCallingAssembly()
	{
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames.skip(2).findFirst()).get().getDeclaringClass();
		return new Assembly(caller.getPackageName(), caller.getClassLoader());
	}

	public Type[] GetTypes()
	{
		List<Type> types = new ArrayList<>();
		try
		{
			for (URL url : Collections.list(this.m_Loader.getResources(this.m_Path)))
			{
				List<String> entries = "jar".equals(url.getProtocol())
					? ((JarURLConnection)url.openConnection()).getJarFile().stream().map(entry -> entry.getName()).collect(Collectors.toList())
					: Arrays.stream(new File(url.toURI()).list()).map(file -> this.m_Path + "/" + file).collect(Collectors.toList());
				for (String entry : entries)
				{
					if (entry.endsWith(".class") && entry.lastIndexOf('/') == this.m_Path.length() && entry.startsWith(this.m_Path))
					{
						types.add(new Type(Class.forName(entry.substring(0, entry.length() - 6).replace('/', '.'), false, this.m_Loader)));
					}
				}
			}
		}
		catch (java.lang.Exception e)
		{
			throw new system.Exception(e.toString());
		}
		return types.toArray(new Type[0]);
	}

	public InputStream GetManifestResourceStream(String name)
	{
		// Resource names are resolved as paths under the package folder, not as .NET's dotted
		// manifest names.
		return this.m_Loader.getResourceAsStream(this.m_Path + "/" + name);
	}
}
