// Stand-in for the .NET type System.Exception.
package system;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Exception extends RuntimeException
{
	public Exception()
	{
	}

	public Exception(String message)
	{
		super(message);
	}

	public Exception(String message, Exception innerException)
	{
		super(message, innerException);
	}

	public String get_StackTrace()
	{
		// Frames are taken at construction; .NET returns null until the exception is thrown.
		return Arrays.stream(this.getStackTrace()).map(frame -> "   at " + frame).collect(Collectors.joining("\n"));
	}

	public Exception get_InnerException()
	{
		return (Exception)this.getCause();
	}
}
