// Stand-in for the .NET type System.Diagnostics.Trace; its one listener is standard output.
package system.Diagnostics;

public class Trace
{
	public static void WriteLine(String message)
	{
		System.out.println(message);
	}
}
