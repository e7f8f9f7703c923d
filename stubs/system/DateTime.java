// Stand-in for the .NET type System.DateTime.
package system;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

public class DateTime
{
	private final LocalDateTime m_Value;

	private DateTime(LocalDateTime value)
	{
		this.m_Value = value;
	}

	public static DateTime get_Now()
	{
		return new DateTime(LocalDateTime.now());
	}

	public String ToShortDateString()
	{
		return this.m_Value.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
	}

	public String ToLongTimeString()
	{
		return this.m_Value.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM));
	}
}
