package Siteview.Server;

import Siteview.Instrumentation.LogbookAttribute;

import system.ContextBoundObject;
import system.Type;

/**
 * Example service; its LogbookAttribute puts a LogSink in front of each call and names it as the
 * type whose methods get counters.
 */
public class Orders extends ContextBoundObject
implements IOrders
	{
		public static final LogbookAttribute Logbook = new LogbookAttribute(new Type(Orders.class));

		private int m_OrderCount;

		/**
		 * Returns the number of the new order.
		 */
		public int Save(String item, int quantity)
		{
			// The count starts at 0, so the first order is 1, even for a null item or zero
			// quantity.
			this.m_OrderCount = this.m_OrderCount + 1;
			return this.m_OrderCount;
		}

		public String Find(String item)
		{
			// A null item gives "no item" instead of throwing.
			return item == null ? "no item" : item + " found";
		}

		public void Cancel(int orderNumber)
		{
			// The inner exception gives tracing a nested cause to print.
			throw new system.Exception("Order " + orderNumber + " cannot be cancelled", new system.Exception("Order " + orderNumber + " has shipped"));
		}
	}
