/*
 * Owns a component container made at construction and disposes it when Dispose is called with
 * disposing true; a false flag or a missing container leaves it untouched.
 */
package Siteview.Instrumentation;

import system.ComponentModel.Container;
import system.ComponentModel.IContainer;

public class FRSAppLogSourceInstaller
	{
		private IContainer components;

		public FRSAppLogSourceInstaller()
		{
			this.InitializeComponent();
		}

		protected void Dispose(boolean disposing)
		{
			if (disposing && this.components != null)
			{
				this.components.Dispose();
			}
		}

		private void InitializeComponent()
		{
			this.components = new Container();
		}
	}
