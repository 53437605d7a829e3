package com.syrerio.xtela.report.common;

import org.xml.sax.AttributeList;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * The state of one element while the document is parsed: its name, its attributes and the text
 * found directly inside it. The attributes are copied, because the parser reuses its list for the
 * next element while this one may still be read at its end tag.
 */
public class NodeState
{
   private String name;
   private AttributeList attributes;
   private StringBuffer buffer = new StringBuffer();

   public NodeState(String name, AttributeList attributes)
   {
      this.name = name;
      if (attributes != null)
         this.attributes = new AttributeListImpl(attributes);
   }

   public String getName()
   {
      return name;
   }

   public AttributeList getAttributeList()
   {
      return attributes;
   }

   public void append(char[] ch, int start, int len)
   {
      buffer.append(ch, start, len);
   }

   public String getBuffer()
   {
      return buffer.toString();
   }
}
