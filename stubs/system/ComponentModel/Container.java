// Stand-in for the .NET type System.ComponentModel.Container; it holds no components, so Dispose has none to release.
package system.ComponentModel;

public class Container implements IContainer
{
	public void Dispose()
	{
	}
}
