/*
 * Parses the whole XML stream once, in the constructor, into a map from each data element's name
 * attribute to the text of its first value element. GetString then only reads that map.
 */
package Siteview;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import system.Resources.MissingManifestResourceException;

/**
 * Reads the data entries of a .resx file: &lt;data name="..."&gt;&lt;value&gt;...&lt;/value&gt;&lt;/data&gt;.
 */
public class ResxReader
	{
		private Map<String, String> m_Entries = new HashMap<String, String>();

		public ResxReader(InputStream stream)
		{
			try
			{
				NodeList data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getElementsByTagName("data");
				for (int i = 0; i < data.getLength(); i = i + 1)
				{
					Element entry = (Element)data.item(i);
					NodeList value = entry.getElementsByTagName("value");
					// A data element with no value element maps to the empty string, and a
					// repeated name keeps the last entry.
					this.m_Entries.put(entry.getAttribute("name"), value.getLength() == 0 ? "" : value.item(0).getTextContent());
				}
			}
			catch (Exception e)
			{
				throw new system.Exception(e.toString());
			}
		}

		public String GetString(String name)
		{
			String value = this.m_Entries.get(name);
			// Only names that are absent throw; an entry whose text is empty still returns
			// normally.
			if (value == null)
			{
				throw new MissingManifestResourceException("No resource named '" + name + "'.");
			}
			return value;
		}
	}
