// Stand-in for the .NET type System.ComponentModel.Win32Exception.
package system.ComponentModel;

public class Win32Exception extends system.Exception
{
}
