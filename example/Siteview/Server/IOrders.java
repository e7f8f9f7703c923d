package Siteview.Server;

/**
 * The example service's interface: calls reach the service through it.
 */
public interface IOrders
	{
		/**
		 * Orders hands out order numbers from 1 upward.
		 */
		int Save(String item, int quantity);

		String Find(String item);

		/**
		 * Orders.Cancel always throws, with an inner exception, whatever the number.
		 */
		void Cancel(int orderNumber);
	}
