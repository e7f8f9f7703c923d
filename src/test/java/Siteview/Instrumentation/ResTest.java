package Siteview.Instrumentation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResTest
	{
		@Test
		public void ExceptionStringIsTheEntryOfDefaultResxOrTheIdItself()
		{
			assertEquals("Exception message", Res.GetExceptionString("ExceptionMessage"));
			assertEquals("NoSuchEntry", Res.GetExceptionString("NoSuchEntry"));
		}
	}
