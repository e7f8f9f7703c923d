// Stand-in for the .NET type System.Collections.IEnumerator.
package system.Collections;

public interface IEnumerator
{
	boolean MoveNext();

	Object get_Current();
}
