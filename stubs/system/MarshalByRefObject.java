// Stand-in for the .NET type System.MarshalByRefObject.
package system;

public abstract class MarshalByRefObject
{
}
