// Stand-in for the .NET type System.Double as a value with a fixed-point ToString.
package system;

public class ClrDouble
{
	private double m_Value;

	public void __Ctor__(double value)
	{
		this.m_Value = value;
	}

	public String ToString(String format)
	{
		return String.format("%." + format.substring(1) + "f", this.m_Value);
	}
}
