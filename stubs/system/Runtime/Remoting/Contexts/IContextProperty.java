// Stand-in for the .NET type System.Runtime.Remoting.Contexts.IContextProperty.
package system.Runtime.Remoting.Contexts;

public interface IContextProperty
{
	void Freeze(Context newContext);

	boolean IsNewContextOK(Context newCtx);

	String get_Name();
}
