// Stand-in for the .NET type System.Collections.ICollection.
package system.Collections;

public interface ICollection
{
	IEnumerator GetEnumerator();
}
