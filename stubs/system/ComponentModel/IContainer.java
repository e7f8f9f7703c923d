// Stand-in for the .NET type System.ComponentModel.IContainer.
package system.ComponentModel;

public interface IContainer
{
	void Dispose();
}
