// Stand-in for the .NET type System.Text.StringBuilder.
package system.Text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AppendFormat here fills only plain {n} placeholders; .NET also honours alignment, format
 * specifiers and {{ escapes.
 */
public class StringBuilder
{
	private static final Pattern Placeholder = Pattern.compile("\\{(\\d+)\\}");
	private final java.lang.StringBuilder m_Text;

	public StringBuilder()
	{
		this("");
	}

	public StringBuilder(String value)
	{
		this.m_Text = new java.lang.StringBuilder(value);
	}

	public StringBuilder Append(String value)
	{
		this.m_Text.append(value);
		return this;
	}

	public StringBuilder AppendFormat(String format, Object... args)
	{
		Matcher matcher = Placeholder.matcher(format);
		java.lang.StringBuffer result = new java.lang.StringBuffer();
		while (matcher.find())
		{
			Object arg = args[Integer.parseInt(matcher.group(1))];
			matcher.appendReplacement(result, Matcher.quoteReplacement(arg == null ? "" : arg.toString()));
		}
		matcher.appendTail(result);
		this.m_Text.append(result);
		return this;
	}

	@Override
	public String toString()
	{
		return this.m_Text.toString();
	}
}
