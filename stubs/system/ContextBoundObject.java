// Stand-in for the .NET type System.ContextBoundObject.
package system;

public abstract class ContextBoundObject extends MarshalByRefObject
{
}
