// Stand-in for the .NET type System.Reflection.ParameterInfo.
package system.Reflection;

import java.lang.reflect.Parameter;
import system.Type;

public class ParameterInfo
{
	private final Parameter m_Parameter;

	ParameterInfo(Parameter parameter)
	{
		this.m_Parameter = parameter;
	}

	public Type get_ParameterType()
	{
		return new Type(this.m_Parameter.getType());
	}

	public String get_Name()
	{
		// Without -parameters, Java reports names like arg0.
		return this.m_Parameter.getName();
	}
}
