// Stand-in for the .NET type System.Runtime.Remoting.Contexts.Context.
package system.Runtime.Remoting.Contexts;

public class Context
{
}
