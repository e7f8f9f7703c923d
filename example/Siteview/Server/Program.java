package Siteview.Server;

import system.Activator;
import system.Console;
import system.Type;

/**
 * Plays the server program: makes the service and calls each of its methods.
 */
public class Program
	{
		public static void main(String[] args)
		{
			IOrders orders = (IOrders)Activator.CreateInstance(new Type(Orders.class));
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
		}
	}
