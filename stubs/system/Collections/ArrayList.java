// Stand-in for the .NET type System.Collections.ArrayList.
package system.Collections;

public class ArrayList extends java.util.ArrayList<Object>
{
	public int Add(Object value)
	{
		this.add(value);
		return this.size() - 1;
	}
}
