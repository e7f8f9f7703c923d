/*
 * Creates the Orders service through Activator, so its calls pass through the sink chain, then
 * saves twice, finds with a null item and cancels inside a catch. When the "SiteviewAPI" category
 * exists, it prints four counters for each of the three method instances and for _Total.
 */
package Siteview.Server;

import Siteview.Instrumentation.PerformanceCounter;
import Siteview.Instrumentation.PerformanceCounterCategory;

import system.Activator;
import system.Console;
import system.Type;

/**
 * Plays the server program: makes the service, calls each of its methods and, at level Warning or
 * above, prints the "SiteviewAPI" counters.
 */
public class Program
	{
		public static void main(String[] args)
		{
			IOrders orders = (IOrders)Activator.CreateInstance(new Type(Orders.class));
			// Save returns the running order count of this instance, so this prints 1 and the next
			// line prints 2.
			Console.WriteLine("Saved order " + orders.Save("pen", 3));
			Console.WriteLine("Saved order " + orders.Save("ink", 1));
			Console.WriteLine(orders.Find(null));
			try
			{
				orders.Cancel(1);
			}
			catch (system.Exception e)
			{
				Console.WriteLine("Cancel failed: " + e.getMessage());
			}
			if (PerformanceCounterCategory.Exists("SiteviewAPI"))
			{
				for (String instance : new String[] { "Orders.Save", "Orders.Find", "Orders.Cancel", "_Total" })
				{
					String line = instance + ":";
					for (String counter : new String[] { "Methods Called", "Active calls", "Calls per Second", "Exceptions" })
					{
						line = line + " " + counter + " " + new PerformanceCounter("SiteviewAPI", counter, instance, true).get_RawValue() + ";";
					}
					Console.WriteLine(line);
				}
			}
		}
	}
