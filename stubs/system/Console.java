// Stand-in for the .NET type System.Console.
package system;

public class Console
{
	public static void WriteLine(String value)
	{
		System.out.println(value);
	}
}
