/*
 * Process-wide singleton that keeps per-method call counts for instrumented server types in the
 * "SiteviewAPI" category. Construction recreates the category, registers a "Type.Method" key for
 * each method of every type in the Siteview.Server assembly marked with a LogbookAttribute, and
 * zeroes an instance per key on four counters. LogSink then reports calls through IncrementCalls,
 * DecrementActiveCalls and IncrementExceptions, which touch only registered keys. The counters are
 * static objects re-pointed from instance to instance, so each update sets the name and writes
 * inside one lock.
 */
package Siteview.Instrumentation;

import system.Collections.Hashtable;
import system.Collections.IEnumerator;
import system.Reflection.Assembly;
import system.Reflection.MethodInfo;
import system.Type;

public class SiteviewPerformanceCounter
	{
		/**
		 * Maps each registered "Type.Method" key to an Integer call count; overloads share one
		 * key, and calls whose key is absent are counted nowhere.
		 */
		private static Hashtable hashTableMethods =  new Hashtable();
		private PerformanceCounterCategory m_PerformanceCounterCategory;
		/**
		 * Guards every instance-name switch and write on the shared counters, so one call cannot
		 * slip its Increment between another's set_InstanceName and write.
		 */
		private Object m_syncObj = new Object();
		private static SiteviewPerformanceCounter m_this = null;
		private static String objectName = "SiteviewAPI";
		private static PerformanceCounter PCactiveCalls;

		private static PerformanceCounter PCcalls;

		private static PerformanceCounter PCcallsPerSecond;

		private static PerformanceCounter PCexceptions;

		private SiteviewPerformanceCounter()
		{
			this.CreatePerformanceCounters();
		}

		/**
		 * Keys use the declaring type's name, so inherited methods are keyed under their base
		 * type; the recursion adds each interface's methods under the interface's name and resets
		 * any existing key to 0.
		 */
		private void AddInstrumentedMethodsForType(Type instrumentedType)
		{
			// 20 = BindingFlags Instance | Public
			MethodInfo[] methods = instrumentedType.GetMethods(20);
			for (int i = 0; i < methods.length; i = i + 1)
			{
				MethodInfo info = methods[i];
				SiteviewPerformanceCounter.hashTableMethods.set_Item(info.get_DeclaringType().get_Name() + "." + info.get_Name(), 0);
			}
			Type[] interfaces = instrumentedType.GetInterfaces();
			for (int j = 0; j < interfaces.length; j = j + 1)
			{
				Type interfaceType = interfaces[j];
				this.AddInstrumentedMethodsForType(interfaceType);
			}
		}

		/**
		 * Sets every registered key to 0 on this counter; afterwards the counter points at the
		 * removed extra instance, which matters little because every update sets the instance name
		 * first.
		 */
		private void CreateInstances(PerformanceCounter PC)
		{
			IEnumerator IE = SiteviewPerformanceCounter.hashTableMethods.get_Keys().GetEnumerator();
			while (IE.MoveNext())
			{
				String sKey = (String)IE.get_Current();
				PC.set_InstanceName(sKey);
				PC.set_RawValue(0L);
			}
			// create and then remove a throwaway shared instance
			PC.set_InstanceName("systemdiagnosticssharedsingleinstance");
			PC.RemoveInstance();
		}

		/**
		 * Order matters: the category must exist before any counter write, which would otherwise
		 * throw, and methods must be registered before CreateInstances can zero them.
		 */
		private void CreatePerformanceCounters()
		{
			if (PerformanceCounterCategory.Exists(SiteviewPerformanceCounter.objectName))
			{
				PerformanceCounterCategory.Delete(SiteviewPerformanceCounter.objectName);
			}

			CounterCreationData[] dataArray = new CounterCreationData[] {
				new CounterCreationData( "Methods Called", "Number of methods called", PerformanceCounterType.NumberOfItems32),
				new CounterCreationData( "Active calls", "Active calls", PerformanceCounterType.NumberOfItems32),
				new CounterCreationData( "Calls per Second", "Number of methods called per second", PerformanceCounterType.RateOfCountsPerSecond32),
				new CounterCreationData( "Exceptions", "Number of exceptions", PerformanceCounterType.NumberOfItems32) };

			CounterCreationDataCollection CCDC = new CounterCreationDataCollection(dataArray);
				//create the category
			PerformanceCounterCategory.Create(objectName, "Siteview Remoting Counters", CCDC);

			this.PopulateMethods();

			// Constructor instance names only matter for writes made before any switch: PCcalls
			// zeroes "_Total" here, while the other totals appear on their first Increment or
			// Decrement.
			PCcalls = new PerformanceCounter(objectName, "Methods Called", "_Total", false);
			PCcalls.set_RawValue(0L);
			PCactiveCalls = new PerformanceCounter(objectName, "Active calls", "_Current", false);
			PCcallsPerSecond = new PerformanceCounter(objectName, "Calls per Second", "_Current", false);
			PCexceptions = new PerformanceCounter(objectName, "Exceptions", "_Total", false);

			this.CreateInstances(PCcalls);
			this.CreateInstances(PCcallsPerSecond);
			this.CreateInstances(PCactiveCalls);
			this.CreateInstances(PCexceptions);
		}

		/**
		 * Undoes the Active calls increments made by IncrementCalls for the method and "_Total";
		 * an unregistered key changes nothing, matching IncrementCalls.
		 */
		public void DecrementActiveCalls(String typeName, String methodName)
		{
			String instanceName = this.GetInstanceName(typeName, methodName);
			if (instanceName != null)
			{
				synchronized(this.m_syncObj)
				{
					if (SiteviewPerformanceCounter.hashTableMethods.ContainsKey(instanceName))
					{
						this.PCactiveCalls.set_InstanceName(instanceName);
						this.PCactiveCalls.Decrement();

						this.PCactiveCalls.set_InstanceName("_Total");
						this.PCactiveCalls.Decrement();
					}
				}
			}
		}

		@Override
		protected void finalize()
		{
			this.RemoveInstances();
		}

		public static synchronized SiteviewPerformanceCounter getSiteviewPerformanceCounter()
		{
			// Lazy creation is synchronized, so two first callers share one instance.
			if (m_this == null)
			{
				m_this = new SiteviewPerformanceCounter();
			}
			return m_this;
		}

		private String GetInstanceName(String typeName, String methodName)
		{
			// Example: ("Orders", "Submit") gives "Orders.Submit", the same form used for
			// registered keys.
			return String.format("%s.%s", typeName, methodName);
		}

		private PerformanceCounterCategory GetPerformanceCounterCategory(String categoryName)
		{
			PerformanceCounterCategory[] categories = PerformanceCounterCategory.GetCategories();
			for (int i = 0; i < categories.length; i = i + 1)
			{
				PerformanceCounterCategory category = categories[i];
				if (SiteviewPerformanceCounter.objectName.equals(category.get_CategoryName()))
				{
					return category;
				}
			}
			return null;
		}

		/**
		 * Worked case for a registered "Orders.Submit" at 0: the map count and Methods Called go
		 * to 1, Methods Called "_Total" and Active calls for the method and "_Total" each rise by
		 * 1, and Calls per Second rises for the method only, kept by the store as a plain running
		 * count.
		 */
		public void IncrementCalls(String typeName, String methodName)
		{
			String instanceName = this.GetInstanceName(typeName, methodName);
			if (instanceName != null)
			{
				synchronized(this.m_syncObj)
				{
					if (SiteviewPerformanceCounter.hashTableMethods.ContainsKey(instanceName))
					{
						Integer num = (Integer)SiteviewPerformanceCounter.hashTableMethods.get_Item(instanceName);
						SiteviewPerformanceCounter.hashTableMethods.set_Item(instanceName, num + 1);

						this.PCcalls.set_InstanceName(instanceName);
						this.PCcalls.Increment();
						// increase _Total
						this.PCcalls.set_InstanceName("_Total");
						this.PCcalls.Increment();

						this.PCactiveCalls.set_InstanceName(instanceName);
						this.PCactiveCalls.Increment();
						// increase _Total
						this.PCactiveCalls.set_InstanceName("_Total");
						this.PCactiveCalls.Increment();

						this.PCcallsPerSecond.set_InstanceName(instanceName);
						this.PCcallsPerSecond.Increment();
					}
				}
			}
		}

		/**
		 * Adds 1 to Exceptions for the method and for "_Total"; LogSink calls it only for failed
		 * synchronous calls at Warning or above.
		 */
		public void IncrementExceptions(String typeName, String methodName)
		{
			String instanceName = this.GetInstanceName(typeName, methodName);
			if (instanceName != null)
			{
				synchronized(this.m_syncObj)
				{
					if (SiteviewPerformanceCounter.hashTableMethods.ContainsKey(instanceName) == true)
					{
						this.PCexceptions.set_InstanceName(instanceName);
						this.PCexceptions.Increment();
						// increase _Total
						this.PCexceptions.set_InstanceName("_Total");
						this.PCexceptions.Increment();
					}
				}
			}
		}

		/**
		 * A load failure is swallowed and leaves no keys registered, so every later update is
		 * skipped; only the first LogbookAttribute declared directly on each type is used.
		 */
		private void PopulateMethods()
		{
			Type[] types;
			Type t;
			Assembly assem = null;

			try
			{
				assem = Assembly.Load("Siteview.Server");
			}
			catch (system.Exception ex)
			{
			}

			if (assem != null)
			{
				types = assem.GetTypes();
				for (int i = 0; i < types.length; i = i + 1)
				{
					t = types[i];
					Object[] customAttributes = t.GetCustomAttributes(Type.GetType("Siteview.Instrumentation.LogbookAttribute"), false);
					if ((customAttributes != null) && (customAttributes.length > 0))
					{
						LogbookAttribute attrib = (LogbookAttribute)customAttributes[0];
						if (attrib != null)
						{
							AddInstrumentedMethodsForType(attrib.get_InstrumentedType());
						}
					}
				}
			}
		}

		/**
		 * If the category is gone, GetInstanceNames on null throws NullPointerException, which the
		 * catch absorbs, leaving instanceNames null so nothing is removed or deleted.
		 */
		private void RemoveInstances()
		{
			m_PerformanceCounterCategory = this.GetPerformanceCounterCategory(SiteviewPerformanceCounter.objectName);
			String[] instanceNames = null;

			try
			{
				instanceNames = m_PerformanceCounterCategory.GetInstanceNames();
			}
			catch (Exception ex)
			{
			}
			if (instanceNames != null)
			{
				// The first pass already empties every instance for all four counters, since
				// removal works per instance across the category; the later passes find nothing
				// left.
				this.RemoveInstances(instanceNames, PCcalls);
				this.RemoveInstances(instanceNames, PCcallsPerSecond);
				this.RemoveInstances(instanceNames, PCactiveCalls);
				this.RemoveInstances(instanceNames, PCexceptions);
				if (PerformanceCounterCategory.Exists(SiteviewPerformanceCounter.objectName))
				{
					PerformanceCounterCategory.Delete(SiteviewPerformanceCounter.objectName);
				}
			}
		}

		private void RemoveInstances(String[] instances, PerformanceCounter performanceCounter)
		{
			for (int i = 0; i < instances.length; i = i + 1)
			{
				String instanceName = instances[i];
				performanceCounter.set_InstanceName(instanceName);
				performanceCounter.RemoveInstance();
			}
		}

	}
