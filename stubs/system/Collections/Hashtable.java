// Stand-in for the .NET type System.Collections.Hashtable.
package system.Collections;

import java.util.List;

public class Hashtable
{
	private final java.util.Hashtable<Object, Object> m_Items = new java.util.Hashtable<>();

	public Object get_Item(Object key)
	{
		return this.m_Items.get(key);
	}

	public void set_Item(Object key, Object value)
	{
		this.m_Items.put(key, value);
	}

	public boolean ContainsKey(Object key)
	{
		return this.m_Items.containsKey(key);
	}

	public ICollection get_Keys()
	{
		// A snapshot of the keys; the Keys collection in .NET tracks the live table instead.
		List<Object> keys = List.copyOf(this.m_Items.keySet());
		return () -> new IEnumerator()
		{
			private int m_Index = -1;

			public boolean MoveNext()
			{
				this.m_Index = this.m_Index + 1;
				return this.m_Index < keys.size();
			}

			public Object get_Current()
			{
				return keys.get(this.m_Index);
			}
		};
	}
}
